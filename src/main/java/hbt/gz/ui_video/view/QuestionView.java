/*
 * Extends BaseView with one callback that receives a QuestionData object.
 */
package hbt.gz.ui_video.view;

import hbt.gz.base.BaseView;
import hbt.gz.enpty.QuestionData;

public interface QuestionView extends BaseView {
void getQuestion(QuestionData data);
}
