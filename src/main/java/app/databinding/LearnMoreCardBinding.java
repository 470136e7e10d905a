/*
 * Wraps the learn_more_card layout, giving typed access to its action button, icon, title,
 * description and a LearnMoreView. inflate builds the tree and delegates to bind, which casts the
 * root and looks up the five child views in a fixed order. The first lookup that comes back null
 * ends the block and becomes a NullPointerException naming that id. A layout missing several views
 * therefore reports only the earliest in that order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import org.lanralor.lending.common.ui.LearnMoreView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ui.R;

public final class LearnMoreCardBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills both from the one root view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LearnMoreView learnMoreView;

  @NonNull
  public final TextView descriptionView;

  private LearnMoreCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull MaterialButton actionButton, @NonNull ImageView iconView,
      @NonNull TextView titleView, @NonNull LearnMoreView learnMoreView,
      @NonNull TextView descriptionView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.titleView = titleView;
    this.learnMoreView = learnMoreView;
    this.descriptionView = descriptionView;
  }

  @NonNull
  public static LearnMoreCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.learn_more_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnMoreCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as contentLayout, so no lookup happens here. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.learn_more_action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.learn_more_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.learn_more_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.learn_more_view;
      LearnMoreView learnMoreView = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreView == null) {
        break missingId;
      }

      id = R.id.learn_more_description;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      return new LearnMoreCardBinding((LinearLayout) rootView, contentLayout, actionButton,
          iconView, titleView, learnMoreView, descriptionView);
    }
    // id holds the id of the lookup that failed. For example, with learn_more_view absent, the
    // title lookup succeeded and id was last set to R.id.learn_more_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
