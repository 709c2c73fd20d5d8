/*
 * Callback carrying two selected values, typed by generic parameters T and TE.
 */
package com.evterex.xem360.fragment.callback;

public interface OnItemSelectListener<T,TE> {
    void onSelected(T t, TE tE);
}
