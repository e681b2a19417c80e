/*
 * Plan presenter that posts a parameter map built by the caller to a fixed course study-ware
 * address, through an IBaseModel created in the constructor, and parses the reply with Gson.
 */
package hbt.gz.ui_eduplan.presenter;

import android.content.Context;

import com.google.gson.Gson;

import hbt.gz.base.BaseModelImpl;
import hbt.gz.base.IBaseModel;
import hbt.gz.enpty.Nomoudata;
import hbt.gz.network.ICallBack;
import hbt.gz.ui_eduplan.view.PlanView;

import java.util.Map;

public class PlanPersenter {
    PlanView view;
    IBaseModel model;

    public PlanPersenter(PlanView view) {
        this.view = view;
        model = new BaseModelImpl();

    }

    /**
     * The caller supplies every request parameter in map; this method adds none of its own.
     */
    public void save(Context context, Map map) {
        model.doPostData(context, "http://api.example:82/client-api/course/studyWare/", map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                Nomoudata data = gson.fromJson(success, Nomoudata.class);

            }

            @Override
            public void onFailed(String error) {

            }
        });

    }

}
