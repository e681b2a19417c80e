/*
 * Login screen contract that declares nothing beyond BaseView.
 */
package hbt.gz.ui_login.view;

import hbt.gz.base.BaseView;

public interface LoginView extends BaseView {
}
