/*
 * Callback contract for screens that receive the parsed message list as AnswerData.
 */
package hbt.gz.ui_message.view;

import hbt.gz.base.BaseView;
import hbt.gz.enpty.AnswerData;

public interface AnswerView extends BaseView{
    void getAnswer(AnswerData msgData);
}
