/*
 * Drives the home screen's paged list of HTML games, whose header rows hold a rotating banner, a
 * strip of hot games, a strip of played games and a plain title row. loadData asks the presenter
 * for a page of games and for a random page, and the presenter answers through onGameLoaded and
 * onPlayedLoaded. On refresh or first load these rebuild the headers; on load-more they only
 * append rows. Clicks in the main list, the banner and the hot strip launch the game and then call
 * playGame. playGame records the game in the shared HistoryStore and shows it in the played strip.
 */
package com.mirino.h5game.fragment;

import common.NetworkChecker;
import common.HistoryStore;
import common.GameLauncher;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirino.h5game.R;
import com.mirino.h5game.AppConstants;
import com.mirino.h5game.util.ImageLoader;
import com.mirino.h5game.adapter.GameAdapter;
import com.mirino.h5game.adapter.HorizontalSlideAdapter;
import com.mirino.h5game.adapter.PlayedSlideAdapter;
import com.mirino.h5game.presenter.GamePresenter;
import com.mirino.h5game.banner.BannerView;
import com.mirino.h5game.banner.holder.BannerHolderCreator;
import com.mirino.h5game.base.BaseRefreshFragment;
import com.mirino.h5game.bean.HtmlGameBean;
import com.mirino.h5game.bean.HtmlGameItem;
import com.mirino.h5game.fragment.view.HomeView;
import com.lzy.okgo.model.HttpParams;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class HomeFragment extends BaseRefreshFragment<HtmlGameItem, HomeView, GamePresenter> implements HomeView {

    private TextView searchText;
    private BannerView<HtmlGameItem> banner;
    private View playedLayout;
    private PlayedSlideAdapter playedAdapter;
    /**
     * Game list from the last refresh or first load; click positions in the main list index into
     * it.
     */
    private List<HtmlGameItem> games;
    private RecyclerView playedRecycler;
    /**
     * Hot-strip games, indexed by the strip's click position and replaced on each refresh.
     */
    private List<HtmlGameItem> slideGames;
    /**
     * Banner games, indexed by the banner's page position and replaced on each refresh.
     */
    private List<HtmlGameItem> bannerGames;
    private View bannerLayout;
    /**
     * History of played games, set in initData; every click handler returns early while it is
     * still null.
     */
    private HistoryStore playedStore;
    private HorizontalSlideAdapter horizontalAdapter;
    private View slideLayout;
    private HttpParams pageParams;
    /**
     * Query for the random list, built once in initData, so every refresh asks for the same random
     * page.
     */
    private HttpParams randomPageParams;
    private GameAdapter gameAdapter;

    @Override
    protected GamePresenter createPresenter() {
        return new GamePresenter(this);
    }

    /**
     * The argument bundle is empty; the fragment needs no arguments.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar();
        // Guard first: with no games loaded or no history store yet, a tap does nothing instead of
        // indexing an empty list.
        gameAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (games == null || games.size() <= 0) {
                return;
            }
            if (playedStore == null) {
                return;
            }
            HtmlGameItem game = games.get(position);
            GameLauncher.launch(game.getUrl(), game.getName(), mContext.get());
            playGame(game);
        });
        // Child-view taps behave exactly like row taps.
        gameAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (games == null || games.size() <= 0) {
                return;
            }
            if (playedStore == null) {
                return;
            }
            HtmlGameItem game = games.get(position);
            GameLauncher.launch(game.getUrl(), game.getName(), mContext.get());
            playGame(game);
        });
        initBanner();
        initSlide();
        initPlayed();
    }

    /**
     * Inflates the search toolbar into the base class's view stub. Tapping it opens SearchFragment
     * through the parent fragment, which must be a MainFragment or the cast fails.
     */
    private void initToolbar() {
        //inflate toolbar
        mViewStub.setLayoutResource(R.layout.home_toolbar_layout);
        View view = mViewStub.inflate();
        RelativeLayout toolbar = view.findViewById(R.id.home_toolbar_rl_search_root);
        searchText = view.findViewById(R.id.home_tv_search);
        toolbar.setOnClickListener(v -> {
            SearchFragment fragment = SearchFragment.newInstance();
            ((MainFragment) getParentFragment()).startFragment(fragment);
        });
        mViewStub.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the banner view detached; showBanner attaches it as header 0 once data arrives.
     */
    private void initBanner() {
        // inflate banner
        bannerLayout = View.inflate(mContext.get(), R.layout.item_html_game_banner_layout, null);
        banner = bannerLayout.findViewById(R.id.item_banner);
        banner.setBannerPageClickListener((view, position) -> {
            if (bannerGames == null || playedStore == null) {
                return;
            }
            HtmlGameItem entity = bannerGames.get(position);
            GameLauncher.launch(entity.getUrl(), entity.getName(), mContext.get());
            playGame(entity);
        });
    }

    /**
     * Builds the horizontal hot-games strip detached; showSlideGames attaches it as a header.
     */
    private void initSlide() {
        // inflate slide
        slideLayout = View.inflate(mContext.get(), R.layout.item_html_game_slide_layout, null);
        RecyclerView recyclerView = slideLayout.findViewById(R.id.item_rv_html_h_slide);
        horizontalAdapter = new HorizontalSlideAdapter();
        recyclerView.setAdapter(horizontalAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext.get(), LinearLayoutManager.HORIZONTAL, false));
        horizontalAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (slideGames == null || playedStore == null) {
                return;
            }
            HtmlGameItem entity = slideGames.get(position);
            GameLauncher.launch(entity.getUrl(), entity.getName(), mContext.get());
            playGame(entity);
        });
        horizontalAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (slideGames == null || playedStore == null) {
                return;
            }
            HtmlGameItem entity = slideGames.get(position);
            GameLauncher.launch(entity.getUrl(), entity.getName(), mContext.get());
            playGame(entity);
        });
    }

    /**
     * Builds the played-games strip detached. It becomes a header only once there are played
     * games.
     */
    private void initPlayed() {
        // inflate played game slide
        playedLayout = View.inflate(mContext.get(), R.layout.item_html_played_game_slide_layout, null);
        playedRecycler = playedLayout.findViewById(R.id.item_rv_played_game_h_slide);
        playedAdapter = new PlayedSlideAdapter();
        playedRecycler.setLayoutManager(new LinearLayoutManager(mContext.get(), LinearLayoutManager.HORIZONTAL, false));
        playedRecycler.setAdapter(playedAdapter);
        playedAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // The entry at position 0 cannot be removed, and playGame inserts at index 1, so that
            // first entry stays first.
            if (position == 0) {
                return false;
            }
            //弹窗确认不再玩游戏
            new MaterialDialog.Builder(mContext.get())
                    .content("确认将此游戏移除列表？")
                    .positiveText("确定")
                    .positiveColor(ContextCompat.getColor(mContext.get(), R.color.color_blue_200))
                    .negativeText("取消")
                    .negativeColor(ContextCompat.getColor(mContext.get(), R.color.color_grey_200))
                    .onNegative((dialog, which) -> {
                        dialog.dismiss();
                    })
                    .onPositive((dialog, which) -> {
                        // The game is removed from the store and from the strip. When the strip is
                        // left empty, its header is taken out of the main list.
                        playedStore.removeGame(playedAdapter.getItem(position));
                        playedAdapter.remove(position);
                        if (playedAdapter.getData().size() == 0) {
                            gameAdapter.removeHeaderView(playedLayout);
                        }
                        dialog.dismiss();
                    })
                    .build().show();
            return true;
        });
        // Tapping a played game only launches it. It skips playGame, so the strip's order does not
        // change.
        playedAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (slideGames == null || playedStore == null) {
                return;
            }
            HtmlGameItem game = playedAdapter.getData().get(position);
            GameLauncher.launch(game.getUrl(), game.getName(), mContext.get());
        });
    }

    @Override
    protected void initData() {
        pageParams = new HttpParams();
        pageParams.put("page", 1);
        randomPageParams = new HttpParams();
        // nextInt(20) picks a page from 0 to 19 once per initData, sorted by "times".
        randomPageParams.put("page", new Random().nextInt(20));
        randomPageParams.put("ord", "times");
        playedStore = HistoryStore.getInstance();
        // A built-in default game is added to the history every time initData runs.
        playedStore.addGame(createDefaultGame());
    }

    @Override
    protected void loadData(String refreshType) {
        // When offline, nothing is requested: the main list shows its empty view with a message
        // and the refresh spinner is stopped.
        if (NetworkChecker.isNetworkAvailable()) {
            mPresenter.loadGames(pageParams, refreshType);
            //加载随机游戏
            mPresenter.loadRandomGames(randomPageParams, refreshType, "");
        } else {
            gameAdapter.isUseEmpty(true);
            TextView textView = gameAdapter.getEmptyView().findViewById(R.id.tv_empty);
            textView.setText("请检查您是否连接网络");
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh();
            }
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    protected void onRefresh() {
        pageParams.put("page", 1);
        loadData("refresh");
    }

    /**
     * 上拉加载更多
     */
    @Override
    protected void onLoadMore(int nextPage) {
        // The page number comes from the nextPage field that onGameLoaded set, not from the method
        // argument.
        pageParams.put("page", this.nextPage);
        loadData("load_more");
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter is kept in a field because the headers, the empty view and the click
        // handlers all work on it.
        gameAdapter = new GameAdapter();
        return gameAdapter;
    }

    @Override
    public void onGameLoaded(HtmlGameBean gameBean, String refreshType) {
        // The spinner stops for both refresh and load-more responses.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        // "refresh" and "first_load" rebuild everything; any other type is treated as load-more.
        if (TextUtils.equals(refreshType, "refresh") || TextUtils.equals(refreshType, "first_load")) {
            //refresh or first load
            if (AppConstants.searchHint != null) {
                searchText.setText(AppConstants.searchHint);
            }
            gameAdapter.isUseEmpty(true);
            // The adapter is set on the RecyclerView again on each refresh.
            mHtmlGameRv.setAdapter(gameAdapter);
            games = gameBean.getData();
            gameAdapter.setNewData(games);
            //设置头布局
            gameAdapter.removeAllHeaderView();
            showBanner(gameBean.getDatabanner());

            showSlideGames(gameBean.getDatahot());

            addNormalHead();
        } else {
            //load more
            gameAdapter.addData(gameBean.getData());
            gameAdapter.loadMoreComplete();
        }

        // Example: with currentPage 2 and totalPage 5, hasMore becomes true and nextPage comes
        // from the bean. With currentPage 5 of 5, load-more is marked ended; hasMore is not reset
        // here.
        if (gameBean.getCurrentPage() < gameBean.getTotalPage()) {
            hasMore = true;
            nextPage = gameBean.getNextPage();
        } else {
            gameAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onPlayedLoaded(List<HtmlGameItem> playedGames, String refreshType) {
        // Played games are shown only on refresh or first load, so paging never adds the played
        // header a second time.
        if (TextUtils.equals(refreshType, "load_more")) {
            return;
        }

        if (playedGames.size() > 0) {
            //刷新已玩游戏
            playedAdapter.setNewData(playedGames);
            // Index 1 places the played strip right under the banner.
            gameAdapter.addHeaderView(playedLayout, 1);
        }

    }

    private void addNormalHead() {
        View head = View.inflate(mContext.get(), R.layout.item_html_game_normal_head_layout, null);
        // Index 2 places the title row after the banner and the hot strip.
        gameAdapter.setHeaderView(head, 2);
    }

    private void showSlideGames(final List<HtmlGameItem> gamesItems) {
        slideGames = gamesItems;
        horizontalAdapter.setNewData(gamesItems);
        // At this point only the banner exists, so the hot strip sits directly under it.
        gameAdapter.addHeaderView(slideLayout, 1);
    }

    private void showBanner(List<HtmlGameItem> gamesItems) {
        bannerGames = gamesItems;
        //设置banner
        banner.setPages(gamesItems, this::createBannerHolder);
        // The banner starts rotating only after its pages are set and its header is attached.
        gameAdapter.setHeaderView(bannerLayout, 0);
        banner.start();
    }

    /**
     * Each call returns a new holder, so each banner page keeps its own image view.
     */
    private BannerHolderCreator createBannerHolder() {
        return new BannerImageHolder();
    }

    /**
     * Saves the game to the history before the strip changes, even when the game is already
     * listed.
     */
    private void playGame(HtmlGameItem playedGame) {

        LinearLayout layout = gameAdapter.getHeaderLayout();
        // insert play game
        playedStore.addGame(playedGame);
        // Four header children mean the banner, played strip, hot strip and title row are all
        // there. Any other count is taken to mean the played strip is missing, so it is added at
        // index 1.
        if (layout != null && layout.getChildCount() != 4) {
            gameAdapter.addHeaderView(playedLayout, 1);
        }
        // A game already in the strip is matched by ID, so it is not added twice.
        boolean isExist = false;
        for (HtmlGameItem entity : playedAdapter.getData()) {
            if (playedGame.getID() == entity.getID()) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            // New games go in at index 1, behind the fixed first entry, and the strip scrolls back
            // to its start.
            playedAdapter.addData(1, playedGame);
            playedRecycler.smoothScrollToPosition(0);
        }

    }


    /**
     * Banner page that shows the game's banner image.
     */
    private class BannerImageHolder implements BannerHolderCreator<HtmlGameItem> {
        /**
         * Set by createView and then used by bindView.
         */
        private SimpleDraweeView bannerImage;

        @Override
        public View createView(Context context) {
            View view = View.inflate(context, R.layout.item_banner, null);
            bannerImage = view.findViewById(R.id.item_drawee_banner);
            // Only the image view is returned as the page, not the inflated layout root.
            return bannerImage;
        }

        @Override
        public void bindView(Context context, int position, HtmlGameItem game) {
            // Loads the game's banner image into the page at a 360 by 180 size.
            ImageLoader.load(bannerImage, game.getBanner(), 360, 180);

        }
    }

    /**
     * The default history entry sets only an icon, a name and a launch URL. No ID is set, so the
     * duplicate check in playGame sees whatever ID a new item has by default.
     */
    private HtmlGameItem createDefaultGame() {
        HtmlGameItem item = new HtmlGameItem();
        item.setIcon("https://pic.qunhei.com/Upload/game/20180913213859_16266.jpg");
        item.setName("清宫Q传");
        item.setUrl("http://m.qunhei.com/wxapi/wxlogin/unid/sampleuser01/gid/4030.html");
        return item;
    }
}
