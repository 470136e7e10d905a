package causesbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import org.lanralor.lending.R;

/**
 * Typed references for causes_story_item.
 */
public final class StoryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final View badgeView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView publishTimeView;

  @NonNull
  public final ImageView storyItemImage;

  @NonNull
  public final ImageView storyItemLoadingErrorIcon;

  private StoryItemBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cardView, @NonNull View badgeView, @NonNull ImageView iconView, @NonNull TextView descriptionView, @NonNull TextView publishTimeView, @NonNull ImageView storyItemImage, @NonNull ImageView storyItemLoadingErrorIcon) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.badgeView = badgeView;
    this.iconView = iconView;
    this.descriptionView = descriptionView;
    this.publishTimeView = publishTimeView;
    this.storyItemImage = storyItemImage;
    this.storyItemLoadingErrorIcon = storyItemLoadingErrorIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.causes_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.storyCard;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.storyBadge;
      View badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.storyIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.storyDescription;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.storyPublishTime;
      TextView publishTimeView = ViewBindings.findChildViewById(rootView, id);
      if (publishTimeView == null) {
        break missingId;
      }

      id = R.id.storyItemImage;
      ImageView storyItemImage = ViewBindings.findChildViewById(rootView, id);
      if (storyItemImage == null) {
        break missingId;
      }

      id = R.id.storyItemLoadingErrorIcon;
      ImageView storyItemLoadingErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (storyItemLoadingErrorIcon == null) {
        break missingId;
      }

      return new StoryItemBinding((FrameLayout) rootView, cardView, badgeView, iconView, descriptionView, publishTimeView, storyItemImage, storyItemLoadingErrorIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
