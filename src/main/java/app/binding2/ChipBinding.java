/*
 * Binds a layout whose root is itself a Chip and has no child views to look up, so bind only
 * null-checks and casts the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;

import java.util.Objects;

import app.lending.ui.LayoutIds;

public final class ChipBinding {
  private final Chip rootView;

  private ChipBinding(Chip rootView) {
    this.rootView = rootView;
  }

  /**
   * A null root throws NullPointerException with the message "rootView", and a root that is not a
   * Chip throws ClassCastException.
   */
  public static ChipBinding bind(View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new ChipBinding((Chip) rootView);
  }

  public static ChipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layoutChip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public Chip getRootView() {
    return rootView;
  }
}
