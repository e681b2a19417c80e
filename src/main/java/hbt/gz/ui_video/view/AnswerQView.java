/*
 * Interface a view implements to receive AnswerQData and a success signal.
 */
package hbt.gz.ui_video.view;

import hbt.gz.base.BaseView;
import hbt.gz.enpty.AnswerQData;

public interface AnswerQView extends BaseView {
    void getAnswer(AnswerQData data);
    void success();
}
