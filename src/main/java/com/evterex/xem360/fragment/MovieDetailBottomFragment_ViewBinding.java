/*
 * Looks up each view the fragment needs by resource id and stores it in the matching field, then
 * on unbind sets every one of those fields back to null. The constructor runs on the UI thread
 * after the layout is inflated, and unbind may be called once per binding; a second call throws.
 */
package com.evterex.xem360.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evterex.xem360.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;

/**
 * The type parameter lets the same binding serve any subclass of the fragment.
 */
public class MovieDetailBottomFragment_ViewBinding<T extends MovieDetailBottomFragment> implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public MovieDetailBottomFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view is of another type, so a layout change surfaces at bind time rather than as a later
    // null.
    target.tvDirector = Utils.findRequiredViewAsType(source, R.id.tvDirector, "field 'tvDirector'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    target.tvIMDb = Utils.findRequiredViewAsType(source, R.id.tvIMDb, "field 'tvIMDb'", TextView.class);
    target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tvRelease, "field 'tvRelease'", TextView.class);
    target.rcMoviePart = Utils.findRequiredViewAsType(source, R.id.rcMoviePart, "field 'rcMoviePart'", RecyclerView.class);
    target.llMoviePart = Utils.findRequiredViewAsType(source, R.id.llMoviePart, "field 'llMoviePart'", LinearLayout.class);
    target.rcConnection = Utils.findRequiredViewAsType(source, R.id.rcConnection, "field 'rcConnection'", RecyclerView.class);
    target.llRelative = Utils.findRequiredViewAsType(source, R.id.llRelative, "field 'llRelative'", LinearLayout.class);
    target.fragmentPlayerBottom = Utils.findRequiredViewAsType(source, R.id.fragment_player_bottom, "field 'fragmentPlayerBottom'", ScrollView.class);
    target.llActor = Utils.findRequiredViewAsType(source, R.id.llActor, "field 'llActor'", LinearLayout.class);
    target.llIMDb = Utils.findRequiredViewAsType(source, R.id.llIMDb, "field 'llIMDb'", LinearLayout.class);
    target.tvMovieName = Utils.findRequiredViewAsType(source, R.id.tvMovieName, "field 'tvMovieName'", TextView.class);
    target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", TextView.class);
    target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", ImageButton.class);
    target.tvActor = Utils.findRequiredViewAsType(source, R.id.tvActor, "field 'tvActor'", ExpandableTextView.class);
    target.ivGroundPager = Utils.findRequiredViewAsType(source, R.id.ivGroundPager, "field 'ivGroundPager'", ImageView.class);
    target.rlMovieRelative = Utils.findRequiredViewAsType(source, R.id.rlMovieRelative, "field 'rlMovieRelative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the destroyed view hierarchy be released while the fragment instance
    // lives on.
    target.tvDirector = null;
    target.tvDuration = null;
    target.tvCountry = null;
    target.tvIMDb = null;
    target.tvRelease = null;
    target.rcMoviePart = null;
    target.llMoviePart = null;
    target.rcConnection = null;
    target.llRelative = null;
    target.fragmentPlayerBottom = null;
    target.llActor = null;
    target.llIMDb = null;
    target.tvMovieName = null;
    target.expandableText = null;
    target.expandCollapse = null;
    target.tvActor = null;
    target.ivGroundPager = null;
    target.rlMovieRelative = null;

    // Dropping the target reference marks this binding as spent.
    this.target = null;
  }
}
