package com.evterex.xem360.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evterex.xem360.R;
import com.evterex.xem360.model.Movie;

import java.util.List;

/**
 * One row per search result: the poster and name of MovieAdapter, laid out as a list row.
 */
public class MovieSearchAdapter extends MovieAdapter {

    public MovieSearchAdapter(List<Movie> movies) {
        super(movies);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false));
    }
}
