/*
 * Points a header view holder's banner pager and background image fields at views found in the
 * inflated layout, and clears them again on unbind. The constructor must run before unbind, and
 * unbind succeeds only once.
 */
package com.evterex.xem360.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evterex.xem360.R;

public class HomeAdapter$ViewHolderHeader_ViewBinding<T extends HomeAdapter.ViewHolderHeader> implements Unbinder {
  protected T target;

  @UiThread
  public HomeAdapter$ViewHolderHeader_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type, so the layout and the field types must match.
    target.ivGroundPager = Utils.findRequiredViewAsType(source, R.id.ivGroundPager, "field 'ivGroundPager'", ImageView.class);
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vpBanner, "field 'vpBanner'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGroundPager = null;
    target.vpBanner = null;

    this.target = null;
  }
}
