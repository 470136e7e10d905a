/*
 * Gives typed access to the skeleton profile layout. Its LinearLayout root holds numbered label
 * and value texts with shimmer containers, untyped divider views, a title, a note, an action
 * button and two nested layouts. inflate builds LayoutIds.skeletonProfile and passes the root to
 * bind. bind checks each child ID in a fixed order and either constructs the binding or throws a
 * NullPointerException naming the first ID whose lookup came back null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import app.lending.ui.LayoutIds;
import app.lending.ui.ViewIds;
import h4.a_2;

public final class SkeletonProfileBinding {

  private final LinearLayout root;

  /**
   * Dividers are typed as plain View, so bind applies no cast to their lookups.
   */
  public final View firstDivider;

  public final TextView firstLabel;

  public final TextView firstValue;

  public final ShimmerFrameLayout firstShimmer;

  public final TextView secondTitle;

  public final TextView secondLabel;

  public final TextView secondValue;

  public final ShimmerFrameLayout secondShimmer;

  /**
   * Looked up by ViewIds.actionButton, the same constant SkeletonItemBinding uses for its button,
   * not a profile-prefixed ID.
   */
  public final MaterialButton actionButton;

  /**
   * An inner LinearLayout distinct from the root; bind gets it from its own lookup, not by casting
   * the root.
   */
  public final LinearLayout contentLayout;

  public final ConstraintLayout headerLayout;

  public final View thirdDivider;

  public final TextView thirdValue;

  public final ShimmerFrameLayout thirdShimmer;

  public final TextView noteText;

  public final View fourthDivider;

  public final TextView fourthLabel;

  public final TextView fourthValue;

  public final ShimmerFrameLayout fourthShimmer;

  public final TextView fifthLabel;

  public final TextView fifthValue;

  public final ShimmerFrameLayout fifthShimmer;

  /**
   * Stores references only; bind passes each value after its null check, so no field is null.
   */
  private SkeletonProfileBinding(@NonNull LinearLayout rootView, @NonNull View firstDivider,
      @NonNull TextView firstLabel, @NonNull TextView firstValue,
      @NonNull ShimmerFrameLayout firstShimmer, @NonNull TextView secondTitle,
      @NonNull TextView secondLabel, @NonNull TextView secondValue,
      @NonNull ShimmerFrameLayout secondShimmer, @NonNull MaterialButton actionButton,
      @NonNull LinearLayout contentLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull View thirdDivider, @NonNull TextView thirdValue,
      @NonNull ShimmerFrameLayout thirdShimmer, @NonNull TextView noteText,
      @NonNull View fourthDivider, @NonNull TextView fourthLabel, @NonNull TextView fourthValue,
      @NonNull ShimmerFrameLayout fourthShimmer, @NonNull TextView fifthLabel,
      @NonNull TextView fifthValue, @NonNull ShimmerFrameLayout fifthShimmer) {
    this.root = rootView;
    this.firstDivider = firstDivider;
    this.firstLabel = firstLabel;
    this.firstValue = firstValue;
    this.firstShimmer = firstShimmer;
    this.secondTitle = secondTitle;
    this.secondLabel = secondLabel;
    this.secondValue = secondValue;
    this.secondShimmer = secondShimmer;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.thirdDivider = thirdDivider;
    this.thirdValue = thirdValue;
    this.thirdShimmer = thirdShimmer;
    this.noteText = noteText;
    this.fourthDivider = fourthDivider;
    this.fourthLabel = fourthLabel;
    this.fourthValue = fourthValue;
    this.fourthShimmer = fourthShimmer;
    this.fifthLabel = fifthLabel;
    this.fifthValue = fifthValue;
    this.fifthShimmer = fifthShimmer;
  }

  @NonNull
  public static SkeletonProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params while the view stays detached; a true attachToParent
    // with a null parent fails at addView.
    View view = inflater.inflate(LayoutIds.skeletonProfile, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static SkeletonProfileBinding bind(@NonNull View rootView) {
    // Every child is required; the first one missing is reported by its resource name.
    int id;
    // id survives the break so the failing ID can be reported. If the first divider and first
    // label resolve but profileFirstValue returns null, the message names
    // ViewIds.profileFirstValue.
    missingId: {
      id = ViewIds.profileFirstDivider;
      View firstDivider = a_2.a(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = ViewIds.profileFirstLabel;
      TextView firstLabel = (TextView) a_2.a(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.profileFirstValue;
      TextView firstValue = (TextView) a_2.a(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = ViewIds.profileFirstShimmer;
      // Shimmer containers are cast to ShimmerFrameLayout; another class under this ID throws
      // ClassCastException instead of taking the missing-view path.
      ShimmerFrameLayout firstShimmer = (ShimmerFrameLayout) a_2.a(rootView, id);
      if (firstShimmer == null) {
        break missingId;
      }

      id = ViewIds.profileSecondTitle;
      TextView secondTitle = (TextView) a_2.a(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = ViewIds.profileSecondLabel;
      TextView secondLabel = (TextView) a_2.a(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ViewIds.profileSecondValue;
      TextView secondValue = (TextView) a_2.a(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = ViewIds.profileSecondShimmer;
      ShimmerFrameLayout secondShimmer = (ShimmerFrameLayout) a_2.a(rootView, id);
      if (secondShimmer == null) {
        break missingId;
      }

      // The one unprefixed ID in this method; its resource is the one the item binding also looks
      // up.
      id = ViewIds.actionButton;
      MaterialButton actionButton = (MaterialButton) a_2.a(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.profileContent;
      LinearLayout contentLayout = (LinearLayout) a_2.a(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.profileHeader;
      // The header must be a ConstraintLayout, while contentLayout just above must be a
      // LinearLayout; a swap between the two IDs fails at a cast.
      ConstraintLayout headerLayout = (ConstraintLayout) a_2.a(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.profileThirdDivider;
      View thirdDivider = a_2.a(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = ViewIds.profileThirdValue;
      TextView thirdValue = (TextView) a_2.a(rootView, id);
      if (thirdValue == null) {
        break missingId;
      }

      id = ViewIds.profileThirdShimmer;
      ShimmerFrameLayout thirdShimmer = (ShimmerFrameLayout) a_2.a(rootView, id);
      if (thirdShimmer == null) {
        break missingId;
      }

      id = ViewIds.profileNote;
      TextView noteText = (TextView) a_2.a(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ViewIds.profileFourthDivider;
      View fourthDivider = a_2.a(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      id = ViewIds.profileFourthLabel;
      TextView fourthLabel = (TextView) a_2.a(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = ViewIds.profileFourthValue;
      TextView fourthValue = (TextView) a_2.a(rootView, id);
      if (fourthValue == null) {
        break missingId;
      }

      id = ViewIds.profileFourthShimmer;
      ShimmerFrameLayout fourthShimmer = (ShimmerFrameLayout) a_2.a(rootView, id);
      if (fourthShimmer == null) {
        break missingId;
      }

      id = ViewIds.profileFifthLabel;
      TextView fifthLabel = (TextView) a_2.a(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = ViewIds.profileFifthValue;
      TextView fifthValue = (TextView) a_2.a(rootView, id);
      if (fifthValue == null) {
        break missingId;
      }

      id = ViewIds.profileFifthShimmer;
      ShimmerFrameLayout fifthShimmer = (ShimmerFrameLayout) a_2.a(rootView, id);
      if (fifthShimmer == null) {
        break missingId;
      }

      // Reached only when every check passed; the root is cast last, so a wrong root type surfaces
      // only after all children are found.
      return new SkeletonProfileBinding((LinearLayout) rootView, firstDivider, firstLabel,
          firstValue, firstShimmer, secondTitle, secondLabel, secondValue, secondShimmer,
          actionButton, contentLayout, headerLayout, thirdDivider, thirdValue, thirdShimmer,
          noteText, fourthDivider, fourthLabel, fourthValue, fourthShimmer, fifthLabel,
          fifthValue, fifthShimmer);
    }
    // Only a break reaches this point, so id is the lookup that returned null; getResourceName
    // renders it as package:type/entry and throws Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
