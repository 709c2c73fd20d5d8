/*
 * Groups a list of banner Movie objects and a list of MovieCate rows; both start as empty
 * ArrayLists, so the getters return null only after a setter was passed null.
 */
package com.evterex.xem360.model;

import java.util.ArrayList;
import java.util.List;

public class Home {
    private List<Movie> Movies_Banners;
    private List<MovieCate> MoviesByCates;

    public Home() {
        Movies_Banners= new ArrayList<>();
        MoviesByCates= new ArrayList<>();
    }

    public List<Movie> getMovies_Banners() {
        return Movies_Banners;
    }

    public void setMovies_Banners(List<Movie> movies_Banners) {
        Movies_Banners = movies_Banners;
    }

    public List<MovieCate> getMoviesByCates() {
        return MoviesByCates;
    }

    public void setMoviesByCates(List<MovieCate> moviesByCates) {
        MoviesByCates = moviesByCates;
    }


}
