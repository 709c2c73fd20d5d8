/*
 * Binds a caller-owned list of Movie to poster cards. RecyclerView calls onCreateViewHolder for
 * each new row view and onBindViewHolder each time a position comes on screen. Each bind sets the
 * name, loads the small poster through PicassoUtils and attaches a fresh tap listener. The item
 * and last-position listeners are optional and are checked for null when they would fire.
 */
package com.evterex.xem360.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evterex.xem360.R;
import com.evterex.xem360.adapter.callback.OnItemSelectedListener;
import com.evterex.xem360.adapter.callback.OnLastPosition;
import com.evterex.xem360.model.Movie;
import com.evterex.xem360.utils.PicassoUtils;

import java.util.List;

/**
 * Poster and name of each movie in the given list. Binding the last row tells the OnLastPosition
 * listener, which is how paged lists ask for more.
 */
public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.ViewHolder> {
    private List<Movie> mMovies;
    private OnItemSelectedListener<Movie> onItemSelectedListener;
    private OnLastPosition onLastPosition;

    /**
     * The list is kept as given, so callers change it in place and notify this adapter.
     */
    public MovieAdapter(List<Movie> movies) {
        this.mMovies = movies;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public MovieAdapter setOnItemSelectedListener(OnItemSelectedListener<Movie> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }

    public void setOnLastPosition(OnLastPosition onLastPosition) {
        this.onLastPosition = onLastPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Movie movie = mMovies.get(position);
        holder.tvName.setText(movie.getKnownAs());
        // The same no_thumb_film drawable is used while loading and on error, so a movie with no
        // poster still shows a placeholder.
        PicassoUtils.with(holder.itemView.getContext(), movie.getPoster100x149(), R.drawable.no_thumb_film, R.drawable.no_thumb_film, holder.ivPoster);
        // A new listener is made on each bind so that it captures this position's movie, replacing
        // the one left from the row's earlier use.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set.
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onSelected(movie);
                }
            }
        });
        // Fires on every bind of the last position, not just once. Scrolling away and back, or a
        // change notified on that row, calls it again, so the listener has to ignore repeats while
        // a page is still loading. For example, with 20 movies, binding position 19 calls
        // onLastPosition(19).
        if (position == getItemCount() - 1 && onLastPosition != null) {
            onLastPosition.onLastPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        return mMovies.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPoster)
        ImageView ivPoster;
        @BindView(R.id.tvName)
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
