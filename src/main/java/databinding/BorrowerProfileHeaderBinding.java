/*
 * Holds typed references to a borrower profile header: two text views under a FrameLayout root.
 * inflate builds the view tree and passes it to bind. bind finds both text views by ID, first the
 * dummy one and then the real one, and builds the holder or throws naming the first one not found.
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
 * Typed references for borrower_profile_header.
 */
public final class BorrowerProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView borrowerProfileHeaderDummyText;

  @NonNull
  public final TextView borrowerProfileHeaderText;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private BorrowerProfileHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView borrowerProfileHeaderDummyText, @NonNull TextView borrowerProfileHeaderText) {
    this.rootView = rootView;
    this.borrowerProfileHeaderDummyText = borrowerProfileHeaderDummyText;
    this.borrowerProfileHeaderText = borrowerProfileHeaderText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BorrowerProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BorrowerProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent, if given, supplies layout params only. Attaching depends on attachToParent.
    View root = inflater.inflate(R.layout.borrower_profile_header, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BorrowerProfileHeaderBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so on break it identifies the missing view.
    int id;
    missingId: {
      // These IDs are written in camelCase, unlike most in the other layouts, and must match the
      // layout exactly.
      id = R.id.borrowerProfileHeaderDummyText;
      TextView borrowerProfileHeaderDummyText = ViewBindings.findChildViewById(rootView, id);
      if (borrowerProfileHeaderDummyText == null) {
        break missingId;
      }

      id = R.id.borrowerProfileHeaderText;
      TextView borrowerProfileHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (borrowerProfileHeaderText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new BorrowerProfileHeaderBinding((FrameLayout) rootView, borrowerProfileHeaderDummyText, borrowerProfileHeaderText);
    }
    // Reached only through break; the ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
