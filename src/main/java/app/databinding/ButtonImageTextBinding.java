/*
 * Wraps the button_image_text layout, exposing its material button, image and label as final
 * fields. inflate creates the tree and delegates to bind. bind finds the three views under the
 * root and fails with a NullPointerException naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ui.R;

public final class ButtonImageTextBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelView;

  private ButtonImageTextBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull ImageView iconView,
      @NonNull TextView labelView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.labelView = labelView;
  }

  @NonNull
  public static ButtonImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is sized with parent's layout params but is attached only by the explicit addView,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.button_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonImageTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_image_text_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.button_image_text_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.button_image_text_label;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      return new ButtonImageTextBinding((LinearLayout) rootView, actionButton, iconView, labelView);
    }
    // id still holds the failed lookup, so getResourceName turns it into the full resource name.
    // For example, with the label missing, the message ends in the full name of the
    // button_image_text_label entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
