/*
 * Binds a layout that holds a button, a ViewPager2 and a label. inflate creates it and passes the
 * root to bind. bind looks up the button and pager, casts the root, then looks up the label. It
 * returns a binding that holds all of them, or throws naming the first id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import app.dorvenor.Ids;
import app.dorvenor.LayoutIds;

public final class PagerButtonBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton button;

  public final TextView label;

  /**
   * The same ConstraintLayout object as rootView.
   */
  public final ConstraintLayout layout;

  public final ViewPager2 pager;

  private PagerButtonBinding(ConstraintLayout rootView, MaterialButton button,
      ViewPager2 pager, ConstraintLayout layout, TextView label) {
    this.rootView = rootView;
    this.button = button;
    this.pager = pager;
    this.layout = layout;
    this.label = label;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PagerButtonBinding bind(View rootView) {
    // A missing child view breaks out with its id for the exception below.
    int id;
    missingId: {
      id = Ids.pagerButton;
      MaterialButton button = (MaterialButton) h4.a_2.a(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = Ids.buttonPager;
      ViewPager2 pager = (ViewPager2) h4.a_2.a(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast sits between lookups. If the button or pager is missing, the NullPointerException
      // for that id is thrown before the root type is ever checked. If both are present, a wrong
      // root type throws ClassCastException before the label is looked up.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = Ids.pagerLabel;
      TextView label = (TextView) h4.a_2.a(rootView, id);
      if (label == null) {
        break missingId;
      }

      // layout is passed twice, for rootView and for the public layout field.
      return new PagerButtonBinding(layout, button, pager, layout, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PagerButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.pagerButtonLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
