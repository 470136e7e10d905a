/*
 * Inflates or wraps the list_loading layout and keeps its FrameLayout root and the one ImageView
 * under it. Both inflate overloads hand the new root to bind, which looks the image up by ID and
 * throws at once when it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.R;

/**
 * Typed references for list_loading.
 */
public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemListLoadingImage;

  private LoadingBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemListLoadingImage) {
    this.rootView = rootView;
    this.itemListLoadingImage = itemListLoadingImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that suit it; attaching is done
    // by hand below, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.list_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_list_loading_image;
      ImageView itemListLoadingImage = ViewBindings.findChildViewById(rootView, id);
      if (itemListLoadingImage == null) {
        break missingId;
      }

      return new LoadingBinding((FrameLayout) rootView, itemListLoadingImage);
    }
    // Reached only through the break, with id still holding the ID that was not found, so the
    // exception message carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
