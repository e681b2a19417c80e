/*
 * Declares the network operations models use: form GET and POST, JSON GET and POST, PUT, multipart
 * upload and file download. Each one takes the calling Context, a target URL and an ICallBack.
 * BaseModelImpl is the implementation, and it hands every call to RetrofitClient.
 */
package hbt.gz.base;

import android.content.Context;

import hbt.gz.network.ICallBack;

import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public interface IBaseModel {

    void doGetData(Context context, String url, Map map, ICallBack callBack);

    void doGetDataNoParams(Context context, String url,ICallBack callBack);

    void doPostData(Context context, String url, Map map, ICallBack callBack);
    void doPostDataforyane(Context context, String url, Map map, ICallBack callBack);

    /**
     * Same parameters as doPostData. It is a separate method so the implementation can obtain its
     * client differently for this call.
     */
    void doLogin(Context context, String url, Map map, ICallBack callBack);

    void doPostDataNoParams(Context context, String url, ICallBack callBack);

    void doGetJsonData(Context context, String url,  JSONObject map, ICallBack callBack);

    void doPostJsonData(Context context, String url, JSONObject map, ICallBack callBack);

    void doPutData(Context context, String url, Map map, ICallBack callBack);

    void doUpLoad(Context context, String url, Map<String,RequestBody> file, ICallBack callBack);

    /**
     * Combines the file parts of doUpLoad with a map of plain fields.
     */
    void doUpLoadPic(Context context, String url, Map<String, RequestBody> file,Map<String, Object> maps, ICallBack callBack);

    void dowload(Context context, String url, String localURl,ICallBack callBack);
}
