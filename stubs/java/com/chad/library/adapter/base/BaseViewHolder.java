/* Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder (not served here). */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) { super(view); }
    public <V extends View> V getView(int viewId) { return itemView.findViewById(viewId); }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    // With no child listener, taps stay with the row.
    public BaseViewHolder addOnClickListener(int viewId) {
        // In the library the view takes taps even with no listener set.
        if (adapter.childListener != null) getView(viewId).setOnClickListener(v -> adapter.childListener.onItemClick(adapter, v, adapter.position(this)));
        return this;
    }
}
