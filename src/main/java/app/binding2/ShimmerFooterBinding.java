/*
 * Binds a LinearLayout sub-layout with a title TextView, a ShimmerFrameLayout and a footer
 * TextView, and is reached only through bind on an included view.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.lending.ui.ViewIds;

public final class ShimmerFooterBinding {
  private final LinearLayout rootView;

  public final TextView titleText;

  public final ShimmerFrameLayout shimmerLayout;

  public final TextView footerText;

  private ShimmerFooterBinding(LinearLayout rootView, TextView titleText,
      ShimmerFrameLayout shimmerLayout, TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.shimmerLayout = shimmerLayout;
    this.footerText = footerText;
  }

  /**
   * Searches title, shimmer, footer in that order and builds the binding only when all three are
   * present. Otherwise id names the first missing view; a missing footer, for example, gives
   * ViewIds.shimmerFooterText in the message.
   */
  public static ShimmerFooterBinding bind(View rootView) {
    int id = ViewIds.shimmerFooterTitle;
    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (titleText != null) {
    id = ViewIds.shimmerFooterShimmer;
    ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (shimmerLayout != null) {
    id = ViewIds.shimmerFooterText;
    TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (footerText != null) {
    return new ShimmerFooterBinding((LinearLayout) rootView, titleText, shimmerLayout, footerText);
    }
    }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
