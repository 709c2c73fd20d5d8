/*
 * Recommended-apps screen. After the view is bound, it copies the app list from the remote config,
 * shows one name per row in a plain ArrayAdapter, and opens the tapped app's link in whatever app
 * handles it. Row positions map straight back to mApps because both lists are built in the same
 * order.
 */
package com.evterex.xem360.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evterex.xem360.Application;
import com.evterex.xem360.R;
import com.evterex.xem360.activity.MainActivity;
import com.evterex.xem360.model.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the recommended apps of the remote config by name. A tap opens that app's link.
 */
public class AppRecommendFragment extends BaseFragment {
    @BindView(R.id.lvApp)
    ListView lvApp;
    Unbinder unbinder;

    /**
     * Kept after onViewCreated so the click handler can turn a row position back into its App.
     */
    private List<App> mApps;

    public static AppRecommendFragment newInstance() {
        Bundle args = new Bundle();
        AppRecommendFragment fragment = new AppRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_recommend, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) baseActivity).setTitle("Ứng dụng hay");
        // Throws NullPointerException if the config, or its app list, hasn't been loaded.
        mApps = Application.getInstance().getAppConfig().getApps();
        // Filled in the iteration order of mApps, so row i shows mApps.get(i).
        List<String> names = new ArrayList<>();
        for (App app : mApps) {
            names.add(app.getName());
        }
        lvApp.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
        lvApp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The link is parsed as given. If no installed app handles ACTION_VIEW for it,
                // startActivity throws ActivityNotFoundException, which isn't caught here.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mApps.get(position).getLink())));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
