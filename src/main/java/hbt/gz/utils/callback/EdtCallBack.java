/*
 * One callback that hands the entered text as a String to the implementer.
 */
package hbt.gz.utils.callback;

/**
 * 发送留言按钮
 */
public interface EdtCallBack {
    void Send(String edtcontent);
}
