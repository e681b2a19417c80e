/*
 * View callbacks delivering work, note and ware records, plus a delete result identified by an int
 * type.
 */
package hbt.gz.ui_setting.view;

import hbt.gz.base.BaseView;
import hbt.gz.enpty.NoteData;
import hbt.gz.enpty.WaresData;
import hbt.gz.enpty.WorkData;

public interface SetView extends BaseView {
    void getWork(WorkData data);

    void getNote(NoteData data);

    void getWares(WaresData data);

    void delete(int type);
}
