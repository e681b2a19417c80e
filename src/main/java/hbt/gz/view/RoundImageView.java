/*
 * ImageView that draws its drawable stretched into a square, the side being the view's shorter
 * edge, and shows it as a circle in the top-left corner. With no drawable or a zero size, it draws
 * as a normal ImageView.
 */
package hbt.gz.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

// an ImageView that draws its picture in a circle
public class RoundImageView extends ImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int size = Math.min(getWidth(), getHeight());
        if (drawable == null || size == 0) {
            super.onDraw(canvas);
            return;
        }
        // A new bitmap is allocated on every draw.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The bounds are square whatever the drawable's shape, so a non-square picture is
        // stretched, not cropped.
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // super.onDraw is not called on this path, so scaleType and padding have no effect here.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
    }
}
