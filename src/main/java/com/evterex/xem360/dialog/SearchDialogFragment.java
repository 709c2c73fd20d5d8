/*
 * Hosts a search box whose text changes are debounced before a movie search request, and shows the
 * results in a vertical list inside a frameless dialog. Each keystroke cancels any pending search
 * and reposts it on a handler, so a request goes out only after the text has stayed unchanged for
 * INSTANT_SEARCH_INTERVAL milliseconds. The request's callback replaces the shared mMovies list in
 * place and notifies the adapter, which was built over that same list in onViewCreated. Picking a
 * result dismisses the dialog and forwards the movie to the listener set through
 * setOnItemSelectedListener.
 */
package com.evterex.xem360.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evterex.xem360.R;
import com.evterex.xem360.adapter.MovieSearchAdapter;
import com.evterex.xem360.adapter.callback.OnItemSelectedListener;
import com.evterex.xem360.model.Movie;
import com.evterex.xem360.request.MovieRequest;
import com.evterex.xem360.request.callback.OnResponseListener;
import com.evterex.xem360.request.model.DataResponseList;
import com.evterex.xem360.request.model.DataSearchResponse;
import com.evterex.xem360.request.service.MovieServices;

import java.util.ArrayList;
import java.util.List;

public class SearchDialogFragment extends BaseDialogFragment implements OnItemSelectedListener<Movie> {
    /**
     * Debounce delay in milliseconds: typing five characters 100 ms apart sends one search, 500 ms
     * after the last key.
     */
    private static final long INSTANT_SEARCH_INTERVAL = 500;//ms
    private static final String TITLE = "title";
    @BindView(R.id.rcMovie)
    RecyclerView rcMovie;
    @BindView(R.id.etSearch)
    EditText etSearch;
    Unbinder unbinder;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.btnSearch)
    ImageView btnSearch;
    @BindView(R.id.btnMenu)
    ImageView btnMenu;
    private MovieSearchAdapter mMovieSearchAdapter;
    private List<Movie> mMovies;
    private MovieRequest mMovieRequest;
    private Handler handler;
    private OnItemSelectedListener<Movie> onItemSelectedListener;
    /**
     * Reads the text at run time rather than when posted, so the search uses whatever the box
     * holds once typing pauses; surrounding whitespace is trimmed.
     */
    private Runnable onSearchRunnable = new Runnable() {
        @Override
        public void run() {
            mMovieRequest.doSearch(etSearch.getText().toString().trim(), onResponseListener);
        }
    };
    private OnResponseListener<DataResponseList<DataSearchResponse<Movie>>> onResponseListener = new OnResponseListener<DataResponseList<DataSearchResponse<Movie>>>() {
        @Override
        public void onSuccess(DataResponseList<DataSearchResponse<Movie>> response) {
            // The response can arrive after the view is destroyed and the bound views and adapter
            // are gone, so nothing is touched unless the fragment is still alive.
            if (isActivityAlive()) {
                mMovies.clear();
                List<DataSearchResponse<Movie>> r = response.getR();
                try {
                    // Only the first search response group is shown. An empty group list gives an
                    // empty result. If reading the data throws, the exception is swallowed and the
                    // list stays cleared.
                    mMovies.addAll(r.size() == 0 ? new ArrayList<Movie>() : r.get(0).getData());
                } catch (Exception ignore) {
                }
                mMovieSearchAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFail(String msg) {
            if (isActivityAlive()) {
                // A failed search empties the list instead of leaving stale results from an
                // earlier query.
                mMovies.clear();
                mMovieSearchAdapter.notifyDataSetChanged();
            }
        }
    };

    public SearchDialogFragment() {
    }

    /**
     * Returns this so the call can be chained onto newInstance().
     */
    public SearchDialogFragment setOnItemSelectedListener(OnItemSelectedListener<Movie> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }

    public static SearchDialogFragment newInstance() {
        Bundle args = new Bundle();
        SearchDialogFragment fragment = new SearchDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, with a theme whose name suggests it slides in from the right.
        setStyle(STYLE_NO_FRAME, R.style.DialogThemeFromRight);
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        etSearch.addTextChangedListener(onTextSearchChangeListener);
        this.handler = new Handler();
        // The adapter wraps mMovies itself, so callbacks change that list in place rather than
        // replacing it.
        mMovieRequest = new MovieRequest(MovieServices.class);
        mMovies = new ArrayList<>();
        mMovieSearchAdapter = new MovieSearchAdapter(mMovies);
        mMovieSearchAdapter.setOnItemSelectedListener(this);
        rcMovie.setAdapter(mMovieSearchAdapter);
        rcMovie.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    private TextWatcher onTextSearchChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            log.d(s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Removing the pending search before reposting restarts the debounce window on every
            // change.
            handler.removeCallbacks(onSearchRunnable);
            handler.postDelayed(onSearchRunnable, INSTANT_SEARCH_INTERVAL);
        }

        @Override
        public void afterTextChanged(Editable s) {
            log.d(s.toString());
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Drops a queued search so it cannot run against unbound views after destruction.
            handler.removeCallbacks(onSearchRunnable);
        }
        unbinder.unbind();
    }


    @OnClick({R.id.btnMenu, R.id.btnSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnMenu:
                // Only the menu button is handled here; it closes the dialog.
                getDialog().dismiss();
                break;
        }
    }

    @Override
    public void onSelected(Movie item) {
        // The dialog is dismissed before the selection is forwarded; the listener is optional.
        getDialog().dismiss();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onSelected(item);
        }
    }
}
