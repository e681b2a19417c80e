/*
 * Sends a user's profile changes to the server and passes the results to a PersionView: edtMsg
 * saves a new logo address, uploadPic posts an image file, and loginout ends the session. Each
 * method builds its parameters and hands them, with an ICallBack, to the IBaseModel created in the
 * constructor. Each reply is parsed as PicData, where code 0 means success. A success updates
 * stored preferences or calls the matching view method. Any other code shows the server's msg, and
 * a transport failure shows the error text.
 */
package hbt.gz.ui_persion.presenter;

import android.content.Context;

import com.google.gson.Gson;

import hbt.gz.base.BaseModelImpl;
import hbt.gz.base.IBaseModel;
import hbt.gz.enpty.PicData;
import hbt.gz.network.ICallBack;
import hbt.gz.ui_persion.view.PersionView;
import hbt.gz.utils.SpfUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PersionPresenter {
    PersionView iView;
    IBaseModel model;
    public PersionPresenter(PersionView view){
        this.iView = view;
        model=  new BaseModelImpl();
    }
    public void  edtMsg(Context context, String url){
        Map<String,String> map = new WeakHashMap<>();
        map.put("logo",url);
        model.doPutData(context, "http://api.example:82/client-api/account/sign/updateSelf", map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                PicData data =gson.fromJson(success,PicData.class);
                // The logo address is written to preferences only after the server accepts it, so
                // a rejected update leaves the stored logo as it was.
                if (data.getCode()==0){
                        SpfUtils.put(context,"logo",url);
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
    public void uploadPic(Context context, File file){
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        Map<String, RequestBody> map_file = new HashMap<>();
        // The key holds both the form field name and the file name, joined by quote characters;
        // for a file named a.jpg it reads imageFile";filename="a.jpg.
        map_file.put("imageFile\";filename=\"" + file.getName(), requestFile);
        model.doUpLoad(context, "http://api.example:82/client-api/common/page/upload", map_file,new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                PicData data =gson.fromJson(success,PicData.class);
                if (data.getCode()==0){
                    // The reply's data field goes to the view as the uploaded image's url.
                    iView.upload(data.getData());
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
    public void loginout(Context context){
        // Sign-out sends no parameters, so an empty map is posted.
        Map<String,String> map = new WeakHashMap<>();
        model.doPostData(context, "http://api.example:82/client-api/account/sign/signOut", map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson gson = new Gson();
                PicData data =gson.fromJson(success,PicData.class);
                if (data.getCode()==0){
                    // The stored cookie is cleared before the view is told, so it is already empty
                    // when the view reacts to the sign-out.
                    SpfUtils.put(context,"cookie","");
                    iView.loginout();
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
