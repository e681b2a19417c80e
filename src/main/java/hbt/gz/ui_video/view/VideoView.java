/*
 * Extends BaseView with callbacks that each receive one result: note, book, wares or work data, or
 * an int position for delete.
 */
package hbt.gz.ui_video.view;

import hbt.gz.base.BaseView;
import hbt.gz.enpty.BookData;
import hbt.gz.enpty.NoteData;
import hbt.gz.enpty.WaresData;
import hbt.gz.enpty.WorkData;

public interface VideoView extends BaseView {
        void getNote(NoteData data);
        void book(BookData data);
        void delete(int position);
        void getWares(WaresData data);
        void getWork(WorkData data);
}
