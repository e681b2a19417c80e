/*
 * Asks the server for the latest app version, sending deviceType 1. On code 0 it compares the
 * server's version code with the installed one and calls UpDataView.updata only when they differ;
 * error codes and network failures are shown as toasts.
 */
package hbt.gz.ui_home.presenter;

import android.content.Context;

import com.google.gson.Gson;

import hbt.gz.base.BaseModelImpl;
import hbt.gz.base.IBaseModel;
import hbt.gz.enpty.UpData;
import hbt.gz.network.ICallBack;
import hbt.gz.ui_home.view.UpDataView;
import hbt.gz.utils.CommonUtils;

import java.util.Map;
import java.util.WeakHashMap;

public class UpdataPresenter {
    UpDataView iView;
    IBaseModel model;
    public UpdataPresenter(UpDataView view){
        this.iView = view;
        model = new BaseModelImpl();
    }
    public void updata(final Context context){
        Map<String, String> map = new WeakHashMap<>();
        map.put("deviceType", "1");
        model.doGetData(context, "http://api.sample.example:82/client-api/common/system/appVersion",map , new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                UpData data = gson.fromJson(success, UpData.class);
                if(data.getCode() == 0){
                    // Uses != instead of <, so any mismatch prompts, e.g. installed 5 and server 4
                    // also opens the dialog.
                    if ( CommonUtils.getVersionCode(context)!= data.getData().getVersionCode()) {
                        iView.updata(data);
                    }
                }else{
                    iView.toast(data.getMsg());
                }

            }

            @Override
            public void onFailed(String error) {
                iView.toast(error);
            }
        });
    }
}
