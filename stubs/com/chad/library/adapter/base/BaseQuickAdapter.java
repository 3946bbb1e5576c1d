// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter: rows from one layout under an
// optional header, then with a load-more listener a footer that asks for more as it comes into view.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final String FAILED = "Load failed, tap to retry";
    private final int layoutResId;
    private List<T> mData = new ArrayList<>();
    private View header;
    private RequestLoadMoreListener listener;
    private RecyclerView recyclerView;
    private String footer; // null while it may ask for more

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public void addHeaderView(View view) {
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        header = view;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.listener = listener;
        this.recyclerView = recyclerView;
    }

    public void setNewData(List<T> data) {
        // A null list is kept here, so getItemCount then throws; the library's setNewData replaces
        // null with an empty list.
        mData = data;
        footer = null;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        mData.addAll(data);
        notifyItemRangeInserted(top() + mData.size() - data.size(), data.size());
    }

    public void loadMoreComplete() {
        setFooter(null);
    }

    public void loadMoreFail() {
        setFooter(FAILED);
    }

    public void loadMoreEnd() {
        setFooter("No more");
    }

    private void setFooter(String text) {
        footer = text;
        notifyItemChanged(getItemCount() - 1);
    }

    private int top() {
        return header == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return top() + mData.size() + (listener == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position < top() ? 1 : position - top() < mData.size() ? 0 : 2;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        return (K) new BaseViewHolder(viewType == 1 ? header : viewType == 2 ? new TextView(parent.getContext())
                : LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == 0) {
            convert(holder, mData.get(position - top()));
        } else if (type == 2) {
            if (footer == null) {
                footer = "Loading...";
                recyclerView.post(() -> listener.onLoadMoreRequested());
            }
            TextView view = (TextView) holder.itemView;
            view.setText(footer);
            view.setOnClickListener(footer != FAILED ? null : v -> setFooter(null));
        }
    }
}
