/*
 * Holds a typed reference to the single text view of a matching badge, under a FrameLayout root.
 * inflate builds the view tree and passes it to bind. bind looks the text view up by ID and builds
 * the holder, or throws naming the ID if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.lanralor.lending.R;

/**
 * Typed references for borrower_profile_matching_badge_view.
 */
public final class BorrowerProfileMatchingBadgeViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView matchingBadgeText;

  private BorrowerProfileMatchingBadgeViewBinding(@NonNull FrameLayout rootView, @NonNull TextView matchingBadgeText) {
    this.rootView = rootView;
    this.matchingBadgeText = matchingBadgeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BorrowerProfileMatchingBadgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BorrowerProfileMatchingBadgeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.borrower_profile_matching_badge_view, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BorrowerProfileMatchingBadgeViewBinding bind(@NonNull View rootView) {
    // id is set before the lookup so the error path can name the missing view.
    int id;
    missingId: {
      id = R.id.matchingBadgeText;
      TextView matchingBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (matchingBadgeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new BorrowerProfileMatchingBadgeViewBinding((FrameLayout) rootView, matchingBadgeText);
    }
    // Reached only if the lookup returned null; the message carries the resource name of the
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
