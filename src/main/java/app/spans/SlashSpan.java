/*
 * Replaces a text range with that text followed by a spaced slash, and measures the extra width so
 * the layout reserves room for it.
 */
package app.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class SlashSpan extends ReplacementSpan {

  @Override
  public int getSize(
      Paint paint, CharSequence charSequence, int i, int i1, Paint.FontMetricsInt fontMetricsInt) {
    // Two spaces and a slash match the " / " suffix drawn below, and the total is truncated to
    // int.
    return (int)
        (paint.measureText(" ", 0, 1) * 2
            + paint.measureText("/", 0, 1)
            + paint.measureText(charSequence, i, i1));
  }

  @Override
  public void draw(
      Canvas canvas,
      CharSequence charSequence,
      int i,
      int i1,
      float v,
      int i2,
      int i3,
      int i4,
      Paint paint) {
    // Text is drawn at baseline i3, so the top and bottom arguments go unused.
    canvas.drawText(charSequence.subSequence(i, i1) + " / ", v, i3, paint);
  }
}
