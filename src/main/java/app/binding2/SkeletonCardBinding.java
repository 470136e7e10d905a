/*
 * Gives typed access to the widgets of the skeleton card layout: text views paired with shimmer
 * containers, buttons, rows, two cards, an avatar image and a divider. inflate builds
 * LayoutIds.skeletonCard, optionally attaches it, and passes the root to bind. bind checks each
 * child ID in a fixed order and either constructs the binding or throws, naming the first ID whose
 * lookup returned null. The constructor only stores references, so all validation lives in bind.
 * The root FrameLayout is stored twice, as the private rootLayout and as the public contentFrame.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.lending.ui.LayoutIds;
import app.lending.ui.ViewIds;
import h4.a_2;

public final class SkeletonCardBinding {

  /**
   * Same object as contentFrame, because bind passes the cast root for both slots.
   */
  private final FrameLayout rootLayout;

  public final TextView titleText;

  public final ShimmerFrameLayout titleShimmer;

  public final MaterialButton primaryButton;

  public final LinearLayout actionRow;

  public final MaterialButton secondaryButton;

  public final MaterialCardView detailsCard;

  public final TextView subtitleText;

  public final ShimmerFrameLayout subtitleShimmer;

  public final MaterialButton tertiaryButton;

  /**
   * Kept as a plain View, so bind applies no cast to its lookup.
   */
  public final View dividerView;

  public final LinearLayout detailsRow;

  public final TextView mediaText;

  public final ImageView avatarImage;

  public final MaterialCardView mediaCard;

  public final TextView bodyText;

  public final ShimmerFrameLayout bodyShimmer;

  public final LinearLayout mediaRow;

  public final MaterialButton mediaButton;

  /**
   * Filled by casting the root itself rather than by a child lookup, so it is present whenever
   * bind succeeds.
   */
  public final FrameLayout contentFrame;

  public final TextView metaText;

  public final ShimmerFrameLayout metaShimmer;

  public final TextView footerText;

  public final ShimmerFrameLayout footerShimmer;

  /**
   * Stores references only; bind is the one caller, and it passes a value only after that value's
   * null check has passed.
   */
  private SkeletonCardBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText,
      @NonNull ShimmerFrameLayout titleShimmer, @NonNull MaterialButton primaryButton,
      @NonNull LinearLayout actionRow, @NonNull MaterialButton secondaryButton,
      @NonNull MaterialCardView detailsCard, @NonNull TextView subtitleText,
      @NonNull ShimmerFrameLayout subtitleShimmer, @NonNull MaterialButton tertiaryButton,
      @NonNull View dividerView, @NonNull LinearLayout detailsRow, @NonNull TextView mediaText,
      @NonNull ImageView avatarImage, @NonNull MaterialCardView mediaCard,
      @NonNull TextView bodyText, @NonNull ShimmerFrameLayout bodyShimmer,
      @NonNull LinearLayout mediaRow, @NonNull MaterialButton mediaButton,
      @NonNull FrameLayout contentFrame, @NonNull TextView metaText,
      @NonNull ShimmerFrameLayout metaShimmer, @NonNull TextView footerText,
      @NonNull ShimmerFrameLayout footerShimmer) {
    this.rootLayout = rootView;
    this.titleText = titleText;
    this.titleShimmer = titleShimmer;
    this.primaryButton = primaryButton;
    this.actionRow = actionRow;
    this.secondaryButton = secondaryButton;
    this.detailsCard = detailsCard;
    this.subtitleText = subtitleText;
    this.subtitleShimmer = subtitleShimmer;
    this.tertiaryButton = tertiaryButton;
    this.dividerView = dividerView;
    this.detailsRow = detailsRow;
    this.mediaText = mediaText;
    this.avatarImage = avatarImage;
    this.mediaCard = mediaCard;
    this.bodyText = bodyText;
    this.bodyShimmer = bodyShimmer;
    this.mediaRow = mediaRow;
    this.mediaButton = mediaButton;
    this.contentFrame = contentFrame;
    this.metaText = metaText;
    this.metaShimmer = metaShimmer;
    this.footerText = footerText;
    this.footerShimmer = footerShimmer;
  }

  @NonNull
  public static SkeletonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params while the view stays detached; with
    // attachToParent true, a null parent fails at addView.
    View view = inflater.inflate(LayoutIds.skeletonCard, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static SkeletonCardBinding bind(@NonNull View rootView) {
    // Every child is required; the first one missing is reported by its resource name.
    int id;
    // id lives outside the labelled block so that after any break it still holds the ID that
    // failed. For example, if the title and its shimmer resolve but the primary button lookup
    // returns null, id is ViewIds.cardPrimaryButton and the message names that resource.
    missingId: {
      id = ViewIds.cardTitle;
      // Each a_2.a result is cast to the field's declared type; a non-null view of another class
      // throws ClassCastException here instead of being reported as missing.
      TextView titleText = (TextView) a_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.cardTitleShimmer;
      ShimmerFrameLayout titleShimmer = (ShimmerFrameLayout) a_2.a(rootView, id);
      if (titleShimmer == null) {
        break missingId;
      }

      id = ViewIds.cardPrimaryButton;
      MaterialButton primaryButton = (MaterialButton) a_2.a(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.cardActionRow;
      LinearLayout actionRow = (LinearLayout) a_2.a(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = ViewIds.cardSecondaryButton;
      MaterialButton secondaryButton = (MaterialButton) a_2.a(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.cardDetailsCard;
      MaterialCardView detailsCard = (MaterialCardView) a_2.a(rootView, id);
      if (detailsCard == null) {
        break missingId;
      }

      id = ViewIds.cardSubtitle;
      TextView subtitleText = (TextView) a_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.cardSubtitleShimmer;
      ShimmerFrameLayout subtitleShimmer = (ShimmerFrameLayout) a_2.a(rootView, id);
      if (subtitleShimmer == null) {
        break missingId;
      }

      id = ViewIds.cardTertiaryButton;
      MaterialButton tertiaryButton = (MaterialButton) a_2.a(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = ViewIds.cardDivider;
      // No cast here, so any view class carrying the divider ID is accepted.
      View dividerView = a_2.a(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.cardDetailsRow;
      LinearLayout detailsRow = (LinearLayout) a_2.a(rootView, id);
      if (detailsRow == null) {
        break missingId;
      }

      id = ViewIds.cardMediaText;
      TextView mediaText = (TextView) a_2.a(rootView, id);
      if (mediaText == null) {
        break missingId;
      }

      id = ViewIds.cardAvatar;
      ImageView avatarImage = (ImageView) a_2.a(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.cardMediaCard;
      MaterialCardView mediaCard = (MaterialCardView) a_2.a(rootView, id);
      if (mediaCard == null) {
        break missingId;
      }

      id = ViewIds.cardBodyText;
      TextView bodyText = (TextView) a_2.a(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = ViewIds.cardBodyShimmer;
      ShimmerFrameLayout bodyShimmer = (ShimmerFrameLayout) a_2.a(rootView, id);
      if (bodyShimmer == null) {
        break missingId;
      }

      id = ViewIds.cardMediaRow;
      LinearLayout mediaRow = (LinearLayout) a_2.a(rootView, id);
      if (mediaRow == null) {
        break missingId;
      }

      id = ViewIds.cardMediaButton;
      MaterialButton mediaButton = (MaterialButton) a_2.a(rootView, id);
      if (mediaButton == null) {
        break missingId;
      }

      // The root cast sits between the lookups. A root that is not a FrameLayout throws
      // ClassCastException before the meta and footer checks run, even if one of those views is
      // also missing.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = ViewIds.cardMetaText;
      TextView metaText = (TextView) a_2.a(rootView, id);
      if (metaText == null) {
        break missingId;
      }

      id = ViewIds.cardMetaShimmer;
      ShimmerFrameLayout metaShimmer = (ShimmerFrameLayout) a_2.a(rootView, id);
      if (metaShimmer == null) {
        break missingId;
      }

      id = ViewIds.cardFooterText;
      TextView footerText = (TextView) a_2.a(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.cardFooterShimmer;
      ShimmerFrameLayout footerShimmer = (ShimmerFrameLayout) a_2.a(rootView, id);
      if (footerShimmer == null) {
        break missingId;
      }

      // Reached only when every check passed; contentFrame appears twice because it fills both the
      // root slot and the contentFrame field.
      return new SkeletonCardBinding(contentFrame, titleText, titleShimmer, primaryButton,
          actionRow, secondaryButton, detailsCard, subtitleText, subtitleShimmer, tertiaryButton,
          dividerView, detailsRow, mediaText, avatarImage, mediaCard, bodyText, bodyShimmer,
          mediaRow, mediaButton, contentFrame, metaText, metaShimmer, footerText, footerShimmer);
    }
    // Reached only through a break, so id is the lookup that returned null; getResourceName
    // renders it as package:type/entry for the message and throws Resources.NotFoundException if
    // the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
