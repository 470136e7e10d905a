/*
 * Binds a LinearLayout layout holding a title TextView and a subtitle TextView. inflate builds the
 * layout from its resource and delegates to bind, which validates both children.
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

public final class TextPairBinding {
  private final LinearLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  private TextPairBinding(LinearLayout rootView, TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * The title is searched first and the subtitle only if the title exists, so a layout missing
   * both views reports the title ID. The cast to LinearLayout happens only after both are found.
   */
  public static TextPairBinding bind(View rootView) {
    int id = ViewIds.textPairTitle;
    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (titleText != null) {
    id = ViewIds.textPairSubtitle;
    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (subtitleText != null) {
    return new TextPairBinding((LinearLayout) rootView, titleText, subtitleText);
    }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only, since the view is added to it separately; it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layoutTextPair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
