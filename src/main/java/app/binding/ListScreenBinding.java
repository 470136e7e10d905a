/*
 * Wraps a list screen made of an app bar, a guideline, an Epoxy recycler view and a toolbar.
 * inflate creates the layout from LayoutIds.listScreen and passes its root to bind. bind looks up
 * the four views by id and returns a binding holding them. If a lookup returns null, bind throws
 * NullPointerException with that view's resource name instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.dorvenor.Ids;
import app.dorvenor.LayoutIds;

public final class ListScreenBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final Guideline guideline;

  public final EpoxyRecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  private ListScreenBinding(ConstraintLayout rootView, AppBarLayout appBar,
      Guideline guideline, EpoxyRecyclerView recyclerView,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.guideline = guideline;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The order appBar, guideline, recyclerView, toolbar decides which id is reported when several
   * views are absent: only the first one that fails is named. rootView must be a ConstraintLayout,
   * since the successful path casts it.
   */
  public static ListScreenBinding bind(View rootView) {
    // A missing child view breaks out with its id for the exception below.
    int id;
    missingId: {
      id = Ids.appBar;
      AppBarLayout appBar = (AppBarLayout) h4.a_2.a(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = Ids.guideline;
      Guideline guideline = (Guideline) h4.a_2.a(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = Ids.recyclerView;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) h4.a_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Ids.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) h4.a_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed, so a wrong root type with a missing
      // child reports the missing id rather than a ClassCastException.
      return new ListScreenBinding((ConstraintLayout) rootView, appBar, guideline, recyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The root is added to parent by hand when requested, so bind always gets the inflated layout
   * itself. A null parent with attachToParent true throws NullPointerException.
   */
  public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.listScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
