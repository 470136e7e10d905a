/*
 * Gives typed access to the single ChipGroup in the chip group row layout. inflate builds
 * LayoutIds.chipGroupRow and hands the root to bind, which looks up ViewIds.chipGroup and throws a
 * NullPointerException naming that ID when the lookup comes back null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.chip.ChipGroup;

import app.lending.ui.LayoutIds;
import app.lending.ui.ViewIds;
import h4.a_2;

public final class ChipGroupBinding {

  private final LinearLayout root;

  public final ChipGroup chipGroup;

  private ChipGroupBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGroup) {
    this.root = rootView;
    this.chipGroup = chipGroup;
  }

  @NonNull
  public static ChipGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params; attaching
    // happens separately, so passing true with a null parent fails at addView.
    View view = inflater.inflate(LayoutIds.chipGroupRow, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ChipGroupBinding bind(@NonNull View rootView) {
    int id = ViewIds.chipGroup;
    ChipGroup chipGroup = (ChipGroup) a_2.a(rootView, id);
    if (chipGroup == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast only after the chip group is found, so a missing child is reported before a
    // wrong root type.
    return new ChipGroupBinding((LinearLayout) rootView, chipGroup);
  }
}
