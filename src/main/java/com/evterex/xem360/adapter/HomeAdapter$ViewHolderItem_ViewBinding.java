/*
 * Points an item view holder's category name, background image and movie list fields at views in
 * the inflated row layout, and clears them again on unbind. The constructor must run before
 * unbind.
 */
package com.evterex.xem360.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evterex.xem360.R;

public class HomeAdapter$ViewHolderItem_ViewBinding<T extends HomeAdapter.ViewHolderItem> implements Unbinder {
  protected T target;

  @UiThread
  public HomeAdapter$ViewHolderItem_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    target.ivGroundPager = Utils.findRequiredViewAsType(source, R.id.ivGroundPager, "field 'ivGroundPager'", ImageView.class);
    target.rcMovie = Utils.findRequiredViewAsType(source, R.id.rcMovie, "field 'rcMovie'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second call lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCategoryName = null;
    target.ivGroundPager = null;
    target.rcMovie = null;

    this.target = null;
  }
}
