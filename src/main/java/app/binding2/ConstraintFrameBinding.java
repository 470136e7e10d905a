/*
 * Binds a ConstraintLayout layout that pairs an icon ImageView and a label TextView with a
 * FrameLayout container, and checks that all three are present. inflate creates the views and bind
 * resolves and validates them, so both entry points end in the same checks.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.lending.ui.LayoutIds;
import app.lending.ui.ViewIds;

public final class ConstraintFrameBinding {
  private final ConstraintLayout rootView;

  public final ImageView iconImage;

  public final FrameLayout containerLayout;

  public final TextView labelText;

  private ConstraintFrameBinding(ConstraintLayout rootView, ImageView iconImage,
      FrameLayout containerLayout, TextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.containerLayout = containerLayout;
    this.labelText = labelText;
  }

  /**
   * The order is icon, container, label, and the first absent view ends the search. Because id is
   * reassigned before each lookup, it identifies that view in the thrown message. A found view of
   * the wrong class fails on its cast with ClassCastException rather than with this message.
   */
  public static ConstraintFrameBinding bind(View rootView) {
    int id = ViewIds.constraintFrameIcon;
    ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (iconImage != null) {
    id = ViewIds.constraintFrameContainer;
    FrameLayout containerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (containerLayout != null) {
    id = ViewIds.constraintFrameLabel;
    TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (labelText != null) {
    return new ConstraintFrameBinding((ConstraintLayout) rootView, iconImage, containerLayout, labelText);
    }
    }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ConstraintFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only for layout params; with attachToParent true it must be non-null for
    // the addView call.
    View root = inflater.inflate(LayoutIds.layoutConstraintFrame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
