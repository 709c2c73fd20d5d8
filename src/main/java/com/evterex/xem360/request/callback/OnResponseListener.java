/*
 * Request callback that adds a typed success result to the failure callback.
 */
package com.evterex.xem360.request.callback;

public interface OnResponseListener<T> extends OnBaseResponse{
    void onSuccess(T t);
}
