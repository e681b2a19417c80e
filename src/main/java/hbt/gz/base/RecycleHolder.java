/*
 * Wraps one RecyclerView row so adapters can fill its child views by id. Every setter goes through
 * findView, which looks each child up once and caches it in this holder's SparseArray. The setter
 * then sets text or color, a bitmap or a resource, or passes a URL or bytes to GlideUtils with the
 * stored Context. Most setters return the holder so calls can be chained.
 */
package hbt.gz.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import hbt.gz.glide.GlideUtils;
import hbt.gz.view.RoundImageView;

public class RecycleHolder extends RecyclerView.ViewHolder {


    /**
     * Cache from view id to child view, filled lazily. RecyclerView reuses a holder for many rows
     * of the same layout, so each lookup happens once per holder rather than on every bind.
     */
    private SparseArray<View> mViews = new SparseArray<>();

    /**
     * Used to resolve color resources and as the Glide loading context.
     */
    private Context context;

    public RecycleHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    // looks up a child view once and caches it by id
    public <T extends View> T findView(int ViewId) {
        // A stored null looks the same as a miss, so an id absent from the layout is searched
        // again on every call.
        View view = mViews.get(ViewId);
        if (view == null) {
            view = itemView.findViewById(ViewId);
            mViews.put(ViewId, view);
        }
        // Unchecked cast: a view of the wrong type fails with ClassCastException where the result
        // is assigned, not here.
        return (T) view;
    }

    /**
     * Returns nothing, so unlike the image and color setters it cannot be chained.
     */
    public void setTextView(int viewId, String text) {
        TextView textView = (TextView) getView(viewId);
        textView.setText(text);
    }

    public void setButton(int viewId, String text) {
        Button textView = (Button) getView(viewId);
        textView.setText(text);
    }

    public RecycleHolder setImageResource(int viewId, int ImageId) {
        ImageView image = findView(viewId);

        image.setImageResource(ImageId);
        return this;
    }
    public RecycleHolder setImageNet1(int viewId, String url) {
        // The child must really be a RoundImageView. An ordinary ImageView fails the cast at this
        // assignment.
        RoundImageView image = findView(viewId);

        GlideUtils.loadCircleNetPic(context, url, image);
        return this;
    }
    public RecycleHolder setTextColor(int viewId, int colorId) {
        TextView textView = findView(viewId);
        // colorId is a color resource id, resolved through the stored context, not a raw ARGB
        // value.
        textView.setTextColor(ContextCompat.getColor(context, colorId));
        return this;
    }

    public RecycleHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView image = findView(viewId);

        image.setImageBitmap(bitmap);
        return this;
    }

    public RecycleHolder setImageNet(int viewId, String url) {
        ImageView image = findView(viewId);

        GlideUtils.loadNetPic(context, url, image);
        return this;
    }

    public RecycleHolder setImageByte(int viewId, byte[] imageByte) {
        ImageView image = findView(viewId);

        GlideUtils.loadByte(context, imageByte, image);
        return this;
    }
    /**
     * Untyped form of findView, used by the text and button setters, which then cast the result
     * themselves.
     */
    public View getView(int viewId){

     return    findView(viewId);

    }
}
