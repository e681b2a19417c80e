/*
 * Two no-argument callbacks, onFist and onSecond, one for each button.
 */
package hbt.gz.utils.callback;

/**
 * 按钮回调
 */
public interface PicCallBack {
    void onFist();
    void onSecond();
}
