/*
 * Receives WorkPresenter's parsed work, book and note replies, and also AnswerQData through getQ.
 * Errors arrive through toast and notifyUI from BaseView.
 */
package hbt.gz.ui_course.view;

import hbt.gz.base.BaseView;
import hbt.gz.enpty.AnswerQData;
import hbt.gz.enpty.BookData;
import hbt.gz.enpty.NoteData;
import hbt.gz.enpty.WorkData;

public interface WorkView extends BaseView{
    void getWork(WorkData result);
    void getQ(AnswerQData result);
    void getBook(BookData result);
    void getNote(NoteData result);
}
