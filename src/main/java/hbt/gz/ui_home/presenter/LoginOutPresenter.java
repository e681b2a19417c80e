/*
 * Signs the user out by POSTing an empty parameter map to the sign-out endpoint. A resultCode of
 * 1000 calls LoginOutView.loginout so the view can react; any other code or a network failure is
 * shown as a toast.
 */
package hbt.gz.ui_home.presenter;

import android.content.Context;

import com.google.gson.Gson;

import hbt.gz.base.BaseModelImpl;
import hbt.gz.base.IBaseModel;
import hbt.gz.enpty.Nomoudata;
import hbt.gz.network.ICallBack;
import hbt.gz.ui_home.view.LoginOutView;

import java.util.Map;
import java.util.WeakHashMap;

public class LoginOutPresenter {
    LoginOutView iView;
    IBaseModel model;
    public LoginOutPresenter(LoginOutView view){
        this.iView = view;
        model = new BaseModelImpl();
    }
    public void loginout( final Context context){
        Map<String, String> map = new WeakHashMap<>();
        model.doPostData(context,"http://api.sample.example:82/client-api/account/sign/signOut",map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                 Nomoudata data = gson.fromJson(success, Nomoudata.class);
                // This reply uses resultCode with 1000 for success, unlike the code 0 check in the
                // other presenters.
                if(data.getResultCode() == 1000){
                    iView.loginout();
                }else{
                    // Concatenating with "" turns a null message into the text "null" rather than
                    // passing null to toast.
                    iView.toast(""+data.getResultMsg());
                }


            }

            @Override
            public void onFailed(String error) {
                iView.toast(error);

            }
        });

    }
}
