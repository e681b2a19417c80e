/*
 * Receives the four results that MyclassPresenter loads, one method per request. getScore takes
 * the credit summary from getScore1, not the score details.
 */
package hbt.gz.ui_course.view;

import hbt.gz.base.BaseView;
import hbt.gz.enpty.MyClassData;
import hbt.gz.enpty.ScoreData;
import hbt.gz.enpty.ScoreDetailData;
import hbt.gz.enpty.Student;

public interface MyClassView extends BaseView {
    void getMyCourse(MyClassData result);

    void getStudent(Student result);

    void getScoreDetail(ScoreDetailData result);

    void getScore(ScoreData result);
}
