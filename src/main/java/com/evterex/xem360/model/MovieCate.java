/*
 * Pairs a category id and name with a list of Movie objects; the no-argument constructor starts
 * with empty strings and an empty list, while the three-argument one stores whatever it is given,
 * null included.
 */
package com.evterex.xem360.model;

import java.util.ArrayList;
import java.util.List;

public class MovieCate {
    private String CategoryName;
    private List<Movie> Movies;
    private String CategoryID;

    public MovieCate(String categoryName, List<Movie> movies,String categoryID) {
        CategoryName = categoryName;
        Movies = movies;
        CategoryID = categoryID;
    }

    public MovieCate() {
        CategoryName = "";
        Movies = new ArrayList<>();
        CategoryID = "";
    }

    /**
     * Same display rule as Category: null becomes "" and every HDViệt in the returned name is
     * replaced with Movie360.
     */
    public String getCategoryName() {
        if(CategoryName==null)
            return "";
        return CategoryName.replace("HDViệt","Movie360");
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public List<Movie> getMovies() {
        return Movies;
    }

    public void setMovies(List<Movie> movies) {
        Movies = movies;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }
}
