/*
 * Sends a feedback text and uploads a feedback picture through the shared model, turning each JSON
 * reply into a call on the FeelBackView. uploadPic posts the file as one multipart part and passes
 * the reply's data string to view.upload. feelback sends the content and a photo value through
 * doGetData and calls view.feelback. Both parse the reply as PicData and treat code 0 as success;
 * any other code shows the server message and a transport failure shows the error text, both
 * through view.toast.
 */
package hbt.gz.ui_setting.presenter;

import android.content.Context;

import com.google.gson.Gson;

import hbt.gz.base.BaseModelImpl;
import hbt.gz.base.IBaseModel;
import hbt.gz.enpty.PicData;
import hbt.gz.network.ICallBack;
import hbt.gz.ui_setting.view.FeelBackView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeelbackPresenter {

    IBaseModel model;
    FeelBackView view;

    public FeelbackPresenter(FeelBackView view) {
        this.view = view;
        model = new BaseModelImpl();
    }

    public void feelback(Context context, String url, String content) {
        Map map = new WeakHashMap();
        map.put("content", content);
        map.put("photo", url);
        model.doGetData(context, "http://api.example:82/client-api/api/student/feed/back/save", map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                PicData data = gson.fromJson(success, PicData.class);
                // Only code 0 counts as success; every other code, including a reply with a valid
                // body, ends in a toast of its message.
                if (data.getCode() == 0) {
                    view.feelback();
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

    public void uploadPic(Context context, File file) {
        // The body is labelled with the wildcard image type whatever format the file really has.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        Map<String, RequestBody> map_file = new HashMap<>();
        // The part key carries the file name into the multipart Content-Disposition header
        map_file.put("file\";filename=\"" + file.getName(), requestBody);
        model.doUpLoad(context, "http://api.example:82/client-api/api/student/feed/back/upload", map_file, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                PicData data = gson.fromJson(success, PicData.class);
                if (data.getCode() == 0) {
                    // The reply's data string goes to the view as the reference for the uploaded
                    // picture.
                    view.upload(data.getData());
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
