/*
 * Shows one note discussion and adds to it: getNoteDetail pulls the discussion's entries and save
 * posts a new entry. Both send their requests through the shared model and parse the reply with
 * Gson before calling the view. A successful save only calls notifyUI, which leaves any reload of
 * the entries to the view.
 */
package hbt.gz.ui_course.presenter;

import android.content.Context;

import com.google.gson.Gson;

import hbt.gz.base.BaseModelImpl;
import hbt.gz.base.IBaseModel;
import hbt.gz.enpty.NoteDetailData;
import hbt.gz.enpty.PicData;
import hbt.gz.network.ICallBack;
import hbt.gz.ui_course.view.NoteDetailView;

import java.util.Map;
import java.util.WeakHashMap;

public class NoteDetailPresenter {
    NoteDetailView iView;
    IBaseModel model;

    public NoteDetailPresenter(NoteDetailView iView) {
        this.iView = iView;
        this.model = new BaseModelImpl();
    }

    /**
     * The id is sent twice, as the last path segment and as discussId. Page 1 with a size of 10000
     * asks for all entries at once.
     */
    public void getNoteDetail(Context context, String planId) {
        Map<String, String> parmas = new WeakHashMap<>();
        parmas.put("discussId", planId);
        parmas.put("pageNum", "1");
        parmas.put("pageSize", "10000");
        model.doGetData(context, "http://api.example:82/client-api/course/note/listContent/" + planId, parmas, new ICallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                final NoteDetailData data = gson.fromJson(result, NoteDetailData.class);
                if (data.getCode() == 0) {

                    // A code of 0 with an empty pageList shows a fixed message instead of calling
                    // getNoteDetail, so the view only receives discussions that have at least one
                    // entry.
                    if (data.getData().getPageList().size() != 0) {
                        iView.getNoteDetail(data);
                    } else {
                        iView.toast("没有讨论");
                    }

                } else {
                    iView.toast(data.getMsg());
                }

            }

            @Override
            public void onFailed(String error) {
                // A network failure calls notifyUI with no error text, while save passes its error
                // to toast.
                iView.notifyUI();
            }
        });
    }


    public void save(Context context, String content, String id) {
        Map<String, String> parmas = new WeakHashMap<>();
        parmas.put("courseDiscussId", id);
        parmas.put("content", content);
        model.doPostData(context, "http://api.example:82/client-api/course/note/saveContent", parmas, new ICallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // The reply is read as PicData, and only its code and msg are used.
                final PicData modeldata = gson.fromJson(result, PicData.class);
                if (modeldata.getCode() == 0) {
                    iView.notifyUI();
                } else {
                    iView.toast(modeldata.getMsg());
                }
            }

            @Override
            public void onFailed(String error) {
                iView.toast(error);
            }
        });
    }

}
