/*
 * Contract for drawing onto a Canvas at a left/top offset using shared text paints.
 */
package widget;

import android.graphics.Canvas;

public interface CanvasPainter {

    void draw(Canvas canvas, float left, float top, TextPaints paints);
}
