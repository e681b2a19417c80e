/*
 * Implements IBaseModel by forwarding each call, arguments unchanged, to the RetrofitClient
 * obtained for the given Context. It keeps no state of its own. Every method is a single
 * delegation, so threading, headers, parsing and how results reach the ICallBack are all decided
 * inside RetrofitClient.
 */
package hbt.gz.base;

import android.content.Context;

import hbt.gz.network.ICallBack;
import hbt.gz.network.RetrofitClient;

import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class BaseModelImpl implements IBaseModel {


    @Override
    public  void doPostData(Context context, String url, Map map, ICallBack callBack) {
        RetrofitClient.getInstance(context).postRequestParams(url, map, callBack);
    }
    @Override
    public  void doPostDataforyane(Context context, String url, Map map, ICallBack callBack){
        RetrofitClient.getInstance(context).postforyane(url, map, callBack);
    }

    @Override
    public void doPostJsonData(Context context, String url, JSONObject map, ICallBack callBack) {
        RetrofitClient.getInstance(context).postJsonParams(url, map, callBack);
    }

    @Override
    public void doGetJsonData(Context context, String url, JSONObject map, ICallBack callBack) {
        RetrofitClient.getInstance(context).getJsonParams(url, map, callBack);
    }

    @Override
    public void doGetData(Context context, String url, Map map, ICallBack callBack) {
        RetrofitClient.getInstance(context).getRequestParams(url, map, callBack);
    }

    /**
     * Unlike every other method here, gets its client through the getInstance overload that takes
     * a boolean, passing true. The request itself is the same form post as doPostData, so any
     * difference comes only from how that client is built.
     */
    @Override
    public void doLogin(Context context, String url, Map map, ICallBack callBack) {
        RetrofitClient.getInstance(context,true).postRequestParams(url, map, callBack);
    }

    @Override
    public  void doPutData(Context context, String url, Map map, ICallBack callBack) {
        RetrofitClient.getInstance(context).putRequestParams(url, map, callBack);
    }

    /**
     * Uses the getRequestParams overload without a map, so no query parameters are attached.
     * doPostDataNoParams does the same for posts.
     */
    @Override
    public  void doGetDataNoParams(Context context, String url, ICallBack callBack) {
        RetrofitClient.getInstance(context).getRequestParams(url, callBack);
    }

    @Override
    public  void doPostDataNoParams(Context context, String url, ICallBack callBack) {
        RetrofitClient.getInstance(context).postRequestParams(url, callBack);
    }

    @Override
    public void doUpLoad(Context context, String url, Map<String,RequestBody> file,  ICallBack callBack) {
        RetrofitClient.getInstance(context).upLoad(url,file,callBack);
    }

    /**
     * Sends file parts together with ordinary fields in one request, whereas doUpLoad sends parts
     * only.
     */
    @Override
    public void doUpLoadPic(Context context, String url, Map<String, RequestBody> file, Map<String, Object> maps, ICallBack callBack) {
        RetrofitClient.getInstance(context).uploadPic(url,file,maps,callBack);
    }

    @Override
    public void dowload(Context context, String url,String localURl, ICallBack callBack) {
        RetrofitClient.getInstance(context).dowload(url,localURl,callBack);
    }
}
