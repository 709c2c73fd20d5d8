/*
 * Builds the parent message popup with only its OK action. newInstance stores the message in the
 * arguments under "title", and onViewCreated hides the inherited cancel button once the view
 * exists.
 */
package com.evterex.xem360.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * The message popup with its OK button alone, reported to the listener as OK.
 */
public class PopupMessageOKDialogFragment extends MessageDialogPopupFragment {
    private static final String TITLE = "title";

    public static PopupMessageOKDialogFragment newInstance(String message) {
        Bundle args = new Bundle();
        PopupMessageOKDialogFragment fragment = new PopupMessageOKDialogFragment();
        args.putString(TITLE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so this visibility wins over whatever the parent
        // set for the cancel button.
        btnCancel.setVisibility(View.GONE);
    }
}
