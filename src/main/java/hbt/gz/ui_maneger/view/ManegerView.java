/*
 * Callbacks a presenter uses to hand parsed status-change or ware data to a screen.
 */
package hbt.gz.ui_maneger.view;

import hbt.gz.base.BaseView;
import hbt.gz.enpty.ImData;
import hbt.gz.enpty.WaresData;

public interface ManegerView extends BaseView {

    void getIm(ImData msgData);

    void getWares(WaresData waresData);
}
