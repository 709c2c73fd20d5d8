/*
 * Callback for reporting a failed request as a message string.
 */
package com.evterex.xem360.request.callback;

public interface OnBaseResponse {
    void onFail(String mess);
}
