/*
 * Callback interface that hands its listener the list of items the user chose.
 */
package com.evterex.xem360.activity.callback;

import java.util.List;

public interface OnListChooseListener<T> {

    void onChoose(List<T> selected);
}
