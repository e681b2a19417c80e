/*
 * Share takes an int type; Collection and Copylink take no arguments.
 */
package hbt.gz.utils.callback;

/**
 * 分享按钮
 */
public interface ShareCallBack {
    void Share(int type);
    void Collection();
    void Copylink();
}
