/*
 * A single process-wide, in-memory list of played games, newest first. getGames hands out a copy.
 */
package common;

import com.mirino.h5game.bean.HtmlGameItem;

import java.util.ArrayList;
import java.util.List;

public class HistoryStore {
    private static final HistoryStore INSTANCE = new HistoryStore();
    private final List<HtmlGameItem> games = new ArrayList<>();

    public static HistoryStore getInstance() {
        return INSTANCE;
    }

    public List<HtmlGameItem> getGames() {
        return new ArrayList<>(games);
    }

    public void addGame(HtmlGameItem game) {
        // Removing by ID first moves a replayed game to the front instead of adding a duplicate.
        removeGame(game);
        games.add(0, game);
    }

    public void removeGame(HtmlGameItem game) {
        games.removeIf(played -> played.getID() == game.getID());
    }
}
