/*
 * Dialog for playback settings. It loads the auto-play flag and the seek threshold from shared
 * preferences into a checkbox and an edit field. On OK it writes both back and then calls the
 * listener with ACTION_OK. Both buttons close the dialog, and Cancel saves nothing. The seek time
 * is shown in seconds and stored in milliseconds.
 */
package com.evterex.xem360.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.Format;
import com.evterex.xem360.R;
import com.evterex.xem360.dialog.callback.OnActionListener;
import com.evterex.xem360.sharedpreferences.SharedPreferencesUtils;
import com.evterex.xem360.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class PopupVideoQualityDialogFragment extends BaseDialogFragment {
    @BindView(R.id.btnOK)
    TextView btnOK;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    /**
     * Passed to OnActionListener only after both preferences are saved.
     */
    public static final int ACTION_OK = 200;
    private static final String TITLE = "title";
    private static final String FORMAT_LIST = "format";
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.etTimeSeek)
    EditText etTimeSeek;
    @BindView(R.id.cbAuto)
    CheckBox cbAuto;
    @BindView(R.id.tv2)
    TextView tv2;
    private OnActionListener onActionListener;

    public PopupVideoQualityDialogFragment setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    public static PopupVideoQualityDialogFragment newInstance(String content, List<Format> mFormats) {
        Bundle args = new Bundle();
        PopupVideoQualityDialogFragment fragment = new PopupVideoQualityDialogFragment();
        // putParcelableArrayList needs an ArrayList, so the given formats are copied into one; a
        // null mFormats throws at addAll.
        ArrayList<Format> formats = new ArrayList<>();
        formats.addAll(mFormats);
        args.putParcelableArrayList(FORMAT_LIST, formats);
        args.putString(TITLE, content);
        fragment.setArguments(args);
        return fragment;
    }

    public static PopupVideoQualityDialogFragment newInstance(String content) {
        Bundle args = new Bundle();
        PopupVideoQualityDialogFragment fragment = new PopupVideoQualityDialogFragment();
        args.putString(TITLE, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_video_setting, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside always cancels, and that path skips onViewClicked, so nothing is saved.
        getDialog().setCanceledOnTouchOutside(true);
        tvContent.setText(getArguments().getString(TITLE));
        cbAuto.setChecked(SharedPreferencesUtils.getInstance().
                getBooleanFromSharedPreferences(Constant.AUTO_PLAY));
        // Seek time is stored in milliseconds but shown in seconds
        etTimeSeek.setText(SharedPreferencesUtils.getInstance().
                getIntegerFromSharedPreferences(Constant.TIME_SEEK_THRESHOLD, Constant.TIME_SEEK_DEFAULT) / 1000 + "");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * This show adds the fragment without the isAdded check of MessageDialogPopupFragment, and
     * exceptions from the transaction propagate to the caller.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @OnClick({R.id.btnOK, R.id.btnCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOK:
                // Empty or non-numeric text parses to 0 through convertStringToInteger, and 0 then
                // selects the default below.
                int threshold = convertStringToInteger(etTimeSeek.getText().toString().trim());
                // Zero or negative falls back to TIME_SEEK_DEFAULT; for example, "15" is saved as 15000.
                SharedPreferencesUtils.getInstance().saveInteger(Constant.TIME_SEEK_THRESHOLD, threshold > 0 ? threshold * 1000 : Constant.TIME_SEEK_DEFAULT);
                SharedPreferencesUtils.getInstance().saveBoolean(Constant.AUTO_PLAY, cbAuto.isChecked());
                if (!isNull(onActionListener)) {
                    onActionListener.onAction(ACTION_OK);
                }
                break;
        }
        // Runs for both buttons, after any save and listener call.
        getDialog().dismiss();
    }
}
