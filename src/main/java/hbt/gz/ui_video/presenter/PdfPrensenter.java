/*
 * Asks the model to download a file from url to localurl and tells PdfView the outcome. Only a
 * success string of exactly "1" hands localurl to view.dowloading. Any other success string shows
 * a retry toast, and a failure toasts the model's error text.
 */
package hbt.gz.ui_video.presenter;

import android.content.Context;

import hbt.gz.base.BaseModelImpl;
import hbt.gz.base.IBaseModel;
import hbt.gz.network.ICallBack;
import hbt.gz.ui_video.view.PdfView;

public class PdfPrensenter {

    PdfView view;
    IBaseModel model;

    public PdfPrensenter(PdfView view) {
        this.view = view;
        model = new BaseModelImpl();
    }

    public void dowload(Context context, String url, final String localurl) {
        model.dowload(context, url, localurl, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                if (success.equals("1")) {
                    view.dowloading(localurl);
                } else {
                    view.toast("下载出错,请重试");
                }
            }

            @Override
            public void onFailed(String error) {
                view.toast(error);
            }
        });
    }
}
