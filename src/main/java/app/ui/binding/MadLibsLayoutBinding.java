/*
 * Wraps the main screen layout, whose root is a CoordinatorLayout. It exposes the app bar, the
 * collapsing toolbar, two Epoxy lists, the title, the mad-libs group, the search input, a frame, a
 * content column and the toolbar. inflate creates the view detached, optionally attaches it, then
 * calls bind. bind looks up ten children in a fixed order and stops at the first one it cannot
 * find. The eleventh reference, coordinatorLayout, is the root itself and is taken by a cast
 * rather than a lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import org.lanralor.lending.madlibs.models.MadLibsGroupView;
import org.lanralor.lending.madlibs.models.SearchInputView;

import app.search2.ResourceIds;
import app.search2.ResourceLayouts;

public final class MadLibsLayoutBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingLayout;

  /**
   * Filled from the recyclerView id. The second list, searchCriteriaEpoxyRecyclerView, comes from
   * the detailRecyclerView id.
   */
  public final EpoxyRecyclerView madlibsEpoxyRecyclerView;

  public final TextView titleText;

  public final MadLibsGroupView madlibsGroup;

  public final LinearLayout contentLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final SearchInputView madlibsSearchInputView;

  public final FrameLayout frameLayout;

  public final EpoxyRecyclerView searchCriteriaEpoxyRecyclerView;

  public final MaterialToolbar toolbarLayout;

  /**
   * Parameter names differ from the field names they fill. For example, collapsingToolbar goes to
   * collapsingLayout, searchInput to madlibsSearchInputView and toolbar to toolbarLayout.
   */
  private MadLibsLayoutBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      CollapsingToolbarLayout collapsingToolbar,
      EpoxyRecyclerView recyclerView, TextView titleText,
      MadLibsGroupView madLibsGroup, LinearLayout contentLayout,
      CoordinatorLayout coordinatorLayout, SearchInputView searchInput,
      FrameLayout frameLayout, EpoxyRecyclerView detailRecyclerView,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingLayout = collapsingToolbar;
    this.madlibsEpoxyRecyclerView = recyclerView;
    this.titleText = titleText;
    this.madlibsGroup = madLibsGroup;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.madlibsSearchInputView = searchInput;
    this.frameLayout = frameLayout;
    this.searchCriteriaEpoxyRecyclerView = detailRecyclerView;
    this.toolbarLayout = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static MadLibsLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceLayouts.madLibsLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MadLibsLayoutBinding bind(View rootView) {
    int id;
    // missing resource IDs will trigger a NullPointerException:
    missingId: {
      // The order of the checks decides which id the exception names when several views are
      // missing. With appBar present and collapsingToolbar absent, the error reports
      // collapsingToolbar even if later views are missing too.
      id = ResourceIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.madLibsGroup;
      MadLibsGroupView madLibsGroup = ViewBindings.findChildViewById(rootView, id);
      if (madLibsGroup == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // findChildViewById only looks below the root, so the root is cast directly. A root that is
      // not a CoordinatorLayout fails here with ClassCastException, before the remaining lookups
      // run.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = ResourceIds.searchInput;
      SearchInputView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ResourceIds.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ResourceIds.detailRecyclerView;
      EpoxyRecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerView == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The same root object fills both rootView and coordinatorLayout, so getRoot() and the
      // public coordinatorLayout field refer to the same view.
      return new MadLibsLayoutBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          recyclerView, titleText, madLibsGroup, contentLayout, coordinatorLayout, searchInput,
          frameLayout, detailRecyclerView, toolbar);
    }
    // The message is built from the resource name of the last id assigned, which is the first
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
