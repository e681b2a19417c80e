/*
 * One no-argument callback the implementer runs when keepPic is called.
 */
package hbt.gz.utils.callback;

/**
 * 按钮回调
 */
public interface KeepCallBack {
    void keepPic();
}
