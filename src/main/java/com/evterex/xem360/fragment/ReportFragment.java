/*
 * Feedback screen. It binds the message field, and ButterKnife's @OnClick routes taps on btnSend
 * to onViewClicked. That method trims the text, stops with a toast when it is empty, and otherwise
 * starts an email intent whose address comes from the remote config held by Application.
 */
package com.evterex.xem360.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evterex.xem360.Application;
import com.evterex.xem360.R;
import com.evterex.xem360.activity.MainActivity;

/**
 * Feedback form. Sending hands the message to the mail app, addressed to the developer of the
 * remote config.
 */
public class ReportFragment extends BaseFragment {
    @BindView(R.id.etMessage)
    EditText etMessage;
    @BindView(R.id.btnSend)
    TextView btnSend;
    Unbinder unbinder;

    public static ReportFragment newInstance() {
        Bundle args = new Bundle();
        ReportFragment fragment = new ReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) baseActivity).setTitle("Phản hồi");
    }

    /**
     * An empty message (after trimming) only shows a toast; nothing is sent.
     */
    @OnClick(R.id.btnSend)
    public void onViewClicked() {
        // Trimming makes whitespace-only input count as empty.
        String message = etMessage.getText().toString().trim();
        if (isEmptyString(message)) {
            ToastLocal("Vui lòng nhập nội dung phản hồi");
            return;
        }
        // ACTION_SENDTO with a mailto URI matches only email apps. The developer string from the
        // config is appended without encoding, and a null config throws NullPointerException here.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Application.getInstance().getAppConfig().getDeveloper()));
        // The subject ends with the installed version name, so each message shows which build sent
        // it.
        intent.putExtra(Intent.EXTRA_SUBJECT, "Phản hồi Xem360 " + versionName);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // Throws ActivityNotFoundException if no email app is installed, since nothing catches it
        // here.
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
