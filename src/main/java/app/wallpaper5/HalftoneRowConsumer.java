/*
 * Draws one row of a halftone effect. Each pixel belongs to a square cell; pixels inside a dot
 * centred in the cell take a darkened cell colour, and the others are mixed with a fixed colour.
 * The final value is lerpColor of the source pixel and that colour, weighted by strength.
 */
package app.wallpaper5;

import java.util.function.IntConsumer;
import app.wallpaper3.ImageFilters;

public final class HalftoneRowConsumer implements IntConsumer {
    public final int count;
    public final float cellSize;
    public final int[] source;
    public final int width;
    public final int[] output;
    public final float strength;

    public HalftoneRowConsumer(int count, float cellSize, int[] source, int width, int[] output, float strength) {
        this.count = count;
        this.cellSize = cellSize;
        this.source = source;
        this.width = width;
        this.output = output;
        this.strength = strength;
    }

    @Override
    public final void accept(int row) {
        for (int col = 0; col < this.count; col++) {
            float x = col;
            float cell = this.cellSize;
            // Cell indices use floor, so with cellSize 8, pixel x 13 lies in cell 1, whose centre
            // is 4 + 8 = 12.
            float cellX = (float) Math.floor(x / cell);
            float y = row;
            float cellY = (float) Math.floor(y / cell);
            float centerX = (cell / 2.0f) + (cellX * cell);
            float centerY = (cell / 2.0f) + (cellY * cell);
            int[] source = this.source;
            int cellColor = ImageFilters.sampleBilinear(source, this.count, this.width, centerX, centerY);
            // darker cells get larger dots
            float radius = cell * 0.72f * ((float) Math.sqrt(1.0f
                    - (((cellColor & 255) * 0.11f) + ((((cellColor >> 8) & 255) * 0.59f) + (((cellColor >> 16) & 255) * 0.3f))) / 255.0f * 0.85f));
            // The dot radius is 0.72*cell*sqrt(1 - 0.85*luma), where luma weights blue 0.11, green
            // 0.59 and red 0.3 over 255. A white cell gives about 0.28 cell and a black cell 0.72
            // cell.
            float dx = x - centerX;
            float dy = y - centerY;
            // Squared distance is compared with squared radius, which avoids a square root.
            boolean inside = (dy * dy) + (dx * dx) <= radius * radius;
            int color = ImageFilters.lerpColor(0.75f, ImageFilters.scaleBrightness(source[(row * this.count) + col], 1.0f), -724502);
            int dot = ImageFilters.scaleBrightness(cellColor, 0.82f);
            if (inside) {
                color = dot;
            }
            int index = (row * this.count) + col;
            // Each pixel is written once at row*count+col, so each row writes only its own slice
            // of output.
            this.output[index] = ImageFilters.lerpColor(this.strength, source[(this.count * row) + col], color);
        }
    }
}
