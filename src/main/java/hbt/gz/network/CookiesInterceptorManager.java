/*
 * Saves login cookies from responses and replays them on later OkHttp requests. In login mode the
 * request passes unchanged and the response's cookies are stored through SpfUtils under the key
 * cookie. Otherwise the stored string is added as a cookie header. The mode is a field, so it
 * holds for every request until setForLogin changes it.
 */
package hbt.gz.network;

import android.content.Context;

import hbt.gz.utils.SpfUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookiesInterceptorManager implements Interceptor {
    private Context context;

    public CookiesInterceptorManager(Context context) {
        this.context = context.getApplicationContext();
    }

    private boolean isForLogin;

    public void setForLogin(boolean isForLogin) {
        this.isForLogin = isForLogin;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request;
        Response response;
        if (isForLogin) {
            request = chain.request()
                    .newBuilder()
                    .build();
            response = chain.proceed(request);

            List<String> headers = response.headers("Set-Cookie");
            // With no Set-Cookie header, the previously stored string is kept.
            if (!headers.isEmpty()) {
                StringBuffer cookieBuffer = new StringBuffer();
                for (String header : headers) {
                    // Keeps only the part before the first semicolon, so a=1; Path=/ and b=2;
                    // HttpOnly are stored as a=1;b=2;.
                    cookieBuffer.append(header.split(";")[0]).append(";");
                }
                SpfUtils.put(context, "cookie", cookieBuffer.toString());

            }

        } else {
            Request.Builder builder = chain.request().newBuilder();
            // Sends an empty header value when nothing has been stored.
            builder.addHeader("cookie", (String) SpfUtils.get(context, "cookie", ""));
            request = builder.build();
            response = chain.proceed(request);
        }
        return response;
    }
}
