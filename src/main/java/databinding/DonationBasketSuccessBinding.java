/*
 * Holds typed references to the donation success screen: a toolbar, a recycler view and a confetti
 * view under a FrameLayout root. inflate builds the view tree and passes it to bind. bind finds
 * the three children in that order and builds the holder, or throws naming the first ID not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import nl.dionsegijn.konfetti.KonfettiView;
import org.lanralor.lending.R;

/**
 * Typed references for donation_basket_success.
 */
public final class DonationBasketSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final KonfettiView donationSuccessKonfetti;

  private DonationBasketSuccessBinding(@NonNull FrameLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull EpoxyRecyclerView recyclerView, @NonNull KonfettiView donationSuccessKonfetti) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.donationSuccessKonfetti = donationSuccessKonfetti;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DonationBasketSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonationBasketSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params. Adding the view depends on
    // attachToParent, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.donation_basket_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonationBasketSuccessBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so a break leaves it naming the missing view.
    int id;
    missingId: {
      // This ID is shared with other layouts. Here the view under it must be a MaterialToolbar, or
      // the assignment throws ClassCastException.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.donation_success_konfetti;
      KonfettiView donationSuccessKonfetti = ViewBindings.findChildViewById(rootView, id);
      if (donationSuccessKonfetti == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new DonationBasketSuccessBinding((FrameLayout) rootView, toolbar, recyclerView, donationSuccessKonfetti);
    }
    // Reached only through break; the resource name makes the missing ID readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
