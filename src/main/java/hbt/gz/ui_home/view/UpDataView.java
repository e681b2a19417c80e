/*
 * Callback that UpdataPresenter fires when the server's version code differs from the installed
 * one.
 */
package hbt.gz.ui_home.view;

import hbt.gz.base.BaseView;
import hbt.gz.enpty.UpData;

public interface UpDataView extends BaseView  {
    void updata(UpData data);
}
