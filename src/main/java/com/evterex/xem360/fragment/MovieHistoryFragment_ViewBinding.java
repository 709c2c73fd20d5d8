/*
 * Looks up the four views the history fragment needs by id in the inflated layout and assigns them
 * to its fields, failing if any is missing or of another type. No click listeners are attached, so
 * unbind has only fields to clear, and it may run once per binding.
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

public class MovieHistoryFragment_ViewBinding<T extends MovieHistoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MovieHistoryFragment_ViewBinding(T target, View source) {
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
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcMovie = null;
    target.swRefresh = null;
    target.prg = null;
    target.progressbarLoadMore = null;

    this.target = null;
  }
}
