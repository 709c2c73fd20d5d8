/*
 * Binds ListMovieFragment's four view fields to views found by id in the inflated layout, and
 * clears them again on unbind. Each lookup is required, so a layout missing one of these ids, or
 * holding the wrong view type, fails in the constructor instead of leaving a null field.
 */
package com.evterex.xem360.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evterex.xem360.R;

public class ListMovieFragment_ViewBinding<T extends ListMovieFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ListMovieFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rcMovie = Utils.findRequiredViewAsType(source, R.id.rcMovie, "field 'rcMovie'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    target.prg = Utils.findRequiredViewAsType(source, R.id.prg, "field 'prg'", ProgressBar.class);
    target.progressbarLoadMore = Utils.findRequiredViewAsType(source, R.id.progressbarLoadMore, "field 'progressbarLoadMore'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcMovie = null;
    target.swRefresh = null;
    target.prg = null;
    target.progressbarLoadMore = null;

    // Releasing the fragment marks these bindings as cleared.
    this.target = null;
  }
}
