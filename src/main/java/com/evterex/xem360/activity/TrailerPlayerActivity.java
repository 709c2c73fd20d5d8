/*
 * Screen that plays a movie's trailer in an embedded YouTube player and lists the movie's details
 * below it. startTrailerPlayerActivity puts the Movie and MoviePlayer into the intent. onCreate
 * reads them back, binds the views, starts initializing the player and fills in the detail views.
 * When initialization succeeds the YouTube id is cued, unless the player was restored. Orientation
 * changes hide or show the header.
 */
package com.evterex.xem360.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.evterex.xem360.R;
import com.evterex.xem360.adapter.MovieAdapter;
import com.evterex.xem360.exoplayer.DeveloperKey;
import com.evterex.xem360.model.Movie;
import com.evterex.xem360.model.MoviePlayer;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class TrailerPlayerActivity extends YouTubeFailureRecoveryActivity {
    //region VARIABLE
    private static final String PLAYER = "player";

    private MovieAdapter mMovieRelativeAdapter;

    /**
     * Expansion state passed to ExpandableTextView.setText, together with position 0.
     */
    private SparseBooleanArray mCollapsedStatus;

    private Movie mMovie;
    private MoviePlayer mMoviePlayer;
    //endregion

    //region UI
    @BindView(R.id.btnMenu)
    ImageView btnMenu;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btnSearch)
    ImageView btnSearch;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.mVideoView)
    YouTubePlayerView mVideoView;
    @BindView(R.id.ivGroundPager)
    ImageView ivGroundPager;
    @BindView(R.id.tvMovieName)
    TextView tvMovieName;
    @BindView(R.id.llActor)
    LinearLayout llActor;
    @BindView(R.id.tvActor)
    ExpandableTextView tvActor;
    @BindView(R.id.expand_collapse)
    ImageButton expandCollapse;
    @BindView(R.id.expandable_text)
    TextView expandableText;
    @BindView(R.id.tvDirector)
    TextView tvDirector;
    @BindView(R.id.tvCountry)
    TextView tvCountry;
    @BindView(R.id.tvRelease)
    TextView tvRelease;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.rcMoviePart)
    RecyclerView rcMoviePart;
    @BindView(R.id.llMoviePart)
    LinearLayout llMoviePart;
    @BindView(R.id.llIMDb)
    LinearLayout llIMDb;
    @BindView(R.id.tvIMDb)
    TextView tvIMDb;
    @BindView(R.id.rcConnection)
    RecyclerView rcConnection;
    @BindView(R.id.llRelative)
    LinearLayout llRelative;
    @BindView(R.id.rlMovieRelative)
    RelativeLayout rlMovieRelative;
    @BindView(R.id.fragment_player_bottom)
    ScrollView fragmentPlayerBottom;

    //endregion

    //region OVERRIDE
    public static void startTrailerPlayerActivity(BaseActivity baseActivity, Movie movie, MoviePlayer moviePlayer) {
        // Both extras are read back with getParcelable, so Movie and MoviePlayer go into the
        // intent as Parcelables.
        Intent i = new Intent(baseActivity, TrailerPlayerActivity.class);
        i.putExtra("movie", movie);
        i.putExtra(PLAYER, moviePlayer);

        baseActivity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before super.onCreate and setContentView, as
        // requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trailer_player);
        ButterKnife.bind(this);

        mMovie = getIntent().getExtras().getParcelable("movie");
        mMoviePlayer = getIntent().getExtras().getParcelable(PLAYER);
        btnSearch.setVisibility(View.INVISIBLE);
        btnMenu.setImageResource(R.drawable.ic_keyboard_arrow_left_white_24dp);

        // An empty movie name falls back to the known-as title; for example, a name of "" with
        // knownAs "X" shows "X".
        title.setText(mMovie.getMovieName().equals("") ? mMovie.getKnownAs() : mMovie.getMovieName());

        // Initialization is asynchronous. Its result arrives in onInitializationSuccess, which
        // needs mMovie to be set already, as it is above.
        mVideoView.initialize(DeveloperKey.DEVELOPER_KEY, this);
        initMovieDetail();
    }

    private void initMovieDetail() {
        // The details are filled in only when both extras were read; otherwise the views keep
        // their layout defaults.
        if (mMovie != null && mMoviePlayer != null) {
            mCollapsedStatus = new SparseBooleanArray();
            tvMovieName.setText(mMoviePlayer.getMovieName());

            // An empty cast string hides the actor row.
            llActor.setVisibility(mMovie.getCast().equals("") ? View.GONE : View.VISIBLE);
            tvActor.setText(mMovie.getCast(), mCollapsedStatus, 0);

            tvDirector.setText(mMovie.getDirector());

            tvCountry.setText(mMovie.getCountry());

            tvRelease.setText(mMovie.getReleaseDate());

            tvDuration.setText(mMovie.getRuntime());

            // The part list is always hidden on this screen.
            llMoviePart.setVisibility(View.GONE);

            // Only a rating of exactly "0.00" counts as missing and hides the IMDb row; any other
            // string, such as "0.0", is still shown.
            llIMDb.setVisibility(mMovie.getImdbRating().equals("0.00") ? View.GONE : View.VISIBLE);
            tvIMDb.setText(mMovie.getImdbRating());

            // The related list is hidden by default and shown only when related movies exist, laid
            // out horizontally. Nested scrolling is turned off so that the outer ScrollView does
            // the scrolling.
            rlMovieRelative.setVisibility(View.GONE);
            if (mMovie.getRelative().size() > 0) {
                rlMovieRelative.setVisibility(View.VISIBLE);
                mMovieRelativeAdapter = new MovieAdapter(mMovie.getRelative());
                rcConnection.setAdapter(mMovieRelativeAdapter);
                rcConnection.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                rcConnection.setNestedScrollingEnabled(false);
            }

            // Scrolls the detail pane back to its top.
            fragmentPlayerBottom.smoothScrollTo(0, 0);

        }
    }
    //endregion

    @OnClick({R.id.btnMenu, R.id.btnSearch})
    public void onViewClicked(View view) {
        // Only btnMenu does anything here, closing the screen. btnSearch is made invisible in
        // onCreate and has no case.
        switch (view.getId()) {
            case R.id.btnMenu:
                finish();
                break;

        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only landscape and portrait are handled; any other orientation value leaves the header
        // as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //changed orientation to landscape
            header.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //changed orientation to portrait
            header.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        // Returns the bound player view as the player provider.
        return mVideoView;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // cueVideo loads the trailer without playing it. A restored player keeps its earlier
        // video, so cueing is skipped in that case.
        if (!wasRestored) {
            player.cueVideo(mMovie.getYouTubeID());
        }
    }
}
