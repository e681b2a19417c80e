// Stand-in for com.ally.libxrecycler.XRecyclerView: a RecyclerView with a refresh header row, header and foot views and an empty view.
package com.ally.libxrecycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows: position 0 is the refresh header (always there, also with pull refresh off), then the
 * views given to addHeaderView, then the empty view (only while the adapter has no items), then
 * the adapter's items, then the views given to addFootView. The adapter's holders stay the row
 * holders, so their getLayoutPosition() is the row's position in this list.
 */
public class XRecyclerView extends RecyclerView {
    // Row types far below any type an app adapter uses.
    private static final int TYPE_REFRESH = Integer.MIN_VALUE;
    private static final int TYPE_EMPTY = Integer.MIN_VALUE + 1;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 10;
    private static final int TYPE_FOOT = Integer.MIN_VALUE + 100000;
    private static final int TYPE_END = Integer.MIN_VALUE + 200000;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footViews = new ArrayList<>();
    private View emptyView;
    private WrapAdapter wrapAdapter;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Nothing in the app sets a loading listener, so a pull never refreshes; the refresh header
    // row stays at position 0 either way.
    public void setPullRefreshEnabled(boolean enabled) {
    }

    public void setRefreshing(boolean refreshing) {
    }

    // Each call adds a header row, also for a view that is already one.
    public void addHeaderView(View view) {
        headerViews.add(view);
        changed();
    }

    public void addFootView(View view) {
        if (!footViews.contains(view)) {
            footViews.add(view);
            changed();
        }
    }

    // Shown as a row after the headers while the adapter has no items.
    public void setEmptyView(View view) {
        emptyView = view;
        changed();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.inner.unregisterAdapterDataObserver(wrapAdapter.observer);
        }
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    private void changed() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;
        // Every change of the inner adapter redraws the whole list.
        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        int headerCount() {
            return 1 + headerViews.size();
        }

        boolean showEmpty() {
            return emptyView != null && inner.getItemCount() == 0;
        }

        @Override
        public int getItemCount() {
            return headerCount() + (showEmpty() ? 1 : 0) + inner.getItemCount() + footViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH;
            }
            if (position < headerCount()) {
                return TYPE_HEADER + position - 1;
            }
            int index = position - headerCount();
            if (showEmpty()) {
                if (index == 0) {
                    return TYPE_EMPTY;
                }
                index--;
            }
            if (index < inner.getItemCount()) {
                return inner.getItemViewType(index);
            }
            return TYPE_FOOT + index - inner.getItemCount();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH) {
                View refresh = new View(parent.getContext());
                refresh.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
                return new ViewHolder(refresh) {
                };
            }
            if (viewType < TYPE_END) {
                // Header, foot and empty views are put into a fresh frame on each bind, so a view
                // can move to a new list row without two rows sharing it.
                FrameLayout frame = new FrameLayout(parent.getContext());
                frame.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(frame) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_REFRESH) {
                return;
            }
            if (type >= TYPE_END) {
                inner.onBindViewHolder(holder, position - headerCount());
                return;
            }
            View view;
            if (type == TYPE_EMPTY) {
                view = emptyView;
            } else if (type < TYPE_FOOT) {
                view = headerViews.get(type - TYPE_HEADER);
            } else {
                view = footViews.get(type - TYPE_FOOT);
            }
            FrameLayout frame = (FrameLayout) holder.itemView;
            if (view.getParent() != frame) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                frame.removeAllViews();
                frame.addView(view);
            }
        }
    }
}
