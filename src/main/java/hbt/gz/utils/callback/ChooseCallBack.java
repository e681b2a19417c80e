/*
 * Two no-argument callbacks, ChooseMan and ChooseWomen, one per choice.
 */
package hbt.gz.utils.callback;

/**
 * 选择性别callback
 */
public interface ChooseCallBack {
    void ChooseMan();
    void ChooseWomen();
}
