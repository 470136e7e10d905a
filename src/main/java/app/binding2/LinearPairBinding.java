/*
 * Binds a LinearLayout layout with a title TextView and a subtitle TextView. The root itself
 * serves as contentLayout, so only the two text views are looked up, and the binding holds the
 * same LinearLayout in two fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.lending.ui.LayoutIds;
import app.lending.ui.ViewIds;

public final class LinearPairBinding {
  private final LinearLayout rootView;

  public final TextView titleText;

  public final LinearLayout contentLayout;

  public final TextView subtitleText;

  private LinearPairBinding(LinearLayout rootView, TextView titleText,
      LinearLayout contentLayout, TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
  }

  /**
   * The root is cast only after the title is found, so a missing title is reported before a wrong
   * root class would surface. id switches to the subtitle ID just before that lookup, so the
   * message names whichever of the two views was missing.
   */
  public static LinearPairBinding bind(View rootView) {
    int id = ViewIds.linearPairTitle;
    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (titleText != null) {
    LinearLayout contentLayout = (LinearLayout) rootView;
    id = ViewIds.linearPairSubtitle;
    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (subtitleText != null) {
    return new LinearPairBinding(contentLayout, titleText, contentLayout, subtitleText);
    }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LinearPairBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layoutLinearPair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
