/*
 * Binds the fragment_basket layout: a LinearLayout root with a toolbar and two included
 * sub-layouts, the loading spinner and the success content. Each sub-layout is exposed as its own
 * binding. bind first finds all three top-level views, stopping at the first missing id as the
 * other bindings do, and only then binds the included layouts.
 */
package org.lanralor.lending.basket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.lanralor.lending.basket.R;

/**
 * Typed references for fragment_basket.
 */
public final class FragmentBasketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar basketToolbar;

  @NonNull
  public final BasketLoadingBinding includeBasketLoading;

  @NonNull
  public final BasketSuccessBinding includeBasketSuccess;

  private FragmentBasketBinding(@NonNull LinearLayout rootView, @NonNull Toolbar basketToolbar, @NonNull BasketLoadingBinding includeBasketLoading, @NonNull BasketSuccessBinding includeBasketSuccess) {
    this.rootView = rootView;
    this.basketToolbar = basketToolbar;
    this.includeBasketLoading = includeBasketLoading;
    this.includeBasketSuccess = includeBasketSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.basket_toolbar;
      Toolbar basketToolbar = ViewBindings.findChildViewById(rootView, id);
      if (basketToolbar == null) {
        break missingId;
      }

      id = R.id.include_basket_loading;
      // Looked up as a plain View; the nested binding's bind treats whatever carries this id as
      // the included layout's root and decides its type.
      View includeBasketLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeBasketLoading == null) {
        break missingId;
      }

      id = R.id.include_basket_success;
      View includeBasketSuccess = ViewBindings.findChildViewById(rootView, id);
      if (includeBasketSuccess == null) {
        break missingId;
      }

      // The nested binds run in argument order, loading then success, and only after all three
      // lookups succeed. BasketLoadingBinding.bind throws ClassCastException unless the included
      // view is a ProgressBar. A child missing inside basket_success surfaces from
      // BasketSuccessBinding.bind with that child's id, not one of this layout's.
      return new FragmentBasketBinding((LinearLayout) rootView, basketToolbar, BasketLoadingBinding.bind(includeBasketLoading), BasketSuccessBinding.bind(includeBasketSuccess));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
