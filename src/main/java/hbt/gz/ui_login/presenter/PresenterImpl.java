/*
 * Sends a login request with the account and the MD5 hash of the password, then parses the JSON
 * reply into LoginData. A code of 0 saves the user fields and the credentials in preferences and
 * then calls notifyUI. Any other code, or a transport failure, reaches the view through toast.
 */
package hbt.gz.ui_login.presenter;

import android.content.Context;

import com.google.gson.Gson;

import hbt.gz.base.BaseModelImpl;
import hbt.gz.base.IBaseModel;
import hbt.gz.enpty.LoginData;
import hbt.gz.network.ICallBack;
import hbt.gz.ui_login.view.LoginView;
import hbt.gz.utils.CommonUtils;
import hbt.gz.utils.SpfUtils;

import java.util.Map;
import java.util.WeakHashMap;

public class PresenterImpl {
    LoginView iView;
    IBaseModel model;

    public PresenterImpl(LoginView iView) {
        this.iView = iView;
        model = new BaseModelImpl();
    }

    public void doLogin(final Context context, final String name, final String psw) {
        Map map = new WeakHashMap();
        map.put("account", name);
        map.put("password", CommonUtils.getMD5(psw));
        model.doLogin(context, "http://app.example:82/client-api/account/sign/signIn", map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                LoginData data = gson.fromJson(success, LoginData.class);
                // On success the name and password are stored as typed, without hashing, so
                // LoginActivity can prefill them next time. Numeric fields are saved as strings by
                // appending an empty string.
                if (data.getCode() == 0) {
                    SpfUtils.put(context, "id", data.getData().getId() + "");
                    SpfUtils.put(context, "userName", data.getData().getUserName() + "");
                    SpfUtils.put(context, "term", data.getData().getTerm() + "");
                    SpfUtils.put(context, "siteId", data.getData().getSiteId() + "");
                    SpfUtils.put(context, "stationId", data.getData().getStationId() + "");
                    SpfUtils.put(context, "loginname", name);
                    SpfUtils.put(context, "psw", psw);
                    iView.notifyUI();
                }else {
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
