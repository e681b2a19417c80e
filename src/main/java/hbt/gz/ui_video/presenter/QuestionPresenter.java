/*
 * Posts a question id to a note-content endpoint. A successful reply triggers nothing further;
 * only a transport failure reaches the view, through notifyUI.
 */
package hbt.gz.ui_video.presenter;

import android.content.Context;

import com.google.gson.Gson;

import hbt.gz.base.BaseModelImpl;
import hbt.gz.base.IBaseModel;
import hbt.gz.network.ICallBack;
import hbt.gz.ui_video.view.QuestionView;

import java.util.Map;
import java.util.WeakHashMap;

public class QuestionPresenter {

    IBaseModel model;
    QuestionView view;

    public QuestionPresenter(QuestionView view) {
        this.view = view;
        model = new BaseModelImpl();
    }

    public void getAnswerq(Context context, String questionId) {
        Map map = new WeakHashMap();
        map.put("questionId", questionId);
        model.doPostData(context, "http://course.example:82/client-api/course/note/saveContent"
                , map, new ICallBack() {
                    @Override
                    public void onSuccess(String success) {
                        Gson gson = new Gson();

                    }

                    @Override
                    public void onFailed(String error) {
                        view.notifyUI();
                    }
                });
    }
}
