/*
 * Callbacks that a PersionPresenter uses to deliver upload, sign-out and course results.
 */
package hbt.gz.ui_persion.view;

import hbt.gz.base.BaseView;
import hbt.gz.enpty.CourseData;

public interface PersionView extends BaseView {
    void upload(String url);
    void loginout();
   void getCourse(CourseData data);
}
