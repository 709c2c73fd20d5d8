/*
 * Callback interface carrying one untyped data object on a click.
 */
package com.evterex.xem360.dialog.callback;

public interface OnClickActionListener {
    void onClicked(Object data);
}
