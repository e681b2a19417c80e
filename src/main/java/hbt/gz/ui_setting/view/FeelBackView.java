/*
 * Receives FeelbackPresenter's results: feedback saved, and the uploaded picture's data string.
 */
package hbt.gz.ui_setting.view;

import hbt.gz.base.BaseView;

public interface FeelBackView extends BaseView {
    void feelback();

    void upload(String url);
}
