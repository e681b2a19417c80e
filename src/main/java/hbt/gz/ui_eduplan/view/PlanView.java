/*
 * Callbacks for a plan screen, which deliver note, work and study-ware data and a deletion index,
 * on top of BaseView.
 */
package hbt.gz.ui_eduplan.view;

import hbt.gz.base.BaseView;
import hbt.gz.enpty.NoteData;
import hbt.gz.enpty.WaresData;
import hbt.gz.enpty.WorkData;

public interface PlanView extends BaseView {
    void getNote(NoteData data);

    void getWork(WorkData data);

    void getWares(WaresData data);

    void delete(int i);

}
