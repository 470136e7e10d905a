/*
 * Gives typed access to the title, subtitle, two buttons and icon of the card-actions layout.
 * inflate creates the layout and passes its root to bind. bind resolves the five child views by id
 * and returns a binding, or throws NullPointerException naming the first id whose lookup returned
 * null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.dorvenor.Ids;
import app.dorvenor.LayoutIds;

public final class CardActionsBinding {
  private final ConstraintLayout rootView;

  public final ImageView icon;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * The argument order (title, subtitle, primary, secondary, icon) differs from the field order.
   * bind relies on this exact order, so both must change together.
   */
  private CardActionsBinding(ConstraintLayout rootView, TextView titleText,
      TextView subtitleText, MaterialButton primaryButton,
      MaterialButton secondaryButton, ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Views are checked in the order title, subtitle, primary button, secondary button, icon. With
   * the subtitle and the icon both absent, only the subtitle id is reported. On success rootView
   * is cast to ConstraintLayout, so a root of another type throws ClassCastException.
   */
  public static CardActionsBinding bind(View rootView) {
    // A missing child view breaks out with its id for the exception below.
    int id;
    missingId: {
      id = Ids.titleText;
      TextView titleText = (TextView) h4.a_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.subtitleText;
      TextView subtitleText = (TextView) h4.a_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Ids.primaryButton;
      MaterialButton primaryButton = (MaterialButton) h4.a_2.a(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = Ids.secondaryButton;
      MaterialButton secondaryButton = (MaterialButton) h4.a_2.a(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = Ids.icon;
      ImageView icon = (ImageView) h4.a_2.a(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new CardActionsBinding((ConstraintLayout) rootView, titleText, subtitleText,
          primaryButton, secondaryButton, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflating with attachToParent false and adding manually keeps the inflated layout, not parent,
   * as the view passed to bind. parent must be non-null if attachToParent is true.
   */
  public static CardActionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cardActions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
