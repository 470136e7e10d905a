/*
 * Holds typed references to a label and a chip group found under a LinearLayout root. The binding
 * is built either by inflating the chip-group layout or by binding a view that already exists.
 * inflate always inflates the view detached and adds it to the parent itself when asked, then
 * hands the root to bind, which looks up each required child by id and throws if one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import app.search2.ResourceIds;
import app.search2.ResourceLayouts;

public final class ChipGroupBinding {
  private final LinearLayout rootView;

  public final TextView label;

  public final ChipGroup chipGroup;

  private ChipGroupBinding(LinearLayout rootView, TextView label,
      ChipGroup chipGroup) {
    this.rootView = rootView;
    this.label = label;
    this.chipGroup = chipGroup;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChipGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout parameters, while attachment is done separately
    // below. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(ResourceLayouts.chipGroupLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChipGroupBinding bind(View rootView) {
    int id;
    // missing resource IDs will trigger a NullPointerException:
    missingId: {
      // Lookups run in a fixed order, label first. The first child that is missing stops the
      // search.
      id = ResourceIds.chipGroupLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ResourceIds.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      return new ChipGroupBinding((LinearLayout) rootView, label, chipGroup);
    }
    // id still holds the id whose lookup failed, so the message names that view by its resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
