/*
 * Binds a single-ImageView layout and exposes that view twice, as the private root and as the
 * public imageView field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Objects;

import app.lending.ui.LayoutIds;

public final class ImageViewBinding {
  private final ImageView rootView;

  public final ImageView imageView;

  private ImageViewBinding(ImageView rootView, ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  public static ImageViewBinding bind(View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // The root is the only view, so one cast object fills both constructor arguments and imageView
    // is always the same object as rootView.
    ImageView imageView = (ImageView) rootView;
    return new ImageViewBinding(imageView, imageView);
  }

  public static ImageViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layoutImageView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
