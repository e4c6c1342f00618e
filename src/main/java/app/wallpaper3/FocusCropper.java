/*
 * Picks a crop around a camera point for the candidate with the largest ratio, then maps every
 * candidate to a pixel rectangle inside that crop. It returns null when there are fewer than two
 * candidates, when all ratios match the largest within 0.0001, or when the largest ratio is over
 * twice the source ratio. The camera point is re-expressed relative to the crop before each
 * rectangle is computed.
 */
package app.wallpaper3;

import access.CropRect;
import access.FocusCandidate;
import access.FocusResult;
import access.NormalizedRect;
import collections.CollectionSizes;
import collections.CollectionUtils;
import collections.SingletonMaps;
import androidx.compose.ui.graphics.vector.ImageVector;
import helpers.StringFormatter;
import app.pager.MathUtils;
import rounding.RoundingUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class FocusCropper {

    public static ImageVector sharedHolder;

    public static FocusResult findFocusRegion(int sourceWidth, int sourceHeight, float camX, float camY, float cropRatio, List candidates) {
        if (sourceWidth <= 0 || sourceHeight <= 0) {
            String message = StringFormatter.format("Source size must be positive: ", sourceWidth, sourceHeight, "x");
            throw new IllegalArgumentException(message.toString());
        }

        List highest = CollectionUtils.toList((Iterable) candidates);

        // An empty or single-candidate list skips straight to the null return.
        if (highest.size() > 1) {
            // Candidate with the largest ratio.
            Iterator iterator = highest.iterator();
            if (!iterator.hasNext()) {
                throw new NoSuchElementException();
            }
            Object best = iterator.next();
            if (iterator.hasNext()) {
                float bestScore = ((FocusCandidate) best).ratio();
                do {
                    Object candidate2 = iterator.next();
                    float score = ((FocusCandidate) candidate2).ratio();
                    // The strict comparison keeps the earliest of several equal ratios;
                    // Float.compare ranks NaN above every number.
                    if (Float.compare(bestScore, score) < 0) {
                        best = candidate2;
                        bestScore = score;
                    }
                } while (iterator.hasNext());
            }
            FocusCandidate topCandidate = (FocusCandidate) best;

            // A crop is only computed when at least one candidate's ratio differs from the top one.
            for (Object item : highest) {
                // This loop only decides whether any ratio differs from the top one; the first
                // such candidate triggers the single computation, which uses only the top
                // candidate, and then returns.
                FocusCandidate currentCandidate = (FocusCandidate) item;
                if (Math.abs(currentCandidate.ratio() - topCandidate.ratio()) < 0.0001F) {
                    continue;
                }

                float width = sourceWidth;
                float height = sourceHeight;
                float sourceRatio = width / height;
                float candidateRatio = topCandidate.ratio();
                if (!(Math.abs(sourceRatio) <= Float.MAX_VALUE) || !(sourceRatio > 0.0F)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                if (!(Math.abs(candidateRatio) <= Float.MAX_VALUE) || !(candidateRatio > 0.0F)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                // A 1000 by 500 source has ratio 2, so a top ratio above 4, such as 4.5, gives
                // null.
                if (candidateRatio > sourceRatio * 2.0F) {
                    return null;
                }

                CropRect cropRect = CropCalculator.computeCrop(topCandidate.ratio(), camX, camY, cropRatio, sourceWidth, sourceHeight);
                float top = cropRect.top;
                float left = cropRect.left;
                // The crop edges are fractions of the source, so their span times the source size
                // gives pixels; the size is kept at least 1 so the divisions below stay finite.
                int targetWidth = RoundingUtils.roundToInt((cropRect.right - left) * width);
                if (targetWidth < 1) {
                    targetWidth = 1;
                }
                int targetHeight = RoundingUtils.roundToInt((cropRect.bottom - top) * height);
                if (targetHeight < 1) {
                    targetHeight = 1;
                }
                float targetWidthF = targetWidth;
                // Gives camera x as a fraction of the crop: with width 1000, left 0.2, right 0.6
                // and camX 0.5, targetWidth is 400 and relX is (500 - 200) / 400 = 0.75.
                float relX = MathUtils.clamp((camX * width - left * width) / targetWidthF, 0.0F, 1.0F);
                float targetHeightF = targetHeight;
                float relY = MathUtils.clamp((camY * height - top * height) / targetHeightF, 0.0F, 1.0F);

                // The capacity is derived from the candidate count through these helpers and is
                // never below 16; insertion order follows the candidate list.
                int initialCapacity = SingletonMaps.mapCapacity(CollectionSizes.sizeHint(highest, 10));
                LinkedHashMap m = new LinkedHashMap(initialCapacity >= 16 ? initialCapacity : 16);

                for (Object mapCandidate : highest) {
                    // Each candidate is cropped again inside the target size with its own ratio,
                    // around the relative camera point, with a crop ratio of 1.
                    CropRect base = CropCalculator.computeCrop(((FocusCandidate) mapCandidate).ratio(),
                            relX, relY, 1.0F, targetWidth, targetHeight);
                    // Edges become pixels and are clamped so that left and top lie in 0..size-1
                    // and right and bottom lie in 1..size; equal candidates share one key, and the
                    // later value wins.
                    m.put(mapCandidate,
                            new NormalizedRect(
                                    MathUtils.clampInt(RoundingUtils.roundToInt(base.left * targetWidthF), 0, targetWidth - 1),
                                    MathUtils.clampInt(RoundingUtils.roundToInt(base.top * targetHeightF), 0, targetHeight - 1),
                                    MathUtils.clampInt(RoundingUtils.roundToInt(base.right * targetWidthF), 1, targetWidth),
                                    MathUtils.clampInt(RoundingUtils.roundToInt(base.bottom * targetHeightF), 1, targetHeight)));
                }
                return new FocusResult(cropRect, m);
            }
        }
        return null;
    }
}
