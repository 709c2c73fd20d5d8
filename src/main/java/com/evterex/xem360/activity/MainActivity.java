/*
 * Runs the main screen: a left drawer menu, a content area where fragments replace one another,
 * and a DraggablePanel with a player fragment on top and a detail fragment below. Choosing a movie
 * anywhere goes through getMovieDetail and opens a MovieDetailFragment. Choosing play or an
 * episode goes through getMoviePlayerInfo, which fills the panel when the player response arrives.
 * Orientation requests from the player and the panel lead to onConfigurationChanged, which moves
 * the player view between the drag_view container and the panel itself. The fragments list keeps
 * navigation history, and onBackPressed pops it when the fragment manager has no back stack
 * entries.
 */
package com.evterex.xem360.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.pedrovgs.DraggableListener;
import com.github.pedrovgs.DraggablePanel;
import com.evterex.xem360.Application;
import com.evterex.xem360.R;
import com.evterex.xem360.adapter.MenuAdapter;
import com.evterex.xem360.adapter.callback.OnItemSelectedListener;
import com.evterex.xem360.dialog.SearchDialogFragment;
import com.evterex.xem360.dialog.callback.OnActionListener;
import com.evterex.xem360.fragment.AppInfoFragment;
import com.evterex.xem360.fragment.AppRecommendFragment;
import com.evterex.xem360.fragment.BaseFragment;
import com.evterex.xem360.fragment.CategoryDialogFragment;
import com.evterex.xem360.fragment.HomeFragment;
import com.evterex.xem360.fragment.ListMovieFragment;
import com.evterex.xem360.fragment.MovieBookmarkFragment;
import com.evterex.xem360.fragment.MovieDetailBottomFragment;
import com.evterex.xem360.fragment.MovieDetailFragment;
import com.evterex.xem360.fragment.MovieHistoryFragment;
import com.evterex.xem360.fragment.MoviePlayerFragment;
import com.evterex.xem360.fragment.ReportFragment;
import com.evterex.xem360.fragment.callback.OnItemSelectListener;
import com.evterex.xem360.model.Category;
import com.evterex.xem360.model.ItemMenu;
import com.evterex.xem360.model.Movie;
import com.evterex.xem360.model.MovieCate;
import com.evterex.xem360.model.MoviePlayer;
import com.evterex.xem360.model.MovieTable;
import com.evterex.xem360.request.MovieRequest;
import com.evterex.xem360.request.callback.OnResponseListener;
import com.evterex.xem360.sharedpreferences.SharedPreferencesUtils;
import com.evterex.xem360.utils.Constant;
import com.evterex.xem360.utils.FabricUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * Delay in milliseconds (1000) between maximizing the panel, or returning to portrait while
     * maximized, and running openSensor to allow free rotation.
     */
    private static final long OPEN_SENSOR_INTERVAL = 1000;

    /**
     * Menu ids compared with ItemMenu.getId() in switchMenuTab. They must be distinct. Header and
     * parent ids have no case there, so choosing them only closes the drawer.
     */
    private static final int ITEM_MORE = 10;
    private static final int ITEM_REPORT = 9;
    private static final int ITEM_RATE = 8;
    private static final int ITEM_APPS = 7;
    private static final int PARENT_INFO = 6;
    private static final int CATE_FULL = 5;
    private static final int CATE_SINGLE = 4;
    private static final int PARENT_CATEGORY = 3;
    private static final int ITEM_WATCHED = 2;
    private static final int ITEM_BOOK_MARK = 1;
    private static final int PARENT_PERSON = 0;
    private static final int MENU_HEADER = 11;
    private static final int DELAY_MILLIS = 50;
    private static final String DRAGGABLE_PANEL_STATE = "draggable_panel_state";
    private static final String LAST_LOADED_PLACE_POSITION = "last_place_loaded_position";
    private static final float ZOOM = 10.0f;

    /**
     * Type codes passed to ListMovieFragment.setCategory by the two category dialogs. The home
     * category path passes an empty string instead.
     */
    private static final String MOVIE = "0";
    private static final String SERIES_MOVIE = "1";
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.btnSearch)
    ImageView btnSearch;

    @BindView(R.id.btnMenu)
    ImageView btnMenu;

    /**
     * Created in initView during onCreate, so it posts to the main thread. It runs openSensor and
     * the deferred minimize after a back press in full screen.
     */
    private Handler handler;

    /**
     * Set in getMoviePlayerInfo before the player request is sent. The player response and the
     * auto-play step on video end read it.
     */
    private Movie mCurrentMovie;
    /**
     * Episode as a string. Auto-play converts it to an integer to compare it and to step to the
     * next part.
     */
    private String mCurrentPart;
    private Category mHomeCategory;
    private MovieRequest mMovieRequest;

    @BindView(R.id.title)
    TextView tvTitle;

    @BindView(R.id.ivBgr)
    ImageView ivBgr;

    @BindView(R.id.mVideoViewFullScreen)
    FrameLayout mVideoViewFullScreen;

    @BindView(R.id.v_content_home)
    FrameLayout vContentHome;

    @BindView(R.id.progressbar)
    RelativeLayout progressbar;
    /**
     * Navigation history of content fragments, newest last. openFragment removes a fragment before
     * adding it, so each one appears at most once. Opening home clears the list.
     */
    private List<BaseFragment> fragments;
    /**
     * Set to false in initView and not reassigned here. It is passed as the transition direction,
     * and back navigation passes its inverse.
     */
    private boolean isGoLeft;
    /**
     * True while playFullScreen has moved the player view directly into draggablePanel.
     * playExitScreen resets it.
     */
    private boolean isFullScreen;
    /**
     * True when the full-screen button forced landscape. It stops openSensor from switching to
     * full sensor rotation, which could undo the user's choice.
     */
    private boolean isFullScreenSensor;
    /**
     * Set by the first back press on home and cleared 2000 ms later. A second press within that
     * window exits.
     */
    private boolean doubleBackToExitPressedOnce;
    @BindView(R.id.mDrawerLeft)
    NavigationView mDrawerLeft;

    @BindView(R.id.rcLeftMenu)
    RecyclerView rcLeftMenu;

    @BindView(R.id.draggable_panel)
    DraggablePanel draggablePanel;

    private MenuAdapter mMenuAdapter;
    
    private CategoryDialogFragment mCategoryMovieFragment;
    private CategoryDialogFragment mCategorySeriesMovieFragment;
    private List<ItemMenu> mItemMenus;
    private ItemMenu currentItem;
    private HomeFragment mHomeFragment;
    private ListMovieFragment mListMovieFragment;
    private MoviePlayerFragment mMoviePlayerFragment;
    private MovieBookmarkFragment mMovieBookmarkFragment;
    private MovieDetailBottomFragment mMovieDetailBottomFragment;
    private MovieHistoryFragment mMovieHistoryFragment;
    private AppInfoFragment mAppInfoFragment;
    private AppRecommendFragment mAppRecommendFragment;
    private ReportFragment mReportFragment;
    private ViewGroup playerParent;

    /**
     * Reacts to player controls. Full screen checks the current orientation and requests the
     * opposite one, and the resulting configuration change moves the view. On video end, a series
     * auto-advances only when AUTO_PLAY is on and the current part is below getSequenceValue. For
     * example, part "3" with a sequence value of 10 requests part "4".
     */
    private OnActionListener onMovieControllerActionListener = new OnActionListener() {
        @Override
        public void onAction(int code) {
            switch (code) {
                case MoviePlayerFragment.ACTION_FULL_SCREEN:
                    if (MainActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        isFullScreenSensor = false;
                        MainActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        isFullScreenSensor = true;
                        MainActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                    break;
                case MoviePlayerFragment.ACTION_VIDEO_ENDED:
                    if (mCurrentMovie.isSeriesMovie() && (convertStringToInteger(mCurrentPart)) < mCurrentMovie.getSequenceValue() && SharedPreferencesUtils.getInstance().getBooleanFromSharedPreferences(Constant.AUTO_PLAY)) {
                        getMoviePlayerInfo(mCurrentMovie, "" + (convertStringToInteger(mCurrentPart) + 1));
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Runs after a delay, so the state may have changed by then. It checks again that the activity
     * is still attached, the panel is maximized and visible, and landscape was not forced by the
     * user before it allows full sensor rotation.
     */
    private Runnable openSensor = new Runnable() {
        @Override
        public void run() {
            if (!isDetach() && MainActivity.this.draggablePanel.isMaximized() && MainActivity.this.draggablePanel.getVisibility() == View.VISIBLE && !isFullScreenSensor) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }
        }
    };


    /**
     * When the panel is maximized, it tells the player and schedules openSensor. Minimizing or
     * swiping the panel closed locks the screen back to portrait, and closing also releases the
     * player.
     */
    private DraggableListener onDraggableListener = new DraggableListener() {

        @Override
        public void onMaximized() {
            mMoviePlayerFragment.maximizeTopFragment();
            handler.postDelayed(openSensor, OPEN_SENSOR_INTERVAL);
        }

        @Override
        public void onMinimized() {
            log.d("minimized");
            mMoviePlayerFragment.minimizeTopFragment();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onClosedToLeft() {
            mMoviePlayerFragment.releasePlayer();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onClosedToRight() {
            mMoviePlayerFragment.releasePlayer();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    };

    /**
     * Shared by the home, list, history, search, detail and bottom-detail screens. It loads the
     * movie's detail and minimizes the panel if it is playing, so the detail screen is not
     * covered.
     */
    private OnItemSelectedListener<Movie> onHomeMovieListener = new OnItemSelectedListener<Movie>() {
        @Override
        public void onSelected(Movie item) {
            getMovieDetail(item);
            if (draggablePanel.isMaximized() && draggablePanel.getVisibility() == View.VISIBLE) {
                draggablePanel.minimize();
            }
        }
    };

    /**
     * Builds a Category from the home section's id and name and passes an empty type string rather
     * than MOVIE or SERIES_MOVIE.
     */
    private OnItemSelectedListener<MovieCate> onHomeCategoryClickedListener = new OnItemSelectedListener<MovieCate>() {
        @Override
        public void onSelected(MovieCate item) {
            mHomeCategory = new Category();
            mHomeCategory.setCategoryID(item.getCategoryID());
            mHomeCategory.setCategoryName(item.getCategoryName());
            mListMovieFragment.setCategory(mHomeCategory, "");
            openFragment(mListMovieFragment, true, isGoLeft);
        }
    };

    /**
     * Each successful response creates a new MovieDetailFragment wired to the play, movie and part
     * listeners. Both branches hide the progressbar shown by getMovieDetail. The isDetach check
     * skips UI work once the activity is gone.
     */
    private OnResponseListener<Movie> onMovieResponseListener = new OnResponseListener<Movie>() {
        @Override
        public void onSuccess(Movie response) {
            if (!isDetach()) {
                openFragment(MovieDetailFragment.newInstance(response).setOnItemSelectedListener(onMoviePlayListener).setOnMovieSelected(onHomeMovieListener).setOnMoviePartSelectedListener(onMoviePartListener), true, isGoLeft);
                progressbar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFail(String msg) {
            if (!isDetach()) {
                ToastLocal("Không lấy đc chi tiết phim");
                progressbar.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate so the screen starts in portrait. Rotation opens up only
        // later, through openSensor.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before the init calls, because all of them use the bound views.
        ButterKnife.bind(this);
        initView();
        // Must run before initDraggablePanel, which hands mMoviePlayerFragment and
        // mMovieDetailBottomFragment to the panel.
        initFragment();
        initMenu();
        initDraggablePanel();
    }

    /**
     * Moves the player fragment's view out of the drag_view container into draggablePanel, keeping
     * its layout params. It expects the view to be inside drag_view, and playExitScreen reverses
     * it.
     */
    private void playFullScreen() {
        View playerView = mMoviePlayerFragment.getView();

        playerParent = ((ViewGroup) findViewById(R.id.drag_view));
        playerParent.removeView(playerView);
        draggablePanel.addView(playerView, playerView.getLayoutParams());
        isFullScreen = true;
    }

    /**
     * Reverses playFullScreen: the player view goes from the panel back into drag_view, keeping
     * the same layout params.
     */
    private void playExitScreen() {
        View playerView = mMoviePlayerFragment.getView();
        draggablePanel.removeView(playerView);
        playerParent = ((ViewGroup) findViewById(R.id.drag_view));
        playerParent.addView(playerView, playerView.getLayoutParams());
        isFullScreen = false;
    }

    /**
     * A minimized or hidden panel counts as not playing, even if the player is still running.
     * onConfigurationChanged therefore ignores rotations then.
     */
    private boolean isMoviePlaying() {
        return draggablePanel.isMaximized() && draggablePanel.getVisibility() == View.VISIBLE;
    }

    private void initView() {
        handler = new Handler();
        isGoLeft = false;
    }

    /**
     * Every fragment is created once here and reused, so their state survives navigation. Opening
     * home at the end shows it and starts an empty history.
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        mMovieRequest = MovieRequest.newInstance();
        mHomeFragment = HomeFragment.newInstance();
        mListMovieFragment = ListMovieFragment.newInstance();

        mCategoryMovieFragment = CategoryDialogFragment.newInstance("Thể loại phim lẻ");
        mCategorySeriesMovieFragment = CategoryDialogFragment.newInstance("Thể loại phim bộ");

        mMoviePlayerFragment = MoviePlayerFragment.newInstance();
        mMovieDetailBottomFragment = MovieDetailBottomFragment.newInstance();
        mMovieHistoryFragment = MovieHistoryFragment.newInstance();
        mAppInfoFragment = AppInfoFragment.newInstance();
        mReportFragment = ReportFragment.newInstance();
        mMovieBookmarkFragment = MovieBookmarkFragment.newInstance();
        mAppRecommendFragment = AppRecommendFragment.newInstance();

        // Every movie-selecting screen shares onHomeMovieListener. The two category dialogs differ
        // only in the type code their listener passes.
        mListMovieFragment.setOnItemSelectedListener(onHomeMovieListener);
        mMovieHistoryFragment.setOnItemSelectedListener(onHomeMovieListener);
        mCategoryMovieFragment.setOnItemSelectedListener(onFilmSingleListener);
        mHomeFragment.setOnMovieItemSelectedListener(onHomeMovieListener);
        mHomeFragment.setOnHomeCategoryClickedListener(onHomeCategoryClickedListener);
        mCategorySeriesMovieFragment.setOnItemSelectedListener(onFilmFullListener);
        mMovieDetailBottomFragment.setOnItemSelectedListener(onHomeMovieListener);
        mMovieDetailBottomFragment.setOnMoviePartSelectedListener(onMoviePartListener);
        mMoviePlayerFragment.setOnActionListener(onMovieControllerActionListener);

        openFragment(mHomeFragment, true, isGoLeft);
    }

    /**
     * The panel is hidden before any setup, and the listener is set before
     * initializeDraggablePanel builds its views.
     */
    private void initDraggablePanel() {
        showPanel(false);
        draggablePanel.setDraggableListener(onDraggableListener);
        initializeDraggablePanel();
    }

    /**
     * Showing also maximizes the panel, which fires onMaximized and schedules openSensor.
     */
    private void showPanel(boolean isShow) {
        draggablePanel.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            draggablePanel.maximize();
        }
    }

    private void initializeDraggablePanel() {
        draggablePanel.setFragmentManager(getSupportFragmentManager());
        draggablePanel.setTopFragment(mMoviePlayerFragment);
        draggablePanel.setBottomFragment(mMovieDetailBottomFragment);
        // Scale factors are stored as float dimen resources and read raw through TypedValue,
        // because getDimension would convert them to pixels.
        TypedValue typedValue = new TypedValue();
        getResources().getValue(R.dimen.x_scale_factor, typedValue, true);
        float xScaleFactor = typedValue.getFloat();

        typedValue = new TypedValue();
        getResources().getValue(R.dimen.y_scale_factor, typedValue, true);
        float yScaleFactor = typedValue.getFloat();

        draggablePanel.setXScaleFactor(xScaleFactor);
        draggablePanel.setYScaleFactor(yScaleFactor);
        draggablePanel.setTopViewHeight(getResources().getDimensionPixelSize(R.dimen.top_fragment_height));
        int bottomMargin = getResources().getDimensionPixelSize(R.dimen.padding_10dp);
        draggablePanel.setTopFragmentMarginRight(bottomMargin);
        draggablePanel.setTopFragmentMarginBottom(bottomMargin);
        draggablePanel.setEnableHorizontalAlphaEffect(false);
        draggablePanel.setClickToMaximizeEnabled(true);
        // Called after the fragment manager, both fragments, the sizes and the flags are set, so
        // the views are built with those values.
        draggablePanel.initializeView();
        draggablePanel.setTopFragmentResize(true);
        // Hidden again after setup, so nothing shows until a player response calls
        // showPanel(true).
        draggablePanel.setVisibility(View.GONE);
    }

    /**
     * Progressbar visibility works as a busy flag. A second selection while a detail request is
     * pending is ignored until a callback hides the progressbar.
     */
    private void getMovieDetail(Movie movie) {
        if (progressbar.getVisibility() != View.VISIBLE) {
            progressbar.setVisibility(View.VISIBLE);
            mMovieRequest.getMovieDetail(movie.getMovieID(), onMovieResponseListener);
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Home gets the menu icon and the unlocked drawer, and every other screen gets a back arrow
     * and a drawer locked closed. History update: home clears it; with isAddStack, the fragment
     * moves to the end. For example, [A, B] opening A gives [B, A]. Back navigation and the
     * category dialogs pass false and leave history as it is.
     */
    private void openFragment(BaseFragment fragment, boolean isAddStack, boolean isGoLeft) {
        btnMenu.setImageResource(fragment instanceof HomeFragment ? R.drawable.icon_menu : R.drawable.ic_keyboard_arrow_left_white_24dp);
        addFragmentNonBackStack(fragment, true, isGoLeft);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        if (fragment instanceof HomeFragment) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            fragments.clear();
        } else if (isAddStack) {
            fragments.remove(fragment);
            fragments.add(fragment);
        }
    }

    /**
     * The fragment switch waits until the drawer has fully closed, so it does not run while the
     * drawer is still animating.
     */
    private DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(View drawerView) {

        }

        @Override
        public void onDrawerClosed(View drawerView) {
            switchMenuTab();
        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    };

    /**
     * Consumes currentItem once and then clears it, so later drawer closes, such as from back, do
     * nothing. The category dialogs are opened without being added to history. ITEM_RATE leaves
     * the app for the store rather than opening a screen.
     */
    private void switchMenuTab() {
        if (currentItem != null) {
            switch (currentItem.getId()) {
                case ITEM_BOOK_MARK:
                    openFragment(mMovieBookmarkFragment, true, isGoLeft);
                    break;
                case ITEM_WATCHED:
                    openFragment(mMovieHistoryFragment, true, isGoLeft);
                    break;
                case CATE_SINGLE:
                    openFragment(mCategoryMovieFragment, false, isGoLeft);
                    break;
                case CATE_FULL:
                    openFragment(mCategorySeriesMovieFragment, false, isGoLeft);
                    break;
                case ITEM_APPS:
                    openFragment(mAppRecommendFragment, true, isGoLeft);
                    break;
                case ITEM_RATE:
                    Application.getInstance().startGooglePlay(this);
                    break;
                case ITEM_REPORT:
                    openFragment(mReportFragment, true, isGoLeft);
                    break;
                case ITEM_MORE:
                    openFragment(mAppInfoFragment, true, isGoLeft);
                    break;
            }
            currentItem = null;
        }
    }

    private void initMenu() {
        mDrawerLayout.addDrawerListener(mDrawerListener);
        mItemMenus = new ArrayList<>();
        // List order is display order. Header and parent entries sit before the items they group.
        mItemMenus.add(new ItemMenu(MENU_HEADER, "Khách VIP", 58));
        mItemMenus.add(new ItemMenu(PARENT_PERSON, "Cá nhân", 59));
        mItemMenus.add(new ItemMenu(ITEM_WATCHED, "Đã xem", 60, R.drawable.menu_watched));
        mItemMenus.add(new ItemMenu(PARENT_CATEGORY, "Thể loại", 59));
        mItemMenus.add(new ItemMenu(CATE_SINGLE, "Phim lẻ", 60, R.drawable.menu_film_single));
        mItemMenus.add(new ItemMenu(CATE_FULL, "Phim bộ", 60, R.drawable.menu_film_full));
        mItemMenus.add(new ItemMenu(PARENT_INFO, "Thông tin", 59));
        mItemMenus.add(new ItemMenu(ITEM_APPS, "Ứng dụng hay", 60));
        // Shows the update label when the configured version is greater than the installed
        // versionCode. Both labels share ITEM_RATE, so both open the store.
        mItemMenus.add(new ItemMenu(ITEM_RATE, Application.getInstance().getAppConfig().getVersion() > versionCode ? "Cập nhật ứng dụng" : "Đánh giá ứng dụng", 60));
        mItemMenus.add(new ItemMenu(ITEM_REPORT, "Phản hồi", 60));
        mItemMenus.add(new ItemMenu(ITEM_MORE, "Thông tin thêm", 60));
        mMenuAdapter = new MenuAdapter(mItemMenus);
        mMenuAdapter.setOnItemSelectedListener(onMenuChoose);
        rcLeftMenu.setAdapter(mMenuAdapter);
        rcLeftMenu.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * The tapped row is inside the open drawer, so openMenu closes it. The item is stored and
     * acted on only when onDrawerClosed runs switchMenuTab.
     */
    private OnItemSelectedListener<ItemMenu> onMenuChoose = new OnItemSelectedListener<ItemMenu>() {
        @Override
        public void onSelected(ItemMenu item) {
            openMenu();
            currentItem = item;
        }
    };

    /**
     * The single-movie dialog passes MOVIE as the type code.
     */
    private OnItemSelectedListener<Category> onFilmSingleListener = new OnItemSelectedListener<Category>() {
        @Override
        public void onSelected(Category item) {
            mListMovieFragment.setCategory(item, MOVIE);
            openFragment(mListMovieFragment, true, isGoLeft);

        }
    };
    /**
     * The series dialog passes SERIES_MOVIE as the type code.
     */
    private OnItemSelectedListener<Category> onFilmFullListener = new OnItemSelectedListener<Category>() {
        @Override
        public void onSelected(Category item) {
            mListMovieFragment.setCategory(item, SERIES_MOVIE);
            openFragment(mListMovieFragment, true, isGoLeft);
        }
    };

    /**
     * Set when back is pressed in full screen. The next rotation to portrait minimizes the panel
     * and clears it.
     */
    private boolean isOnBackPressed = false;

    /**
     * Acts only while the panel is maximized and visible. Landscape moves the player view into the
     * panel. Portrait moves it back, schedules openSensor again, and after a back press minimizes
     * through a 1 ms post, so the minimize runs after this configuration handling finishes. The
     * player fragment is told about the new configuration in either case.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isMoviePlaying()) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                playFullScreen();
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                playExitScreen();
                if (draggablePanel.isMaximized()) {
                    handler.postDelayed(openSensor, OPEN_SENSOR_INTERVAL);

                    if (isOnBackPressed) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                draggablePanel.minimize();
                                isOnBackPressed = false;
                            }
                        }, 1);
                    }
                }
            }

            mMoviePlayerFragment.onOrientationConfigChanged(newConfig);
        }
    }

    /**
     * Toggles the drawer, so the same call closes it from back and from a menu tap, and opens it
     * from the menu button.
     */
    private void openMenu() {
        if (mDrawerLayout.isDrawerOpen(mDrawerLeft)) {
            mDrawerLayout.closeDrawer(mDrawerLeft);
        } else {
            mDrawerLayout.openDrawer(mDrawerLeft);
        }
    }

    /**
     * Checked in this order: open drawer, full screen, maximized panel, then the current
     * fragment's own handling. In full screen it only requests portrait, and
     * onConfigurationChanged does the minimizing. Otherwise, with an empty back stack, history is
     * popped. For example, [List, Detail] removes Detail and reopens List without adding it again.
     * A single entry returns home. On home, a second press within 2000 ms exits.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(mDrawerLeft)) {
            openMenu();
        } else if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isOnBackPressed = true;
            isFullScreenSensor = false;
        } else if ((draggablePanel.isMaximized() && draggablePanel.getVisibility() == View.VISIBLE) || isFullScreen) {
            if (isFullScreen) {
                playExitScreen();
            }
            draggablePanel.minimize();
        } else {
            BaseFragment baseFragment = getCurrentFragment();
            // A true result from onBackPress means the fragment consumed the press, so nothing
            // more happens.
            if (baseFragment != null && baseFragment.onBackPress()) {

            } else {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    if (!(getCurrentFragment() instanceof HomeFragment)) {
                        if (fragments.size() > 1) {
                            fragments.remove(fragments.get(fragments.size() - 1));
                            BaseFragment fragment = fragments.get(fragments.size() - 1);
                            openFragment(fragment, false, !isGoLeft);
                        } else {
                            openFragment(mHomeFragment, false, !isGoLeft);
                        }
                    } else {
                        if (doubleBackToExitPressedOnce) {
                            finish();
                            System.exit(1);
                            System.gc();
                        } else {

                            doubleBackToExitPressedOnce = true;
                            Toast.makeText(this, R.string.press_to_exit, Toast.LENGTH_SHORT).show();

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    doubleBackToExitPressedOnce = false;
                                }
                            }, 2000);
                        }
                    }
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * A new search dialog is created for each tap. Its results go through onHomeMovieListener like
     * any other movie selection.
     */
    @OnClick({R.id.btnMenu, R.id.btnSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnMenu:
                menuButtonProcess();
                break;
            case R.id.btnSearch:
                SearchDialogFragment.newInstance()
                        .setOnItemSelectedListener(onHomeMovieListener)
                        .show(getSupportFragmentManager(), null);
                break;
        }
    }

    /**
     * Matches the icon set in openFragment: the menu icon on home opens the drawer, and the back
     * arrow elsewhere acts like the back key.
     */
    private void menuButtonProcess() {
        if (getCurrentFragment() instanceof HomeFragment) {
            openMenu();
        } else {
            onBackPressed();
        }
    }

    /////////////////////////////////// MOVIE DETAIL////////////////////////////////////////
    private OnItemSelectedListener<Movie> onMoviePlayListener = new OnItemSelectedListener<Movie>() {
        @Override
        public void onSelected(Movie item) {
            getMoviePlayerInfo(item, item.getEpisode());
        }
    };

    private OnItemSelectListener<Movie, String> onMoviePartListener = new OnItemSelectListener<Movie, String>() {
        @Override
        public void onSelected(Movie movie, String part) {
            getMoviePlayerInfo(movie, part);
        }
    };

    /**
     * Stores the movie and part before the request, so the callback and auto-play read the right
     * values. It saves a MovieTable stamped with the current time through Application and logs an
     * open event. There is no busy check here, unlike getMovieDetail.
     */
    private void getMoviePlayerInfo(Movie item, String part) {
        progressbar.setVisibility(View.VISIBLE);
        mCurrentMovie = item;
        mCurrentPart = part;
        Application.getInstance().copyToRealmOrUpdate(new MovieTable(mCurrentMovie, System.currentTimeMillis()));
        FabricUtils.logEvent(this, FabricUtils.EVENT_MOVIE_OPEN, getString(R.string.movie), mCurrentMovie.getKnownAs());
        mMovieRequest.getMoviePlayer(item.getMovieID(), part, onMoviePlayerListener);
    }

    /**
     * When isValidateRegion is false, the response goes to TrailerPlayerActivity instead of the
     * panel. Otherwise both panel fragments are loaded. If not already in full screen, the panel
     * is shown, and if the device is already in landscape the view is moved at once, because no
     * configuration change will fire. In full screen, the existing player simply receives the new
     * response.
     */
    private OnResponseListener<MoviePlayer> onMoviePlayerListener = new OnResponseListener<MoviePlayer>() {
        @Override
        public void onSuccess(MoviePlayer response) {
            if (!isDetach()) {
                progressbar.setVisibility(View.GONE);
                if (!isValidateRegion) {
                    TrailerPlayerActivity.startTrailerPlayerActivity(MainActivity.this, mCurrentMovie, response);
                    progressbar.setVisibility(View.GONE);
                } else {
                    mMoviePlayerFragment.setMoviePlayer(response);
                    mMovieDetailBottomFragment.setMovie(mCurrentMovie, response, mCurrentPart);
                    if (!isFullScreen) {
                        showPanel(true);
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            playFullScreen();
                        }
                    }
                }
            }
        }

        @Override
        public void onFail(String msg) {
            // Hides the progressbar shown in getMoviePlayerInfo and shows an error toast, leaving
            // the current movie and part as they were set.
            if (!isDetach()) {
                ToastLocal("Đã xảy ra lỗi! Vui lòng thử lại");
                progressbar.setVisibility(View.GONE);
            }
        }
    };
}
