/*
 * Gives typed access to the skeleton detail layout. Its LinearLayout root holds label and value
 * texts, two ConstraintLayout Barriers, six untyped row views and nine numbered text views.
 * inflate builds LayoutIds.skeletonDetail and forwards the root to bind. bind checks each child ID
 * in order and either builds the binding or throws a NullPointerException naming the first ID
 * whose lookup came back null. No state exists beyond the stored references.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;

import app.lending.ui.LayoutIds;
import app.lending.ui.ViewIds;
import h4.a_2;

public final class SkeletonDetailBinding {

  private final LinearLayout root;

  public final TextView labelText;

  public final TextView valueText;

  /**
   * Barrier is a ConstraintLayout helper, but its lookup is cast and null-checked like any other
   * widget.
   */
  public final Barrier topBarrier;

  /**
   * The row fields are typed as plain View, so bind casts nothing for them and accepts any view
   * class with these IDs.
   */
  public final View rowOne;

  public final View rowTwo;

  public final TextView firstText;

  public final TextView secondText;

  public final Barrier bottomBarrier;

  public final View rowThree;

  public final View rowFour;

  public final TextView thirdText;

  public final TextView fourthText;

  public final View rowFive;

  public final TextView fifthText;

  public final TextView sixthText;

  public final View rowSix;

  public final TextView seventhText;

  public final TextView eighthText;

  public final TextView ninthText;

  /**
   * Only bind calls this, passing each reference after its null check, so every field is non-null.
   */
  private SkeletonDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText,
      @NonNull TextView valueText, @NonNull Barrier topBarrier, @NonNull View rowOne,
      @NonNull View rowTwo, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull Barrier bottomBarrier, @NonNull View rowThree, @NonNull View rowFour,
      @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull View rowFive,
      @NonNull TextView fifthText, @NonNull TextView sixthText, @NonNull View rowSix,
      @NonNull TextView seventhText, @NonNull TextView eighthText, @NonNull TextView ninthText) {
    this.root = rootView;
    this.labelText = labelText;
    this.valueText = valueText;
    this.topBarrier = topBarrier;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.firstText = firstText;
    this.secondText = secondText;
    this.bottomBarrier = bottomBarrier;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.rowFive = rowFive;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.rowSix = rowSix;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
  }

  @NonNull
  public static SkeletonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View view = inflater.inflate(LayoutIds.skeletonDetail, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static SkeletonDetailBinding bind(@NonNull View rootView) {
    // Every child is required; the first one missing is reported by its resource name.
    int id;
    // id is declared outside the block so the failing ID survives the break. If labelText and
    // valueText resolve but the top barrier lookup returns null, the message names
    // ViewIds.detailTopBarrier.
    missingId: {
      id = ViewIds.detailLabel;
      TextView labelText = (TextView) a_2.a(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.detailValue;
      TextView valueText = (TextView) a_2.a(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewIds.detailTopBarrier;
      // A view of another class under this ID throws ClassCastException rather than taking the
      // missing-view path.
      Barrier topBarrier = (Barrier) a_2.a(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = ViewIds.detailRowOne;
      View rowOne = a_2.a(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = ViewIds.detailRowTwo;
      View rowTwo = a_2.a(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = ViewIds.detailFirstText;
      TextView firstText = (TextView) a_2.a(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.detailSecondText;
      TextView secondText = (TextView) a_2.a(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.detailBottomBarrier;
      Barrier bottomBarrier = (Barrier) a_2.a(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = ViewIds.detailRowThree;
      View rowThree = a_2.a(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = ViewIds.detailRowFour;
      View rowFour = a_2.a(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = ViewIds.detailThirdText;
      TextView thirdText = (TextView) a_2.a(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = ViewIds.detailFourthText;
      TextView fourthText = (TextView) a_2.a(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = ViewIds.detailRowFive;
      View rowFive = a_2.a(rootView, id);
      if (rowFive == null) {
        break missingId;
      }

      id = ViewIds.detailFifthText;
      TextView fifthText = (TextView) a_2.a(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = ViewIds.detailSixthText;
      TextView sixthText = (TextView) a_2.a(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = ViewIds.detailRowSix;
      View rowSix = a_2.a(rootView, id);
      if (rowSix == null) {
        break missingId;
      }

      id = ViewIds.detailSeventhText;
      TextView seventhText = (TextView) a_2.a(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = ViewIds.detailEighthText;
      TextView eighthText = (TextView) a_2.a(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = ViewIds.detailNinthText;
      TextView ninthText = (TextView) a_2.a(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      // Unlike the card binding, the root is cast only after all lookups. A non-LinearLayout root
      // therefore fails only once every child is present.
      return new SkeletonDetailBinding((LinearLayout) rootView, labelText, valueText, topBarrier,
          rowOne, rowTwo, firstText, secondText, bottomBarrier, rowThree, rowFour, thirdText,
          fourthText, rowFive, fifthText, sixthText, rowSix, seventhText, eighthText, ninthText);
    }
    // Only a break reaches this point, so id is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
