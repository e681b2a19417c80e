package hbt.gz.enpty;

// Gson model of a plain code reply; data is the uploaded file's URL.
public class PicData extends Reply<String> {
}
