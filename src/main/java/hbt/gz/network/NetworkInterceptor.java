/*
 * OkHttp interceptor that picks the cache policy of each request at the moment it is sent. With a
 * connection the request must go to the server, and without one it may only be answered from
 * OkHttp's cache.
 */
package hbt.gz.network;

import android.content.Context;

import hbt.gz.utils.CommonUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// without a network the answer comes from OkHttp's cache, with one from the server
public class NetworkInterceptor implements Interceptor {
    private Context context;

    public NetworkInterceptor(Context context) {
        // Only the application context is kept, so the interceptor does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Under FORCE_CACHE, a request with nothing cached gets OkHttp's 504 reply instead of a
        // network call.
        CacheControl cacheControl = CommonUtils.isNetworkConnected(context) ? CacheControl.FORCE_NETWORK : CacheControl.FORCE_CACHE;
        return chain.proceed(request.newBuilder().cacheControl(cacheControl).build());
    }
}
