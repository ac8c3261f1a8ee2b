/*
 * Binds each HtmlGameItem to the item_game layout: the name as text and the icon loaded through
 * ImageLoader.
 */
package com.mirino.h5game.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirino.h5game.R;
import com.mirino.h5game.bean.HtmlGameItem;
import com.mirino.h5game.util.ImageLoader;

public class GameAdapter extends BaseQuickAdapter<HtmlGameItem, BaseViewHolder> {

    public GameAdapter() {
        super(R.layout.item_game);
    }

    @Override
    protected void convert(BaseViewHolder helper, HtmlGameItem item) {
        // Registers the icon as a child view, so its taps go to the adapter's child click listener
        // rather than the row's.
        helper.setText(R.id.item_name, item.getName()).addOnClickListener(R.id.item_icon);
        // 60 by 60 is the size Fresco is asked to resize the icon to.
        ImageLoader.load(helper.getView(R.id.item_icon), item.getIcon(), 60, 60);
    }
}
