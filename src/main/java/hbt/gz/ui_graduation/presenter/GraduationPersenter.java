/*
 * Drives the graduation-thesis workflow screen by calling thesis endpoints through an IBaseModel
 * and passing parsed results to a GraduationView. Every public method follows the same path. It
 * builds a string parameter map, issues a GET or POST through the model, and parses the reply
 * string with Gson into the matching data class. It then calls the view with that data when its
 * code is 0, or toasts its msg otherwise. A failed request only calls view.notifyUI, and the error
 * text is dropped. The four apply methods share one success callback on the view, told apart by
 * the step number 1 to 4 they pass.
 */
package hbt.gz.ui_graduation.presenter;

import android.content.Context;

import com.google.gson.Gson;

import hbt.gz.base.BaseModelImpl;
import hbt.gz.base.IBaseModel;
import hbt.gz.enpty.Gradata;
import hbt.gz.enpty.HisData;
import hbt.gz.enpty.LunData;
import hbt.gz.enpty.PicData;
import hbt.gz.enpty.TeacherData;
import hbt.gz.network.ICallBack;
import hbt.gz.ui_graduation.view.GraduationView;

import java.util.Map;
import java.util.WeakHashMap;

public class GraduationPersenter {

    /**
     * Receives every result and message; set once in the constructor and used by all callbacks.
     */
    GraduationView view;
    /**
     * Performs the HTTP calls; each method passes its own callback, so the presenter keeps no
     * per-request state.
     */
    IBaseModel model;

    public GraduationPersenter(GraduationView view) {
        this.view = view;
        model = new BaseModelImpl();
    }


    /**
     * Fetches the current step info with an empty parameter map and hands the parsed Gradata to
     * view.getGra on code 0.
     */
    public void getGra(Context activity){
        Map<String,String> map = new WeakHashMap<>();
        model.doGetData(activity, "http://thesis-api.example:82/client-api/thesis/stepInfo", map, new ICallBack(){
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                Gradata data = gson.fromJson(success,Gradata.class);
                // Code 0 is the only success case; any other code shows the server's msg instead
                // of updating the step view.
                if (data.getCode()==0){
                    view.getGra(data);
                }else {
                    view.toast(data.getMsg());
                }

            }

            @Override
            public void onFailed(String error) {

                view.notifyUI();
            }
        });
    }

    /**
     * Posts the first-step application with no parameters. The reply is read as PicData only for
     * its code and msg, and success reports step 1 through view.apply(1).
     */
    public void apply1(Context activity){
        Map<String,String> map = new WeakHashMap<>();
        model.doPostData(activity, "http://thesis-api.example:82/client-api/thesis/apply", map, new ICallBack(){
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                PicData data = gson.fromJson(success,PicData.class);
                if (data.getCode()==0){
                    view.apply(1);
                }else {
                    view.toast(data.getMsg());
                }
            }

            @Override
            public void onFailed(String error) {

                view.notifyUI();
            }
        });
    }

    /**
     * Loads the teacher list; the teacherName parameter is always sent, with a fixed value.
     */
    public void getTeacher(Context activity) {
        Map<String, String> map = new WeakHashMap<>();
        map.put("teacherName","");
        model.doGetData(activity, "http://thesis-api.example:82/client-api/thesis/teacher/list", map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                TeacherData data = gson.fromJson(success,TeacherData.class);
                if (data.getCode()==0){
                    view.getTeacher(data);
                }else {
                    view.toast(data.getMsg());
                }
            }

            @Override
            public void onFailed(String error) {
                view.notifyUI();
            }
        });
    }

    /**
     * Loads the topics of one teacher, whose id goes into the URL path rather than the teacherId
     * parameter. Page 1 with size 10000 asks for the whole list in a single page, so no paging is
     * done here.
     */
    public void getLun(Context activity,String id) {
        Map<String, String> map = new WeakHashMap<>();
        map.put("teacherId","");
        map.put("pageNum","1");
        map.put("pageSize","10000");
        model.doGetData(activity, "http://thesis-api.example:82/client-api/thesis/teacher/listTopic/"+id, map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                LunData data = gson.fromJson(success,LunData.class);
                if (data.getCode()==0){
                    view.getlunti(data);
                }else {
                    view.toast(data.getMsg());
                }
            }

            @Override
            public void onFailed(String error) {

                view.notifyUI();
            }
        });
    }

    /**
     * Chooses a topic. The id appears both in the path and as topicId, with its name as topicName;
     * success reports step 2.
     */
    public void apply2(Context activity,String id,String name){
        Map<String,String> map = new WeakHashMap<>();
        map.put("topicId",id);
        map.put("topicName",name);
        model.doPostData(activity, "http://thesis-api.example:82/client-api/thesis/topic/choose/" + id, map, new ICallBack(){
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                PicData data = gson.fromJson(success,PicData.class);
                if (data.getCode()==0){
                    view.apply(2);
                }else {
                    view.toast(data.getMsg());
                }
            }

            @Override
            public void onFailed(String error) {

                view.notifyUI();
            }
        });
    }

    /**
     * Posts the reply step for a topic, with the id in the path and as topicId; success reports
     * step 3.
     */
    public void apply3(Context activity,String id){
        Map<String,String> map = new WeakHashMap<>();
        map.put("topicId",id);
        model.doPostData(activity, "http://thesis-api.example:82/client-api/thesis/thesis/reply/"+id, map, new ICallBack(){
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                PicData data = gson.fromJson(success,PicData.class);
                if (data.getCode()==0){
                    view.apply(3);
                }else {
                    view.toast(data.getMsg());
                }
            }

            @Override
            public void onFailed(String error) {

                view.notifyUI();
            }
        });
    }

    /**
     * Posts the degree step for a topic in the same way; success reports step 4.
     */
    public void apply4(Context activity,String id){
        Map<String,String> map = new WeakHashMap<>();
        map.put("topicId",id);
        model.doPostData(activity, "http://thesis-api.example:82/client-api/thesis/degree/"+id, map, new ICallBack(){
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                PicData data = gson.fromJson(success,PicData.class);
                if (data.getCode()==0){
                    view.apply(4);
                }else {
                    view.toast(data.getMsg());
                }
            }

            @Override
            public void onFailed(String error) {

                view.notifyUI();
            }
        });
    }

    /**
     * Loads history records as one page of up to 10000 entries and hands them to view.getHis on
     * code 0.
     */
    public void getHis(Context activity) {
        Map<String, String> map = new WeakHashMap<>();
        map.put("pageNum","1");
        map.put("pageSize","10000");
        model.doGetData(activity, "http://thesis-api.example:82/client-api/thesis/history/list", map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                HisData data = gson.fromJson(success,HisData.class);
                if (data.getCode()==0){
                    view.getHis(data);
                }else {
                    view.toast(data.getMsg());
                }
            }

            @Override
            public void onFailed(String error) {
                view.notifyUI();
            }
        });
    }
}
