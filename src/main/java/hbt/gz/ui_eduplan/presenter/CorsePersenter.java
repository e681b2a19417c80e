/*
 * Course presenter: it builds a parameter map for each request and sends it through the IBaseModel
 * created in the constructor. It turns each JSON reply into a typed object for the CorseView.
 * Every callback follows one pattern: Gson parses the reply, and a code of 0 hands the object to
 * the matching view method. Any other code shows the reply's message through view.toast, and a
 * transport failure shows the error text the same way. The view and model fields are shared by all
 * four requests, and none of the methods depends on another having run first.
 */
package hbt.gz.ui_eduplan.presenter;

import android.content.Context;

import com.google.gson.Gson;

import hbt.gz.base.BaseModelImpl;
import hbt.gz.base.IBaseModel;
import hbt.gz.enpty.ClassData;
import hbt.gz.enpty.CorseDataD;
import hbt.gz.enpty.PicData;
import hbt.gz.enpty.SearchData;
import hbt.gz.network.ICallBack;
import hbt.gz.ui_eduplan.view.CorseView;

import java.util.Map;
import java.util.WeakHashMap;

public class CorsePersenter  {
    CorseView view;
    IBaseModel model;

    public CorsePersenter(CorseView view) {
        this.view = view;
        model = new BaseModelImpl();

    }

    // 课程管理接口
    public void getCorse(final Context context, String id) {
        // Page 1 with a page size of 10000 asks for every course of the major in a single page, so
        // the view never has to request further pages.
        Map map = new WeakHashMap();
        map.put("majorId", id);
        map.put("pageSize", "10000");
        map.put("pageNum", "1");
        // The request is a GET, so the map's entries are the query parameters for the course list.
        model.doGetData(context, "", map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                CorseDataD data = gson.fromJson(success, CorseDataD.class);
                // Only code 0 counts as success; with any other code, such as an error code, the
                // data object is not passed on and only its msg reaches the user.
                if (data.getCode() == 0) {
                    view.getCorse(data);
                } else {
                    view.toast(data.getMsg());

                }

            }

            @Override
            public void onFailed(String error) {
                view.toast(error);

            }
        });

    }

    // 课程详情
    public void getClassDetail(final Context context, String id) {
        Map map = new WeakHashMap();
        // The detail request puts no parameters in the map; the course id is passed only in the
        // path argument.
        model.doGetData(context, "" + id, map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                ClassData data = gson.fromJson(success, ClassData.class);
                if (data.getCode() == 0) {
                    view.getClassDetail(data);
                } else {
                    view.toast(data.getMsg());

                }
            }

            @Override
            public void onFailed(String error) {
                view.toast(error);

            }
        });

    }

    // 课程添加
    public void addClass(Context context, String id, final int type) {
        Map map = new WeakHashMap();
        // Only the course id is sent; the type argument never goes to the server.
        map.put("courseId", id);
        model.doPostData(context, "", map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                PicData data = gson.fromJson(success, PicData.class);
                if (data.getCode() == 0) {
                    // On success, the type the caller passed in is handed back unchanged, so the
                    // view can tell which kind of add finished; for example, addClass(ctx, id, 2)
                    // ends in view.getType(2).
                    view.getType(type);
                } else {
                    view.toast(data.getMsg());

                }
            }

            @Override
            public void onFailed(String error) {
                view.toast(error);

            }


        });

    }

    //课程搜索
    public void searchClass(Context context, String key) {
        Map map = new WeakHashMap();
        map.put("pageNum", "1");
        // A page size of 1000 on page 1 returns up to 1000 matches for the keyword in one
        // response.
        map.put("pageSize", "1000");
        map.put("keyword", key);

        model.doGetData(context, "", map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                SearchData data = gson.fromJson(success, SearchData.class);
                if (data.getCode() == 0) {
                    view.getSearch(data);
                } else {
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
