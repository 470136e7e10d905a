/*
 * Gives typed access to hero_image: a FrameLayout root holding one image view. The inflate methods
 * hand the inflated root to bind, which finds the image view by id and throws when it is absent,
 * so heroImageView is never null in a built instance.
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
import org.lanralor.lending.R;

/**
 * Typed references for hero_image.
 */
public final class HeroImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView heroImageView;

  private HeroImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView heroImageView) {
    this.rootView = rootView;
    this.heroImageView = heroImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeroImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeroImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.hero_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeroImageBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labeled block still serves: on a miss id holds R.id.hero_image_view and
    // control falls to the exception below.
    missingId: {
      id = R.id.hero_image_view;
      ImageView heroImageView = ViewBindings.findChildViewById(rootView, id);
      if (heroImageView == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; another root type throws
      // ClassCastException instead of the missing-view error.
      return new HeroImageBinding((FrameLayout) rootView, heroImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
