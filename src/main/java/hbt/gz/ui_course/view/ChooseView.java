/*
 * Receives the parsed term list from ChoosePresenter; toast comes from BaseView.
 */
package hbt.gz.ui_course.view;

import hbt.gz.base.BaseView;
import hbt.gz.enpty.ChooseData;

public interface ChooseView extends BaseView {
    void choose(ChooseData result);
}
