/*
 * Home screen. onCreateView binds the RecyclerView. onViewCreated builds a HomeAdapter over the
 * home data held by Application, with a BannerPagerAdapter for the banner, and passes it the two
 * listeners held in this fragment. onDestroyView then releases the bindings.
 */
package com.evterex.xem360.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evterex.xem360.Application;
import com.evterex.xem360.R;
import com.evterex.xem360.activity.MainActivity;
import com.evterex.xem360.adapter.BannerPagerAdapter;
import com.evterex.xem360.adapter.HomeAdapter;
import com.evterex.xem360.adapter.callback.OnItemSelectedListener;
import com.evterex.xem360.model.Movie;
import com.evterex.xem360.model.MovieCate;

/**
 * Home screen: the banner pager followed by one row per category, all from the home data loaded
 * at start-up. The listeners must be set before the view is created.
 */
public class HomeFragment extends BaseFragment {
    @BindView(R.id.rcHome)
    RecyclerView rcHome;
    Unbinder unbinder;

    /**
     * One listener serves both banner pages and movie rows, since the same instance goes to
     * BannerPagerAdapter and HomeAdapter.
     */
    private OnItemSelectedListener<Movie> onMovieItemSelectedListener;
    /**
     * Like the movie listener, it is read only in onViewCreated, so setting it later doesn't reach
     * adapters that were already built.
     */
    private OnItemSelectedListener<MovieCate> onHomeCategoryClickedListener;

    public void setOnMovieItemSelectedListener(OnItemSelectedListener<Movie> onMovieItemSelectedListener) {
        this.onMovieItemSelectedListener = onMovieItemSelectedListener;
    }

    public void setOnHomeCategoryClickedListener(OnItemSelectedListener<MovieCate> onHomeCategoryClickedListener) {
        this.onHomeCategoryClickedListener = onHomeCategoryClickedListener;
    }

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) baseActivity).setTitle("Trang chủ");
        // The banner pages are child fragments, so the pager adapter gets this fragment's child
        // fragment manager.
        rcHome.setAdapter(new HomeAdapter(Application.getInstance().getmHome(),
                new BannerPagerAdapter(getChildFragmentManager(), onMovieItemSelectedListener))
                .setOnItemSelectedListener(onMovieItemSelectedListener)
                .setOnHomeCategoryClickedListener(onHomeCategoryClickedListener));
        // Rows stack from the top without reversing. The adapter set above draws nothing until a
        // layout manager is attached.
        rcHome.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound RecyclerView reference, which points at a destroyed view after this
        // call.
        unbinder.unbind();
    }
}
