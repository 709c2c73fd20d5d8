/*
 * Feeds a ViewPager one banner fragment per banner movie in the application's home data, and
 * builds every fragment up front in the constructor. Each fragment gets the movie-selection
 * listener passed to the constructor.
 */
package com.evterex.xem360.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evterex.xem360.Application;
import com.evterex.xem360.adapter.callback.OnItemSelectedListener;
import com.evterex.xem360.fragment.PagerBannerFragment;
import com.evterex.xem360.model.Movie;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends FragmentPagerAdapter {
    /**
     * Filled only in the constructor, so the page count and page order stay fixed for the
     * adapter's lifetime.
     */
    private List<PagerBannerFragment> mMovies = new ArrayList<>();
    private OnItemSelectedListener<Movie> onItemSelectedListener;

    /**
     * Only replaces this field; fragments already built keep the listener they got in the
     * constructor.
     */
    public BannerPagerAdapter setOnItemSelectedListener(OnItemSelectedListener<Movie> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }

    public BannerPagerAdapter(FragmentManager fm,OnItemSelectedListener<Movie> onItemSelectedListener) {
        super(fm);
        this.onItemSelectedListener = onItemSelectedListener;
        // The banner list is read once here, so banners added to the home data later get no page
        // in this adapter.
        for (Movie m : Application.getInstance().getmHome().getMovies_Banners()) {
            mMovies.add(PagerBannerFragment.newInstance(m).setOnItemSelectedListener(onItemSelectedListener));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mMovies.get(position);
    }
    @Override
    public int getCount() {
        return mMovies.size();
    }
}
