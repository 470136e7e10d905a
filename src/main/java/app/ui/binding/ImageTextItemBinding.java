/*
 * Wraps the image-and-text item layout. The root must be a LinearLayout. The binding exposes a
 * spacer, an image, an inner container and a label. inflate creates the view detached, attaches it
 * only when asked, then binds it. bind finds the four children in a fixed order and refuses to
 * build the binding if any of them is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.search2.ResourceIds;
import app.search2.ResourceLayouts;

public final class ImageTextItemBinding {
  private final LinearLayout rootView;

  public final View spacer;

  public final ImageView image;

  public final LinearLayout container;

  public final TextView label;

  private ImageTextItemBinding(LinearLayout rootView, View spacer,
      ImageView image, LinearLayout container, TextView label) {
    this.rootView = rootView;
    this.spacer = spacer;
    this.image = image;
    this.container = container;
    this.label = label;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImageTextItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The root is added to the parent by the
    // branch below, so it is never attached twice.
    View root = inflater.inflate(ResourceLayouts.imageTextItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageTextItemBinding bind(View rootView) {
    int id;
    // missing resource IDs will trigger a NullPointerException:
    missingId: {
      // findChildViewById searches below the root and returns null when the view is not there.
      // Each null leaves the block with id still naming the view that was looked for.
      id = ResourceIds.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ResourceIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.imageTextContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.imageTextLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all four
      // children were found.
      return new ImageTextItemBinding((LinearLayout) rootView, spacer, image, container, label);
    }
    // This is reached only through a break, so id is always the last id looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
