/*
 * Displays one movie as a banner page with its name and cover image, and reports a tap on the
 * cover to an optional listener. newInstance stores the Movie as a Parcelable argument,
 * onCreateView inflates item_banner and binds views, and onViewCreated reads the movie back, fills
 * the views and installs the click handler. The listener setter returns the fragment so it can be
 * chained onto newInstance.
 */
package com.evterex.xem360.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evterex.xem360.R;
import com.evterex.xem360.adapter.callback.OnItemSelectedListener;
import com.evterex.xem360.model.Movie;
import com.evterex.xem360.utils.PicassoUtils;

public class PagerBannerFragment extends BaseFragment {

    /**
     * Argument key written by newInstance and read back in onViewCreated.
     */
    private final static String MOVIE = "movie";

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.ivBgr)
    ImageView ivBgr;
    @BindView(R.id.tvName)
    TextView tvName;
    Unbinder unbinder;
    private Movie mMovie;

    /**
     * Held only in memory, not in the arguments, so a fragment the system recreates has no
     * listener until it is set again.
     */
    private OnItemSelectedListener<Movie> onItemSelectedListener;

    public PagerBannerFragment setOnItemSelectedListener(OnItemSelectedListener<Movie> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }

    public static PagerBannerFragment newInstance(Movie movie) {
        Bundle args = new Bundle();
        // Passing the movie through arguments instead of a field lets it survive fragment
        // recreation, so Movie must be Parcelable.
        args.putParcelable(MOVIE, movie);
        PagerBannerFragment fragment = new PagerBannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_banner, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read each time the view is created, so mMovie is set again whenever the view is rebuilt.
        mMovie = getArguments().getParcelable(MOVIE);
        tvName.setText(mMovie.getMovieName());
        // no_thumb_film is given for both drawable arguments of PicassoUtils.with.
        PicassoUtils.with(getContext(), mMovie.getCover(), R.drawable.no_thumb_film, R.drawable.no_thumb_film, ivAvatar);
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one a tap on the cover does nothing.
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onSelected(mMovie);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the view hierarchy is destroyed; the fragment and its
        // mMovie remain.
        unbinder.unbind();
    }
}
