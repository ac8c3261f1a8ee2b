/* Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (not served here). */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private final int layoutResId;
    private List<T> data = new ArrayList<>();
    private LinearLayout headerLayout;
    private View emptyView;
    private Runnable loadMoreListener;
    private boolean loading, loadEnd;
    private OnItemClickListener clickListener;
    OnItemClickListener childListener;
    private OnItemLongClickListener longClickListener;

    public BaseQuickAdapter(int layoutResId) { this.layoutResId = layoutResId; }
    protected abstract void convert(K helper, T item);
    public void setNewData(List<T> data) { this.data = data; loading = loadEnd = false; notifyDataSetChanged(); }
    public void addData(List<T> items) { data.addAll(items); notifyDataSetChanged(); }
    public void addData(int index, T item) { data.add(index, item); notifyDataSetChanged(); }
    public void remove(int index) { data.remove(index); notifyDataSetChanged(); }
    public T getItem(int index) { return data.get(index); }
    public List<T> getData() { return data; }
    public LinearLayout getHeaderLayout() { return headerLayout; }
    public void removeHeaderView(View header) { headerLayout.removeView(header); }
    public void removeAllHeaderView() { if (headerLayout != null) headerLayout.removeAllViews(); }
    /**
     * The library shows this view in place of the rows when data is empty. This stub only stores
     * it.
     */
    public void setEmptyView(View view) { emptyView = view; }
    public View getEmptyView() { return emptyView; }
    /**
     * Empty body: the library uses this flag to decide whether to show the empty view, but here it
     * is ignored.
     */
    public void isUseEmpty(boolean use) { }
    public void setOnLoadMoreListener(Runnable listener, RecyclerView view) { loadMoreListener = listener; }
    public void loadMoreComplete() { loading = false; }
    public void loadMoreEnd() { loadEnd = true; notifyDataSetChanged(); }
    public void setOnItemClickListener(OnItemClickListener listener) { clickListener = listener; }
    public void setOnItemChildClickListener(OnItemClickListener listener) { childListener = listener; }
    public void setOnItemLongClickListener(OnItemLongClickListener listener) { longClickListener = listener; }

    public void addHeaderView(View header, int index) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
        }
        headerLayout.addView(header, Math.min(index, headerLayout.getChildCount()));
        notifyDataSetChanged();
    }

    public void setHeaderView(View header, int index) {
        if (headerLayout != null && index < headerLayout.getChildCount()) headerLayout.removeViewAt(index);
        addHeaderView(header, index);
    }

    private int headers() { return headerLayout == null ? 0 : 1; }
    int position(BaseViewHolder holder) { return holder.getAdapterPosition() - headers(); }

    @Override
    public int getItemCount() { return headers() + data.size() + (loadMoreListener == null ? 0 : 1); }

    /** 0: a row, 1: the headers, 2: the footer. */
    @Override
    public int getItemViewType(int position) {
        return position < headers() ? 1 : position - headers() < data.size() ? 0 : 2;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == 0 ? LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false)
                : viewType == 1 ? headerLayout : new TextView(parent.getContext());
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType == 0) {
            view.setOnClickListener(v -> { if (clickListener != null) clickListener.onItemClick(this, v, position(holder)); });
            view.setOnLongClickListener(v -> longClickListener != null && longClickListener.onItemLongClick(this, v, position(holder)));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == 0) convert(holder, data.get(position - headers()));
        if (holder.getItemViewType() != 2) return;
        ((TextView) holder.itemView).setText(loadEnd ? "没有更多了" : "");
        if (!loading && !loadEnd) holder.itemView.post(loadMoreListener);
        loading = true;
    }

    public interface OnItemClickListener { void onItemClick(BaseQuickAdapter adapter, View view, int position); }
    public interface OnItemLongClickListener { boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position); }
}
