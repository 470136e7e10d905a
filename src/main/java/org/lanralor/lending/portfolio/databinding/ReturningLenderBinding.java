/*
 * Holds the three child views of the returning_lender layout under its FrameLayout root. Both
 * inflate overloads inflate the layout without attaching it, add it to the parent by hand when
 * asked, and pass the root to bind. bind looks up each id in turn and builds the binding only when
 * every view is found; otherwise it throws a NullPointerException that names the missing id.
 */
package org.lanralor.lending.portfolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import org.lanralor.lending.portfolio.R;

/**
 * Typed references for returning_lender.
 */
public final class ReturningLenderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final View overlay;

  @NonNull
  public final ImageView photo;

  private ReturningLenderBinding(@NonNull FrameLayout rootView, @NonNull EpoxyRecyclerView recyclerView, @NonNull View overlay, @NonNull ImageView photo) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.overlay = overlay;
    this.photo = photo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReturningLenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReturningLenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, so bind
    // always gets the root; the view is added to the parent afterwards when asked.
    View root = inflater.inflate(R.layout.returning_lender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReturningLenderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id still
    // holds the id that failed. For example, if recycler_view is found but overlay is not, id is
    // R.id.overlay when the block is left.
    missingId: {
      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException.
      return new ReturningLenderBinding((FrameLayout) rootView, recyclerView, overlay, photo);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
