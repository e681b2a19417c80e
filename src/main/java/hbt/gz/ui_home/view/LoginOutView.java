/*
 * Callback that LoginOutPresenter fires after a sign-out succeeds with result code 1000.
 */
package hbt.gz.ui_home.view;

import hbt.gz.base.BaseView;

public interface LoginOutView extends BaseView {
    void loginout();
}
