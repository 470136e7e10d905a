/*
 * Binds a layout made of a single ImageView root with no children. bind null-checks and casts the
 * root, and getRootView returns it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Objects;

import app.lending.ui.LayoutIds;

public final class ImageBinding {
  private final ImageView rootView;

  private ImageBinding(ImageView rootView) {
    this.rootView = rootView;
  }

  public static ImageBinding bind(View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new ImageBinding((ImageView) rootView);
  }

  /**
   * Follows the same inflate-then-bind path as the other bindings; parent must be non-null when
   * attachToParent is true.
   */
  public static ImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layoutImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ImageView getRootView() {
    return rootView;
  }
}
