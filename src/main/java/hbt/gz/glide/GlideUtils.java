/*
 * Wraps Glide loads into an ImageView from a local file path, a network URL or a byte array. Each
 * static call starts its own Glide request bound to the given context, and network loads show a
 * placeholder while fetching.
 */
package hbt.gz.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import hbt.gz.R;

import java.io.File;

public class GlideUtils {
    //加载本地图片
    public static void loadLocalPic(Context context, String localUrl, ImageView imageView) {
        Glide.with(context).load(new File(localUrl)).centerCrop().into(imageView);
    }

    //加载网络图片
    public static void loadNetPic(Context context, String netUrl, ImageView imageView) {
        Glide.with(context).load(netUrl).placeholder(R.mipmap.placeholder).centerCrop().into(imageView);
    }

    public static void loadCircleNetPic(Context context, String netUrl, ImageView imageView) {
        // Uses the head placeholder and applies GlideCircleTransform instead of centerCrop.
        Glide.with(context).load(netUrl).placeholder(R.mipmap.head).transform(new GlideCircleTransform(context)).into(imageView);
    }

    public static void loadByte(Context context, byte[] imageByte, ImageView imageView) {
        Glide.with(context).load(imageByte).centerCrop().into(imageView);
    }

}
