/*
 * Binds a LinearLayout sub-layout with title and subtitle TextViews and a ShimmerFrameLayout. The
 * root also fills contentLayout, so rootView and contentLayout are one object. Only bind is
 * offered, for use on an included view.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.lending.ui.ViewIds;

public final class ShimmerRowBinding {
  private final LinearLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ShimmerFrameLayout shimmerLayout;

  public final LinearLayout contentLayout;
  private ShimmerRowBinding(LinearLayout rootView, TextView titleText, TextView subtitleText,
      LinearLayout contentLayout, ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.shimmerLayout = shimmerLayout;
    this.contentLayout = contentLayout;
  }

  /**
   * Three lookups run in order: title, subtitle, shimmer. The root is cast between the second and
   * third, so a root that is not a LinearLayout but has both text views fails with
   * ClassCastException before the shimmer is searched. A missing view stops the chain with id
   * naming it.
   */
  public static ShimmerRowBinding bind(View rootView) {
    int id = ViewIds.shimmerRowTitle;
    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (titleText != null) {
    id = ViewIds.shimmerRowSubtitle;
    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (subtitleText != null) {
    LinearLayout contentLayout = (LinearLayout) rootView;
    id = ViewIds.shimmerRowShimmer;
    ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (shimmerLayout != null) {
    return new ShimmerRowBinding(contentLayout, titleText, subtitleText, contentLayout, shimmerLayout);
    }
    }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
