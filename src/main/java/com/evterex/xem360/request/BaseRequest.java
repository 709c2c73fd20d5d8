package com.evterex.xem360.request;

import com.evterex.xem360.request.callback.OnBaseResponse;
import com.evterex.xem360.request.model.DataResponse;
import com.evterex.xem360.utils.ApiConstant;
import com.evterex.xem360.utils.AppLog;
import com.evterex.xem360.utils.Constant;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service S and holds the checks shared by the requests.
 */
public class BaseRequest<S> {
    /**
     * When the system property xem360.server is set (e.g. "http://127.0.0.1:8080"), every request,
     * absolute service URLs included, goes to that scheme, host and port with its path and query
     * kept.
     */
    private static final Interceptor SERVER_INTERCEPTOR = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String server = System.getProperty("xem360.server");
            if (server != null && !server.equals("")) {
                HttpUrl target = HttpUrl.parse(server);
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme())
                        .host(target.host())
                        .port(target.port())
                        .build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    };

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(SERVER_INTERCEPTOR)
            .build();

    protected S mService;
    protected AppLog log;

    public BaseRequest(Class<S> service) {
        log = AppLog.newInstance(getClass());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiConstant.SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(CLIENT)
                .build();
        mService = retrofit.create(service);
    }

    protected boolean isNull(Object object) {
        return object == null;
    }

    /**
     * A reply is valid when it has a body whose error code e is 0. Otherwise the listener gets
     * onFail and false is returned.
     */
    protected boolean isValidate(Response<? extends DataResponse> response, OnBaseResponse listener) {
        if (isNull(response.body())) {
            onFail(listener, Constant.ON_NULL_DATA);
            return false;
        }
        if (response.body().getE() != 0) {
            onFail(listener, "Error code: " + response.body().getE());
            return false;
        }
        return true;
    }

    protected void onFail(OnBaseResponse listener, String message) {
        if (!isNull(listener))
            listener.onFail(message);
    }
}
