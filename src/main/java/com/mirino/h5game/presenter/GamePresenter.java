/*
 * Fetches the games JSON on a background thread with Bolts and delivers results to a HomeView on
 * the UI thread. loadGames passes the parsed page on unchanged. loadRandomGames adds a keyword,
 * then appends the reply's games after the stored history, skipping any whose ID is already
 * present.
 */
package com.mirino.h5game.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.mirino.h5game.AppConstants;
import com.mirino.h5game.bean.HtmlGameBean;
import com.mirino.h5game.bean.HtmlGameItem;
import com.mirino.h5game.fragment.view.HomeView;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import bolts.Task;
import common.HistoryStore;

public class GamePresenter {
    // One thread keeps the replies in the order of the requests.
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private final HomeView view;

    public GamePresenter(HomeView view) {
        this.view = view;
    }

    public void loadGames(HttpParams params, String refreshType) {
        // onSuccess skips the continuation when fetch faults, so a failed request reaches no view
        // method.
        fetch(params).onSuccess(task -> {
            view.onGameLoaded(task.getResult(), refreshType);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void loadRandomGames(HttpParams params, String refreshType, String keyword) {
        params.put("keyword", keyword);
        fetch(params).onSuccess(task -> {
            // getGames returns a copy, so adding to it leaves the store unchanged. For example,
            // history IDs 3 and 7 plus reply IDs 7 and 9 give 3, 7, 9.
            List<HtmlGameItem> games = HistoryStore.getInstance().getGames();
            task.getResult().getData().stream().filter(game -> games.stream().noneMatch(played -> played.getID() == game.getID()))
                    .forEach(games::add);
            view.onPlayedLoaded(games, refreshType);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    private Task<HtmlGameBean> fetch(HttpParams params) {
        String url = AppConstants.GAMES_URL + "?" + params;
        return Task.call(() -> {
            // try-with-resources closes the stream even if parsing throws. Any exception here
            // becomes the task's fault.
            try (InputStreamReader reader = new InputStreamReader(new URL(url).openStream(), "UTF-8")) {
                return new Gson().fromJson(reader, HtmlGameBean.class);
            }
        }, EXECUTOR);
    }
}
