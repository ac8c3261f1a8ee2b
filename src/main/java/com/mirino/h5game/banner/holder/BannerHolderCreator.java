/*
 * Builds a banner page's view, then binds one item at its position to it.
 */
package com.mirino.h5game.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerHolderCreator<T> {

    View createView(Context context);

    void bindView(Context context, int position, T data);
}
