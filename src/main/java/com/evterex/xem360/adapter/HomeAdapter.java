/*
 * Builds the home screen list. Row 0 holds a banner pager driven by a shared BannerPagerAdapter,
 * and each later row shows one movie category with a horizontal list of its movies. The row type
 * comes from the position alone, the item count is the category count plus one, and binding maps a
 * row back to its category by subtracting one. Movie taps reach the item listener through each
 * row's nested MovieAdapter, and taps on a category name reach the category listener.
 */
package com.evterex.xem360.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evterex.xem360.Application;
import com.evterex.xem360.R;
import com.evterex.xem360.adapter.callback.OnItemSelectedListener;
import com.evterex.xem360.model.Home;
import com.evterex.xem360.model.Movie;
import com.evterex.xem360.model.MovieCate;

public class HomeAdapter extends RecyclerView.Adapter {

    /**
     * View type ids that getItemViewType returns and that onCreateViewHolder and onBindViewHolder
     * switch on.
     */
    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private OnItemSelectedListener<Movie> onItemSelectedListener;
    private OnItemSelectedListener<MovieCate> onHomeCategoryClickedListener;
    /**
     * Read when a row is bound, so it must be set before binding; rows bound while it is null get
     * no click listener on their category name.
     */
    public HomeAdapter setOnHomeCategoryClickedListener(OnItemSelectedListener<MovieCate> onCategoryClickedListener) {
        onHomeCategoryClickedListener = onCategoryClickedListener;
        return this;
    }
    /**
     * Passed to each new MovieAdapter at bind time, so rows bound earlier keep the listener they
     * were given.
     */
    public HomeAdapter setOnItemSelectedListener(OnItemSelectedListener<Movie> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }
    private Context mContext = Application.getInstance().getApplicationContext();
    private LayoutInflater inflater = LayoutInflater.from(mContext);
    private Home mHome;
    private BannerPagerAdapter mBannerPagerAdapter;


    public HomeAdapter(Home mHome, BannerPagerAdapter mBannerPagerAdapter) {
        this.mHome = mHome;
        this.mBannerPagerAdapter = mBannerPagerAdapter;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than HEADER gets an item row.
        switch (viewType) {
            case HEADER:
                holder = new ViewHolderHeader(inflater.inflate(R.layout.item_header_banner, parent, false));
                break;
            default:
                holder = new ViewHolderItem(inflater.inflate(R.layout.item_home, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER:
                processHomeBanner((ViewHolderHeader) holder);
                break;
            case ITEM:
                // position 0 is the banner header, so categories start one later
                processItemMovieHome((ViewHolderItem) holder, position - 1);
                break;
        }
    }

    /**
     * position is already the category index: adapter position 3 arrives as 2 and shows the third
     * category. Each bind sets a new MovieAdapter and layout manager, so a recycled row drops the
     * previous category's movies.
     */
    private void processItemMovieHome(ViewHolderItem holderItem, int position) {
        final MovieCate cate = mHome.getMoviesByCates().get(position);
        holderItem.tvCategoryName.setText(cate.getCategoryName());
        holderItem.rcMovie.setAdapter(
                new MovieAdapter(mHome.getMoviesByCates().get(position).getMovies())
                        .setOnItemSelectedListener(onItemSelectedListener));
        holderItem.rcMovie.setLayoutManager(
                new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        if (onHomeCategoryClickedListener != null) {
            // cate is final, so the click handler captures the category of this particular
            // binding.
            holderItem.tvCategoryName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHomeCategoryClickedListener.onSelected(cate);
                }
            });
        }
    }

    /**
     * Each bind of the header sets the same BannerPagerAdapter instance on the pager.
     */
    private void processHomeBanner(ViewHolderHeader holderHeader) {
        holderHeader.vpBanner.setAdapter(mBannerPagerAdapter);
    }

    @Override
    public int getItemCount() {
        // The extra row is the banner header: with three categories there are four rows, at
        // positions 0 to 3.
        return mHome.getMoviesByCates().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER : ITEM;
    }

    /**
     * ButterKnife fills the annotated fields in the constructor, so they can be used as soon as
     * the holder exists.
     */
    static class ViewHolderHeader extends RecyclerView.ViewHolder {

        @BindView(R.id.vpBanner)
        ViewPager vpBanner;
        @BindView(R.id.ivGroundPager)
        ImageView ivGroundPager;

        ViewHolderHeader(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderItem extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;
        @BindView(R.id.ivGroundPager)
        ImageView ivGroundPager;
        @BindView(R.id.rcMovie)
        RecyclerView rcMovie;

        ViewHolderItem(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
