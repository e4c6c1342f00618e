/*
 * Samples a float table of RGB triples laid out as grid layers: column step 3, row stride
 * gridSize*3, layer stride gridSize*gridSize*3. sampleGradient interpolates bilinearly inside one
 * layer. sampleChannel blends two adjacent layers, scales to 0–255 and mixes with the original
 * value.
 */
package app.wallpaper5;

import app.pager.JvmActions;
import on.RoundingUtils;
import rh.HashCombiner;

public final class ColorGradient {
    public final int gridSize;
    public final float[] table;

    public ColorGradient(int gridSize, float[] table) {
        this.gridSize = gridSize;
        this.table = table;
    }

    // Interpolates between two layers of the table, then blends the result with the original channel value.
    public static final int sampleChannel(ColorGradient colorGradient, float layerBlend, float intensity, int offset, float fx, float fy, int channel, int original) {
        float sampleGradient = sampleGradient(colorGradient, offset, channel, fx, fy, 0);
        int size = colorGradient.gridSize;
        // Example: layer samples 0.2 and 0.6 with layerBlend 0.5 give 0.4, or 102 after scaling.
        // With original 50 and intensity 0.5 the result is 76, and it is then clamped to 0..255.
        return JvmActions.clamp(RoundingUtils.roundToInt((((( sampleGradient(colorGradient, offset, channel, fx, fy, size * size * 3) - sampleGradient) * layerBlend) + sampleGradient) * 255 - original) * intensity + original), 0, 255);
    }

    public static final float sampleGradient(ColorGradient colorGradient, int offset, int channel, float fx, float fy, int layerOffset) {
        float[] table = colorGradient.table;
        int index = offset + layerOffset;
        float topLeft = table[index + channel];
        float topRight = table[index + 3 + channel];
        int nextRow = index + (colorGradient.gridSize * 3);
        float bottomLeft = table[nextRow + channel];
        return (((table[nextRow + 3 + channel] - bottomLeft) * fx) + bottomLeft) * fy + ((1 - fy) * HashCombiner.lerp(topRight, topLeft, fx, topLeft));
    }
}
