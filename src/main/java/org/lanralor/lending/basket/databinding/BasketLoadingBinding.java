/*
 * Wraps the basket_loading layout, whose root is itself a ProgressBar, so the one inflated view
 * fills both fields. The inflate overloads build the view and hand it to bind, which looks up no
 * children and only casts.
 */
package org.lanralor.lending.basket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.lanralor.lending.basket.R;

/**
 * Typed references for basket_loading.
 */
public final class BasketLoadingBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar basketLoadingView;

  private BasketLoadingBinding(@NonNull ProgressBar rootView, @NonNull ProgressBar basketLoadingView) {
    this.rootView = rootView;
    this.basketLoadingView = basketLoadingView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params for, so those declared on
    // the layout's root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.basket_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketLoadingBinding bind(@NonNull View rootView) {
    // A root that is not a ProgressBar fails here with ClassCastException; the same object becomes
    // both getRoot() and basketLoadingView.
    return new BasketLoadingBinding((ProgressBar) rootView, (ProgressBar) rootView);
  }
}
