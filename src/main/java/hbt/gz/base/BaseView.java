/*
 * Adds a notifyUI callback to the toast-only IBaseView contract.
 */
package hbt.gz.base;

public interface BaseView extends IBaseView {
    void notifyUI();
}
