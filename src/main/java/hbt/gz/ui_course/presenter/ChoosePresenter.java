/*
 * Fetches the student's list of terms for the choose screen. choose posts an empty parameter map
 * through the model, parses the reply string with Gson into ChooseData, and then either hands it
 * to the view or shows a message. The view receives every result and every error.
 */
package hbt.gz.ui_course.presenter;

import android.content.Context;

import com.google.gson.Gson;

import hbt.gz.base.BaseModelImpl;
import hbt.gz.base.IBaseModel;
import hbt.gz.enpty.ChooseData;
import hbt.gz.network.ICallBack;
import hbt.gz.ui_course.view.ChooseView;

import java.util.Map;
import java.util.WeakHashMap;

public class ChoosePresenter {
    ChooseView iView;
    /**
     * Created in the constructor as a BaseModelImpl, and every request this presenter sends goes
     * through it.
     */
    IBaseModel model;

    public ChoosePresenter(ChooseView iView) {
        this.iView = iView;
        this.model = new BaseModelImpl();
    }


    public void choose(Context context) {
        Map<String, String> parmas = new WeakHashMap<>();
        model.doPostData(context, "http://api.example:82/client-api/api/student/terms", parmas, new ICallBack() {
            @Override
            public void onSuccess(String result) {
                 Gson gson = new Gson();
                final ChooseData nomoudata = gson.fromJson(result, ChooseData.class);
                // Success here is a resultCode of 1000, whereas the other presenters test for a
                // code of 0. Any other value shows the server's msg.
                if (nomoudata.getResultCode() == 1000) {
                    iView.choose(nomoudata);
                } else {
                    iView.toast(nomoudata.getMsg());
                }

            }

            @Override
            public void onFailed(String error) {
                iView.toast(error);
            }
        });
    }


}
