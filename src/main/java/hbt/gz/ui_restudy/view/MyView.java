/*
 * Callback through which MyPresenter delivers a successful course reply.
 */
package hbt.gz.ui_restudy.view;

import hbt.gz.base.BaseView;
import hbt.gz.enpty.ReSData;

public interface MyView extends BaseView {
    void getReCourse(ReSData data);
}
