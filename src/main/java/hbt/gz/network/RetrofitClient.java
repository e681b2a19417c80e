/*
 * Builds one shared OkHttp and Retrofit stack and offers request helpers that report string
 * responses to an ICallBack. Most helpers call an IApi method, run it on the io scheduler with
 * results on the main thread, and subscribe a BaseSubscriber. Every getInstance call sets the
 * login flag on the shared cookie interceptor, so that flag governs all requests sent afterwards.
 * Downloads instead use a Retrofit callback and write the file in an AsyncTask.
 */
package hbt.gz.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import hbt.gz.utils.CommonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RetrofitClient {
    private static RetrofitClient instance;
    private OkHttpClient okHttpClient;
    private Retrofit mRetrofit;
    private Context context;
    private IApi iApi;
    /**
     * Static so that getInstance can switch its login mode on each call; the constructor creates
     * it once.
     */
    private static CookiesInterceptorManager interceptorManager;

    private RetrofitClient(Context context) {
        this.context = context.getApplicationContext();
        interceptorManager = new CookiesInterceptorManager(context);
        File httpCacheDirectory = new File(context.getCacheDir(), "responses");
        //10 MiB
        int cacheSize = 10 * 1024 * 1024;
        // Responses are cached on disk in a responses folder inside the app cache directory.
        Cache cache = new Cache(httpCacheDirectory, cacheSize);
        // NetworkInterceptor is added both as an application and as a network interceptor; the
        // network one runs only when the cache does not answer, and the cookie interceptor runs
        // after the application one.
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .connectTimeout(50, TimeUnit.SECONDS)
                .readTimeout(50, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS)
                .cache(cache)
                .addInterceptor(new NetworkInterceptor(context))
                .addNetworkInterceptor(new NetworkInterceptor(context))
                .retryOnConnectionFailure(true)


                .addInterceptor(interceptorManager);
        okHttpClient = okHttpBuilder.build();
        // The scalars converter comes first so that String return types get the raw body text, and
        // Gson handles other types.
        mRetrofit = new Retrofit.Builder().client(okHttpClient).baseUrl("http://test.server.example").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        iApi = mRetrofit.create(IApi.class);
    }

    /**
     * Synchronized so that only one instance is built, and the login flag is reset on every call,
     * even for an existing instance.
     */
    public static synchronized RetrofitClient getInstance(Context context, boolean isforlogin) {
        if (instance == null) {
            instance = new RetrofitClient(context.getApplicationContext());
        }
        interceptorManager.setForLogin(isforlogin);
        return instance;
    }
    /**
     * Always chooses non-login mode, so the stored cookie is attached.
     */
    public static RetrofitClient getInstance(Context context) {

        return getInstance(context, false);
    }


    /**
     * post请求
     * postRequestParams
     *
     * @param url
     * @param params
     * @param callBack
     */
    public void postRequestParams(String url, Map params, final ICallBack callBack) {
        // Sends params as query parameters of a POST, with the callback run on the main thread.
        iApi.executePostParams(url, params).compose(this.applySchedulers()).subscribe(new BaseSubscriber(callBack, context));
    }

    public void postforyane(String url, Map params, final ICallBack callBack) {
        iApi.executePostParamsforyane(url, params).compose(this.applySchedulers()).subscribe(new BaseSubscriber(callBack, context));
    }

    public void postCacheRequestParams(String url, Map params, final ICallBack callBack) {
        // executeCachePostParams is a GET with a max-age=0 cache header.
        iApi.executeCachePostParams(url, params).compose(this.applySchedulers()).subscribe(new BaseSubscriber(callBack, context));
    }


    public void postRequestParams(String url, final ICallBack callBack) {
        Map<String, String> params;
        // android.util.ArrayMap exists from KitKat on, so older releases get a HashMap; the map is
        // empty either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            params = new ArrayMap<>();
        } else {
            params = new HashMap<>();
        }

        postRequestParams(url, params, callBack);
    }

    //get请求
    public void getRequestParams(String url, Map params, final ICallBack callBack) {
        iApi.executeGetParams(url, params).compose(this.applySchedulers()).subscribe(new BaseSubscriber(callBack, context));
    }

    /**
     * put请求
     * putRequestParams
     *
     * @param url
     * @param params
     * @param callBack
     */
    public void putRequestParams(String url, Map params, final ICallBack callBack) {
        // Writes out the same scheduler chain that applySchedulers supplies.
        iApi.executePutParams(url, params).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber(callBack, context));
    }

    public void getRequestParams(String url, final ICallBack callBack) {

        Map<String, String> params;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            params = new ArrayMap<>();
        } else {
            params = new HashMap<>();
        }
        getRequestParams(url, params, callBack);
    }


    public void upLoad(String url, Map<String, RequestBody> partMap, ICallBack callBack) {
        iApi.upLoad(url, partMap).compose(this.applySchedulers()).subscribe(new BaseSubscriber(callBack, context));

    }

    public void uploadPic(String url, Map<String, RequestBody> partMap, Map params, ICallBack callBack) {
        // The parts form the multipart body, and params become query parameters.
        iApi.uploadPic(url, partMap, params).compose(this.applySchedulers()).subscribe(new BaseSubscriber(callBack, context));
    }

    public void postJsonParams(String url, JSONObject body, ICallBack callBack) {
        // Serializes the JSON object to text and sends it as an application/json body.
        RequestBody route = RequestBody.create(MediaType.parse("application/json"), body.toString());
        iApi.executeJsonParams(url, route).compose(this.applySchedulers()).subscribe(new BaseSubscriber(callBack, context));
    }

    public void getJsonParams(String url, JSONObject body, ICallBack callBack) {
        RequestBody route = RequestBody.create(MediaType.parse("application/json"), body.toString());
        // Picks the executeGetParams overload that takes a RequestBody, so the JSON travels as a
        // GET body.
        iApi.executeGetParams(url, route).compose(this.applySchedulers()).subscribe(new BaseSubscriber(callBack, context));
    }

    public void dowload(String url, final String localurl, final ICallBack callBack) {
        iApi.download(url).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // On Android, Retrofit runs this callback on the main thread, so the disk write
                // moves to a background thread and the result comes back in onPostExecute.
                new AsyncTask<Void, Long, Boolean>() {
                    @Override
                    protected Boolean doInBackground(Void... voids) {
                        boolean writtenToDisk = CommonUtils.writeResponseBodyToDisk(response.body(), localurl);

                        Log.e("Download", "file download was a success? " + writtenToDisk);
                        return writtenToDisk;
                    }

                    @Override
                    protected void onPostExecute(Boolean writtenToDisk) {
                        if (writtenToDisk) {
                            // The callback gets the string 1 on success and 2 on failure, never a
                            // body.
                            callBack.onSuccess("1");
                        } else {
                            callBack.onFailed("2");
                        }
                    }
                }.execute();


            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                // A transport failure reports the same 2 as a failed write.
                callBack.onFailed("2");

            }
        });
    }


    /**
     * Returns the bare Observable with no schedulers and no BaseSubscriber, so the caller picks
     * the threads.
     */
    public Observable<String> requestRxJava(String url, Map queryMap) {
        return iApi.executeGetParams(url, queryMap);
    }

    <T> Observable.Transformer<T, T> applySchedulers() {
        // Subscribes and unsubscribes on the io scheduler and delivers items on the Android main
        // thread.
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

}
