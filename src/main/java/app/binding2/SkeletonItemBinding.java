/*
 * Gives typed access to the skeleton item layout: a LinearLayout root with an action button,
 * title, subtitle, caption and footnote texts, an icon, a divider and a ConstraintLayout content
 * area. inflate builds LayoutIds.skeletonItem and passes the root to bind. bind checks the child
 * IDs in order and throws a NullPointerException naming the first one whose lookup returned null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.lending.ui.LayoutIds;
import app.lending.ui.ViewIds;
import h4.a_2;

public final class SkeletonItemBinding {

  private final LinearLayout root;

  public final MaterialButton actionButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView iconImage;

  public final View dividerView;

  public final TextView captionText;

  public final ConstraintLayout contentLayout;

  public final TextView footnoteText;

  private SkeletonItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView iconImage,
      @NonNull View dividerView, @NonNull TextView captionText,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView footnoteText) {
    this.root = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.dividerView = dividerView;
    this.captionText = captionText;
    this.contentLayout = contentLayout;
    this.footnoteText = footnoteText;
  }

  @NonNull
  public static SkeletonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    View view = inflater.inflate(LayoutIds.skeletonItem, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static SkeletonItemBinding bind(@NonNull View rootView) {
    // Every child is required; the first one missing is reported by its resource name.
    int id;
    // The first failed check breaks out with id still set. For example, if the action button
    // resolves but the title lookup returns null, the message names ViewIds.itemTitle.
    missingId: {
      id = ViewIds.actionButton;
      MaterialButton actionButton = (MaterialButton) a_2.a(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.itemTitle;
      TextView titleText = (TextView) a_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.itemSubtitle;
      TextView subtitleText = (TextView) a_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.itemIcon;
      ImageView iconImage = (ImageView) a_2.a(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.itemDivider;
      // The divider stays an untyped View, so any view class under this ID is accepted.
      View dividerView = a_2.a(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.itemCaption;
      TextView captionText = (TextView) a_2.a(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.itemContent;
      // The content area is cast to ConstraintLayout; a different layout class under this ID
      // throws ClassCastException instead of being reported missing.
      ConstraintLayout contentLayout = (ConstraintLayout) a_2.a(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.itemFootnote;
      TextView footnoteText = (TextView) a_2.a(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      // The root is cast last, after every child has been found.
      return new SkeletonItemBinding((LinearLayout) rootView, actionButton, titleText,
          subtitleText, iconImage, dividerView, captionText, contentLayout, footnoteText);
    }
    // Reached only through a break, so id names the missing view in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
