/*
 * Binds the card-detail layout, whose root is itself a MaterialCardView, to typed fields for its
 * frames, scroll view, inner layout, texts, icon and action row. inflate builds the layout and
 * calls bind, which casts the root and then looks up nine children by id in a fixed order. bind
 * returns a binding only when every lookup succeeds; otherwise it throws with the first missing
 * id. Unlike most of the other bindings here, this one exposes no getRoot, so callers reach the
 * root through the card field.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import app.dorvenor.Ids;
import app.dorvenor.LayoutIds;

public final class CardDetailBinding {
  /**
   * Kept only for symmetry with card; nothing in this class reads it.
   */
  private final MaterialCardView rootView;

  /**
   * The same object as rootView, because bind passes the cast root for both.
   */
  public final MaterialCardView card;

  public final LinearLayout actions;

  public final TextView bodyText;

  public final TextView footerText;

  public final ImageView icon;

  public final FrameLayout leftFrame;

  public final ConstraintLayout layout;

  public final FrameLayout rightFrame;

  public final ScrollView scrollView;

  public final TextView titleText;

  /**
   * Parameter order here drives the call in bind: rootView and card first, then the two frames,
   * scroll view, layout, texts, icon, actions and footer. It does not match the field declaration
   * order.
   */
  private CardDetailBinding(MaterialCardView rootView, MaterialCardView card,
      FrameLayout leftFrame, FrameLayout rightFrame, ScrollView scrollView,
      ConstraintLayout layout, TextView titleText, TextView bodyText,
      ImageView icon, LinearLayout actions, TextView footerText) {
    this.rootView = rootView;
    this.card = card;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.scrollView = scrollView;
    this.layout = layout;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.icon = icon;
    this.actions = actions;
    this.footerText = footerText;
  }

  public static CardDetailBinding bind(View rootView) {
    // A missing child view breaks out with its id for the exception below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a MaterialCardView throws
      // ClassCastException before any id is checked.
      MaterialCardView card = (MaterialCardView) rootView;

      id = Ids.leftFrame;
      FrameLayout leftFrame = (FrameLayout) h4.a_2.a(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = Ids.rightFrame;
      FrameLayout rightFrame = (FrameLayout) h4.a_2.a(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = Ids.cardScrollView;
      ScrollView scrollView = (ScrollView) h4.a_2.a(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = Ids.cardLayout;
      ConstraintLayout layout = (ConstraintLayout) h4.a_2.a(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = Ids.cardTitleText;
      TextView titleText = (TextView) h4.a_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.cardBodyText;
      TextView bodyText = (TextView) h4.a_2.a(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = Ids.cardIcon;
      ImageView icon = (ImageView) h4.a_2.a(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = Ids.cardActions;
      LinearLayout actions = (LinearLayout) h4.a_2.a(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = Ids.cardFooterText;
      TextView footerText = (TextView) h4.a_2.a(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // card is passed twice, filling both rootView and the public card field with the root view.
      return new CardDetailBinding(card, card, leftFrame, rightFrame,
          scrollView, layout, titleText, bodyText, icon, actions, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent is used only for LayoutParams during inflation. It is attached afterwards, and only
   * when attachToParent is true, in which case parent must be non-null.
   */
  public static CardDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cardDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
