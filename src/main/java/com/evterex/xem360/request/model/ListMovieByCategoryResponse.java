/*
 * Holds one page of a category's movie listing: the total count, the movies on that page and the
 * category they belong to. The fields start as a zero total, an empty list and an empty Category.
 * The getters therefore return non-null values until a setter replaces them.
 */
package com.evterex.xem360.request.model;

import com.evterex.xem360.model.Category;
import com.evterex.xem360.model.Movie;

import java.util.ArrayList;
import java.util.List;

/**
 * Model của api danh sách phim theo thể loại
 */
public class ListMovieByCategoryResponse {
    /**
     * The arguments are not stored, so the fields keep their defaults until the setters run.
     */
    public ListMovieByCategoryResponse(int total, List<Movie> movies, Category category) {

    }

    private int Total;
    /**
     * Defaults to an empty list so callers can iterate before any data is set.
     */
    private List<Movie> Movies = new ArrayList<>();
    private Category category = new Category();

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public List<Movie> getMovies() {
        return Movies;
    }

    public void setMovies(List<Movie> movies) {
        Movies = movies;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

}
