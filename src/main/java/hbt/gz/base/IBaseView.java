/*
 * Minimal view contract: a view only has to display a message string.
 */
package hbt.gz.base;

public interface IBaseView {

    void toast(String string);
}
