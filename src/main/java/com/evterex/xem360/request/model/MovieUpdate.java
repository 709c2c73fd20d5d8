package com.evterex.xem360.request.model;

import com.evterex.xem360.model.Movie;

import java.util.List;

/**
 * One list of newly updated movies: {"Data":[movies]}.
 */
public class MovieUpdate {
    private List<Movie> Data;

    public List<Movie> getData() {
        return Data;
    }
}
