package com.evterex.xem360.request.service;

import com.evterex.xem360.model.Category;
import com.evterex.xem360.request.model.DataResponseList;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Api không cần token
 */

public interface CategoryServices {

    /**
     * Get danh sách category(thể loại) của movie
     */

    @GET("/category/menu")
    Call<DataResponseList<Category>> getCategories();
}
