/*
 * Draws an ImageSpan icon with 8dp of padding on each side and, when dimmed, lowers the drawable's
 * alpha. getSize widens the reserved width by both paddings, and draw shifts the image right by
 * one padding, so the icon sits centred in that space.
 */
package app.spans;

import app.util.DisplayUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A span that changes the alpha value of the drawable to give the impression that
 * the image is dimmed.
 */
public class DimmableImageSpan extends ImageSpan {
  private int padding;
  private boolean dimmed;
  private int iconResId;

  public DimmableImageSpan(Context context, int iconResId) {
    super(context, iconResId);
    this.iconResId = iconResId;
    // The padding is converted from dp to pixels once, at construction.
    this.padding = DisplayUtils.dpToPx(context, 8.0F);
  }

  @Override
  public Drawable getDrawable() {
    Drawable d = super.getDrawable();
    if (dimmed) {
      // mutate() keeps the alpha change from being shared through the drawable's constant state,
      // and 80 out of 255 leaves the icon partly transparent.
      d.mutate().setAlpha(80);
    }
    return d;
  }

  public void setDimmed(boolean dimmed) {
    this.dimmed = dimmed;
  }

  @Override
  public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
    // Example: with padding of 16px, a 48px-wide image reserves 48 + 32 = 80px.
    return super.getSize(paint, text, start, end, fm) + padding * 2;
  }

  @Override
  public void draw(
      Canvas canvas,
      CharSequence text,
      int start,
      int end,
      float x,
      int top,
      int y,
      int bottom,
      Paint paint) {
    // Offsetting x by one padding leaves equal gaps on the left and right within the width from
    // getSize.
    super.draw(canvas, text, start, end, x + padding, top, y, bottom, paint);
  }
}
