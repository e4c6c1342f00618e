/*
 * Runs one box-blur pass along a single row or column, chosen by horizontal, reading from source
 * and writing into pixels. accept keeps running per-channel sums of ARGB values over a window of
 * 2*radius+1 samples. Each output pixel therefore costs one add and one subtract rather than a
 * full window sum. Samples come from ImageFilters.pixelAlongAxis, which is given the offset along
 * the line and receives offsets below zero and past width at the two ends.
 */
package app.wallpaper5;

import java.util.function.IntConsumer;
import app.wallpaper3.ImageFilters;

public final class BoxBlurRowConsumer implements IntConsumer {
    public final int radius;
    public final int width;
    public final boolean horizontal;
    public final int stride;
    public final int[] pixels;
    public final int divisor;
    public final int[] source;

    public BoxBlurRowConsumer(int radius, int width, boolean horizontal, int stride, int[] pixels, int divisor, int[] source) {
        this.radius = radius;
        this.width = width;
        this.horizontal = horizontal;
        this.stride = stride;
        this.pixels = pixels;
        this.divisor = divisor;
        this.source = source;
    }

    @Override
    public final void accept(int line) {
        int radius = this.radius;
        // offset walks from -radius to radius inclusive; a negative radius makes the start exceed
        // the end, so priming is skipped.
        int offset = -radius;
        int[] source = this.source;
        int alpha = 0;
        int red = 0;
        int green = 0;
        int blue = 0;
        // prime the running channel sums with the window around the first pixel
        if (offset <= radius) {
            while (true) {
                int color = ImageFilters.pixelAlongAxis(this.width, line, this.stride, offset, this.horizontal, source);
                // Alpha uses an unsigned shift so that an alpha of 255 stays positive; the other
                // channels are masked to 0..255.
                alpha += color >>> 24;
                red += (color >> 16) & 255;
                green += (color >> 8) & 255;
                blue += color & 255;
                if (offset == radius) {
                    break;
                } else {
                    offset++;
                }
            }
        }
        for (int pos = 0; pos < this.width; pos++) {
            int index = this.horizontal ? (this.stride * line) + pos : (pos * this.stride) + line;
            int divisor = this.divisor;
            // Each channel is integer-divided by divisor; when divisor equals the window size this
            // is the mean, e.g. radius 2 gives a window of 5.
            this.pixels[index] = ((alpha / divisor) << 24) | ((red / divisor) << 16) | ((green / divisor) << 8) | (blue / divisor);
            // Slide the window after writing pos: add the sample at pos+radius+1 and drop the one
            // at pos-radius, so the sums then cover pos+1. Example radius 2, pos 0: window -2..2
            // becomes -1..3.
            int entering = ImageFilters.pixelAlongAxis(this.width, line, this.stride, pos + radius + 1, this.horizontal, source);
            int leaving = ImageFilters.pixelAlongAxis(this.width, line, this.stride, pos - radius, this.horizontal, source);
            alpha += (entering >>> 24) - (leaving >>> 24);
            red += ((entering >> 16) & 255) - ((leaving >> 16) & 255);
            green += ((entering >> 8) & 255) - ((leaving >> 8) & 255);
            blue += (entering & 255) - (leaving & 255);
        }
    }
}
