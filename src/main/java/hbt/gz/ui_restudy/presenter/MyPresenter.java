/*
 * Fetches the review course list for a MyView. getReCourse posts a limitNum of 1000 through
 * IBaseModel and parses the reply as ReSData. The reply is forwarded only when resultCode is 1000
 * and results is non-null. Otherwise the view gets a fixed no-course message, the server's msg, or
 * the transport error.
 */
package hbt.gz.ui_restudy.presenter;

import android.content.Context;

import com.google.gson.Gson;

import hbt.gz.base.BaseModelImpl;
import hbt.gz.base.IBaseModel;
import hbt.gz.enpty.ReSData;
import hbt.gz.network.ICallBack;
import hbt.gz.ui_restudy.view.MyView;

import java.util.Map;
import java.util.WeakHashMap;

public class MyPresenter {
    MyView iView;
    IBaseModel model;

    public MyPresenter(MyView view) {
        this.iView = view;
        model = new BaseModelImpl();
    }
    public void getReCourse(Context context) {
        Map<String, String> map = new WeakHashMap<>();
        map.put("limitNum","1000");
        model.doPostData(context, "http://api.example:82/client-api/api/student/pertutaor/course/querys", map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                ReSData data = gson.fromJson(success, ReSData.class);
                // 1000 is this endpoint's success code. A success whose results are null is
                // reported as no courses instead of being forwarded.
                if (data.getResultCode() == 1000) {
                    if (data.getData().getResults() != null) {
                        iView.getReCourse(data);
                    } else {
                        iView.toast("没有课程");
                    }
                } else {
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
