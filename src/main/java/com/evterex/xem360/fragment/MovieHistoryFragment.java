/*
 * Shows the locally stored watch history as a three-column vertical grid of movies, newest first.
 * onCreateView inflates the list layout and binds views; onViewCreated builds an empty list and a
 * MovieAdapter, wires swipe-to-refresh and loads data through getData. getData reads every
 * MovieTable row from the application's Realm sorted by timeStamp descending, converts each to a
 * Movie and notifies the adapter. Item taps come back through onSelected and go on to a listener
 * set from outside, when one is set.
 */
package com.evterex.xem360.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evterex.xem360.Application;
import com.evterex.xem360.R;
import com.evterex.xem360.activity.MainActivity;
import com.evterex.xem360.adapter.MovieAdapter;
import com.evterex.xem360.adapter.callback.OnItemSelectedListener;
import com.evterex.xem360.model.Movie;
import com.evterex.xem360.model.MovieTable;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class MovieHistoryFragment extends BaseFragment implements OnItemSelectedListener<Movie> {
    @BindView(R.id.rcMovie)
    RecyclerView rcMovie;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.progressbarLoadMore)
    RelativeLayout progressbarLoadMore;

    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.prg)
    ProgressBar prg;

    private List<Movie> mMovies;
    private MovieAdapter mMovieAdapter;

    /**
     * Set by the hosting code through the setter below and may be left unset.
     */
    private OnItemSelectedListener<Movie> onItemSelectedListener;

    public void setOnItemSelectedListener(OnItemSelectedListener<Movie> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * @return A new instance of fragment MovieHistoryFragment.
     */
    public static MovieHistoryFragment newInstance() {
        // The Bundle is empty; this fragment reads no arguments back.
        Bundle args = new Bundle();
        MovieHistoryFragment fragment = new MovieHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_movie, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((MainActivity) baseActivity).setTitle("Các phim đã xem");
        // The load-more footer of the shared layout is hidden because getData loads the whole
        // history in one query.
        progressbarLoadMore.setVisibility(View.GONE);
        // getData refills this list in place rather than replacing it, then calls
        // notifyDataSetChanged.
        mMovies = new ArrayList<>();
        mMovieAdapter = new MovieAdapter(mMovies);
        mMovieAdapter.setOnItemSelectedListener(this);
        rcMovie.setAdapter(mMovieAdapter);
        // Three columns, vertical scrolling, not reversed.
        rcMovie.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));

        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The Realm query runs synchronously here, so the refresh spinner can be turned
                // off as soon as getData returns.
                getData();
                swRefresh.setRefreshing(false);
            }
        });
        getData();
    }

    /**
     * Example: rows with timeStamp 300, 100 and 200 appear in the grid as 300, 200, 100; clearing
     * before adding keeps a refresh from duplicating entries.
     */
    private void getData() {
        List<MovieTable> history = Application.getInstance()
                .getRealm()
                .where(MovieTable.class)
                .findAllSorted("timeStamp", Sort.DESCENDING);
        // When history is null, the list and the grid keep their previous content.
        if (!isNull(history)) {
            mMovies.clear();
            for (MovieTable table : history) {
                mMovies.add(new Movie(table));
            }
            mMovieAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the list and adapter are rebuilt on the next onViewCreated.
        unbinder.unbind();
    }


    @Override
    public void onSelected(Movie item) {
        // Relays the adapter's selection to the outside listener only when one is present.
        if (!isNull(onItemSelectedListener)) {
            onItemSelectedListener.onSelected(item);
        }
    }
}
