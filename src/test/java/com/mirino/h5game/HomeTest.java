/*
 * Robolectric tests that start MainActivity and wait for five games and four header rows. They
 * then drive paging, pull-to-refresh, launching a game and removing it from the played row.
 * waitFor idles the main looper between checks because replies come from a background executor and
 * are posted to the UI thread.
 */
package com.mirino.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirino.h5game.bean.HtmlGameItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import common.HistoryStore;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity activity;
    private BaseQuickAdapter<HtmlGameItem, ?> games;

    private void waitFor(BooleanSupplier done) throws Exception {
        // At most 200 rounds of 20 ms real sleep plus 50 ms of looper time, about 4 s of real
        // waiting before the assert fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private View row(int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Scrolling and then a manual layout make the holder at that position exist and be bound.
        // Without them findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(position);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void start() throws Exception {
        activity = Robolectric.setupActivity(MainActivity.class);
        games = (BaseQuickAdapter) ((RecyclerView) activity.findViewById(R.id.base_rv)).getAdapter();
        waitFor(() -> games.getData().size() == 5 && games.getHeaderLayout().getChildCount() == 4);
    }

    @Test
    public void listLoadsPagesAndRefreshes() throws Exception {
        start();
        assertEquals(R.id.item_rv_played_game_h_slide, games.getHeaderLayout().getChildAt(1).getId());
        // Each scroll to the last item binds the footer, which requests the next page: first 5 to
        // 10 games, then 10 to 12.
        for (int size : new int[] {10, 12}) {
            row(R.id.base_rv, games.getItemCount() - 1);
            waitFor(() -> games.getData().size() == size);
        }
        // Position 13 is the footer: the header block takes position 0 and the 12 games take 1 to
        // 12.
        assertEquals("没有更多了", ((TextView) row(R.id.base_rv, 13)).getText());
        SwipeRefreshLayout refresh = activity.findViewById(R.id.base_refresh_layout);
        refresh.setRefreshing(true);
        // setRefreshing(true) does not call the listener, so the test fetches it by reflection and
        // calls it directly.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        // The refresh must bring back just the first five games and turn off the spinner.
        waitFor(() -> games.getData().size() == 5 && !refresh.isRefreshing());
    }

    @Test
    public void playedGameEntersAndLeavesTheRow() throws Exception {
        start();
        HtmlGameItem game = games.getItem(1);
        // Adapter position 2 holds item 1, because the header block takes position 0.
        row(R.id.base_rv, 2).performClick();
        BaseQuickAdapter<HtmlGameItem, ?> played = (BaseQuickAdapter) ((RecyclerView) activity.findViewById(R.id.item_rv_played_game_h_slide)).getAdapter();
        assertEquals(game.getUrl(), shadowOf(activity).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString());
        int slot = 1;
        // A random page may hold it at another slot: remove it, then play it again.
        while (played.getItem(slot).getID() != game.getID()) slot++;
        assertTrue(row(R.id.item_rv_played_game_h_slide, slot).performLongClick());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(HistoryStore.getInstance().getGames().contains(game));
        row(R.id.base_rv, 2).performClick();
        assertEquals(game, played.getItem(1));
    }
}
