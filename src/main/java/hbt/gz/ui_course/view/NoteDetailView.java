/*
 * Receives the entries that NoteDetailPresenter loads. Save results arrive only as notifyUI from
 * BaseView.
 */
package hbt.gz.ui_course.view;

import hbt.gz.base.BaseView;
import hbt.gz.enpty.NoteDetailData;

public interface NoteDetailView extends BaseView {
    void getNoteDetail(NoteDetailData result);
}
