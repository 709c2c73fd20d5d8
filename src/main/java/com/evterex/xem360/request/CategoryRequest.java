/*
 * Fetches the category list through the Retrofit service held by BaseRequest. The result goes to
 * an OnResponseListener from Retrofit's asynchronous callback. A response reaches onSuccess only
 * when isValidate accepts it and its R payload is non-null. Otherwise the listener gets onFail
 * with Constant.ON_NULL_DATA or the Throwable's text.
 */
package com.evterex.xem360.request;

import com.evterex.xem360.model.Category;
import com.evterex.xem360.request.callback.OnResponseListener;
import com.evterex.xem360.request.model.DataResponseList;
import com.evterex.xem360.request.service.CategoryServices;
import com.evterex.xem360.utils.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryRequest extends BaseRequest<CategoryServices> {

    public CategoryRequest(Class<CategoryServices> service) {
        super(service);
    }

    public void getCategories(final OnResponseListener<DataResponseList<Category>> onResponseListener){

        // With no listener there is nowhere to report, so no request is sent.
        if(isNull(onResponseListener))
            return;

        Call<DataResponseList<Category>> call = mService.getCategories();
        call.enqueue(new Callback<DataResponseList<Category>>() {
            @Override
            public void onResponse(Call<DataResponseList<Category>> call, Response<DataResponseList<Category>> response) {
                if(isValidate(response, onResponseListener)){
                    // A body whose R is null counts as a failure rather than an empty success.
                    if(isNull(response.body().getR()))
                        onResponseListener.onFail(Constant.ON_NULL_DATA);
                    else
                        onResponseListener.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<DataResponseList<Category>> call, Throwable t) {
                // Network or conversion errors arrive here, and the listener receives the
                // Throwable's toString text.
                onResponseListener.onFail(t.toString());
            }
        });
    }

}
