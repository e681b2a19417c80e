/*
 * Generic list adapter. Each row is inflated from one layout id into a RecycleHolder, and the
 * subclass's convert fills it from the list item at that position. Click and long-click on a row
 * go to an optional OnItemClickListener, along with the holder's layout position.
 */
package hbt.gz.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecycleHolder> {

    private Context context;
    private List<T> list;
    private int layoutId;
    private OnItemClickListener listener;

    public RecyclerAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        // The list is kept by reference, not copied, so the caller's later edits change what the
        // adapter shows once it is notified.
        this.list = list;
        this.layoutId = layoutId;
    }

    public abstract void convert(RecycleHolder holder, T data, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RecycleHolder(view, context);
    }

    @Override
    public void onBindViewHolder(final RecycleHolder holder, int position) {
        convert(holder, list.get(position), position);
        // the row's position in the RecyclerView, header rows of an XRecyclerView included
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time instead of using the bound position,
                    // because a recycled holder may have moved since binding.
                    listener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
        // Both listeners are set anew on every bind, replacing those left from the row this holder
        // showed before.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(v, holder.getLayoutPosition());
                }
                // Returning true consumes the long press even when no listener is set, so no
                // ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor makes this throw NullPointerException.
        return list.size();
    }
}
