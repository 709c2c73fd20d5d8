/*
 * Callback that hands its listener the single item the user picked.
 */
package com.evterex.xem360.adapter.callback;

public interface OnItemSelectedListener<T> {
    void onSelected(T item);
}
