/*
 * Binds a card layout rooted at a ConstraintLayout and exposes fourteen child references. Seven
 * are plain views such as the divider, card, icon, title, guideline and Flow helper, and seven are
 * bindings for included sub-layouts. bind resolves each child in a fixed order and hands every
 * included view to the matching child binding's bind, so each nested layout is checked against its
 * own required IDs. inflate creates the layout from its resource and then runs the same bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.lending.ui.LayoutIds;
import app.lending.ui.ViewIds;

public final class CardContentBinding {
  private final ConstraintLayout rootView;

  public final View dividerView;

  public final MaterialCardView cardView;

  public final ConstraintLayout contentLayout;

  public final ImageView iconImage;

  public final Guideline guideline;

  public final Flow flowLayout;

  public final TextView titleText;

  /**
   * headerBinding and footerBinding each wrap their included view as-is, because
   * PlaceholderBinding requires no children.
   */
  public final PlaceholderBinding headerBinding;

  public final ShimmerTextBinding summaryBinding;

  public final PlaceholderBinding footerBinding;

  public final ShimmerRowBinding rowBinding;

  public final ShimmerDetailBinding detailBinding;

  public final ShimmerCardBinding cardShimmerBinding;

  public final ShimmerFooterBinding footerShimmerBinding;
  private CardContentBinding(ConstraintLayout rootView, View dividerView, MaterialCardView cardView,
      ConstraintLayout contentLayout, PlaceholderBinding headerBinding,
      PlaceholderBinding footerBinding, Guideline guideline, ImageView iconImage, TextView titleText,
      ShimmerTextBinding summaryBinding, ShimmerRowBinding rowBinding,
      ShimmerDetailBinding detailBinding, ShimmerCardBinding cardShimmerBinding,
      ShimmerFooterBinding footerShimmerBinding, Flow flowLayout) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
    this.guideline = guideline;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.summaryBinding = summaryBinding;
    this.rowBinding = rowBinding;
    this.detailBinding = detailBinding;
    this.cardShimmerBinding = cardShimmerBinding;
    this.footerShimmerBinding = footerShimmerBinding;
    this.flowLayout = flowLayout;
  }

  /**
   * Each lookup runs only if every earlier one found its view, and id is reassigned just before
   * each lookup. On the first null the code drops out of all nested blocks with id naming the
   * missing view. For example, if everything up to the icon is found but the title is absent, the
   * message carries the resource name of ViewIds.cardContentTitle and no later lookup runs.
   */
  public static CardContentBinding bind(View rootView) {
    int id = ViewIds.cardContentDivider;
    View dividerView = ViewBindings.findChildViewById(rootView, id);
    if (dividerView != null) {
    id = ViewIds.cardContentCard;
    MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
    if (cardView != null) {
    id = ViewIds.cardContentContent;
    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
    if (contentLayout != null) {
    id = ViewIds.cardContentHeader;
    View headerView = ViewBindings.findChildViewById(rootView, id);
    if (headerView != null) {
      PlaceholderBinding headerBinding = PlaceholderBinding.bind(headerView);
    id = ViewIds.cardContentFooter;
    View footerView = ViewBindings.findChildViewById(rootView, id);
    if (footerView != null) {
      PlaceholderBinding footerBinding = PlaceholderBinding.bind(footerView);
    id = ViewIds.cardContentGuideline;
    Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
    if (guideline != null) {
    id = ViewIds.cardContentIcon;
    ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (iconImage != null) {
    id = ViewIds.cardContentTitle;
    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (titleText != null) {
    id = ViewIds.cardContentSummary;
    View summaryView = ViewBindings.findChildViewById(rootView, id);
    if (summaryView != null) {
      // A nested bind searches inside the included view. If one of that view's own children is
      // missing, the nested bind throws its own exception naming the inner ID, and that exception
      // propagates out of this method instead of the message below.
      ShimmerTextBinding summaryBinding = ShimmerTextBinding.bind(summaryView);
    id = ViewIds.cardContentRow;
    View rowView = ViewBindings.findChildViewById(rootView, id);
    if (rowView != null) {
      ShimmerRowBinding rowBinding = ShimmerRowBinding.bind(rowView);
    id = ViewIds.cardContentDetail;
    View detailView = ViewBindings.findChildViewById(rootView, id);
    if (detailView != null) {
      ShimmerDetailBinding detailBinding = ShimmerDetailBinding.bind(detailView);
    id = ViewIds.cardContentCardShimmer;
    View cardShimmerView = ViewBindings.findChildViewById(rootView, id);
    if (cardShimmerView != null) {
      ShimmerCardBinding cardShimmerBinding = ShimmerCardBinding.bind(cardShimmerView);
    id = ViewIds.cardContentFooterShimmer;
    View footerShimmerView = ViewBindings.findChildViewById(rootView, id);
    if (footerShimmerView != null) {
      ShimmerFooterBinding footerShimmerBinding = ShimmerFooterBinding.bind(footerShimmerView);
    id = ViewIds.cardContentFlow;
    Flow flowLayout = (Flow) ViewBindings.findChildViewById(rootView, id);
    if (flowLayout != null) {
    // The root is cast to ConstraintLayout only here, after every lookup has succeeded, so a root
    // of another type fails with ClassCastException only once all children have been found.
    return new CardContentBinding((ConstraintLayout) rootView, dividerView, cardView, contentLayout, headerBinding, footerBinding, guideline, iconImage, titleText, summaryBinding, rowBinding, detailBinding, cardShimmerBinding, footerShimmerBinding, flowLayout);
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and throws
    // Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CardContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; when attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(LayoutIds.layoutCardContent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
