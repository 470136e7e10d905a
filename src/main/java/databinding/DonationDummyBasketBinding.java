/*
 * Wraps the root of the dummy basket layout. The root is a plain View with no children looked up,
 * so any View is accepted and bind only stores it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.lanralor.lending.R;

/**
 * Typed references for donation_dummy_basket.
 */
public final class DonationDummyBasketBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DonationDummyBasketBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DonationDummyBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonationDummyBasketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false here; if attachToParent is true, the view is added below, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.donation_dummy_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonationDummyBasketBinding bind(@NonNull View rootView) {
    // The cast to View always succeeds, so this bind cannot fail.
    return new DonationDummyBasketBinding((View) rootView);
  }
}
