/*
 * Replaces a text range with that text plus one trailing space, so the size and the drawing agree.
 */
package app.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class SpaceSpan extends ReplacementSpan {

  @Override
  public int getSize(
      Paint paint, CharSequence charSequence, int i, int i1, Paint.FontMetricsInt fontMetricsInt) {
    // Example: text measuring 20.6px plus a 4.5px space gives 25.1, which truncates to 25.
    return (int) (paint.measureText(" ", 0, 1) + paint.measureText(charSequence, i, i1));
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
    // Draws at x offset v on baseline i3, with the space appended after the text.
    canvas.drawText(charSequence.subSequence(i, i1) + " ", v, i3, paint);
  }
}
