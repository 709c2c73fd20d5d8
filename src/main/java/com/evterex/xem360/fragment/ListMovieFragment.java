/*
 * Shows a category's movies in a three-column grid with pull-to-refresh and load-more at the end.
 * setCategory stores the category and type and flags resetState. onViewCreated then reads that
 * flag to choose between building a fresh request and list and fetching again, or reusing the list
 * kept from the last time the view existed. The category ID "-1" is served from update lists held
 * by Application, with no network call and no load-more. Other categories are fetched through
 * MovieRequest, and more pages are appended when the adapter reports its last position.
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
import com.evterex.xem360.adapter.callback.OnLastPosition;
import com.evterex.xem360.model.Category;
import com.evterex.xem360.model.Movie;
import com.evterex.xem360.request.MovieRequest;
import com.evterex.xem360.request.callback.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

public class ListMovieFragment extends BaseFragment implements OnItemSelectedListener<Movie> {
    private static final String CATEGORY_DATA = "category";
    private static final String TYPE_DATA = "type";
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
    private List<Movie> movies;
    private MovieRequest mMovieRequest;
    private Category category;
    private OnItemSelectedListener<Movie> onItemSelectedListener;
    private String type;
    /**
     * True after setCategory until the next onViewCreated consumes it; it decides whether the list
     * is rebuilt and refetched.
     */
    private boolean resetState;
    private OnLastPosition onLastPosition = new OnLastPosition() {
        @Override
        public void onLastPosition(int index) {
            // The cached update category has no further pages, so reaching the end only loads more
            // for real categories.
            if (!isNewUpdateMovie()) {
                progressbarLoadMore.setVisibility(View.VISIBLE);
                mMovieRequest.loadMoreMovieByCategory(onResponseLoadMoreListener);
            }
        }
    };
    private OnResponseListener<List<Movie>> onResponseLoadMoreListener = new OnResponseListener<List<Movie>>() {
        @Override
        public void onSuccess(List<Movie> response) {
            if (isActivityAlive()) {
                // Appends rather than replaces, so earlier pages stay in the grid.
                movies.addAll(response);
                mMovieAdapter.notifyDataSetChanged();
                progressbarLoadMore.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFail(String msg) {
            if (isActivityAlive()) {
                progressbarLoadMore.setVisibility(View.GONE);
            }
        }
    };
    private OnResponseListener<List<Movie>> onResponseListener = new OnResponseListener<List<Movie>>() {
        @Override
        public void onSuccess(List<Movie> response) {
            if (isActivityAlive()) {
                swRefresh.setRefreshing(false);
                // A refresh or first load replaces the whole list in place; the adapter holds this
                // same list object.
                movies.clear();
                movies.addAll(response);
                mMovieAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFail(String msg) {
            if (isActivityAlive()) {
                swRefresh.setRefreshing(false);
                ToastLocal("Lấy danh sách phim bị lỗi, vui lòng kiểm tra kết nối và thử lại");
            }
        }
    };


    public ListMovieFragment() {

    }

    public void setOnItemSelectedListener(OnItemSelectedListener<Movie> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public static ListMovieFragment newInstance() {
        Bundle args = new Bundle();
        ListMovieFragment fragment = new ListMovieFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be called before the view is created: onViewCreated reads category, and a null category
     * throws there.
     */
    public void setCategory(Category category, String type) {
        this.category = category;
        this.type = type;
        this.resetState = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_movie, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private boolean isNewUpdateMovie() {
        // "-1" marks the category whose movies come from the application's cached update lists.
        return category.getCategoryID().equals("-1");
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) baseActivity).setTitle(category.getCategoryName());
        progressbarLoadMore.setVisibility(View.GONE);
        // On first creation mMovieRequest is null, so resetState is forced true and the data is
        // fetched below.
        if (resetState || mMovieRequest == null) {
            mMovieRequest = MovieRequest.newInstance();
            movies = new ArrayList<>();
            resetState = true;
        }
        if (resetState || movies == null) {
            movies = new ArrayList<>();
        }
        // The adapter is rebuilt for each new view but wraps the kept movies list, so a returning
        // view shows earlier results without fetching.
        mMovieAdapter = new MovieAdapter(movies);
        mMovieAdapter.setOnLastPosition(onLastPosition);
        mMovieAdapter.setOnItemSelectedListener(this);
        rcMovie.setAdapter(mMovieAdapter);
        rcMovie.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        if (resetState) {
            getData();
        }
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // Cleared only after the fetch decision, so later view recreations reuse the data until
        // setCategory is called again.
        resetState = false;
    }

    private void getData() {
        if (isNewUpdateMovie()) {
            movies.clear();
            if (!isNull(Application.getInstance().getMovieUpdates())) {
                // Type "0" takes the first cached update group; any other type takes the second.
                movies.addAll(type.equals("0") ? Application.getInstance().getMovieUpdates().get(0).getData() : Application.getInstance().getMovieUpdates().get(1).getData());
                mMovieAdapter.notifyDataSetChanged();
                swRefresh.setRefreshing(false);
            }
        }else {
            // The spinner is set here and cleared by either response callback.
            swRefresh.setRefreshing(true);
            mMovieRequest.getMovieByCategory(category, type, onResponseListener);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the view fields are null, so the response callbacks depend on
        // isActivityAlive.
        unbinder.unbind();
    }

    @Override
    public void onSelected(Movie item) {
        if (!isNull(onItemSelectedListener)) {
            onItemSelectedListener.onSelected(item);
        }
    }
}
