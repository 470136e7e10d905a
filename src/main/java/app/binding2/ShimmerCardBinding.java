/*
 * Binds a LinearLayout sub-layout that holds title, subtitle and footer TextViews around a
 * ShimmerFrameLayout. It has no inflate, so it is reached through bind on an already included
 * view, as CardContentBinding does.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.lending.ui.ViewIds;

public final class ShimmerCardBinding {
  private final LinearLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ShimmerFrameLayout shimmerLayout;

  public final TextView footerText;

  private ShimmerCardBinding(LinearLayout rootView, TextView titleText, TextView subtitleText,
      ShimmerFrameLayout shimmerLayout, TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.shimmerLayout = shimmerLayout;
    this.footerText = footerText;
  }

  /**
   * Lookups go title, subtitle, shimmer, footer, and each runs only if the previous one succeeded.
   * id is set before each lookup, so when the shimmer layout is missing the message names
   * ViewIds.shimmerCardShimmer and the footer is never searched. Nothing is constructed unless all
   * four views are found.
   */
  public static ShimmerCardBinding bind(View rootView) {
    int id = ViewIds.shimmerCardTitle;
    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (titleText != null) {
    id = ViewIds.shimmerCardSubtitle;
    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (subtitleText != null) {
    id = ViewIds.shimmerCardShimmer;
    ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (shimmerLayout != null) {
    id = ViewIds.shimmerCardFooter;
    TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (footerText != null) {
    return new ShimmerCardBinding((LinearLayout) rootView, titleText, subtitleText, shimmerLayout, footerText);
    }
    }
    }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
