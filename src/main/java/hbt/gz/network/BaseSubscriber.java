/*
 * Adapts an Rx string stream to ICallBack, sorting each emitted response into success or failure.
 * onNext parses the body as JSON and checks its code field, while onError reports either a network
 * message or the exception text.
 */
package hbt.gz.network;

import android.content.Context;

import hbt.gz.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class BaseSubscriber<T> extends Subscriber<T> {
    private Context context;

    public BaseSubscriber(ICallBack callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
    }

    private ICallBack callBack;

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // With no network connection, a fixed message replaces the exception text.
        if (!CommonUtils.isNetworkConnected(context)) {
            callBack.onFailed("网络连接异常");
        } else {
            callBack.onFailed(e.getMessage());
        }
    }

    @Override
    public void onNext(T t) {

        try {
            // The cast assumes a String emission, as the Observable<String> calls in
            // RetrofitClient give.
            JSONObject jsonObject = new JSONObject((String) t);
            if (jsonObject.has("code")){
                // Code 10012 sends the whole body to onFailed; any other code, or no code field,
                // goes to onSuccess.
                if (jsonObject.getInt("code")==10012){
                    callBack.onFailed((String) t);
                }else {
                    callBack.onSuccess((String) t);
                }
            }else {
                callBack.onSuccess((String) t);

            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not a JSON object goes to onFailed unchanged.
            callBack.onFailed((String) t);
        }
    }
}
