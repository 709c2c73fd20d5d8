/*
 * Information screen. onCreateView inflates the layout and binds the text views with ButterKnife.
 * onViewCreated fills them from the remote config held by Application and from the installed
 * versionName, and onDestroyView releases the bindings. The config is read without a null check,
 * so it must be loaded before this screen opens.
 */
package com.evterex.xem360.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evterex.xem360.Application;
import com.evterex.xem360.R;
import com.evterex.xem360.activity.MainActivity;
import com.evterex.xem360.model.Config;

/**
 * Shows the app information and developer from the remote config, and the installed version.
 */
public class AppInfoFragment extends BaseFragment {
    @BindView(R.id.tvAppInfo)
    TextView tvAppInfo;
    @BindView(R.id.tvDeveloper)
    TextView tvDeveloper;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    /**
     * Kept so that onDestroyView can release the view references bound in onCreateView, which
     * become stale once the view is destroyed.
     */
    Unbinder unbinder;

    public static AppInfoFragment newInstance() {
        Bundle args = new Bundle();
        AppInfoFragment fragment = new AppInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) baseActivity).setTitle("Thông tin thêm");
        // Null if the splash flow hasn't stored the config, in which case the next line throws
        // NullPointerException.
        Config config = Application.getInstance().getAppConfig();
        tvAppInfo.setText(config.getAppInfo());
        tvDeveloper.setText(config.getDeveloper());
        // versionName is a field inherited from BaseFragment.
        tvVersion.setText(versionName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
