/*
 * Shows the full page for one movie taken from the arguments bundle: poster, names, plot, cast,
 * IMDb rating, an episode grid for series, and horizontal lists of related titles and seasons.
 * onViewCreated fills everything at once and picks which actions appear from whether the movie is
 * a series and from isValidateRegion. Episode taps go to the part listener with the movie, taps on
 * related or season entries go to onMovieSelected, and taps on the poster or watch buttons go to
 * onItemSelectedListener. The setters return the fragment so they can be chained after
 * newInstance.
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evterex.xem360.R;
import com.evterex.xem360.activity.MainActivity;
import com.evterex.xem360.adapter.MovieAdapter;
import com.evterex.xem360.adapter.StringAdapter;
import com.evterex.xem360.adapter.callback.OnItemSelectedListener;
import com.evterex.xem360.fragment.callback.OnItemSelectListener;
import com.evterex.xem360.model.Movie;
import com.evterex.xem360.utils.PicassoUtils;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class MovieDetailFragment extends BaseFragment {
    private static final String MOVIE = "movie";
    @BindView(R.id.btnMenu)
    ImageView btnMenu;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.ivMoviePoster)
    ImageView ivMoviePoster;
    @BindView(R.id.tvMovieName)
    TextView tvMovieName;
    @BindView(R.id.tvKnowAs)
    TextView tvKnowAs;
    @BindView(R.id.tvDescriptionTitle)
    TextView tvDescriptionTitle;
    @BindView(R.id.tvDescription)
    ExpandableTextView tvDescription;
    @BindView(R.id.tvCast)
    ExpandableTextView tvCast;
    @BindView(R.id.rcMoviePart)
    RecyclerView rcMoviePart;
    @BindView(R.id.llMoviePart)
    LinearLayout llMoviePart;
    @BindView(R.id.rcConnection)
    RecyclerView rcConnection;
    @BindView(R.id.llRelative)
    LinearLayout llRelative;
    @BindView(R.id.tvIMDB)
    TextView tvIMDB;
    @BindView(R.id.btnWatchMovie)
    TextView btnWatchMovie;
    @BindView(R.id.btnWatchTrailer)
    TextView btnWatchTrailer;
    @BindView(R.id.rlTopInformation)
    RelativeLayout rlTopInformation;
    @BindView(R.id.scMain)
    ScrollView scMain;
    @BindView(R.id.expandable_text)
    TextView expandableText;
    @BindView(R.id.expand_collapse)
    ImageButton expandCollapse;
    @BindView(R.id.rcMovieSeason)
    RecyclerView rcMovieSeason;
    @BindView(R.id.llSeason)
    LinearLayout llSeason;
    @BindView(R.id.progressbar)
    RelativeLayout progressbar;
    @BindView(R.id.llImdb)
    LinearLayout llImdb;
    @BindView(R.id.ivGroundPager)
    ImageView ivGroundPager;
    Unbinder unbinder;

    private Movie movie;
    private StringAdapter mMoviePartAdapter;
    private MovieAdapter mMovieRelativeAdapter;
    private MovieAdapter mMovieSeasonAdapter;
    /**
     * Receives the shown movie itself from the poster and watch buttons.
     */
    private OnItemSelectedListener<Movie> onItemSelectedListener;
    private OnItemSelectListener<Movie, String> onMoviePartSelectedListener;
    /**
     * Receives a movie picked from the related or season lists; it is read at tap time, so it may
     * be set after the view is built.
     */
    private OnItemSelectedListener<Movie> onMovieSelected;
    /**
     * Shared by the plot and cast texts; both store their expand state in it under key 0.
     */
    private SparseBooleanArray mCollapsedStatus;

    public MovieDetailFragment setOnMovieSelected(OnItemSelectedListener<Movie> onMovieSelected) {
        this.onMovieSelected = onMovieSelected;
        return this;
    }

    public MovieDetailFragment setOnItemSelectedListener(OnItemSelectedListener<Movie> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }

    /**
     * The movie is required: onViewCreated dereferences it without a check.
     */
    public static MovieDetailFragment newInstance(Movie movie) {
        Bundle args = new Bundle();
        args.putParcelable(MOVIE, movie);
        MovieDetailFragment fragment = new MovieDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_movie_detail, container, false);
        unbinder = ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created fresh each time the view is built, so expand state is not carried over from an
        // earlier view.
        mCollapsedStatus = new SparseBooleanArray();
        movie = getArguments().getParcelable(MOVIE);
        ((MainActivity) baseActivity).setTitle(movie.getKnownAs());
        tvMovieName.setText(movie.getKnownAs());
        tvKnowAs.setText(movie.getMovieName());
        tvDescription.setText(movie.getPlotVI(), mCollapsedStatus, 0);
        // An empty cast string hides the cast text.
        tvCast.setVisibility(movie.getCast().equals("") ? View.GONE : View.VISIBLE);
        tvCast.setText(movie.getCast(), mCollapsedStatus, 0);
        // Exactly one way to watch is offered: a series in a valid region gets the part grid, a
        // non-series in a valid region gets the watch button, and outside it only the trailer
        // button shows.
        llMoviePart.setVisibility(movie.isSeriesMovie() && isValidateRegion ? View.VISIBLE : View.GONE);
        // String comparison: only the exact text "0.00" hides the rating row.
        llImdb.setVisibility(movie.getImdbRating().equals("0.00") ? View.GONE : View.VISIBLE);
        tvIMDB.setText(movie.getImdbRating());
        btnWatchMovie.setVisibility(!movie.isSeriesMovie() && isValidateRegion ? View.VISIBLE : View.GONE);
        btnWatchTrailer.setVisibility(!isValidateRegion ? View.VISIBLE : View.GONE);
        // Both lists start hidden and are shown only when the movie carries entries for them.
        llRelative.setVisibility(View.GONE);
        llSeason.setVisibility(View.GONE);
        if (movie.isSeriesMovie() && isValidateRegion) {
            mMoviePartAdapter = new StringAdapter(genMoviePart(), movie.getSequenceValue());
            rcMoviePart.setAdapter(mMoviePartAdapter);
            mMoviePartAdapter.setOnItemSelectedListener(onMoviePartListener);
            // Five columns per row, so 7 episodes give rows of 5 and 2; nested scrolling is off so
            // scMain scrolls the page as one.
            rcMoviePart.setLayoutManager(new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false));
            rcMoviePart.setNestedScrollingEnabled(false);
        }
        if (movie.getRelative().size() > 0) {
            llRelative.setVisibility(View.VISIBLE);
            mMovieRelativeAdapter = new MovieAdapter(movie.getRelative());
            // Related and season entries share one listener, so the receiver cannot tell which
            // list was tapped.
            mMovieRelativeAdapter.setOnItemSelectedListener(onMovieListener);
            rcConnection.setAdapter(mMovieRelativeAdapter);
            rcConnection.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rcConnection.setNestedScrollingEnabled(false);
        }
        if (movie.getSeason().size() > 0) {
            llSeason.setVisibility(View.VISIBLE);
            mMovieSeasonAdapter = new MovieAdapter(movie.getSeason());
            mMovieSeasonAdapter.setOnItemSelectedListener(onMovieListener);
            rcMovieSeason.setAdapter(mMovieSeasonAdapter);
            rcMovieSeason.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rcMovieSeason.setNestedScrollingEnabled(false);
        }
        scMain.smoothScrollTo(0, 0);
        PicassoUtils.with(getContext(), movie.getPoster(), R.drawable.no_thumb_film, R.drawable.no_thumb_film, ivMoviePoster);
    }

    public MovieDetailFragment() {
    }

    /**
     * Forwards the chosen part label with the current movie; for a series with getEpisodeValue()
     * of 4 the labels are "1" to "4".
     */
    private OnItemSelectedListener<String> onMoviePartListener = new OnItemSelectedListener<String>() {
        @Override
        public void onSelected(String item) {
            if (!isNull(onMoviePartSelectedListener)) {
                onMoviePartSelectedListener.onSelected(movie, item);
            }
        }
    };

    private OnItemSelectedListener<Movie> onMovieListener = new OnItemSelectedListener<Movie>() {
        @Override
        public void onSelected(Movie item) {
            if (!isNull(onMovieSelected))
                onMovieSelected.onSelected(item);
        }
    };

    /**
     * Read at tap time, so this may be set before or after the view is built.
     */
    public MovieDetailFragment setOnMoviePartSelectedListener(OnItemSelectListener onMoviePartSelectedListener) {
        this.onMoviePartSelectedListener = onMoviePartSelectedListener;
        return this;
    }

    /**
     * Yields one label per episode counting from 1; a count of 0 or less gives an empty grid.
     */
    private List<String> genMoviePart() {
        List<String> strings = new ArrayList<>();
        for (int i = 1; i <= movie.getEpisodeValue(); i++) {
            strings.add(i + "");
        }
        return strings;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; calling it a second time throws.
        unbinder.unbind();
    }

    @OnClick({R.id.ivMoviePoster, R.id.btnWatchMovie, R.id.btnWatchTrailer, R.id.btnMenu})
    public void onViewClicked(View view) {
        // The menu button is bound here but falls to default and does nothing.
        switch (view.getId()) {
            case R.id.ivMoviePoster:
            case R.id.btnWatchMovie:
            case R.id.btnWatchTrailer:
                // series in a valid region are played through the part list instead
                if (movie.isSeriesMovie() && isValidateRegion)
                    return;
                else if (!isNull(onItemSelectedListener))
                    onItemSelectedListener.onSelected(movie);
                break;
            default:
                break;
        }
    }
}
