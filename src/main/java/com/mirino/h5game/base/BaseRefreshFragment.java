/*
 * Base for list screens that have pull-to-refresh and paged loading. onCreateView inflates a
 * shared layout, finds the view stub, refresh layout and list, and creates the presenter. It then
 * calls initView, initData and loadData("first_load") in that order. Subclasses supply the adapter
 * and the refresh and load-more actions, and must keep nextPage and hasMore current. The adapter's
 * load-more hook asks for nextPage only while hasMore is true.
 */
package com.mirino.h5game.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirino.h5game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;

public abstract class BaseRefreshFragment<T, V, P> extends Fragment {
    protected WeakReference<Context> mContext;
    protected ViewStub mViewStub;
    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mHtmlGameRv;
    protected P mPresenter;
    protected int nextPage;
    protected boolean hasMore;

    protected abstract P createPresenter();

    protected abstract BaseQuickAdapter createAdapter();

    protected abstract void initData();

    protected abstract void loadData(String refreshType);

    protected abstract void onRefresh();

    protected abstract void onLoadMore(int nextPage);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_refresh, container, false);
        // Held weakly, so get() returns null once the activity is gone. initView reads it straight
        // away, while the activity is still alive.
        mContext = new WeakReference<>(getActivity());
        mViewStub = view.findViewById(R.id.base_view_stub);
        mRefreshLayout = view.findViewById(R.id.base_refresh_layout);
        mHtmlGameRv = view.findViewById(R.id.base_rv);
        // Created before initView and initData, so both can already use mPresenter.
        mPresenter = createPresenter();
        initView();
        initData();
        loadData("first_load");
        return view;
    }

    protected void initView() {
        BaseQuickAdapter adapter = createAdapter();
        mHtmlGameRv.setLayoutManager(new LinearLayoutManager(mContext.get()));
        mHtmlGameRv.setAdapter(adapter);
        adapter.setEmptyView(View.inflate(mContext.get(), R.layout.empty_layout, null));
        adapter.setOnLoadMoreListener(() -> {
            // Only this subclass-maintained flag decides whether a page is requested. When it is
            // false, the adapter's call is dropped.
            if (hasMore) {
                onLoadMore(nextPage);
            }
        }, mHtmlGameRv);
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
    }
}
