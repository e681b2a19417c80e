/*
 * Callbacks through which HomePresenter returns course data, alongside the toast method it also
 * calls.
 */
package hbt.gz.ui_home.view;

import hbt.gz.base.BaseView;
import hbt.gz.enpty.CourseData;
import hbt.gz.enpty.CourseReData;

public interface HomeView extends BaseView {
    void getCourse(CourseData data);

    void getReCourse(CourseReData data);
}
