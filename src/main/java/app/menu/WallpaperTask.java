/*
 * Runs one of eleven coroutine bodies selected by the kind fixed at construction, each acting on
 * the single target object it carries. invoke builds a fresh instance through create, which
 * re-casts the target to the type the kind expects, and then runs invokeSuspend on it. No branch
 * returns the suspended marker, so every body finishes within that one call. Several bodies make
 * one call on the target, and case 4 runs guarded maintenance on a cache object. The last body
 * turns a Drawable into a bitmap, samples its pixels and returns a list of d values taken from the
 * highest-count entry and from the best entry per target.
 */
package app.menu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;

import app.ui2.WallpaperItem;

import app.wallpaper3.DatabaseUtilsKt;

import app.wallpaper5.GenerationRepository;
import app.wallpaper5.PushInitializer;
import app.wallpaper5.RewardUnlockManager;

import app.ui4.HomeScreenKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Lazy;
import kotlin.Unit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;

import cyvinix.wallpaper.one4wall.One4WallApplication;

public final class WallpaperTask extends SuspendLambda implements Function2 {
    /**
     * Selects the branch in create, invoke and invokeSuspend. Values 0 to 9 have their own cases,
     * and every other value falls to the Drawable branch, which create normalizes to 10.
     */
    public final int kind;
    /**
     * Held as Object because its type depends on kind. create casts it, so a target of the wrong
     * type fails there with ClassCastException rather than later in invokeSuspend.
     */
    public final Object target;

    public WallpaperTask(Object target, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
    }

    /**
     * The value argument is discarded in every case: the new instance carries only the target and
     * the kind, so per-call input never reaches invokeSuspend.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new WallpaperTask((WallpaperItem) this.target, continuation, 0);
            case 1:
                return new WallpaperTask((gi.g) this.target, continuation, 1);
            case 2:
                return new WallpaperTask((fa.p_2) this.target, continuation, 2);
            case 3:
                return new WallpaperTask((k8.b_2) this.target, continuation, 3);
            case 4:
                return new WallpaperTask((ma.e_2) this.target, continuation, 4);
            case 5:
                return new WallpaperTask((PushInitializer) this.target, continuation, 5);
            case 6:
                return new WallpaperTask((RewardUnlockManager) this.target, continuation, 6);
            case 7:
                return new WallpaperTask((y0.t_2) this.target, continuation, 7);
            case 8:
                return new WallpaperTask((GenerationRepository) this.target, continuation, 8);
            case 9:
                return new WallpaperTask((h1.y0_2) this.target, continuation, 9);
            default:
                return new WallpaperTask((Drawable) this.target, continuation, 10);
        }
    }

    /**
     * The cast of input only checks its type before create drops it. Kinds 1, 4, 7 and the default
     * return whatever invokeSuspend produced, which matters for 1 (the target), 7 (the computed
     * value) and the default (the list). The other kinds discard that result and return Unit.
     */
    @Override
    public final Object invoke(Object input, Object continuation) {
        switch (this.kind) {
            case 0: {
                WallpaperTask task = (WallpaperTask) create((kotlinx.coroutines.CoroutineScope) input, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            case 1:
                return ((WallpaperTask) create((gi.g) input, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 2: {
                WallpaperTask task = (WallpaperTask) create((ba.c_2) input, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                WallpaperTask task = (WallpaperTask) create((kotlinx.coroutines.CoroutineScope) input, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            case 4:
                return ((WallpaperTask) create((kotlinx.coroutines.CoroutineScope) input, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 5: {
                WallpaperTask task = (WallpaperTask) create((kotlinx.coroutines.CoroutineScope) input, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            case 6: {
                WallpaperTask task = (WallpaperTask) create((kotlinx.coroutines.CoroutineScope) input, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            case 7:
                return ((WallpaperTask) create((kotlinx.coroutines.CoroutineScope) input, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 8: {
                WallpaperTask task = (WallpaperTask) create((kotlinx.coroutines.CoroutineScope) input, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            case 9: {
                WallpaperTask task = (WallpaperTask) create((kotlinx.coroutines.CoroutineScope) input, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            default:
                return ((WallpaperTask) create((kotlinx.coroutines.CoroutineScope) input, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0: {
                // Each branch first hands the resume value to DatabaseUtilsKt.throwIfFailed before
                // doing any work, and the local suspended marker is never returned.
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                DatabaseUtilsKt.throwIfFailed(result);
                ((WallpaperItem) this.target).update();
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                DatabaseUtilsKt.throwIfFailed(result);
                // Returns the target itself as the coroutine result, and invoke passes it through
                // unchanged.
                return (gi.g) this.target;
            }
            case 2: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                DatabaseUtilsKt.throwIfFailed(result);
                String str = ia.f_2.a;
                fa.p_2 workSpec = (fa.p_2) this.target;
                x9.x_2 instance = x9.x_2.c();
                Objects.toString(workSpec);
                instance.getClass();
                return Unit.INSTANCE;
            }
            case 3: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                DatabaseUtilsKt.throwIfFailed(result);
                ((k8.b_2) this.target).getClass();
                return Unit.INSTANCE;
            }
            case 4: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                DatabaseUtilsKt.throwIfFailed(result);
                ma.e_2 diskCache = (ma.e_2) this.target;
                // Failures are only recorded as flags; past 2000 operations the store is rewritten.
                synchronized (diskCache) {
                    // Work runs only when L is set and M is not. Holding the cache's monitor keeps
                    // these checks and calls from interleaving with other code synchronized on the
                    // same object.
                    if (diskCache.L && !diskCache.M) {
                        try {
                            // Lets the catch compile where the callee does not declare IOException.
                            if (false) {
                                throw (IOException) null;
                            }
                            // A failure here only sets N, and the second try still runs, so the
                            // count check below happens even when b0 throws.
                            diskCache.b0();
                        } catch (IOException e) {
                            diskCache.N = true;
                        }
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            if (diskCache.I >= 2000) {
                                diskCache.d0();
                            }
                        } catch (IOException e2) {
                            // When d0 fails, O is set and J is reassigned. The exception is not
                            // rethrown, so the coroutine still returns Unit.
                            diskCache.O = true;
                            diskCache.J = so.b_2.b(new so.g());
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                DatabaseUtilsKt.throwIfFailed(result);
                // Initializes the lazily obtained zi.a_2 instance with the target's application
                // and a fixed id string, then pauses its in-app messages. The Lazy is read twice,
                // but it yields the same instance both times, so both calls reach it.
                One4WallApplication one4WallApplication = ((PushInitializer) this.target).application;
                Lazy lazy = zi.c_2.a;
                ((zi.a_2) lazy.getValue()).initWithContext(one4WallApplication, "YOUR_ONESIGNAL_APP_ID");
                ((zi.a_2) lazy.getValue()).getInAppMessages().setPaused(true);
                return Unit.INSTANCE;
            }
            case 6: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                DatabaseUtilsKt.throwIfFailed(result);
                ((RewardUnlockManager) this.target).syncUnlocks();
                return Unit.INSTANCE;
            }
            case 7: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                DatabaseUtilsKt.throwIfFailed(result);
                y0.t_2 holder = (y0.t_2) this.target;
                // Stores the result of aa.e_2.e on holder.b and holder.c into holder.f and also
                // returns it, so the caller of invoke receives the same value.
                return holder.f = aa.e_2.e(holder.b, holder.c);
            }
            case 8: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                DatabaseUtilsKt.throwIfFailed(result);
                ((GenerationRepository) this.target).refresh();
                return Unit.INSTANCE;
            }
            case 9: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                DatabaseUtilsKt.throwIfFailed(result);
                h1.y0_2 state = (h1.y0_2) this.target;
                WeakHashMap map = HomeScreenKt.cache;
                // Always writes TRUE, so repeated runs leave the state unchanged after the first.
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                DatabaseUtilsKt.throwIfFailed(result);
                Drawable drawable = (Drawable) this.target;
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                Bitmap createBitmap;
                // A BitmapDrawable reuses its own bitmap when that bitmap already matches the
                // intrinsic size; otherwise a filtered scaled copy is made. A null bitmap is
                // rejected with IllegalArgumentException.
                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    if (bitmapDrawable.getBitmap() == null) {
                        throw new IllegalArgumentException("bitmap is null");
                    }
                    // For example, a 200x100 bitmap whose drawable reports an intrinsic size of
                    // 100x50 is scaled to 100x50, while a 100x50 bitmap is used as it is.
                    if (intrinsicWidth != bitmapDrawable.getBitmap().getWidth() || intrinsicHeight != bitmapDrawable.getBitmap().getHeight()) {
                        createBitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), intrinsicWidth, intrinsicHeight, true);
                    } else {
                        createBitmap = bitmapDrawable.getBitmap();
                    }
                } else {
                    // Other drawables are rendered into a new ARGB_8888 bitmap of their intrinsic
                    // size. The bounds are saved first because drawing needs them set to that
                    // size, and restoring them afterwards leaves the drawable as the caller had
                    // it. A drawable that reports no intrinsic size gives -1 here, which
                    // Bitmap.createBitmap rejects.
                    Rect bounds = drawable.getBounds();
                    int left = bounds.left;
                    int top = bounds.top;
                    int right = bounds.right;
                    int bottom = bounds.bottom;
                    Bitmap.Config config = Bitmap.Config.ARGB_8888;
                    createBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, config);
                    drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                    drawable.draw(new Canvas(createBitmap));
                    drawable.setBounds(left, top, right, bottom);
                }
                // Downscales the bitmap, quantizes its pixels and picks the best entry per target.
                ArrayList<n8.f_2> targets = new ArrayList<>();
                ArrayList<n8.c_2> filters = new ArrayList<>();
                // A recycled bitmap cannot be read, so it is rejected before any pixels are taken.
                if (createBitmap == null || createBitmap.isRecycled()) {
                    throw new IllegalArgumentException("Bitmap is not valid");
                }
                // One filter and six targets are registered. The order of the targets list decides
                // which target picks first, because an entry taken by an earlier target is
                // excluded for later ones.
                filters.add(n8.e_2.a);
                targets.add(n8.f_2.d);
                targets.add(n8.f_2.e);
                targets.add(n8.f_2.f);
                targets.add(n8.f_2.g);
                targets.add(n8.f_2.h);
                targets.add(n8.f_2.i);
                int width = createBitmap.getWidth();
                int area = createBitmap.getHeight() * width;
                double scaleRatio;
                // Bitmaps above 12544 pixels get a ratio that brings the area to about that count,
                // and smaller ones get -1, which the next check treats as no scaling. For example,
                // 400x300 has an area of 120000 and a ratio of about 0.3233, so the sample becomes
                // ceil(129.33) by ceil(96.99), that is 130x97.
                if (area > 12544) {
                    scaleRatio = Math.sqrt((double) 12544 / area);
                } else {
                    scaleRatio = -1.0;
                }
                Bitmap scaledBitmap;
                if (scaleRatio <= 0.0) {
                    scaledBitmap = createBitmap;
                } else {
                    // Rounding up with ceil keeps each side at least 1 for a positive ratio, and
                    // the downscale is done without filtering.
                    scaledBitmap = Bitmap.createScaledBitmap(createBitmap, (int) Math.ceil(createBitmap.getWidth() * scaleRatio),
                            (int) Math.ceil(createBitmap.getHeight() * scaleRatio), false);
                }
                int scaledWidth = scaledBitmap.getWidth();
                int scaledHeight = scaledBitmap.getHeight();
                // Reads every scaled pixel row by row into one array, with scaledWidth as the
                // stride so rows are packed with no gap.
                int[] pixels = new int[scaledWidth * scaledHeight];
                scaledBitmap.getPixels(pixels, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);
                // An empty filter list would be passed as null rather than as an empty array; here
                // the list holds exactly one filter.
                n8.c_2[] filterArray = filters.isEmpty() ? null : filters.toArray(new n8.c_2[filters.size()]);
                n8.b_2 quantizer = new n8.b_2(pixels, filterArray);
                // Only the temporary downscaled copy is recycled. The source bitmap may be the
                // drawable's own bitmap and must stay usable.
                if (scaledBitmap != createBitmap) {
                    scaledBitmap.recycle();
                }
                // The entries come from the quantizer's c list. usedValues records the d value of
                // each entry already assigned to a target, and chosen maps each target to its pick
                // or to null.
                ArrayList entries = quantizer.c;
                SparseBooleanArray usedValues = new SparseBooleanArray();
                t.n0_2 chosen = new t.e_2(0);
                int entryCount = entries.size();
                // Finds the entry with the highest count e. Ties keep the first entry, and an
                // empty list leaves largest null.
                int largestCount = Integer.MIN_VALUE;
                n8.d_2 largest = null;
                for (int index = 0; index < entryCount; index++) {
                    n8.d_2 entry = (n8.d_2) entries.get(index);
                    int count = entry.e;
                    if (count > largestCount) {
                        largest = entry;
                        largestCount = count;
                    }
                }
                int targetCount = targets.size();
                int targetIndex = 0;
                while (targetIndex < targetCount) {
                    n8.f_2 paletteTarget = targets.get(targetIndex);
                    // Weight 0 scores closeness of component 1 to the middle of the first range,
                    // weight 1 scores closeness of component 2 to the middle of the second range,
                    // and weight 2 scores count relative to the largest entry.
                    float[] weights = paletteTarget.c;
                    float[] firstRange = paletteTarget.a;
                    int weightCount = weights.length;
                    float weightSum = 0.0F;
                    // Normalizes the positive weights to sum to 1 and writes them back into the
                    // target's own array, so the change persists on that target. For example,
                    // weights 1, 2 and 1 become 0.25, 0.5 and 0.25. If no weight is positive, the
                    // array is left as it is.
                    for (int index = 0; index < weightCount; index++) {
                        float weight = weights[index];
                        if (weight > 0.0F) {
                            weightSum += weight;
                        }
                    }
                    if (weightSum != 0.0F) {
                        int weightCount2 = weights.length;
                        for (int index = 0; index < weightCount2; index++) {
                            float weight = weights[index];
                            if (weight > 0.0F) {
                                weights[index] = weight / weightSum;
                            }
                        }
                    }
                    int candidateCount = entries.size();
                    float bestScore = 0.0F;
                    n8.d_2 best = null;
                    // Every target rescans the whole entry list, so the work grows with targets
                    // times entries.
                    for (int index = 0; index < candidateCount; index++) {
                        n8.d_2 candidate = (n8.d_2) entries.get(index);
                        float[] components = candidate.b();
                        float firstComponent = components[1];
                        float[] secondRange = paletteTarget.b;
                        // A candidate qualifies only if its component 1 lies within firstRange[0]
                        // to firstRange[2], its component 2 lies within secondRange[0] to
                        // secondRange[2], and its d value is not already used.
                        if (firstComponent >= firstRange[0] && firstComponent <= firstRange[2]) {
                            float secondComponent = components[2];
                            if (secondComponent >= secondRange[0] && secondComponent <= secondRange[2] && !usedValues.get(candidate.d)) {
                                float[] candidateComponents = candidate.b();
                                // Counts are scaled by the largest entry's count. The value 1 is a
                                // fallback used only when no largest entry was found, which avoids
                                // dividing by zero.
                                int maxCount = largest != null ? largest.e : 1;
                                float[] targetWeights = paletteTarget.c;
                                float firstWeight = targetWeights[0];
                                float firstScore = firstWeight > 0.0F ? (1.0F - Math.abs(candidateComponents[1] - firstRange[1])) * firstWeight : 0.0F;
                                float secondWeight = targetWeights[1];
                                float secondScore = secondWeight > 0.0F ? (1.0F - Math.abs(candidateComponents[2] - secondRange[1])) * secondWeight : 0.0F;
                                float countWeight = targetWeights[2];
                                // For example, take weights 0.24, 0.52 and 0.24 and a candidate
                                // whose component 1 is 0.8 against a range middle of 1.0, whose
                                // component 2 equals its range middle, and whose count is half the
                                // largest. It scores 0.8*0.24 + 1*0.52 + 0.5*0.24 = 0.832.
                                float score = firstScore + secondScore + (countWeight > 0.0F ? (float) candidate.e / maxCount * countWeight : 0.0F);
                                // The first qualifying candidate is taken even with a score of
                                // zero or below. Later candidates replace it only with a strictly
                                // higher score, so ties keep the earlier entry.
                                if (best == null || score > bestScore) {
                                    best = candidate;
                                    bestScore = score;
                                }
                            }
                        }
                    }
                    // Marking the pick's d value stops later targets from selecting an entry with
                    // the same value. A target with no qualifying candidate maps to null.
                    if (best != null) {
                        usedValues.append(best.d, true);
                    }
                    chosen.put(paletteTarget, best);
                    targetIndex++;
                }
                // Clears the used set once every target has been processed.
                usedValues.clear();
                // The result order is the largest entry followed by the picks for targets e, d, f,
                // h, g and i. This differs from the order in which the targets were registered and
                // evaluated.
                Iterable iterable = ym.l_2.u(new n8.d_2[]{largest, (n8.d_2) chosen.get(n8.f_2.e),
                        (n8.d_2) chosen.get(n8.f_2.d), (n8.d_2) chosen.get(n8.f_2.f), (n8.d_2) chosen.get(n8.f_2.h),
                        (n8.d_2) chosen.get(n8.f_2.g), (n8.d_2) chosen.get(n8.f_2.i)});
                int capacity = ym.n_2.n(iterable, 10);
                ArrayList<Integer> values = new ArrayList<>(capacity);
                // Collects the d value of each entry yielded by the iterable, boxed, into the list
                // that is passed to ym.m_2.A for the returned value.
                for (n8.d_2 entry : (Iterable<n8.d_2>) iterable) {
                    int value = entry.d;
                    values.add(Integer.valueOf(value));
                }
                return ym.m_2.A(values);
            }
        }
    }
}
