/*
 * Callback interface carrying a single integer action code.
 */
package com.evterex.xem360.dialog.callback;

public interface OnActionListener {
    void onAction(int action);
}
