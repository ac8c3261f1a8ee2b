/*
 * ViewFlipper that builds one page per item, each from a fresh BannerHolderCreator, and sends each
 * page's tap to one listener with that item's index. setPages first removes every page, so calling
 * it again replaces the old pages rather than appending. Pages rotate only after start() is
 * called.
 */
package com.mirino.h5game.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.mirino.h5game.banner.holder.BannerHolderCreator;

import java.util.List;
import java.util.function.Supplier;

public class BannerView<T> extends ViewFlipper {
    private BannerPageClickListener listener;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.listener = listener;
    }

    public void setPages(List<T> items, Supplier<BannerHolderCreator<T>> creator) {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // A per-iteration copy of i, because the click lambda needs an effectively final
            // value.
            int position = i;
            // The supplier is called once per item, so no two pages share a holder.
            BannerHolderCreator<T> holder = creator.get();
            View page = holder.createView(getContext());
            holder.bindView(getContext(), position, items.get(position));
            // The listener is read when the page is tapped, so it may be set before or after
            // setPages.
            page.setOnClickListener(v -> listener.onPageClick(v, position));
            addView(page);
        }
    }

    public void start() {
        startFlipping();
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
