/*
 * Sends the message-center requests for a MsgView through an IBaseModel and turns each JSON reply
 * into a data object with Gson. getMsg and getSysList deliver parsed data to the view's getMsg and
 * getSysMsg. delete reports success through notifyUI, and every failure path that reaches the view
 * goes to toast. getDetail and getDetail1 send a request for one item by its id.
 */
package hbt.gz.ui_message.presenter;

import android.content.Context;

import com.google.gson.Gson;

import hbt.gz.base.BaseModelImpl;
import hbt.gz.base.IBaseModel;
import hbt.gz.enpty.MsgData;
import hbt.gz.enpty.PicData;
import hbt.gz.enpty.SysMsgData;
import hbt.gz.network.ICallBack;
import hbt.gz.ui_message.view.MsgView;

import java.util.HashMap;
import java.util.Map;

public class MsgPersenter {

    IBaseModel model;
    MsgView view;
    public MsgPersenter(MsgView view) {
        this.view = view;
        model = new BaseModelImpl();
    }
    /**
     * POSTs with no parameters; success here means resultCode 1000, not code 0 as in the other
     * requests.
     */
    public void getMsg(Context context) {
        Map<String,String> map=new HashMap<String, String>();
        model.doPostData(context, "http://api.example:82/client-api/api/student/message/center/query", map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson g = new Gson();
                MsgData msgData = g.fromJson(success, MsgData.class);
                if (msgData.getResultCode()==1000)
                {
                    view.getMsg(msgData);
                }
                else {
                    view.toast(msgData.getMsg());
                }
            }

            @Override
            public void onFailed(String error) {
                view.toast(error);
            }
        });
    }
    /**
     * Asks for page 1 with pageSize 1000, so at most 1000 notices are loaded and no later page is
     * requested; name is sent empty.
     */
    public void getSysList(Context context) {
        Map<String,String> map=new HashMap<String, String>();
        map.put("pageNum","1");
        map.put("pageSize","1000");
        map.put("name","");
        model.doGetData(context, "http://api.example:82/client-api/common/page/listNotice", map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson g = new Gson();
                SysMsgData msgData = g.fromJson(success, SysMsgData.class);
                if (msgData.getCode()==0)
                {
                    view.getSysMsg(msgData);
                }
                else {
                    view.toast(msgData.getMsg());
                }
            }

            @Override
            public void onFailed(String error) {
                view.toast(error);
            }
        });
    }
    /**
     * A GET with the id placed in the URL path and no query parameters.
     */
    public void getDetail(Context context, String id) {
        Map<String,String> map=new HashMap<String, String>();
        model.doGetData(context,"http://api.example:82/client-api/common/page/"+id+"/details", map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson g = new Gson();
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }
    /**
     * POSTs the id twice, once in the path and once as the form field id.
     */
    public void getDetail1(Context context, String id) {
        Map<String,String> map=new HashMap<String, String>();
        map.put("id",id);
        model.doPostData(context,"http://api.example:82/client-api/common/page/read/"+id, map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson g = new Gson();
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }
    /**
     * POSTs to a path ending in the id, with an empty body. The reply is read as PicData: code 0
     * calls notifyUI, and for SysMsgActivity that reloads the list.
     */
    public void delete(Context context, final String id) {
        Map<String,String> map=new HashMap<String, String>();
        model.doPostData(context, "http://api.example:82/client-api/api/student/notice/delete/"+id, map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson g = new Gson();
                PicData data = g.fromJson(success, PicData.class);
                if (data.getCode()==0)
                {
                    view.notifyUI();
                }
                else {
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
