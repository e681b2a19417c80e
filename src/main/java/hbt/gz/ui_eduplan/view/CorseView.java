/*
 * Callbacks CorsePersenter delivers results to: the course list, class detail, the type echoed
 * after adding a course, and search results, with toast coming from BaseView.
 */
package hbt.gz.ui_eduplan.view;

import hbt.gz.base.BaseView;
import hbt.gz.enpty.ClassData;
import hbt.gz.enpty.CorseDataD;
import hbt.gz.enpty.SearchData;

public interface CorseView extends BaseView {
    void getCorse(CorseDataD data);

    void getClassDetail(ClassData data);

    void getType(int type);

    void getSearch(SearchData data);

}
