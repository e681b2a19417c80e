package hbt.gz.enpty;

// Gson model of the course detail reply.
public class ClassData {
    /**
     * Only code and msg are read, and Gson drops any other key in the reply.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
