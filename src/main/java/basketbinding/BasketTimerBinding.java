/*
 * Gives typed access to the basket_timer layout: its FrameLayout root, a TextView and a
 * LinearLayout. inflate creates the view tree, and bind resolves the two child ids, so the holder
 * is either complete or construction throws.
 */
package basketbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import basketres.R;

/**
 * Typed references for basket_timer.
 */
public final class BasketTimerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root for both. A click listener
   * set here is set on the root view.
   */
  @NonNull
  public final FrameLayout basketTimerClickArea;

  @NonNull
  public final TextView basketTimerTextView;

  @NonNull
  public final LinearLayout basketTimerNotReservedView;

  private BasketTimerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout basketTimerClickArea, @NonNull TextView basketTimerTextView, @NonNull LinearLayout basketTimerNotReservedView) {
    this.rootView = rootView;
    this.basketTimerClickArea = basketTimerClickArea;
    this.basketTimerTextView = basketTimerTextView;
    this.basketTimerNotReservedView = basketTimerNotReservedView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true the view is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.basket_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketTimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only two ids are looked up; the click area needs no lookup because it is the root.
      id = R.id.basket_timer_text_view;
      TextView basketTimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (basketTimerTextView == null) {
        break missingId;
      }

      id = R.id.basket_timer_not_reserved_view;
      LinearLayout basketTimerNotReservedView = ViewBindings.findChildViewById(rootView, id);
      if (basketTimerNotReservedView == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout twice, so a root of another type throws
      // ClassCastException.
      return new BasketTimerBinding((FrameLayout) rootView, (FrameLayout) rootView, basketTimerTextView, basketTimerNotReservedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first id not found, for example basket_timer_not_reserved_view when
    // only the text view exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
