/*
 * Binds a ConstraintLayout layout holding a divider view, an icon ImageView and a label TextView.
 * inflate builds the layout from its resource and hands the result to bind. bind checks that all
 * three children exist before any binding object is created, and getRootView returns the cast
 * root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.lending.ui.LayoutIds;
import app.lending.ui.ViewIds;

public final class ConstraintCardBinding {
  private final ConstraintLayout rootView;

  public final ImageView iconImage;

  public final TextView labelText;

  public final View dividerView;

  private ConstraintCardBinding(ConstraintLayout rootView, View dividerView, ImageView iconImage,
      TextView labelText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  /**
   * Lookups run divider, icon, label. A missing view stops the chain while id still holds its ID,
   * so a missing icon, for example, yields a message naming ViewIds.constraintCardIcon and the
   * label is never searched. A found view of the wrong class fails on its cast with
   * ClassCastException instead.
   */
  public static ConstraintCardBinding bind(View rootView) {
    int id = ViewIds.constraintCardDivider;
    View dividerView = ViewBindings.findChildViewById(rootView, id);
    if (dividerView != null) {
    id = ViewIds.constraintCardIcon;
    ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (iconImage != null) {
    id = ViewIds.constraintCardLabel;
    TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (labelText != null) {
    return new ConstraintCardBinding((ConstraintLayout) rootView, dividerView, iconImage, labelText);
    }
    }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ConstraintCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layoutConstraintCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }
}
