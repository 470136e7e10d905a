/*
 * Gives typed access to the children of the icon-row layout. inflate builds LayoutIds.iconRow,
 * attaches it only on request and delegates to bind. bind looks up nine child ids in order, casts
 * each to its expected type, and throws on the first that yields null. The root must be a
 * ConstraintLayout, and it becomes both the private rootLayout and the public contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.dorvenor.Ids;
import app.dorvenor.LayoutIds;

public final class IconRowBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Kept as a plain View that bind assigns without a cast, so any view class under its id is
   * accepted. The same holds for divider.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final ImageView middleIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final TextView captionText;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Arguments are matched by position, so bind must keep this order. Several parameters share a
   * type, and a swap among them would still compile.
   */
  private IconRowBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView captionText, @NonNull View bottomDivider,
      @NonNull TextView subtitleText, @NonNull ImageView endIcon,
      @NonNull ImageView middleIcon, @NonNull ImageView startIcon,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialButton actionButton,
      @NonNull TextView titleText, @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.bottomDivider = bottomDivider;
    this.subtitleText = subtitleText;
    this.endIcon = endIcon;
    this.middleIcon = middleIcon;
    this.divider = divider;
    this.titleText = titleText;
    this.startIcon = startIcon;
    this.contentLayout = contentLayout;
    this.captionText = captionText;
  }

  @NonNull
  public static IconRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.iconRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconRowBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id set to the child that was not found, so the error below
    // names exactly that one.
    missingId: {
      id = Ids.iconRowCaptionText;
      TextView captionText = (TextView) h4.a_2.a(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = Ids.iconRowBottomDivider;
      View bottomDivider = h4.a_2.a(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = Ids.iconRowSubtitleText;
      TextView subtitleText = (TextView) h4.a_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Ids.iconRowEndIcon;
      ImageView endIcon = (ImageView) h4.a_2.a(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = Ids.iconRowMiddleIcon;
      ImageView middleIcon = (ImageView) h4.a_2.a(rootView, id);
      if (middleIcon == null) {
        break missingId;
      }

      id = Ids.iconRowStartIcon;
      ImageView startIcon = (ImageView) h4.a_2.a(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      // Taken from the root with no lookup. This cast runs only after the first six lookups
      // succeed, and a root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = Ids.iconRowActionButton;
      MaterialButton actionButton = (MaterialButton) h4.a_2.a(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = Ids.iconRowTitleText;
      TextView titleText = (TextView) h4.a_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.iconRowDivider;
      View divider = h4.a_2.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // contentLayout is passed twice, once for rootLayout and once for contentLayout.
      return new IconRowBinding(contentLayout, captionText, bottomDivider, subtitleText, endIcon,
          middleIcon, startIcon, contentLayout, actionButton, titleText, divider);
    }
    // Reports the first required child view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with everything present except the end icon, id is Ids.iconRowEndIcon at the break,
    // and its resource name closes the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
