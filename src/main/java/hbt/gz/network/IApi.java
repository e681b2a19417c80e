/*
 * Declares the Retrofit endpoints. Each takes its address through @Url, so callers give the path
 * or full URL per call. All methods but download return an Observable of the raw body string.
 * Parameters travel as query maps, multipart part maps or a JSON request body.
 */
package hbt.gz.network;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface IApi {
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String fileUrl);

    @POST
    Observable<String> executePostParams(@Url String url, @QueryMap Map<String, String> queryMap);

    /**
     * Despite its name this is a GET, sent with a header that treats any cached copy as stale at
     * once.
     */
    @Headers({"Cache-Control: public, max-age=0"})
    @GET
    Observable<String> executeCachePostParams(@Url String url, @QueryMap Map<String, String> queryMap);

    @GET
    Observable<String> executeGetParams(@Url String url, @QueryMap Map<String, String> queryMap);

    @HTTP(method = "GET", hasBody = true)
    @Headers({"Content-type:application/json;charset=UTF-8"})
    public Observable<String> executeGetParams(@Url String url, @Body RequestBody route);

    @PUT
    Observable<String> executePutParams(@Url String url, @QueryMap Map<String, String> queryMap);

    @Multipart
    @POST
    Observable<String> upLoad(@Url String url, @PartMap Map<String, RequestBody> partMap);

    @Multipart
    @POST
    Observable<String> uploadPic(@Url String url, @PartMap Map<String, RequestBody> partMap, @QueryMap Map<String, Object> queryMap);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST
    Observable<String> executeJsonParams(@Url String url, @Body RequestBody requestBody);

    /**
     * Sends the map as query parameters under a JSON content-type header, with no body attached.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST
    Observable<String> executePostParamsforyane(@Url String url, @QueryMap Map<String, String> queryMap);
}
