/*
 * Binds the solbe_via_totals_group layout, a LinearLayout with an edit image and a donation value
 * text. The group can be inflated on its own, and its bind is also called by SolbeViaTotalsBinding
 * on a view that already sits inside an inflated totals tree. For that reason bind never inflates
 * anything; it only looks up the two children under the root it is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

/**
 * Typed references for solbe_via_totals_group.
 */
public final class SolbeViaTotalsGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView solbeViaTotalsEdit;

  @NonNull
  public final TextView solbeViaTotalsDonationValue;

  private SolbeViaTotalsGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView solbeViaTotalsEdit, @NonNull TextView solbeViaTotalsDonationValue) {
    this.rootView = rootView;
    this.solbeViaTotalsEdit = solbeViaTotalsEdit;
    this.solbeViaTotalsDonationValue = solbeViaTotalsDonationValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolbeViaTotalsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolbeViaTotalsGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated standalone, the group's root is a tree separate from any totals layout;
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.solbe_via_totals_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolbeViaTotalsGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.solbe_via_totals_edit;
      // Searches only below the given root; when the group is bound through the totals layout,
      // that root is the view found under totals_group, so the edit image must sit inside that
      // view.
      ImageView solbeViaTotalsEdit = ViewBindings.findChildViewById(rootView, id);
      if (solbeViaTotalsEdit == null) {
        break missingId;
      }

      id = R.id.solbe_via_totals_donation_value;
      TextView solbeViaTotalsDonationValue = ViewBindings.findChildViewById(rootView, id);
      if (solbeViaTotalsDonationValue == null) {
        break missingId;
      }

      return new SolbeViaTotalsGroupBinding((LinearLayout) rootView, solbeViaTotalsEdit, solbeViaTotalsDonationValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
