/*
 * Loads the video list and document list of a course, and saves progress, for ReVideoView. Each
 * method sends a string parameter map through BaseModelImpl and parses the reply with Gson. Both
 * list calls treat resultCode 1000 as success, show the server message otherwise, and call
 * notifyUI on transport failure.
 */
package hbt.gz.ui_video.presenter;

import android.content.Context;

import com.google.gson.Gson;

import hbt.gz.base.BaseModelImpl;
import hbt.gz.base.IBaseModel;
import hbt.gz.enpty.ReBookData;
import hbt.gz.enpty.ReWaresData;
import hbt.gz.network.ICallBack;
import hbt.gz.ui_video.view.ReVideoView;

import java.util.Map;
import java.util.WeakHashMap;

public class ReVideoPresenter {

    IBaseModel model;
    ReVideoView view;

    public ReVideoPresenter(ReVideoView view) {
        this.view = view;
        model = new BaseModelImpl();
    }

    public void getWares(Context context, String courseId) {
        Map map = new WeakHashMap();
        map.put("courseId", courseId);
        // limitNum 1000 caps how many videos the server returns.
        map.put("limitNum", 1000 + "");
        model.doPostData(context, "http://course.example:82/client-api/api/student/pertutaor/ware/querys"
                , map, new ICallBack() {
                    @Override
                    public void onSuccess(String success) {
                        Gson gson = new Gson();
                        ReWaresData waresData = gson.fromJson(success, ReWaresData.class);
                        if (waresData.getResultCode() == 1000) {
                            // Only a null result list is treated as having no videos; an empty
                            // list is still passed to the view.
                            if (waresData.getData().getResults() == null) {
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

    public void getBook(Context context, String courseId) {
        Map map = new WeakHashMap();
        map.put("courseId", courseId);
        model.doPostData(context, "http://course.example:82/client-api/api/student/pertutaor/doc/querys"
                , map, new ICallBack() {
                    @Override
                    public void onSuccess(String success) {
                        Gson gson = new Gson();
                        ReBookData noteData = gson.fromJson(success, ReBookData.class);
                        if (noteData.getResultCode() == 1000) {
                            view.getBook(noteData);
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
     * Sends a map the caller has already built. Both the reply and any failure are ignored, so the
     * caller gets no result.
     */
    public void save(Context context, Map map) {

        model.doPostData(context, "http://course.example:82/client-api/api/student/pertutaor/ware/save"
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
}
