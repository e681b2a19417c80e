/*
 * Glide transformation that crops a bitmap to its centred square and paints that square as an
 * anti-aliased circle. The result bitmap is reused from Glide's pool when the pool has one of the
 * right size and config, and is created otherwise. The same instance id is reported for every
 * instance, so Glide treats all of them as one transformation when keying its caches.
 */
package hbt.gz.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

// crops a picture to a circle
public class GlideCircleTransform extends BitmapTransformation {

    public GlideCircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // The side of the square is the shorter edge, and the crop is centred. For a 300x200
        // source, size is 200 and the crop starts at x = 50, y = 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // The pool bitmap must be exactly size x size. The shader below maps the square 1:1 onto
        // it, with no scaling.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The centre and the radius are both size/2, so the circle touches all four edges.
        // outWidth and outHeight do not change the result size.
        new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return result;
    }

    @Override
    public String getId() {
        // The id comes only from the class name, so every GlideCircleTransform shares one cache
        // key.
        return getClass().getName();
    }
}
