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

/**
 * Message dialog with a single OK button. It cannot be closed by touching outside or by Back; OK
 * reports OK to the listener and closes it.
 */
public class PopupMessageOKDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {
    public static final int OK = 0;
    private static final String TITLE = "title";
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnOK)
    TextView btnOK;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    private OnActionListener onActionListener;

    public static PopupMessageOKDialogFragment newInstance(String message) {
        Bundle args = new Bundle();
        PopupMessageOKDialogFragment fragment = new PopupMessageOKDialogFragment();
        args.putString(TITLE, message);
        fragment.setArguments(args);
        return fragment;
    }

    public PopupMessageOKDialogFragment setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
        return this;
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
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(this);
        btnCancel.setVisibility(View.GONE);
        tvTitle.setText(getArguments().getString(TITLE));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) {
            try {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
            } catch (Exception e) {
            }
        }
    }

    @OnClick(R.id.btnOK)
    public void onClick(View view) {
        if (onActionListener != null)
            onActionListener.onAction(OK);
        dismiss();
    }

    // Consumes all keys so Back cannot close the dialog.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
