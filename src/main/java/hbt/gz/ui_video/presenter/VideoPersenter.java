/*
 * Network side of VideoActivity: fetches the course's videos, likes a question, posts a question,
 * saves per-video progress and marks the start of study. Each call sends a string parameter map
 * through BaseModelImpl and parses the reply with Gson. Calls on the listWare path treat code 0 as
 * success; the like and question calls expect resultCode 1000. VideoView.delete serves as the
 * success callback for both zan and sendNote.
 */
package hbt.gz.ui_video.presenter;

import android.content.Context;

import com.google.gson.Gson;

import hbt.gz.base.BaseModelImpl;
import hbt.gz.base.IBaseModel;
import hbt.gz.enpty.Nomoudata;
import hbt.gz.enpty.WaresData;
import hbt.gz.network.ICallBack;
import hbt.gz.ui_video.view.VideoView;

import java.util.Map;
import java.util.WeakHashMap;

public class VideoPersenter {

    IBaseModel model;
    VideoView view;

    public VideoPersenter(VideoView view) {
        this.view = view;
        model = new BaseModelImpl();
    }

    public void getWares(Context context, String courseId) {
        // The map stays empty; courseId travels only in the path.
        Map map = new WeakHashMap();
        model.doGetData(context, "http://course.example:82/client-api/course/listWare/" + courseId
                , map, new ICallBack() {
                    @Override
                    public void onSuccess(String success) {
                        Gson gson = new Gson();
                        WaresData waresData = gson.fromJson(success, WaresData.class);
                        if (waresData.getCode() == 0) {
                            // A null or empty list becomes a no-videos toast, so view.getWares
                            // only receives a list with at least one element.
                            if (waresData.getData() == null || waresData.getData().isEmpty()) {
                                view.toast("该课程没有课件");
                            } else {
                                view.getWares(waresData);
                            }
                        } else {
                            view.toast(waresData.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        view.notifyUI();
                    }
                });
    }

    /**
     * position is not sent to the server; it is handed back through view.delete on success.
     */
    public void zan(Context context, String questionId, final int position) {
        Map map = new WeakHashMap();
        map.put("questionId", questionId);
        model.doPostData(context, "http://course.example:82/client-api/api/student/save/liked"
                , map, new ICallBack() {
                    @Override
                    public void onSuccess(String success) {
                        Gson gson = new Gson();
                        Nomoudata noteData = gson.fromJson(success, Nomoudata.class);
                        if (noteData.getResultCode() == 1000) {
                            view.delete(position);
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

    public void sendNote(Context context, String note, String planId) {
        Map map = new WeakHashMap();
        map.put("planId", planId);
        map.put("content", note);
        model.doPostData(context, "http://course.example:82/client-api/api/student/question/save"
                , map, new ICallBack() {

                    @Override
                    public void onSuccess(String success) {
                        Gson gson = new Gson();
                        Nomoudata noteData = gson.fromJson(success, Nomoudata.class);
                        if (noteData.getResultCode() == 1000) {
                            // Passes the constant 1, not a list position, only to signal success.
                            view.delete(1);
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
     * Posts the caller's progress map to a path ending in the video id. Reply and failure are both
     * ignored, so a failed save goes unnoticed.
     */
    public void save(Context context, Map map,String id) {

        model.doPostData(context, "http://course.example:82/client-api/course/studyWare/" + id
                , map, new ICallBack() {
                    @Override
                    public void onSuccess(String success) {
                        Gson gson = new Gson();

                    }

                    @Override
                    public void onFailed(String error) {

                    }
                });
    }

    /**
     * planId goes into both the path and the body. Only a failure is shown, as the raw error text;
     * a successful reply is not read.
     */
    public void savestudy(Context context,String planId) {
        Map map = new WeakHashMap();
        map.put("planId", planId);
        model.doPostData(context, "http://course.example:82/client-api/course/startStudy/" + planId
                , map, new ICallBack() {
                    @Override
                    public void onSuccess(String success) {
                        Gson gson = new Gson();

                    }

                    @Override
                    public void onFailed(String error) {
                        view.toast(error);
                    }
                });
    }
}
