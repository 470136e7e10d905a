/*
 * Binds causes_update_content, whose root is a NestedScrollView, to eight typed child views. These
 * are an intro block, text, image and status views, two linear containers, a RecyclerView and an
 * amount label. The inflate overloads build the tree without attaching and pass its root to bind,
 * which looks each id up in turn and stops at the first that is absent.
 * FragmentCausesUpdateBinding calls bind on its included copy of this layout, so a child missing
 * here also stops binding of that fragment.
 */
package org.lanralor.lending.causes.update;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.lanralor.lending.R;

/**
 * Typed references for causes_update_content.
 */
public final class CausesUpdateContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout causesAppIntro;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView amountView;

  private CausesUpdateContentBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout causesAppIntro, @NonNull TextView subtitleView, @NonNull ImageView imageView, @NonNull TextView statusView, @NonNull LinearLayout containerLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout infoLayout, @NonNull TextView amountView) {
    this.rootView = rootView;
    this.causesAppIntro = causesAppIntro;
    this.subtitleView = subtitleView;
    this.imageView = imageView;
    this.statusView = statusView;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.infoLayout = infoLayout;
    this.amountView = amountView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CausesUpdateContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params from the XML are dropped; the three-argument
    // form with the real container keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CausesUpdateContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.causes_update_content, parent, false);
    // attachToParent requires a non-null parent; addView then puts the root after the parent's
    // existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CausesUpdateContentBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so an early exit leaves it naming the failed one. If
    // recycler_view is missing, id holds R.id.recycler_view and the five lookups before it have
    // already succeeded.
    int id;
    missingId: {
      id = R.id.causes_app_intro;
      LinearLayout causesAppIntro = ViewBindings.findChildViewById(rootView, id);
      if (causesAppIntro == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.status_view;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.amount_view;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      // The scroll view is kept only as the private root behind getRoot(); no public field repeats
      // it.
      return new CausesUpdateContentBinding((NestedScrollView) rootView, causesAppIntro, subtitleView, imageView, statusView, containerLayout, recyclerView, infoLayout, amountView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, so an id renamed or removed in the layout shows
    // up at bind time rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
