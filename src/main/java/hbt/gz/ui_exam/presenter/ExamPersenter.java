/*
 * Sends exam-related requests through an IBaseModel and passes the parsed replies to an ExamView.
 * Each method builds a string parameter map, starts a POST or GET, parses the JSON reply with Gson
 * into a response class, and checks its status code. On success it calls the matching view method;
 * otherwise it shows the server message through the view. The model is created once in the
 * constructor and shared by all three requests, and the view is held for the presenter's whole
 * life. The exam list and save calls treat 1000 as success, while the course list treats 0 as
 * success.
 */
package hbt.gz.ui_exam.presenter;

import android.content.Context;

import com.google.gson.Gson;

import hbt.gz.base.BaseModelImpl;
import hbt.gz.base.IBaseModel;
import hbt.gz.enpty.ExamData;
import hbt.gz.enpty.KcData;
import hbt.gz.enpty.PicData;
import hbt.gz.network.ICallBack;
import hbt.gz.ui_exam.view.ExamView;
import hbt.gz.utils.SpfUtils;

import java.util.Map;
import java.util.WeakHashMap;

public class ExamPersenter {

    IBaseModel model;
    ExamView view;

    public ExamPersenter(ExamView view) {
        this.view = view;
        this.model = new BaseModelImpl();
    }

    public void getExam(Context context, String type){
        Map<String, String> map = new WeakHashMap<>();
        map.put("type",type);
        model.doPostData(context, "http://app.example:82/client-api/api/student/examcourse/querys", map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                ExamData waresData = gson.fromJson(success, ExamData.class);
                // A result code of 1000 means the exam list was returned; any other code only
                // shows the server's message.
                if (waresData.getResultCode()==1000){
                    view.getExam(waresData);
                }else {
                    view.toast(waresData.getMsg());
                }
            }

            @Override
            public void onFailed(String error) {
                // A transport failure shows no message here; only notifyUI is called, so the view
                // can reset its state.
                view.notifyUI();
            }
        });
    }
    /**
     * index is never sent to the server; it is passed back to view.save so the view knows which
     * row was saved.
     */
    public void save(Context context, String type, String id,int index){
        Map<String, String> map = new WeakHashMap<>();
        map.put("type",type);
        map.put("planId",id);
        model.doPostData(context, "http://app.example:82/client-api/api/student/exam/save", map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                PicData data = gson.fromJson(success, PicData.class);
                // The save reply is read as PicData, and only its code and msg are used.
                if (data.getCode()==1000){
                    view.save(index);
                }else {
                    view.toast(data.getMsg());
                }
            }

            @Override
            public void onFailed(String error) {
                view.toast(error);
            }
        });
    }
    public void getKC(Context context,String type){
        Map<String, String> map = new WeakHashMap<>();
        // The term comes from stored preferences and falls back to "1" when none is stored.
        map.put("term", (String) SpfUtils.get(context,"term","1"));
        map.put("pageNum", "1");
        // Page 1 with a page size of 10000 asks for the whole course list in a single page.
        map.put("pageSize", "10000");
        model.doGetData(context, "http://app.example:82/client-api/other/exam/list", map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                KcData data = gson.fromJson(success, KcData.class);
                // This endpoint reports success with code 0, unlike the 1000 used above. A null
                // page list is shown as a no-data message instead of reaching the view.
                if (data.getCode() == 0) {
                    if (data.getData().getPageList() != null) {
                        // type is not sent in the request; it is handed straight to view.getKc
                        // with the result.
                        view.getKc(data,type);
                    } else {
                        view.toast("没有数据");
                    }
                } else {
                    view.toast(data.getMsg());
                }
            }

            @Override
            public void onFailed(String error) {
                view.toast(error);
            }
        });
    }


}
