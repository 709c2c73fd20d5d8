/*
 * Category-picking screen. newInstance stores the title in the arguments, and onViewCreated sets
 * it as the activity title, reads the categories that Application holds and lists their names. A
 * tap hands the Category at that row to the listener. Taps made while no listener is set are
 * ignored.
 */
package com.evterex.xem360.fragment;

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
import com.evterex.xem360.adapter.callback.OnItemSelectedListener;
import com.evterex.xem360.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen listing the categories loaded at start-up under the title it was created with. A tap
 * reports the category at that row.
 */
public class CategoryDialogFragment extends BaseFragment {
    private static final String TITLE = "title";
    @BindView(R.id.lvCategory)
    ListView lvCategory;
    Unbinder unbinder;

    private List<Category> mCategories;
    /**
     * Held only in this field and not in the arguments, so a fragment that the system recreates
     * has no listener until it is set again.
     */
    private OnItemSelectedListener<Category> onItemSelectedListener;

    public void setOnItemSelectedListener(OnItemSelectedListener<Category> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public static CategoryDialogFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        CategoryDialogFragment fragment = new CategoryDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) baseActivity).setTitle(getArguments().getString(TITLE));
        // Null until the splash flow stores the categories; the loop below would then throw
        // NullPointerException.
        mCategories = Application.getInstance().getmCategories();
        List<String> names = new ArrayList<>();
        // Names are added in list order, so the row at position i is mCategories.get(i).
        for (Category category : mCategories) {
            names.add(category.getCategoryName());
        }
        lvCategory.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
        lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isNull(onItemSelectedListener)) {
                    onItemSelectedListener.onSelected(mCategories.get(position));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
