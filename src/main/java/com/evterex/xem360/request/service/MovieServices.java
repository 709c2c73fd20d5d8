/*
 * Retrofit interface describing the movie endpoints. Each method returns a Call that runs only
 * when it is executed or enqueued. Paths starting with "/" resolve against the host of the
 * Retrofit base URL. Values passed with @Query are appended to the query already fixed in each
 * path. Category listing pages by offset with a fixed limit of 20, so an offset of 40 asks for the
 * third page.
 */
package com.evterex.xem360.request.service;

import com.evterex.xem360.model.Home;
import com.evterex.xem360.model.Movie;
import com.evterex.xem360.model.MoviePlayer;
import com.evterex.xem360.request.model.DataResponse;
import com.evterex.xem360.request.model.DataResponseList;
import com.evterex.xem360.request.model.DataSearchResponse;
import com.evterex.xem360.request.model.ListMovieByCategoryResponse;
import com.evterex.xem360.request.model.Location;
import com.evterex.xem360.request.model.MovieUpdate;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Api không cần token
 */

public interface MovieServices {

    /**
     * Get chi tiết của movie
     */
    @GET("/movie?ep=0&sequence=0&accesstoken=null&sign=YOUR_API_SIGN")
    Call<DataResponse<Movie>> getMovieDetail(@Query("movieid") String movieId);

    /**
     * The episode is passed as a string and sent unchanged as the ep parameter.
     */
    @GET("/movie/play?sequence=0&accesstoken=null&sign=YOUR_API_SIGN")
    Call<DataResponse<MoviePlayer>> getMoviePlayer(@Query("movieid") String movieId, @Query("ep") String ep);

    /**
     * A full URL here overrides the base URL, so this call goes to a different host.
     */
    @GET("http://ip-api.com/json")
    Call<Location> getLocation();

    /**
     * Get danh sách phim theo category
     */
    @GET("/movie/?sign=YOUR_API_SIGN&limit=20")
    Call<DataResponse<ListMovieByCategoryResponse>> getMoviesByCategory(@Query("categoryId") String categoryId, @Query("sequence") String sequence, @Query("offset") int offset);

    /**
     * With encoded true Retrofit does not escape the key, so the caller must URL-encode it. The
     * fixed offset and limit return only the first 20 matches.
     */
    @GET("/movie/search/?limit=20&offset=0&sign=YOUR_API_SIGN")
    Call<DataResponseList<DataSearchResponse<Movie>>> doSearchMovie(@Query(value = "key", encoded = true) String key);

    @GET("/movie/homepage?sign=YOUR_API_SIGN")
    Call<DataResponse<Home>> getHomeMovie();

    /**
     * This absolute URL is used as written and ignores the configured base URL.
     */
    @GET("https://api-v2.hdviet.com/movie/getadvancecategory?sign=YOUR_API_SIGN")
    Call<DataResponseList<MovieUpdate>> getMovieNewUpdate();
}
