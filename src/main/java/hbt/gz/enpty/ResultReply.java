package hbt.gz.enpty;

// The resultCode/msg/data frame of the server's newer replies; resultCode 1000 is success.
public class ResultReply<T> {
    /**
     * When absent, this reads 0, not the 1000 success value. The message key here is msg, not
     * resultMsg as in Nomoudata.
     */
    private int resultCode;
    private String msg;
    private T data;

    public int getResultCode() {
        return resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
