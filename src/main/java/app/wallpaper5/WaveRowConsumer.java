/*
 * Produces one row of a wave or channel-split effect from per-column arrays. For each column, xs
 * gives the sampling position, ys a brightness factor and weights a channel offset. For WAVES the
 * whole row is shifted by a sine of y. Samples are read with ImageFilters.sampleLinear, starting
 * from index y*count in source.
 */
package app.wallpaper5;

import java.util.function.IntConsumer;
import app.wallpaper3.ImageFilters;

public final class WaveRowConsumer implements IntConsumer {
    public final int count;
    public final FilterType effect;
    public final int period;
    public final float amplitude;
    public final float scale;
    public final float[] xs;
    public final float[] ys;
    public final float[] weights;
    public final int[] output;
    public final int[] source;

    public WaveRowConsumer(int count, FilterType effect, int period, float amplitude, float scale, float[] xs, float[] ys, float[] weights, int[] output, int[] source) {
        this.count = count;
        this.effect = effect;
        this.period = period;
        this.amplitude = amplitude;
        this.scale = scale;
        this.xs = xs;
        this.ys = ys;
        this.weights = weights;
        this.output = output;
        this.source = source;
    }

    @Override // java.util.function.IntConsumer
    public final void accept(int y) {
        float shift = 0.0f;
        if (this.effect == FilterType.WAVES) {
            // Three sine periods occur per period rows. Example: period 300 gives one full cycle
            // every 100 rows, peaking at amplitude*1.2*scale.
            shift = ((float) Math.sin((((double) y / this.period) * 3.0d) * 6.283185307179586d)) * this.amplitude * 1.2f * this.scale;
        }
        int idx = y * this.count;
        for (int x = 0; x < this.count; x++) {
            float px = (this.effect == FilterType.WAVES) ? this.xs[x] + shift : this.xs[x];
            float py = this.ys[x];
            float weight = this.weights[x];
            int color;
            // Columns with weight above 0.5 take three samples; the others take one.
            if (weight > 0.5f) {
                // split red and blue channels apart horizontally
                int e = ImageFilters.sampleLinear(this.source, idx, this.count, px + weight);
                int mid = ImageFilters.sampleLinear(this.source, idx, this.count, px);
                int d = ImageFilters.sampleLinear(this.source, idx, this.count, px - weight);
                // Red comes from the sample at px+weight, blue from px-weight, and alpha and green
                // from px itself; the masks select bits 16-23, 24-31, 8-15 and 0-7.
                mid = (e & 16711680) | (mid & (-16777216)) | (mid & 65280) | (d & 255);
                color = ImageFilters.scaleBrightness(mid, py);
            } else {
                color = ImageFilters.scaleBrightness(ImageFilters.sampleLinear(this.source, idx, this.count, px), py);
            }
            this.output[idx + x] = color;
        }
    }
}
