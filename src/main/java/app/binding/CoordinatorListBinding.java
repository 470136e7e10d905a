/*
 * Binds a coordinator-layout screen that holds an Epoxy list and a floating action button. inflate
 * creates the layout and passes its root to bind. bind casts the root, finds the recycler view and
 * then the button, and either returns a binding or throws with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.dorvenor.Ids;
import app.dorvenor.LayoutIds;

public final class CoordinatorListBinding {
  private final CoordinatorLayout rootView;

  /**
   * Refers to the same CoordinatorLayout as rootView, because bind passes the cast root for both.
   */
  public final CoordinatorLayout layout;

  public final FloatingActionButton button;

  public final EpoxyRecyclerView recyclerView;

  private CoordinatorListBinding(CoordinatorLayout rootView, CoordinatorLayout layout,
      FloatingActionButton button, EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.layout = layout;
    this.button = button;
    this.recyclerView = recyclerView;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static CoordinatorListBinding bind(View rootView) {
    // A missing child view breaks out with its id for the exception below.
    int id;
    missingId: {
      // The cast comes first, so a root of the wrong type throws ClassCastException even when both
      // children exist.
      CoordinatorLayout layout = (CoordinatorLayout) rootView;

      // The list is checked before the button, so when both are missing the message names
      // Ids.listRecyclerView.
      id = Ids.listRecyclerView;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) h4.a_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Ids.fab;
      FloatingActionButton button = (FloatingActionButton) h4.a_2.a(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new CoordinatorListBinding(layout, layout, button, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true.
   * parent must be non-null in that case.
   */
  public static CoordinatorListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.coordinatorList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
