/*
 * Loads the material for one course plan: its exercises, the books bound to its course and its
 * note discussions. Each method sends a GET through the shared model, with the id both in the path
 * and as a parameter. It then parses the reply with Gson and calls the matching WorkView method
 * when the code is 0. A non-zero code shows the server's msg, and a network failure calls notifyUI
 * without any error text.
 */
package hbt.gz.ui_course.presenter;

import android.content.Context;

import com.google.gson.Gson;

import hbt.gz.base.BaseModelImpl;
import hbt.gz.base.IBaseModel;
import hbt.gz.enpty.BookData;
import hbt.gz.enpty.NoteData;
import hbt.gz.enpty.WorkData;
import hbt.gz.network.ICallBack;
import hbt.gz.ui_course.view.WorkView;

import java.util.Map;
import java.util.WeakHashMap;

public class WorkPresenter {
    WorkView iView;
    IBaseModel model;

    public WorkPresenter(WorkView iView) {
        this.iView = iView;
        this.model = new BaseModelImpl();
    }

    public void execise(Context context, String planId) {
        Map<String, String> parmas = new WeakHashMap<>();
        parmas.put("planId", planId);
        model.doGetData(context, "http://api.example:82/client-api/course/work/" + planId + "/listWork", parmas, new ICallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                final WorkData data = gson.fromJson(result, WorkData.class);
                if (data.getCode() == 0) {
                    iView.getWork(data);
                } else {
                    iView.toast(data.getMsg());
                }

            }

            @Override
            public void onFailed(String error) {
                // A network failure ends in notifyUI rather than toast, so the view gets no error
                // text.
                iView.notifyUI();
            }
        });
    }

    public void getbook(Context context, String courseId) {
        Map<String, String> parmas = new WeakHashMap<>();
        parmas.put("courseId", courseId);
        model.doGetData(context, "http://api.example:82/client-api/course/listBook/" + courseId, parmas, new ICallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                final BookData data = gson.fromJson(result, BookData.class);

                if (data.getCode() == 0) {
                    // An empty book list with code 0 shows a fixed message instead, so getBook is
                    // only called with at least one book.
                    if (data.getData().size() != 0) {
                        iView.getBook(data);
                    } else {
                        iView.toast("没有绑定电子书");
                    }
                } else {
                    iView.toast(data.getMsg());
                }


            }

            @Override
            public void onFailed(String error) {
                iView.notifyUI();
            }
        });
    }


    public void getNote(Context context, String planId) {
        Map<String, String> parmas = new WeakHashMap<>();
        parmas.put("planId", planId);
        model.doGetData(context, "http://api.example:82/client-api/course/note/listDiscuss/" + planId, parmas, new ICallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                final NoteData data = gson.fromJson(result, NoteData.class);
                if (data.getCode() == 0) {
                    // Unlike getbook, this checks only for a missing pageList. An empty but
                    // non-null list with code 0 still reaches getNote, and only a null list gives
                    // the fixed message.
                    if (data.getData().getPageList() != null) {
                        iView.getNote(data);
                    } else {
                        iView.toast("没有数据");
                    }
                } else {
                    iView.toast(data.getMsg());
                }

            }

            @Override
            public void onFailed(String error) {
                iView.notifyUI();
            }
        });
    }
}
