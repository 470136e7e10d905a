/*
 * Gives typed access to the children of the expanded-card layout. inflate builds
 * LayoutIds.expandedCard, adds it to the parent only when attachToParent is true, and hands the
 * root to bind. bind resolves twelve child ids in a fixed order and casts each to its widget type.
 * It then either returns a binding of all of them or throws naming the first id that yielded null.
 * The root must itself be a MaterialCardView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import app.dorvenor.Ids;
import app.dorvenor.LayoutIds;

public final class ExpandedCardBinding {
  /**
   * Holds the same object as card, because bind passes its cast root for both parameters.
   */
  @NonNull
  private final MaterialCardView rootCard;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Parameter order differs from the field order below. bind passes arguments by position, so
   * swapping two TextView parameters would still compile but wire the wrong views.
   */
  private ExpandedCardBinding(@NonNull MaterialCardView rootCard, @NonNull TextView detailText,
      @NonNull TextView footerText, @NonNull TextView label, @NonNull MaterialCardView card,
      @NonNull FrameLayout leftContainer, @NonNull FrameLayout rightContainer,
      @NonNull ScrollView scrollView, @NonNull ConstraintLayout container,
      @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull ImageView icon,
      @NonNull LinearLayout actionRow, @NonNull TextView valueText) {
    this.rootCard = rootCard;
    this.card = card;
    this.actionRow = actionRow;
    this.detailText = detailText;
    this.container = container;
    this.footerText = footerText;
    this.leftContainer = leftContainer;
    this.label = label;
    this.icon = icon;
    this.rightContainer = rightContainer;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @NonNull
  public static ExpandedCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from it
    // while leaving the root detached. Attachment then follows only the caller's flag.
    View root = inflater.inflate(LayoutIds.expandedCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandedCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this labeled block to the shared error path. Reaching the
    // return inside means all twelve lookups succeeded.
    missingId: {
      id = Ids.expandedCardDetailText;
      // Each lookup hands the root and one id to h4.a_2.a and casts the result. A null result is
      // reported below, while a view of another class under that id throws ClassCastException here
      // instead.
      TextView detailText = (TextView) h4.a_2.a(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = Ids.expandedCardFooterText;
      TextView footerText = (TextView) h4.a_2.a(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = Ids.expandedCardLabel;
      TextView label = (TextView) h4.a_2.a(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The card is the root itself rather than a looked-up child, so it needs no null check. A
      // root of any other class throws ClassCastException here.
      MaterialCardView card = (MaterialCardView) rootView;

      id = Ids.expandedCardLeftContainer;
      FrameLayout leftContainer = (FrameLayout) h4.a_2.a(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = Ids.expandedCardRightContainer;
      FrameLayout rightContainer = (FrameLayout) h4.a_2.a(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = Ids.expandedCardScrollView;
      ScrollView scrollView = (ScrollView) h4.a_2.a(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = Ids.expandedCardContainer;
      ConstraintLayout container = (ConstraintLayout) h4.a_2.a(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = Ids.expandedCardSubtitleText;
      TextView subtitleText = (TextView) h4.a_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Ids.expandedCardTitleText;
      TextView titleText = (TextView) h4.a_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.expandedCardIcon;
      ImageView icon = (ImageView) h4.a_2.a(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = Ids.expandedCardActionRow;
      LinearLayout actionRow = (LinearLayout) h4.a_2.a(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = Ids.expandedCardValueText;
      TextView valueText = (TextView) h4.a_2.a(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new ExpandedCardBinding(card, detailText, footerText, label, card, leftContainer,
          rightContainer, scrollView, container, subtitleText, titleText, icon, actionRow,
          valueText);
    }
    // Reports the first required child view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only the footer is absent, id still equals Ids.expandedCardFooterText when the
    // break lands. getResourceName turns it into a package:type/entry name, which ends the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
