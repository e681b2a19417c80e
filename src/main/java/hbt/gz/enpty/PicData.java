package hbt.gz.enpty;

// Gson model of a plain code reply; data is the uploaded file's URL.
public class PicData {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
