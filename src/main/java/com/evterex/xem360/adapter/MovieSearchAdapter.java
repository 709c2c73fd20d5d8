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
import com.evterex.xem360.model.Movie;
import com.evterex.xem360.utils.PicassoUtils;

import java.util.List;

/**
 * One row per search result: poster, display name and original name.
 */
public class MovieSearchAdapter extends RecyclerView.Adapter<MovieSearchAdapter.ViewHolder> {
    private List<Movie> mMovies;
    private OnItemSelectedListener<Movie> onItemSelectedListener;

    public MovieSearchAdapter(List<Movie> movies) {
        this.mMovies = movies;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<Movie> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Movie movie = mMovies.get(position);
        holder.tvName.setText(movie.getKnownAs());
        holder.tvKnowAs.setText(movie.getMovieName());
        PicassoUtils.with(holder.itemView.getContext(), movie.getPoster100x149(), R.drawable.no_thumb_film, R.drawable.no_thumb_film, holder.ivPoster);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onSelected(movie);
                }
            }
        });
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
        @BindView(R.id.tvKnowAs)
        TextView tvKnowAs;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
