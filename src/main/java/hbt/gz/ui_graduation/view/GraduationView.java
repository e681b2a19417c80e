/*
 * Callbacks the graduation presenter invokes with parsed teacher, topic, step and history data;
 * apply receives step number 1 to 4 after a successful submission.
 */
package hbt.gz.ui_graduation.view;

import hbt.gz.base.BaseView;
import hbt.gz.enpty.Gradata;
import hbt.gz.enpty.HisData;
import hbt.gz.enpty.LunData;
import hbt.gz.enpty.TeacherData;

public interface GraduationView extends BaseView {
    void getGra(Gradata courseData);

    void getTeacher(TeacherData teacherData);

    void getlunti(LunData data);

    void getHis(HisData resData);

    void apply(int state);
}
