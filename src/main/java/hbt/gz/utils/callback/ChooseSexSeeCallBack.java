/*
 * Three no-argument callbacks, one for each option the implementer handles.
 */
package hbt.gz.utils.callback;

/**
 * 选择权限callback
 */
public interface ChooseSexSeeCallBack {
    void ChooseMan();
    void ChooseWomen();
    void ChooseEveryone();
}
