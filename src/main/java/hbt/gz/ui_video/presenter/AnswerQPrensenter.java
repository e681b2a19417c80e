/*
 * Drives the question-and-answer screen of a study plan. Each method builds a string parameter
 * map, sends it through BaseModelImpl and parses the reply with Gson. It then reports to
 * AnswerQView: success or getAnswer on success, toast with the server message on a server error,
 * notifyUI on transport failure. Two reply formats are in use: AnswerQData and PicData treat code
 * 0 as success, and Nomoudata treats resultCode 1000 as success.
 */
package hbt.gz.ui_video.presenter;

import android.content.Context;

import com.google.gson.Gson;

import hbt.gz.base.BaseModelImpl;
import hbt.gz.base.IBaseModel;
import hbt.gz.enpty.AnswerQData;
import hbt.gz.enpty.Nomoudata;
import hbt.gz.enpty.PicData;
import hbt.gz.network.ICallBack;
import hbt.gz.ui_video.view.AnswerQView;

import java.util.Map;
import java.util.WeakHashMap;

public class AnswerQPrensenter {

    /**
     * A new model is created per presenter; the view it reports to is fixed at construction.
     */
    IBaseModel model;
    AnswerQView view;

    public AnswerQPrensenter(AnswerQView view) {
        this.view = view;
        model = new BaseModelImpl();
    }

    public void getAnswerq(Context context, String planId) {
        // The keys are string literals, which stay strongly reachable, so WeakHashMap does not
        // drop these entries.
        Map map = new WeakHashMap();
        map.put("planId", planId);
        // pageSize 100000 with pageNum 1 requests the whole list in one page.
        map.put("pageSize", 100000 + "");
        map.put("pageNum", 1 + "");
        // planId goes into both the path and the parameters.
        model.doGetData(context, "http://course.example:82/client-api/course/qa/list/" + planId
                , map, new ICallBack() {
                    @Override
                    public void onSuccess(String success) {
                        Gson gson = new Gson();
                        AnswerQData noteData = gson.fromJson(success, AnswerQData.class);
                        if (noteData.getCode() == 0) {
                            view.getAnswer(noteData);
                        } else {
                            view.toast(noteData.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        view.notifyUI();
                    }
                });
    }

    /**
     * Likes an answer within a question. Success is reported through the same view.success used by
     * deleteNote and sendAnswer, so the view cannot tell which call finished.
     */
    public void zan(Context context, String questionId, String answerId) {
        Map map = new WeakHashMap();
        map.put("questionId", questionId);
        map.put("answerId", answerId);
        model.doPostData(context, "http://course.example:82/client-api/api/student/answer/liked"
                , map, new ICallBack() {
                    @Override
                    public void onSuccess(String success) {
                        Gson gson = new Gson();
                        Nomoudata noteData = gson.fromJson(success, Nomoudata.class);
                        // This endpoint uses the resultCode 1000 format, unlike the code 0 check
                        // in the other methods.
                        if (noteData.getResultCode() == 1000) {
                            view.success();
                        } else {
                            view.toast(noteData.getResultMsg());
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        view.notifyUI();
                    }
                });
    }

    /**
     * Removes a question-and-answer entry with a PUT; the id is sent in both the path and the
     * body.
     */
    public void deleteNote(Context context, String id) {
        Map map = new WeakHashMap();
        map.put("id", id);
        model.doPutData(context, "http://course.example:82/client-api/course/qa/remove/" + id
                , map, new ICallBack() {
                    @Override
                    public void onSuccess(String success) {
                        Gson gson = new Gson();
                        PicData noteData = gson.fromJson(success, PicData.class);
                        if (noteData.getCode() == 0) {
                            view.success();
                        } else {
                            view.toast(noteData.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        view.notifyUI();
                    }
                });
    }

    /**
     * Posts new question content for the plan; success is judged by PicData's code being 0.
     */
    public void sendAnswer(Context context, String content, String planId) {
        Map map = new WeakHashMap();
        map.put("planId", planId);
        map.put("content", content);
        model.doPostData(context, "http://course.example:82/client-api/course/qa/save"
                , map, new ICallBack() {
                    @Override
                    public void onSuccess(String success) {
                        Gson gson = new Gson();
                        PicData noteData = gson.fromJson(success, PicData.class);
                        if (noteData.getCode() == 0) {
                            view.success();
                        } else {
                            view.toast(noteData.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        view.notifyUI();
                    }
                });
    }
}
