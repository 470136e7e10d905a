/*
 * Holds the three card and image pairs, badge, timer container, timer text and dummy text view of
 * the fab layout, together with the root itself. The inflate overloads build the tree and hand it
 * to bind. bind checks ten child IDs in a fixed order and throws for the first one missing. It
 * exposes the root under a second field as well, because the container view is the root of the
 * layout and cannot be found as a child.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.lanralor.lending.R;

/**
 * Typed references for fab.
 */
public final class FabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object as rootView, so changes made through either field
   * affect the same view.
   */
  @NonNull
  public final LinearLayout kivaFabContainer;

  /**
   * Each of the three card views is looked up separately from the image view it matches by number.
   * All six must exist or binding fails.
   */
  @NonNull
  public final CardView kivaFabImageCardView1;

  @NonNull
  public final CardView kivaFabImageCardView2;

  @NonNull
  public final CardView kivaFabImageCardView3;

  @NonNull
  public final ImageView kivaFabImageView1;

  @NonNull
  public final ImageView kivaFabImageView2;

  @NonNull
  public final ImageView kivaFabImageView3;

  /**
   * Required like every other child here. A layout without the badge fails in bind rather than
   * leaving this field null.
   */
  @NonNull
  public final TextView kivaFabBadge;

  @NonNull
  public final LinearLayout kivaFabTimerContainer;

  @NonNull
  public final TextView kivaFabTimer;

  /**
   * Also required. Removing this view from the layout makes bind throw, naming
   * fab_dummy_text_view.
   */
  @NonNull
  public final TextView fabDummyTextView;

  private FabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout kivaFabContainer, @NonNull CardView kivaFabImageCardView1, @NonNull CardView kivaFabImageCardView2, @NonNull CardView kivaFabImageCardView3, @NonNull ImageView kivaFabImageView1, @NonNull ImageView kivaFabImageView2, @NonNull ImageView kivaFabImageView3, @NonNull TextView kivaFabBadge, @NonNull LinearLayout kivaFabTimerContainer, @NonNull TextView kivaFabTimer, @NonNull TextView fabDummyTextView) {
    this.rootView = rootView;
    this.kivaFabContainer = kivaFabContainer;
    this.kivaFabImageCardView1 = kivaFabImageCardView1;
    this.kivaFabImageCardView2 = kivaFabImageCardView2;
    this.kivaFabImageCardView3 = kivaFabImageCardView3;
    this.kivaFabImageView1 = kivaFabImageView1;
    this.kivaFabImageView2 = kivaFabImageView2;
    this.kivaFabImageView3 = kivaFabImageView3;
    this.kivaFabBadge = kivaFabBadge;
    this.kivaFabTimerContainer = kivaFabTimerContainer;
    this.kivaFabTimer = kivaFabTimer;
    this.fabDummyTextView = fabDummyTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout's root even when a parent is given.
    // The parent then adds it only if attachToParent is true.
    View root = inflater.inflate(R.layout.fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches the children of rootView and not rootView itself.
    // That is why the container has no lookup here and is taken from the root instead.
    missingId: {
      id = R.id.kiva_fab_image_card_view_1;
      CardView kivaFabImageCardView1 = ViewBindings.findChildViewById(rootView, id);
      if (kivaFabImageCardView1 == null) {
        break missingId;
      }

      id = R.id.kiva_fab_image_card_view_2;
      CardView kivaFabImageCardView2 = ViewBindings.findChildViewById(rootView, id);
      if (kivaFabImageCardView2 == null) {
        break missingId;
      }

      id = R.id.kiva_fab_image_card_view_3;
      CardView kivaFabImageCardView3 = ViewBindings.findChildViewById(rootView, id);
      if (kivaFabImageCardView3 == null) {
        break missingId;
      }

      id = R.id.kiva_fab_image_view_1;
      ImageView kivaFabImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (kivaFabImageView1 == null) {
        break missingId;
      }

      id = R.id.kiva_fab_image_view_2;
      ImageView kivaFabImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (kivaFabImageView2 == null) {
        break missingId;
      }

      id = R.id.kiva_fab_image_view_3;
      ImageView kivaFabImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (kivaFabImageView3 == null) {
        break missingId;
      }

      id = R.id.kiva_fab_badge;
      TextView kivaFabBadge = ViewBindings.findChildViewById(rootView, id);
      if (kivaFabBadge == null) {
        break missingId;
      }

      // Only the ID is checked, not the position in the tree, so the timer text is found wherever
      // it sits below the root.
      id = R.id.kiva_fab_timer_container;
      LinearLayout kivaFabTimerContainer = ViewBindings.findChildViewById(rootView, id);
      if (kivaFabTimerContainer == null) {
        break missingId;
      }

      id = R.id.kiva_fab_timer;
      TextView kivaFabTimer = ViewBindings.findChildViewById(rootView, id);
      if (kivaFabTimer == null) {
        break missingId;
      }

      id = R.id.fab_dummy_text_view;
      TextView fabDummyTextView = ViewBindings.findChildViewById(rootView, id);
      if (fabDummyTextView == null) {
        break missingId;
      }

      // rootView is passed twice: once as the private root and once as the public container field.
      return new FabBinding((LinearLayout) rootView, (LinearLayout) rootView, kivaFabImageCardView1, kivaFabImageCardView2, kivaFabImageCardView3, kivaFabImageView1, kivaFabImageView2, kivaFabImageView3, kivaFabBadge, kivaFabTimerContainer, kivaFabTimer, fabDummyTextView);
    }
    // For example, if the second card view is missing, lookups stop there and the message names
    // kiva_fab_image_card_view_2, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
