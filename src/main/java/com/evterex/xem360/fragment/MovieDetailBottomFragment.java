/*
 * Shows the details of one movie under a player: name, cast, director, country, release date,
 * runtime, IMDb rating, an episode grid for series and a horizontal list of related movies. The
 * movie, player and current part arrive either through the arguments bundle, read in
 * onViewCreated, or later through setMovie, and both paths end in initMovieDetail, which fills the
 * bound views. Episode taps are passed back with the movie to the part listener, while taps on a
 * related movie go straight to the item listener. Views are bound in onCreateView and released in
 * onDestroyView, so filling them is only valid between those two calls.
 */
package com.evterex.xem360.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evterex.xem360.Application;
import com.evterex.xem360.R;
import com.evterex.xem360.adapter.MovieAdapter;
import com.evterex.xem360.adapter.StringAdapter;
import com.evterex.xem360.adapter.callback.OnItemSelectedListener;
import com.evterex.xem360.fragment.callback.OnItemSelectListener;
import com.evterex.xem360.model.Movie;
import com.evterex.xem360.model.MoviePlayer;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class MovieDetailBottomFragment extends BaseFragment {
    /**
     * Bundle keys for the player and current part; the movie itself is stored under the literal
     * "movie".
     */
    private static final String PLAYER = "player";
    private static final String PART = "part";

    @BindView(R.id.tvDirector)
    TextView tvDirector;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvCountry)
    TextView tvCountry;
    @BindView(R.id.tvIMDb)
    TextView tvIMDb;
    @BindView(R.id.tvRelease)
    TextView tvRelease;
    @BindView(R.id.rcMoviePart)
    RecyclerView rcMoviePart;
    @BindView(R.id.llMoviePart)
    LinearLayout llMoviePart;
    @BindView(R.id.rcConnection)
    RecyclerView rcConnection;
    @BindView(R.id.llRelative)
    LinearLayout llRelative;
    @BindView(R.id.fragment_player_bottom)
    ScrollView fragmentPlayerBottom;
    @BindView(R.id.llActor)
    LinearLayout llActor;
    @BindView(R.id.llIMDb)
    LinearLayout llIMDb;
    @BindView(R.id.tvMovieName)
    TextView tvMovieName;
    @BindView(R.id.expandable_text)
    TextView expandableText;
    @BindView(R.id.expand_collapse)
    ImageButton expandCollapse;
    @BindView(R.id.tvActor)
    ExpandableTextView tvActor;
    @BindView(R.id.ivGroundPager)
    ImageView ivGroundPager;
    @BindView(R.id.rlMovieRelative)
    RelativeLayout rlMovieRelative;
    Unbinder unbinder;
    /**
     * Handed to the related-movie adapter when initMovieDetail runs, so it must be set before
     * then; a later change does not reach an adapter already built.
     */
    private OnItemSelectedListener<Movie> onItemSelectedListener;

    public void setOnItemSelectedListener(OnItemSelectedListener<Movie> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setOnMoviePartSelectedListener(OnItemSelectListener onMoviePartSelectedListener) {
        this.onMoviePartSelectedListener = onMoviePartSelectedListener;
    }

    /**
     * Replaces the shown movie and refills every view at once, so the view must already be bound;
     * if movie or player is null nothing changes on screen.
     */
    public void setMovie(Movie movie, MoviePlayer moviePlayer, String currentPart) {
        this.mMovie = movie;
        mMoviePlayer = moviePlayer;
        mCurrentPart = currentPart;
        initMovieDetail();
    }

    private Movie mMovie;
    private MoviePlayer mMoviePlayer;
    private String mCurrentPart;
    private StringAdapter mMoviePartAdapter;
    private MovieAdapter mMovieRelativeAdapter;
    /**
     * Recreated on each initMovieDetail and used by the actor text to keep its expanded or
     * collapsed state under key 0.
     */
    private SparseBooleanArray mCollapsedStatus;
    private OnItemSelectListener<Movie, String> onMoviePartSelectedListener;
    /**
     * Forwards the chosen part label together with the current movie, both read at tap time, so
     * the part listener may be set in any order.
     */
    private OnItemSelectedListener<String> onMoviePartListener = new OnItemSelectedListener<String>() {
        @Override
        public void onSelected(String item) {
            if (!isNull(onMoviePartSelectedListener))
                onMoviePartSelectedListener.onSelected(mMovie, item);
        }
    };

    public MovieDetailBottomFragment() {
    }

    /**
     * Creates the fragment with an empty bundle; onViewCreated then reads only nulls and waits for
     * setMovie.
     */
    public static MovieDetailBottomFragment newInstance() {
        Bundle args = new Bundle();
        MovieDetailBottomFragment fragment = new MovieDetailBottomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static MovieDetailBottomFragment newInstance(Movie movie, MoviePlayer moviePlayer, String currentPart) {
        Bundle args = new Bundle();
        MovieDetailBottomFragment fragment = new MovieDetailBottomFragment();
        args.putParcelable("movie", movie);
        args.putParcelable(PLAYER, moviePlayer);
        args.putString(PART, currentPart);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_player_bottom, container, false);
        unbinder = ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMovie = getArguments().getParcelable("movie");
        mMoviePlayer = getArguments().getParcelable(PLAYER);
        mCurrentPart = getArguments().getString(PART);
        // initMovieDetail itself returns early unless both movie and player are present, so a
        // bundle holding only the part string shows nothing.
        if (!isNull(mMovie) || !isNull(mMoviePlayer) || !isNull(mCurrentPart)) {
            initMovieDetail();
        }
    }

    private void initMovieDetail() {
        // Early exit leaves the views as they are until both objects are known.
        if (mMovie == null || mMoviePlayer == null) return;
        mCollapsedStatus = new SparseBooleanArray();
        tvMovieName.setText(mMoviePlayer.getMovieName());
        // An empty cast string hides the actor row.
        llActor.setVisibility(mMovie.getCast().equals("") ? View.GONE : View.VISIBLE);
        tvActor.setText(mMovie.getCast(), mCollapsedStatus, 0);
        tvDirector.setText(mMovie.getDirector());
        tvCountry.setText(mMovie.getCountry());
        tvRelease.setText(mMovie.getReleaseDate());
        tvDuration.setText(mMovie.getRuntime());
        // The part row is shown only for a series when isValidateRegion holds.
        llMoviePart.setVisibility(mMovie.isSeriesMovie() && isValidateRegion ? View.VISIBLE : View.GONE);
        // Compared as text, so only the exact string "0.00" hides the rating row.
        llIMDb.setVisibility(mMovie.getImdbRating().equals("0.00") ? View.GONE : View.VISIBLE);
        tvIMDb.setText(mMovie.getImdbRating());
        // Hidden first so a movie without related titles does not keep the previous movie's row
        // visible.
        rlMovieRelative.setVisibility(View.GONE);
        if (mMovie.isSeriesMovie() && Application.getInstance().isValidateRegion()) {
            mMoviePartAdapter = new StringAdapter(genMoviePart(), mMovie.getSequenceValue(), mCurrentPart);
            rcMoviePart.setAdapter(mMoviePartAdapter);
            mMoviePartAdapter.setOnItemSelectedListener(onMoviePartListener);
            // Five columns filled row by row: 12 episodes give rows of 5, 5 and 2; nested
            // scrolling is turned off so the outer ScrollView scrolls the whole page.
            rcMoviePart.setLayoutManager(new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false));
            rcMoviePart.setNestedScrollingEnabled(false);
        }
        if (mMovie.getRelative().size() > 0) {
            rlMovieRelative.setVisibility(View.VISIBLE);
            mMovieRelativeAdapter = new MovieAdapter(mMovie.getRelative());
            mMovieRelativeAdapter.setOnItemSelectedListener(onItemSelectedListener);
            rcConnection.setAdapter(mMovieRelativeAdapter);
            rcConnection.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rcConnection.setNestedScrollingEnabled(false);
        }
        // Returns to the top so a newly set movie is shown from its name down.
        fragmentPlayerBottom.smoothScrollTo(0, 0);

    }

    /**
     * Builds labels "1" to "n" for n = getEpisodeValue(); for n = 3 this yields ["1","2","3"], and
     * n of 0 or less yields an empty grid.
     */
    private List<String> genMoviePart() {
        List<String> strings = new ArrayList<>();
        for (int i = 1; i <= mMovie.getEpisodeValue(); i++) {
            strings.add(i + "");
        }
        return strings;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second call throws, since the binding refuses to unbind
        // twice.
        unbinder.unbind();
    }

}
