/*
 * Wraps a ConstraintLayout that contains a Flow helper and four SearchChipGroup views. The root is
 * also exposed as containerLayout. inflate creates the view detached, attaches it only when asked,
 * and passes it to bind. bind resolves the Flow first, then chip groups one to four in order. If
 * any lookup returns null, it throws an exception that names that view's id. Only after all five
 * lookups succeed is the root cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import org.lanralor.lending.madlibs.models.SearchChipGroup;

import app.search2.ResourceIds;
import app.search2.ResourceLayouts;

public final class SearchChipsBinding {
  private final ConstraintLayout rootView;

  public final Flow flow;

  public final SearchChipGroup chipGroupOne;

  public final SearchChipGroup chipGroupTwo;

  public final SearchChipGroup chipGroupThree;

  public final SearchChipGroup chipGroupFour;

  public final ConstraintLayout containerLayout;

  private SearchChipsBinding(ConstraintLayout rootView, Flow flow,
      SearchChipGroup chipGroupOne, SearchChipGroup chipGroupTwo,
      SearchChipGroup chipGroupThree, SearchChipGroup chipGroupFour,
      ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.flow = flow;
    this.chipGroupOne = chipGroupOne;
    this.chipGroupTwo = chipGroupTwo;
    this.chipGroupThree = chipGroupThree;
    this.chipGroupFour = chipGroupFour;
    this.containerLayout = containerLayout;
  }

  public static SearchChipsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. Attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(ResourceLayouts.searchChips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchChipsBinding bind(View rootView) {
    int id;
    // missing resource IDs will trigger a NullPointerException:
    missingId: {
      // Every lookup overwrites id before searching, so when a view is missing the exception
      // reports that view. For example, if groups one and two exist but three does not, the
      // message names chipGroupThree.
      id = ResourceIds.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = ResourceIds.chipGroupOne;
      SearchChipGroup chipGroupOne = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupOne == null) {
        break missingId;
      }

      id = ResourceIds.chipGroupTwo;
      SearchChipGroup chipGroupTwo = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupTwo == null) {
        break missingId;
      }

      id = ResourceIds.chipGroupThree;
      SearchChipGroup chipGroupThree = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupThree == null) {
        break missingId;
      }

      id = ResourceIds.chipGroupFour;
      SearchChipGroup chipGroupFour = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupFour == null) {
        break missingId;
      }

      // containerLayout is the root itself, taken by a cast because findChildViewById only
      // searches below the root. A root that is not a ConstraintLayout fails here with
      // ClassCastException once all five children are found.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // The root is passed twice, as the private rootView and as the public containerLayout.
      return new SearchChipsBinding((ConstraintLayout) rootView, flow, chipGroupOne, chipGroupTwo,
          chipGroupThree, chipGroupFour, containerLayout);
    }
    // Reached only through a break, so id always holds a looked-up id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
