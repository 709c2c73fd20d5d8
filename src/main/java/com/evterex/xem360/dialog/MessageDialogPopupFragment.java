/*
 * Shows a message dialog with OK and Cancel buttons, and reads the message and an optional
 * outside-touch flag from its arguments. Button taps go to an OnActionListener as OK or CANCEL.
 * The flag that allows closing by touching outside also makes a button tap close the dialog. Every
 * key event is consumed, so the back key never closes it.
 */
package com.evterex.xem360.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evterex.xem360.R;
import com.evterex.xem360.dialog.callback.OnActionListener;

public class MessageDialogPopupFragment extends DialogFragment implements DialogInterface.OnKeyListener {
    public static final int OK = 0;
    public static final int CANCEL = 1;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Argument keys. OUT_CANCEL reads as false when the one-argument factory created the fragment.
     */
    private static final String TITLE = "title";
    private static final String OUT_CANCEL = "out";
    private OnActionListener onActionListener;
    @BindView(R.id.btnOK)
    TextView btnOK;
    @BindView(R.id.btnCancel)
    TextView btnCancel;

    public MessageDialogPopupFragment setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    /**
     * With OUT_CANCEL left unset, buttons report their action but leave the dialog open, so the
     * listener must dismiss it.
     */
    public static MessageDialogPopupFragment newInstance(String content) {
        Bundle args = new Bundle();
        MessageDialogPopupFragment fragment = new MessageDialogPopupFragment();
        args.putString(TITLE, content);
        fragment.setArguments(args);
        return fragment;
    }

    public static MessageDialogPopupFragment newInstance(String content, boolean isOutCancel) {
        Bundle args = new Bundle();
        MessageDialogPopupFragment fragment = new MessageDialogPopupFragment();
        args.putString(TITLE, content);
        args.putBoolean(OUT_CANCEL, isOutCancel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_app_start_fail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(getArguments().getBoolean(OUT_CANCEL, false));
        getDialog().setOnKeyListener(this);
        tvTitle.setText(getArguments().getString(TITLE));
    }
    @Override
    public void show(FragmentManager manager, String tag) {
        // The isAdded check stops a second show from adding the fragment twice.
        // commitAllowingStateLoss allows showing after the activity's state is saved, and any
        // exception from the transaction is swallowed.
        if (!isAdded()) {
            try {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
            } catch (Exception e) {
            }
        }
    }
    @OnClick({R.id.btnOK, R.id.btnCancel})
    public void onClick(View view) {
        // With no listener set, a tap does nothing, and the dialog is not dismissed either.
        if (onActionListener != null) {
            switch (view.getId()) {
                case R.id.btnOK:
                    onActionListener.onAction(OK);
                    break;
                case R.id.btnCancel:
                    onActionListener.onAction(CANCEL);
                    break;
            }
            // Dismissal runs after the listener call, so the listener sees the dialog still
            // showing.
            if (getArguments().getBoolean(OUT_CANCEL, false))
                getDialog().dismiss();
        }
    }

    // Consumes all keys so the dialog cannot be dismissed with the back key
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
