/*
 * Posts a caller-built map to the study-ware endpoint through a BaseModelImpl and parses a
 * successful reply as Nomoudata.
 */
package hbt.gz.ui_setting.presenter;

import android.content.Context;

import com.google.gson.Gson;

import hbt.gz.base.BaseModelImpl;
import hbt.gz.base.IBaseModel;
import hbt.gz.enpty.Nomoudata;
import hbt.gz.network.ICallBack;
import hbt.gz.ui_setting.view.SetView;

import java.util.Map;

public class SetPersenter {
    /**
     * Created in the constructor; every request of this presenter goes through it.
     */
    IBaseModel model;
    SetView view;

    public SetPersenter(SetView view) {
        this.view = view;
        model = new BaseModelImpl();
    }

    /**
     * The map is sent as given, so its keys and values are chosen entirely by the caller.
     */
    public void save(Context context, Map map) {
        model.doPostData(context, "http://api.example:82/client-api/course/studyWare/", map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                Nomoudata nomoudata = gson.fromJson(success, Nomoudata.class);
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

}
