/*
 * Holds typed references to the views of a story list item, whose root is a LinearLayout.
 * Inflating builds the view tree and hands it to bind. bind looks up each required child by ID in
 * a fixed order. It then either builds the holder or throws, naming the first ID it could not
 * find. All fields are final and set once, so a holder stays tied to the one view tree it was
 * bound from.
 */
package causesbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import org.lanralor.lending.R;

/**
 * Typed references for story_item.
 */
public final class StoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView storyItemImage;

  @NonNull
  public final ImageView storyItemLoadingErrorIcon;

  @NonNull
  public final View badgeView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView publishTimeView;

  @NonNull
  public final TextView descriptionView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private StoryItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardView, @NonNull ImageView storyItemImage, @NonNull ImageView storyItemLoadingErrorIcon, @NonNull View badgeView, @NonNull ImageView iconView, @NonNull TextView publishTimeView, @NonNull TextView descriptionView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.storyItemImage = storyItemImage;
    this.storyItemLoadingErrorIcon = storyItemLoadingErrorIcon;
    this.badgeView = badgeView;
    this.iconView = iconView;
    this.publishTimeView = publishTimeView;
    this.descriptionView = descriptionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Giving parent with attachToRoot false means layout params come from parent, but the view is
    // not added to it yet.
    View root = inflater.inflate(R.layout.story_item, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the labelled block is left by break it still holds the
    // ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.card_view;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.story_item_image;
      ImageView storyItemImage = ViewBindings.findChildViewById(rootView, id);
      if (storyItemImage == null) {
        break missingId;
      }

      id = R.id.story_item_loading_error_icon;
      ImageView storyItemLoadingErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (storyItemLoadingErrorIcon == null) {
        break missingId;
      }

      id = R.id.badge_view;
      View badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.publish_time_view;
      TextView publishTimeView = ViewBindings.findChildViewById(rootView, id);
      if (publishTimeView == null) {
        break missingId;
      }

      id = R.id.description_view;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      // This is reached only when all lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new StoryItemBinding((LinearLayout) rootView, cardView, storyItemImage, storyItemLoadingErrorIcon, badgeView, iconView, publishTimeView, descriptionView);
    }
    // This is reached only through a break. getResourceName turns the numeric ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
