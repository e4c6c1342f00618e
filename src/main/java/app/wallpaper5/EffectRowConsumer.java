/*
 * Renders one output row of a distortion effect. For each pixel it computes a displaced sampling
 * position and a brightness factor, then samples source bilinearly at that position. The four
 * handled effects are a slanted ripple, a circular ripple around a centre, a noise-gradient warp
 * and a cell-snapping tile effect; any other ordinal keeps the position with brightness 1. count
 * serves as both the row width and the row stride into output. phase acts as the effect strength
 * and wavelength as the cell size.
 */
package app.wallpaper5;

import java.util.function.IntConsumer;
import app.wallpaper3.ImageFilters;
import app.pager.MathUtils;
import rh.HashCombiner;

public final class EffectRowConsumer implements IntConsumer {
    public final int count;
    public final FilterType effect;
    public final float amplitude;
    public final float scale;
    public final float wavelength;
    public final float phase;
    public final float centerX;
    public final float centerY;
    public final int[] output;
    public final int[] source;
    public final int background;

    public EffectRowConsumer(int count, FilterType effect, float amplitude, float scale, float wavelength, float phase, float centerX, float centerY, int[] output, int[] source, int background) {
        this.count = count;
        this.effect = effect;
        this.amplitude = amplitude;
        this.scale = scale;
        this.wavelength = wavelength;
        this.phase = phase;
        this.centerX = centerX;
        this.centerY = centerY;
        this.output = output;
        this.source = source;
        this.background = background;
    }

    @Override // java.util.function.IntConsumer
    public final void accept(int y) {
        for (int x = 0; x < this.count; x++) {
            float px = x;
            float py = y;
            float strength = this.phase;
            float bright = 1.0f;
            float cell = this.wavelength;
            // cases are FilterType ordinals
            switch (this.effect.ordinal()) {
                // Slanted stripes: along projects the point onto the direction (amplitude, scale),
                // and frac is its place inside the current stripe, shifted into -0.5..0.5.
                // Example: cell 10 and along 23 give frac = 2.3 - 2 - 0.5 = -0.2.
                case 6: {
                    float amplitude = this.amplitude;
                    float scale = this.scale;
                    float along = (py * scale) + (px * amplitude);
                    float frac = ((along / cell) - ((float) Math.floor(along / cell))) - 0.5f;
                    float offset = ((float) Math.sin(frac * 3.141592653589793d)) * cell * 0.5f * strength;
                    px -= amplitude * offset;
                    py -= offset * scale;
                    // Brightness is 1 at the stripe middle and falls to 1 - 0.12*strength where
                    // frac reaches ±0.5.
                    bright = 1.0f - (4.0f * frac * frac * (strength * 0.12f));
                    break;
                }
                // Concentric ripple: the point moves along its radius from (centerX, centerY) by a
                // sine of dist, with one full period for every cell pixels of distance.
                case 7: {
                    float dx = px - this.centerX;
                    float dy = py - this.centerY;
                    float dist = (float) Math.sqrt((dy * dy) + (dx * dx));
                    // Clamping dist to at least 1 keeps dx/dist and dy/dist finite at the centre
                    // pixel.
                    if (dist < 1.0f) {
                        dist = 1.0f;
                    }
                    double angle = (float) ((dist * 6.283185307179586d) / cell);
                    float wave = ((float) Math.sin(angle)) * cell * 0.22f * strength;
                    px += (dx / dist) * wave;
                    py += (dy / dist) * wave;
                    bright = 1.0f + (strength * 0.08f * ((float) Math.cos(angle)));
                    break;
                }
                // Noise warp: central differences of ImageFilters.noise, taken one pixel either
                // side, give a gradient, and the point moves against it, scaled by cell squared.
                case 8: {
                    float gradX = ImageFilters.noise((px + 1.0f) / cell, py / cell) - ImageFilters.noise((px - 1.0f) / cell, py / cell);
                    float gradY = ImageFilters.noise(px / cell, (py + 1.0f) / cell) - ImageFilters.noise(px / cell, (py - 1.0f) / cell);
                    px -= gradX * cell * cell * 0.25f * strength;
                    py -= gradY * cell * cell * 0.25f * strength;
                    // Brightness follows the gradient sum but is clamped to 0.88..1.12.
                    bright = MathUtils.clamp(((gradX + gradY) * cell * 0.12f * strength) + 1.0f, 0.88f, 1.12f);
                    break;
                }
                // Tiles: each point is paired with the centre of its cell, and keep = 1 -
                // 0.55*strength is passed with both to HashCombiner.lerpToward.
                case 9: {
                    float cellX = (float) Math.floor(px / cell);
                    float cellY = (float) Math.floor(py / cell);
                    float cellCenterX = (cell / 2.0f) + (cellX * cell);
                    float cellCenterY = (cell / 2.0f) + (cellY * cell);
                    float keep = 1.0f - (0.55f * strength);
                    float snappedX = HashCombiner.lerpToward(px, cellCenterX, keep, cellCenterX);
                    float snappedY = HashCombiner.lerpToward(py, cellCenterY, keep, cellCenterY);
                    float fracX = (px / cell) - cellX;
                    float fracY = (py / cell) - cellY;
                    // A point within 5% of a cell side counts as border and is brightened;
                    // interior points darken with the Manhattan distance from the cell middle.
                    // Example: frac (0.02, 0.4) has minimum 0.02, so it is border.
                    if (Math.min(Math.min(fracX, 1.0f - fracX), Math.min(fracY, 1.0f - fracY)) < 0.05f) {
                        bright = (strength * 0.12f) + 1.0f;
                    } else {
                        float edgeX = Math.abs(fracX - 0.5f);
                        bright = 1.0f - ((Math.abs(fracY - 0.5f) + edgeX) * (strength * 0.08f));
                    }
                    // px and py are replaced only after fracX and fracY have been taken from the
                    // unsnapped point.
                    py = snappedY;
                    px = snappedX;
                    break;
                }
                default:
                    break;
            }
            // Each x writes exactly one slot, y*count+x, so each row writes only its own slice of
            // output.
            this.output[(y * this.count) + x] = ImageFilters.scaleBrightness(ImageFilters.sampleBilinear(this.source, this.count, this.background, px, py), bright);
        }
    }
}
