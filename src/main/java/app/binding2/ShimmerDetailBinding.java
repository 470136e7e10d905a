/*
 * Binds a LinearLayout sub-layout with three TextViews (title, subtitle, detail) and a
 * ShimmerFrameLayout. It offers only bind, so the caller supplies an already inflated view, as
 * CardContentBinding does for its detail include.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.lending.ui.ViewIds;

public final class ShimmerDetailBinding {
  private final LinearLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView detailText;

  public final ShimmerFrameLayout shimmerLayout;

  private ShimmerDetailBinding(LinearLayout rootView, TextView titleText, TextView subtitleText,
      TextView detailText, ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.shimmerLayout = shimmerLayout;
  }

  /**
   * The four lookups run title, subtitle, detail, shimmer, and the first null skips the rest. id
   * then still holds that view's ID, which getResourceName turns into a readable name for the
   * exception. The root is cast only after all four lookups succeed.
   */
  public static ShimmerDetailBinding bind(View rootView) {
    int id = ViewIds.shimmerDetailTitle;
    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (titleText != null) {
    id = ViewIds.shimmerDetailSubtitle;
    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (subtitleText != null) {
    id = ViewIds.shimmerDetailText;
    TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (detailText != null) {
    id = ViewIds.shimmerDetailShimmer;
    ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (shimmerLayout != null) {
    return new ShimmerDetailBinding((LinearLayout) rootView, titleText, subtitleText, detailText, shimmerLayout);
    }
    }
    }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
