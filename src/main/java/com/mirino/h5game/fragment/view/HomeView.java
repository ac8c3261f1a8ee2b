/*
 * Callbacks through which GamePresenter hands back a games response or a played-games list,
 * together with the request's refreshType.
 */
package com.mirino.h5game.fragment.view;

import com.mirino.h5game.bean.HtmlGameBean;
import com.mirino.h5game.bean.HtmlGameItem;

import java.util.List;

public interface HomeView {

    void onGameLoaded(HtmlGameBean gameBean, String refreshType);

    void onPlayedLoaded(List<HtmlGameItem> playedGames, String refreshType);
}
