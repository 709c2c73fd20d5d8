/*
 * Callback that hands its listener an int position through onLastPosition.
 */
package com.evterex.xem360.adapter.callback;

public interface OnLastPosition {
    void onLastPosition(int currentPosition);
}
