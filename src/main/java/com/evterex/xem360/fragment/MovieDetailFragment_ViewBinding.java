/*
 * Connects a MovieDetailFragment to its inflated layout. The constructor looks up each required
 * view in the source hierarchy by resource id, casts it to the field's type and stores it on the
 * target. Four of those views (poster, menu, watch-movie, watch-trailer) also get a debouncing
 * click listener that forwards to target.onViewClicked, and they are kept in private fields so
 * unbind can detach them. unbind reverses all of this, and a second call fails because target has
 * already been cleared.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evterex.xem360.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class MovieDetailFragment_ViewBinding<T extends MovieDetailFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Keeps the poster view so unbind can remove its click listener; the three view fields below do
   * the same for the menu, watch-movie and watch-trailer views.
   */
  private View view2131558573;

  private View view2131558603;

  private View view2131558574;

  private View view2131558575;

  @UiThread
  public MovieDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, fetched untyped first so the one instance
    // can be both cast into the target field and kept for listener removal.
    View view;
    // If the id is absent from source or the view is not the requested class, this fails with an
    // exception; the quoted description names the field in that error.
    target.ivGroundPager = Utils.findRequiredViewAsType(source, R.id.ivGroundPager, "field 'ivGroundPager'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivMoviePoster, "field 'ivMoviePoster' and method 'onViewClicked'");
    target.ivMoviePoster = Utils.castView(view, R.id.ivMoviePoster, "field 'ivMoviePoster'", ImageView.class);
    view2131558573 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once; the clicked view p0 is passed through so the fragment can tell the four
    // sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMovieName = Utils.findRequiredViewAsType(source, R.id.tvMovieName, "field 'tvMovieName'", TextView.class);
    target.tvKnowAs = Utils.findRequiredViewAsType(source, R.id.tvKnowAs, "field 'tvKnowAs'", TextView.class);
    target.rcMoviePart = Utils.findRequiredViewAsType(source, R.id.rcMoviePart, "field 'rcMoviePart'", RecyclerView.class);
    target.rcMovieSeason = Utils.findRequiredViewAsType(source, R.id.rcMovieSeason, "field 'rcMovieSeason'", RecyclerView.class);
    target.rcConnection = Utils.findRequiredViewAsType(source, R.id.rcConnection, "field 'rcConnection'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'onViewClicked'");
    target.btnMenu = Utils.castView(view, R.id.btnMenu, "field 'btnMenu'", ImageView.class);
    view2131558603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMoviePart = Utils.findRequiredViewAsType(source, R.id.llMoviePart, "field 'llMoviePart'", LinearLayout.class);
    target.llSeason = Utils.findRequiredViewAsType(source, R.id.llSeason, "field 'llSeason'", LinearLayout.class);
    target.llRelative = Utils.findRequiredViewAsType(source, R.id.llRelative, "field 'llRelative'", LinearLayout.class);
    // These two are fetched from the whole fragment layout by id, separately from the tvCast and
    // tvDescription widgets bound below.
    target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", TextView.class);
    target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", ImageButton.class);
    target.tvCast = Utils.findRequiredViewAsType(source, R.id.tvCast, "field 'tvCast'", ExpandableTextView.class);
    target.rlTopInformation = Utils.findRequiredViewAsType(source, R.id.rlTopInformation, "field 'rlTopInformation'", RelativeLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", ExpandableTextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.tvDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.tvDescriptionTitle, "field 'tvDescriptionTitle'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RelativeLayout.class);
    target.scMain = Utils.findRequiredViewAsType(source, R.id.scMain, "field 'scMain'", ScrollView.class);
    target.tvIMDB = Utils.findRequiredViewAsType(source, R.id.tvIMDB, "field 'tvIMDB'", TextView.class);
    target.llImdb = Utils.findRequiredViewAsType(source, R.id.llImdb, "field 'llImdb'", LinearLayout.class);
    // Stored as TextView, so any TextView subclass used in the layout for these buttons satisfies
    // the cast.
    view = Utils.findRequiredView(source, R.id.btnWatchMovie, "field 'btnWatchMovie' and method 'onViewClicked'");
    target.btnWatchMovie = Utils.castView(view, R.id.btnWatchMovie, "field 'btnWatchMovie'", TextView.class);
    view2131558574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWatchTrailer, "field 'btnWatchTrailer' and method 'onViewClicked'");
    target.btnWatchTrailer = Utils.castView(view, R.id.btnWatchTrailer, "field 'btnWatchTrailer'", TextView.class);
    view2131558575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Copies target into a local so the null check and all clearing act on one reference; on a
   * second call it is already null and an IllegalStateException is thrown.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment outlive its view hierarchy without holding on to those
    // views.
    target.ivGroundPager = null;
    target.ivMoviePoster = null;
    target.tvMovieName = null;
    target.tvKnowAs = null;
    target.rcMoviePart = null;
    target.rcMovieSeason = null;
    target.rcConnection = null;
    target.title = null;
    target.btnMenu = null;
    target.llMoviePart = null;
    target.llSeason = null;
    target.llRelative = null;
    target.expandableText = null;
    target.expandCollapse = null;
    target.tvCast = null;
    target.rlTopInformation = null;
    target.tvDescription = null;
    target.header = null;
    target.tvDescriptionTitle = null;
    target.progressbar = null;
    target.scMain = null;
    target.tvIMDB = null;
    target.llImdb = null;
    target.btnWatchMovie = null;
    target.btnWatchTrailer = null;

    // Removing each listener cuts the link from the view through the anonymous listener back to
    // target, so the views stop referencing the fragment.
    view2131558573.setOnClickListener(null);
    view2131558573 = null;
    view2131558603.setOnClickListener(null);
    view2131558603 = null;
    view2131558574.setOnClickListener(null);
    view2131558574 = null;
    view2131558575.setOnClickListener(null);
    view2131558575 = null;

    // Done last, after all views are released; from here on any further unbind call fails the
    // check above.
    this.target = null;
  }
}
