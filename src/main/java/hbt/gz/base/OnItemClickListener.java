/*
 * Callback for tap and long-press on a list item, given its position.
 */
package hbt.gz.base;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int postion);
    void onItemLongClick(View view , int postion);
}
