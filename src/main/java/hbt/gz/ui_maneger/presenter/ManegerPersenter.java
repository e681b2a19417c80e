/*
 * Fetches the list of status changes with an empty parameter map and parses the reply into ImData.
 * It passes the data to getIm when the code is 0, and otherwise passes the message or the
 * transport error to toast. save posts the given map to a course endpoint through the same model.
 */
package hbt.gz.ui_maneger.presenter;

import android.content.Context;

import com.google.gson.Gson;

import hbt.gz.base.BaseModelImpl;
import hbt.gz.base.IBaseModel;
import hbt.gz.enpty.ImData;
import hbt.gz.enpty.Nomoudata;
import hbt.gz.network.ICallBack;
import hbt.gz.ui_maneger.view.ManegerView;

import java.util.HashMap;
import java.util.Map;

public class ManegerPersenter {
    ManegerView view;
    IBaseModel model;

    public ManegerPersenter(ManegerView view) {
        this.view = view;
        model = new BaseModelImpl();
    }

    public void getImediately(Context context) {
        Map map = new HashMap();
        model.doGetData(context, "http://app.example:82/client-api/myInfo/listTrans", map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                ImData msgData = gson.fromJson(success, ImData.class);
                if (msgData.getCode() == 0) {
                    view.getIm(msgData);
                } else {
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
     * The reply is parsed into Nomoudata but held only in a local variable, and failures are
     * dropped, so save runs no view callback.
     */
    public void save(Context context,Map map){
        model.doPostData(context, "http://app.example:82/client-api/course/studyWare/", map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                Nomoudata nomoudata = gson.fromJson(success,Nomoudata.class);
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }
}
