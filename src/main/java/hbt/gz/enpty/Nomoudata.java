package hbt.gz.enpty;

// Gson model of a plain resultCode reply.
public class Nomoudata {
    /**
     * This is the resultCode frame without data, and any data key is ignored.
     */
    private int resultCode;
    private String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
