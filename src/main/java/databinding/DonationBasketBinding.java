/*
 * Holds typed references to the donation basket screen under a LinearLayout root. The screen holds
 * two included sub-layouts, each wrapped in its own binding, and a recycler view. bind looks up
 * the two include roots and the recycler by ID. It wraps each include root with that include's own
 * bind, so a holder exists only if the nested bindings succeed too.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import org.lanralor.lending.R;

/**
 * Typed references for donation_basket.
 */
public final class DonationBasketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding rather than a view. Its views are reached through its own fields.
   */
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final DonationDummyBasketBinding includeDummyBasketView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private DonationBasketBinding(@NonNull LinearLayout rootView, @NonNull IncludeToolbarBinding includeToolbar, @NonNull DonationDummyBasketBinding includeDummyBasketView, @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.includeDummyBasketView = includeDummyBasketView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DonationBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonationBasketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.donation_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonationBasketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_toolbar;
      // Include roots are fetched as plain View, because their binding classes, not this one,
      // decide their type.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }

      id = R.id.include_dummy_basket_view;
      View includeDummyBasketView = ViewBindings.findChildViewById(rootView, id);
      if (includeDummyBasketView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The nested bind calls run only after all three lookups passed. A nested bind can still
      // throw its own missing-view error. The root cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new DonationBasketBinding((LinearLayout) rootView, IncludeToolbarBinding.bind(includeToolbar), DonationDummyBasketBinding.bind(includeDummyBasketView), recyclerView);
    }
    // Reached only through break; id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
