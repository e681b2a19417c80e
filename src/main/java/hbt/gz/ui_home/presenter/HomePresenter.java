/*
 * Loads data for the home screen through the shared model. getCourse sends a GET for a course list
 * page, parses the JSON reply into CourseData with Gson, and hands it to HomeView on code 0 or
 * shows the server message otherwise. getReCourse requests the main page with no parameters and
 * reports only failures to the view.
 */
package hbt.gz.ui_home.presenter;

import android.content.Context;

import com.google.gson.Gson;

import hbt.gz.base.BaseModelImpl;
import hbt.gz.base.IBaseModel;
import hbt.gz.enpty.CourseData;
import hbt.gz.network.ICallBack;
import hbt.gz.ui_home.view.HomeView;
import hbt.gz.utils.SpfUtils;

import java.util.Map;
import java.util.WeakHashMap;

public class HomePresenter {
    HomeView iView;
    IBaseModel model;
    public HomePresenter(HomeView view){
        this.iView = view;
        model = new BaseModelImpl();
    }
    public void getCourse(final  Context context){
        Map<String, String> map = new WeakHashMap<>();
        // Asks for the first page of ten courses; term comes from preferences and is "1" if none
        // is saved.
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("term",  (String) SpfUtils.get(context,"term","1"));
        model.doGetData(context, "http://api.sample.example:82/client-api/course/list",map , new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                CourseData data = gson.fromJson(success, CourseData.class);
                // A code of 0 marks success; any other code sends the server's msg to the view as
                // a toast.
                if (data.getCode() == 0){
                    iView.getCourse(data);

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

    public void getReCourse(final  Context context){
        Map<String, String> map = new WeakHashMap<>();

        model.doGetData(context, "http://api.sample.example:82/client-api/common/page/mainPage",map , new ICallBack() {
            @Override
            public void onSuccess(String success) {
            }

            @Override
            public void onFailed(String error) {
                iView.toast(error);
            }
        });
    }
}
