/*
 * Extends BaseView with two callbacks, one receiving ReBookData and one receiving ReWaresData.
 */
package hbt.gz.ui_video.view;

import hbt.gz.base.BaseView;
import hbt.gz.enpty.ReBookData;
import hbt.gz.enpty.ReWaresData;

public interface ReVideoView extends BaseView {
        void getBook(ReBookData data);
        void getWares(ReWaresData data);
}
