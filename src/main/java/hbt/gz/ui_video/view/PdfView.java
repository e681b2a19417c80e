/*
 * Extends BaseView with one callback that receives download progress as a String.
 */
package hbt.gz.ui_video.view;

import hbt.gz.base.BaseView;

public interface PdfView extends BaseView {
    void dowloading(String progress);
}
