package hbt.gz.enpty;

// The code/msg/data frame of the server's replies; code 0 is success.
public class Reply<T> {
    /**
     * A missing code key also reads 0, so a reply without code looks like success.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
