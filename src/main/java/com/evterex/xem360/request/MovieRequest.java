/*
 * Wraps the movie Retrofit service. Each public method enqueues an asynchronous call and reports
 * through an OnResponseListener, with onSuccess or with onFail carrying Constant.ON_NULL_DATA or
 * the Throwable's text. The category listing is paged. getMovieByCategory resets the offset and
 * remembers the category and status, runRequestMovie sends the current offset and advances it by
 * the number of movies returned, and loadMoreMovieByCategory repeats the request while the server
 * total exceeds the offset. The search and category calls keep their latest Call, so starting a
 * new one cancels the one still in flight.
 */
package com.evterex.xem360.request;

import com.evterex.xem360.model.Category;
import com.evterex.xem360.model.Home;
import com.evterex.xem360.model.Movie;
import com.evterex.xem360.model.MoviePlayer;
import com.evterex.xem360.request.callback.OnResponseListener;
import com.evterex.xem360.request.model.DataResponse;
import com.evterex.xem360.request.model.DataResponseList;
import com.evterex.xem360.request.model.DataSearchResponse;
import com.evterex.xem360.request.model.ListMovieByCategoryResponse;
import com.evterex.xem360.request.model.Location;
import com.evterex.xem360.request.model.MovieUpdate;
import com.evterex.xem360.request.service.MovieServices;
import com.evterex.xem360.utils.Constant;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MovieRequest extends BaseRequest<MovieServices> {

    public static MovieRequest newInstance() {
        return new MovieRequest(MovieServices.class);
    }

    /**
     * Latest category-page call, kept so the next page request can cancel it.
     */
    private Call<DataResponse<ListMovieByCategoryResponse>> callListMovieByCategory;
    /**
     * Latest search call, cancelled when a new search begins. Retrofit then runs its onFailure, so
     * the older listener receives onFail.
     */
    private Call<DataResponseList<DataSearchResponse<Movie>>> callSearch;
    /**
     * Count of movies received so far for the current category and status. It is sent as the
     * paging offset.
     */
    private int offset;
    /**
     * Total number of movies the server reported in the last page response.
     */
    private int total;
    /**
     * True while a load-more request is in flight. It blocks duplicate page requests until a
     * callback clears it.
     */
    private boolean isLoad;
    private Category category;
    private String status;

    public MovieRequest(Class<MovieServices> service){
        super(service);
    }

    /**
     * Success depends only on isValidate accepting the response. R is not checked here.
     */
    public void getHomeMovies(final OnResponseListener<DataResponse<Home>> onResponseListener){
        if(isNull(onResponseListener))
            return;
        Call<DataResponse<Home>> call = mService.getHomeMovie();
        call.enqueue(new Callback<DataResponse<Home>>() {
            @Override
            public void onResponse(Call<DataResponse<Home>> call, Response<DataResponse<Home>> response) {
                if(isValidate(response, onResponseListener)){
                    onResponseListener.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<DataResponse<Home>> call, Throwable t) {
                onResponseListener.onFail(t.toString());
            }
        });
    }

    public void doSearch(String key,final OnResponseListener<DataResponseList<DataSearchResponse<Movie>>> onResponseListener){
        if(isNull(onResponseListener))
            return;

        if(!isNull(callSearch))
            callSearch.cancel();

        callSearch = mService.doSearchMovie(key);
        callSearch.enqueue(new Callback<DataResponseList<DataSearchResponse<Movie>>>() {
            @Override
            public void onResponse(Call<DataResponseList<DataSearchResponse<Movie>>> call, Response<DataResponseList<DataSearchResponse<Movie>>> response) {
                // Without isValidate, a non-2xx response (which has a null body in Retrofit) and a
                // body with a null R both report ON_NULL_DATA.
                if(isNull(response.body()))
                    onResponseListener.onFail(Constant.ON_NULL_DATA);
                else {
                    if(isNull(response.body().getR()))
                        onResponseListener.onFail(Constant.ON_NULL_DATA);
                    else
                        onResponseListener.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<DataResponseList<DataSearchResponse<Movie>>> call, Throwable t) {
                onResponseListener.onFail(t.toString());
            }
        });
    }

    public void getMovieByCategory(final Category category, final String status, final OnResponseListener<List<Movie>> onResponseListener){
        // Restarting at offset 0 makes the first request fetch the first page of the new category
        // and status. total and isLoad are left as they are.
        offset = 0;
        this.category = category;
        this.status = status;
        runRequestMovie(category, status, onResponseListener);
    }

    private boolean canLoadMore(){
          // With total 45 and offset 20 this is true. Once offset reaches 45 it is false. A
          // never-set total of 0 also gives false.
          return !isLoad && total > offset;
    }

    public void loadMoreMovieByCategory( final OnResponseListener<List<Movie>> onResponseListener){
        log.e("Loadmore Require");
        if(canLoadMore()){
            // The flag is raised before the request so repeated load-more triggers are ignored. It
            // is cleared in both callbacks.
            isLoad = true;
            log.e("Loadmore Started");
            runRequestMovie(category, status, onResponseListener);
        }
    }

    /**
     * This must follow getMovieByCategory when driven by load-more, because it dereferences the
     * stored category. The offset sent is always the shared field, not a parameter.
     */
    public void runRequestMovie(Category category, String status, final OnResponseListener<List<Movie>> onResponseListener){
        if(isNull(onResponseListener))
            return;

        // Cancelling fires the old call's onFailure. That clears isLoad and reports onFail to the
        // listener that started it.
        if(callListMovieByCategory != null)
            callListMovieByCategory.cancel();


        callListMovieByCategory = mService.getMoviesByCategory(category.getCategoryID(), status, offset);
        callListMovieByCategory.enqueue(new Callback<DataResponse<ListMovieByCategoryResponse>>() {
            @Override
            public void onResponse(Call<DataResponse<ListMovieByCategoryResponse>> call, Response<DataResponse<ListMovieByCategoryResponse>> response) {
                // Cleared before any branch so that every outcome, including null data, allows the
                // next load-more.
                isLoad = false;
                if(isNull(response.body()))
                    onFail(onResponseListener, Constant.ON_NULL_DATA);
                else {
                    if(isNull(response.body().getR()))
                        onFail(onResponseListener, Constant.ON_NULL_DATA);
                    else {
                        DataResponse<ListMovieByCategoryResponse> dataResponse =  response.body();
                        // Example: offset 20, a page of 20 movies and total 45 give offset 40. The
                        // next page of 5 gives 45, after which canLoadMore is false. An empty page
                        // leaves offset unchanged.
                        total = dataResponse.getR().getTotal();
                        offset  = offset + dataResponse.getR().getMovies().size();
                        onResponseListener.onSuccess(dataResponse.getR().getMovies());
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse<ListMovieByCategoryResponse>> call, Throwable t) {
                isLoad = false;
                onFail(onResponseListener, t.toString());
            }
        });

    }

    public void getMovieDetail(String movieID, final OnResponseListener<Movie> onResponseListener){
        if(isNull(onResponseListener))
            return;
        Call<DataResponse<Movie>> call = mService.getMovieDetail(movieID);
        call.enqueue(new Callback<DataResponse<Movie>>() {
            @Override
            public void onResponse(Call<DataResponse<Movie>> call, Response<DataResponse<Movie>> response) {
                if(isNull(response.body()))
                    onResponseListener.onFail(Constant.ON_NULL_DATA);
                else {
                   // A missing body or a null movie both become ON_NULL_DATA.
                   Movie movie = response.body().getR();
                   if(isNull(movie))
                        onFail(onResponseListener, Constant.ON_NULL_DATA);
                   else {
                       onResponseListener.onSuccess(movie);
                   }
                }
            }

            @Override
            public void onFailure(Call<DataResponse<Movie>> call, Throwable t) {
                onFail(onResponseListener, t.toString());
            }
        });
    }

    public void getMoviePlayer(String movieId, String epId, final OnResponseListener<MoviePlayer> onResponseListener) {
        if(isNull(onResponseListener))
            return;
        // The player data is requested for one movie and one episode id together.
        Call<DataResponse<MoviePlayer>> call = mService.getMoviePlayer(movieId, epId);
        call.enqueue(new Callback<DataResponse<MoviePlayer>>() {
            @Override
            public void onResponse(Call<DataResponse<MoviePlayer>> call, Response<DataResponse<MoviePlayer>> response) {
                if(isNull(response.body()))
                    onFail(onResponseListener, Constant.ON_NULL_DATA);
                else {
                    DataResponse<MoviePlayer> dataResponse =   response.body();

                    if(isNull(dataResponse.getR()))
                        onFail(onResponseListener, Constant.ON_NULL_DATA);
                    else {
                        // Only a non-null R reaches onSuccess, and the listener gets the payload,
                        // not the wrapper.
                        onResponseListener.onSuccess(response.body().getR());
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse<MoviePlayer>> call, Throwable t) {
                onFail(onResponseListener, t.toString());
            }
        });
    }

    public void getUserLocation(final OnResponseListener<Location> onResponseListener){
        if(isNull(onResponseListener))
            return;
        // Location comes back unwrapped, not inside a DataResponse, so only a null body is treated
        // as failure.
        Call<Location> call = mService.getLocation();
        call.enqueue(new Callback<Location>() {
            @Override
            public void onResponse(Call<Location> call, Response<Location> response) {
                if(isNull(response.body()))
                    onResponseListener.onFail(Constant.ON_NULL_DATA);
                else {
                    onResponseListener.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<Location> call, Throwable t) {
                onResponseListener.onFail(t.toString());
            }
        });
    }

    public void getMovieNewUpdate(final OnResponseListener<List<MovieUpdate>> onResponseListener){
        if(isNull(onResponseListener))
            return;
        Call<DataResponseList<MovieUpdate>> call = mService.getMovieNewUpdate();
        call.enqueue(new Callback<DataResponseList<MovieUpdate>>() {
            @Override
            public void onResponse(Call<DataResponseList<MovieUpdate>> call, Response<DataResponseList<MovieUpdate>> response) {
                if(isNull(response.body()))
                    onResponseListener.onFail(Constant.ON_NULL_DATA);
                else {
                    // R is passed on without a null check, so onSuccess may receive null instead
                    // of a list.
                    onResponseListener.onSuccess(response.body().getR());
                }
            }

            @Override
            public void onFailure(Call<DataResponseList<MovieUpdate>> call, Throwable t) {
                onResponseListener.onFail(t.toString());
            }
        });
    }

}
