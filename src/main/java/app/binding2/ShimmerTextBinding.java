/*
 * Binds a LinearLayout sub-layout with title and subtitle TextViews and a ShimmerFrameLayout,
 * offered through bind only; CardContentBinding uses it for its summary include.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.lending.ui.ViewIds;

public final class ShimmerTextBinding {
  private final LinearLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ShimmerFrameLayout shimmerLayout;

  private ShimmerTextBinding(LinearLayout rootView, TextView titleText, TextView subtitleText,
      ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.shimmerLayout = shimmerLayout;
  }

  /**
   * Finds title, subtitle and shimmer in order, each only after the previous one was found. The
   * first absent view leaves its ID in id for the message, and the root is cast to LinearLayout
   * only once all three exist.
   */
  public static ShimmerTextBinding bind(View rootView) {
    int id = ViewIds.shimmerTextTitle;
    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (titleText != null) {
    id = ViewIds.shimmerTextSubtitle;
    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (subtitleText != null) {
    id = ViewIds.shimmerTextShimmer;
    ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (shimmerLayout != null) {
    return new ShimmerTextBinding((LinearLayout) rootView, titleText, subtitleText, shimmerLayout);
    }
    }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
