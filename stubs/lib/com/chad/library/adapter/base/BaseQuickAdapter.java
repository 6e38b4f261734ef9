// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    private final int layoutResId;
    private List<T> data = new ArrayList<>();
    private OnItemClickListener listener;
    private RecyclerView view;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        // Null is kept here; the library replaces it with an empty list.
        this.data = data;
        bindToRecyclerView(view);
    }

    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void bindToRecyclerView(RecyclerView view) {
        this.view = view;
        view.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            // All rows are inflated at once here; the library creates them on demand.
            View item = LayoutInflater.from(view.getContext()).inflate(layoutResId, view, false);
            convert((K) new BaseViewHolder(item), data.get(i));
            item.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(this, v, position);
            });
            view.addView(item);
        }
    }
}
