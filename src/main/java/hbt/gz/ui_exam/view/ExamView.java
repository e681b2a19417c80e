/*
 * Callbacks that ExamPersenter uses to deliver exam lists, save results and course lists to the
 * screen.
 */
package hbt.gz.ui_exam.view;

import hbt.gz.base.BaseView;
import hbt.gz.enpty.ExamData;
import hbt.gz.enpty.KcData;

public interface ExamView extends BaseView{
    void getExam(ExamData data);
    void save(int position);
    void getKc(KcData data, String piao);
}
