/*
 * Shows a movie list in the same grid layout as ListMovieFragment, with the title set on
 * MainActivity. A new list and adapter are built each time the view is created and filled through
 * getData, both at creation and on pull-to-refresh. No last-position listener is attached, so the
 * load-more bar is hidden and never shown. Selected movies are forwarded to the listener set
 * through setOnItemSelectedListener.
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

import com.evterex.xem360.R;
import com.evterex.xem360.activity.MainActivity;
import com.evterex.xem360.adapter.MovieAdapter;
import com.evterex.xem360.adapter.callback.OnItemSelectedListener;
import com.evterex.xem360.model.Movie;

import java.util.ArrayList;
import java.util.List;

public class MovieBookmarkFragment extends BaseFragment implements OnItemSelectedListener<Movie> {
    @BindView(R.id.rcMovie)
    RecyclerView rcMovie;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    Unbinder unbinder;
    @BindView(R.id.prg)
    ProgressBar prg;
    @BindView(R.id.progressbarLoadMore)
    RelativeLayout progressbarLoadMore;
    private MovieAdapter mMovieAdapter;
    private List<Movie> mMovies;
    private OnItemSelectedListener<Movie> onItemSelectedListener;

    public MovieBookmarkFragment() {

    }

    public void setOnItemSelectedListener(OnItemSelectedListener<Movie> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public static MovieBookmarkFragment newInstance() {
        Bundle args = new Bundle();
        MovieBookmarkFragment fragment = new MovieBookmarkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_movie, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) baseActivity).setTitle("Các phim đã đánh dấu");
        // The shared layout includes a load-more bar that this screen never uses.
        progressbarLoadMore.setVisibility(View.GONE);
        // The list is not kept across view recreations, unlike ListMovieFragment, so every new
        // view starts empty before getData.
        mMovies = new ArrayList<>();
        mMovieAdapter = new MovieAdapter(mMovies);
        mMovieAdapter.setOnItemSelectedListener(this);
        rcMovie.setAdapter(mMovieAdapter);
        rcMovie.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
                // The spinner stops as soon as getData returns, so any filling done there has to
                // be synchronous to show before the spinner ends.
                swRefresh.setRefreshing(false);
            }
        });
        getData();
    }

    private void getData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the adapter and list remain until the next view replaces
        // them.
        unbinder.unbind();
    }

    @Override
    public void onSelected(Movie item) {
        if (!isNull(onItemSelectedListener)) {
            onItemSelectedListener.onSelected(item);
        }
    }
}
