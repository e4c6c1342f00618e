/*
 * Preloads rewarded ads through a preload session and offers helpers that freeze lists and maps.
 * The preload method gets the session from getPreloader and builds request info from the session's
 * context. It settles a preload count from per-format remote flags and hands a
 * PreloadConfiguration to the session's service under a fixed preload id. A missing session or a
 * RemoteException makes it return false.
 */
package app.wallpaper3;

import android.content.Context;
import android.os.BaseBundle;
import android.os.RemoteException;

import adclient.PreloadConfiguration;
import adclient.PreloadService;
import adclient.PreloadSession;
import adclient.PreloadSessionHolder;
import adclient.RemoteConfig;
import adclient.RequestInfo;
import adclient.RequestInfoFactory;
import adformat.AdFormat;
import adformat.AdRequestOptions;
import adformat.OptionsBuilder;
import adlog.Log;
import adlog.LogConfig;
import ads.PreloadCallbackStub;
import ads.PreloadRequest;
import adsettings.AdSettings;
import collections.CollectionUtils;
import collections.EmptyList;
import collections.EmptyMaps;
import com.google.android.gms.internal.ads.yl_2;
import wrapper.PreloadListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class RewardedPreloader {

    public static boolean preloadRewardedAd(PreloadRequest rewardedValue, PreloadListener pm) {
        final PreloadSession preloader = getPreloader();
        // getPreloader has already logged a warning in this case.
        if (preloader == null) {
            return false;
        }

        final Context context = (Context) preloader.context;
        final AdFormat format = (AdFormat) preloader.format;
        final AdSettings settings = LogConfig.DEFAULT;
        final String loadRewarded = (String) rewardedValue.adUnitId;
        OptionsBuilder optionsBuilder = new OptionsBuilder(3);
        new AdRequestOptions(optionsBuilder);
        AdRequestOptions options = (AdRequestOptions) rewardedValue.options;
        int count = rewardedValue.count;
        RequestInfo requestInfo = RequestInfoFactory.build(context, options.settings);
        BaseBundle extras = requestInfo.extras;
        int minFlag = 1;
        extras.putBoolean("zenith_v2", true);
        // A null session format is treated as INTERSTITIAL in every ordinal check below.
        AdFormat fallbackFormat = AdFormat.INTERSTITIAL;

        // Default, upper and lower preload counts come from per-format flags.
        boolean countDefaulted;
        // A count of zero or less is replaced: ordinals 1, 2 and 5 each read their own flag, other
        // ordinals use 1, and countDefaulted records that the count was replaced.
        if (count <= 0) {
            int ordinal = (format == null ? fallbackFormat : format).ordinal();
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 5) {
                        count = 1;
                    } else {
                        // Each flag read here and below must hold an Integer, because unboxing a
                        // null throws NullPointerException.
                        count = (Integer) RemoteConfig.instance.flags.get(yl_2.k0);
                    }
                } else {
                    count = (Integer) RemoteConfig.instance.flags.get(yl_2.m0);
                }
            } else {
                count = (Integer) RemoteConfig.instance.flags.get(yl_2.l0);
            }
            countDefaulted = true;
        } else {
            countDefaulted = false;
        }

        int ordinal = (format == null ? fallbackFormat : format).ordinal();
        int maxFlag;
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 5) {
                    maxFlag = 1;
                } else {
                    maxFlag = (Integer) RemoteConfig.instance.flags.get(yl_2.h0);
                }
            } else {
                maxFlag = (Integer) RemoteConfig.instance.flags.get(yl_2.j0);
            }
        } else {
            maxFlag = (Integer) RemoteConfig.instance.flags.get(yl_2.i0);
        }
        // Keeps the maximum within 1 to 15, so a flag of 40 gives 15 and a flag of 0 gives 1.
        int maxCount = Math.max(Math.min(maxFlag, 15), 1);

        int minOrdinal = (format == null ? fallbackFormat : format).ordinal();
        if (minOrdinal != 1) {
            if (minOrdinal != 2) {
                if (minOrdinal == 5) {
                    minFlag = (Integer) RemoteConfig.instance.flags.get(yl_2.n0);
                }
            } else {
                minFlag = (Integer) RemoteConfig.instance.flags.get(yl_2.p0);
            }
        } else {
            minFlag = (Integer) RemoteConfig.instance.flags.get(yl_2.o0);
        }
        // The minimum is capped at the maximum but has no floor, and it stays 1 for ordinals
        // without a flag.
        int minCount = Math.min(minFlag, maxCount);
        // Clamps into [minCount, maxCount]: count 20 with max 10 and min 2 gives 10, and count 1
        // with max 10 and min 3 gives 3.
        int clampedCount = Math.max(Math.min(count, maxCount), minCount);

        PreloadConfiguration request = new PreloadConfiguration(
                loadRewarded,
                (format == null ? fallbackFormat : format).value,
                requestInfo,
                clampedCount,
                countDefaulted);
        try {
            // Returns the service's own answer; when there is no listener, no callback stub is
            // passed.
            return ((PreloadService) preloader.service)
                    .preloadAd("one4wall_rewarded", request, pm == null ? null : new PreloadCallbackStub(preloader, pm));
        } catch (RemoteException e) {
            Log.error("Failed to preload ad for preload ID one4wall_rewarded.", e);
            return false;
        }
    }

    /**
     * Zero elements give the shared empty list, one gives a singleton, and more give an
     * unmodifiable view over a fresh ArrayList copy, so later changes to the input do not show
     * through.
     */
    public static final List toUnmodifiableList(ArrayList arrayList) {
        int size = arrayList.size();
        if (size == 0) {
            return EmptyList.INSTANCE;
        }
        if (size != 1) {
            return Collections.unmodifiableList(new ArrayList<>(arrayList));
        }
        return Collections.singletonList(CollectionUtils.single(arrayList));
    }

    /**
     * Uses the same size cases as the list helper; the LinkedHashMap copy keeps the input's
     * iteration order, and a single entry becomes a singletonMap of its key and value.
     */
    public static final Map toUnmodifiableMap(Map map) {
        int size = map.size();
        if (size == 0) {
            return EmptyMaps.INSTANCE;
        }
        if (size != 1) {
            return Collections.unmodifiableMap(new LinkedHashMap<>(map));
        }
        Map.Entry entry = (Map.Entry) CollectionUtils.first((Iterable) map.entrySet());
        return Collections.singletonMap(entry.getKey(), entry.getValue());
    }

    /**
     * Returns the holder's session, or null after logging a warning.
     */
    public static PreloadSession getPreloader() {
        PreloadSessionHolder holder = PreloadSessionHolder.get();
        PreloadSession preloader = holder.session;
        if (preloader == null) {
            Log.warn(
                    "Failed to get a preloader. "
                            + "Call MobileAds.initialize() prior to calling preload APIs.",
                    null);
        }
        return preloader;
    }
}
