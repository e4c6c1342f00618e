/*
 * Holds an onboarding experiment record, loaded once from a CollectionStore at construction, and
 * exposes it for analytics. experimentParams turns an exposed record into event parameters, and
 * logEvent merges them into each event handed to the logger. logApplyIfEligible marks the first
 * apply within a day of exposure by saving an updated record through tryCommit. experimentParams,
 * currentAssignment and logApplyIfEligible are synchronized on the instance; tryCommit and
 * logEvent are not, although logApplyIfEligible calls both with the lock held.
 */
package app.wallpaper5;

import java.util.Map;
import kotlin.Result;
import kotlin.Pair;
import xm.ResultChecks;
import ym.ArraysKt;
import ym.EmptyMaps;
import ym.MapUtils;
import ym.SingletonMaps;

public final class ExperimentGate {

    /**
     * Store that the constructor reads the record from once and that tryCommit writes to.
     */
    public final CollectionStore source;

    /**
     * Receives the event name and the merged parameter map from logEvent.
     */
    public final kotlin.jvm.functions.Function2 logger;

    public boolean recordInvalid;
    /**
     * The current record. It is null when none was loaded and is replaced only by tryCommit after
     * a successful save.
     */
    public OnboardingExperimentRecord assignment;

    public ExperimentGate(CollectionStore source, kotlin.jvm.functions.Function2 logger) {
        this.source = source;
        this.logger = logger;
        Object assigned = null;
        Object loaded;
        // A load error and a record failing isValid both end as a failure: recordInvalid becomes true
        // and assignment stays null. A missing record leaves recordInvalid false.
        try {
            OnboardingExperimentRecord record = source.loadRecord();
            loaded = record;
            if (record != null) {
                // A loaded record is kept only if qualifiesForFirstResult holds; otherwise the
                // exception thrown here is caught below and becomes a failure.
                if (!record.qualifiesForFirstResult()) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            } else {
                loaded = null;
            }
        } catch (Throwable th) {
            loaded = kotlin.ResultKt.createFailure(th);
        }
        // Only a caught failure sets recordInvalid; a loaded record or a plain null is assigned as
        // it is.
        if (ResultChecks.exceptionOrNull(loaded) == null) {
            assigned = loaded;
        } else {
            this.recordInvalid = true;
        }
        this.assignment = (OnboardingExperimentRecord) assigned;
    }

    /**
     * Parameters come only from an exposed record; a missing or unexposed record yields an empty
     * map, and events then carry no experiment keys.
     */
    public synchronized Map experimentParams() {
        OnboardingExperimentRecord onboardingExperimentRecord = this.assignment;
        if (onboardingExperimentRecord != null) {
            if (!onboardingExperimentRecord.isExposed()) {
                onboardingExperimentRecord = null;
            }
            if (onboardingExperimentRecord != null) {
                Pair[] keyValuePairArr = new Pair[4];
                keyValuePairArr[0] = new Pair("experiment_key", "onboarding_first_result_android");
                String revision = onboardingExperimentRecord.revision;
                keyValuePairArr[1] = new Pair("revision", revision);
                String arm = onboardingExperimentRecord.arm.getKey();
                keyValuePairArr[2] = new Pair("arm", arm);
                keyValuePairArr[3] = new Pair("platform", "android");
                return MapUtils.mapOf(keyValuePairArr);
            }
        }
        return EmptyMaps.INSTANCE;
    }

    /**
     * Any throwable from building the map or from the logger is caught and dropped, so logging
     * never passes an error to the caller.
     */
    public void logEvent(String str, Map map) {
        try {
            this.logger.invoke(str, MapUtils.plusMap(experimentParams(), map));
            return;
        } catch (Throwable th) {
            kotlin.ResultKt.createFailure(th);
            return;
        }
    }

    public synchronized OnboardingExperimentRecord currentAssignment() {
        return this.assignment;
    }

    /**
     * Logs only once per record, because it requires no result yet: the record must also be
     * exposed and not aborted, and nowMs must fall 0 to 86,400,000 ms after exposedAt. Example:
     * exposedAt 1,000 and nowMs 86,401,000 passes; one more ms fails.
     */
    public synchronized void logApplyIfEligible(long nowMs, String destination) {
        OnboardingExperimentRecord onboardingExperimentRecord = this.assignment;
        if (onboardingExperimentRecord == null) {
            return;
        }
        // Without an exposure time nothing is logged.
        Long l = onboardingExperimentRecord.exposedAt;
        if (l != null) {
            long jLongValue = l;
            if (onboardingExperimentRecord.isExposed() && !onboardingExperimentRecord.result && !onboardingExperimentRecord.aborted && nowMs >= jLongValue && nowMs - jLongValue <= 86400000L) {
                // Only home, lock and both count as destinations. The record is copied with one
                // argument set to true, and the event is logged only when that copy is saved.
                if (ArraysKt.setOf(new String[]{"home", "lock", "both"}).contains(destination)
                        && tryCommit(onboardingExperimentRecord.copy(onboardingExperimentRecord.schema, onboardingExperimentRecord.arm, onboardingExperimentRecord.revision, onboardingExperimentRecord.source, onboardingExperimentRecord.theme, onboardingExperimentRecord.committedAt, onboardingExperimentRecord.exposedAt, onboardingExperimentRecord.step, onboardingExperimentRecord.page, onboardingExperimentRecord.styles, onboardingExperimentRecord.wallpaperId, true, onboardingExperimentRecord.selectionCompleted, onboardingExperimentRecord.offerShown, onboardingExperimentRecord.completed, onboardingExperimentRecord.aborted))) {
                    logEvent("onboarding_first_apply", SingletonMaps.singleMapOf(new Pair("destination", destination)));
                }
            }
        }
    }

    /**
     * Adopts the record as assignment only when the store returns true. A thrown error or a false
     * result leaves assignment unchanged and returns false.
     */
    public boolean tryCommit(OnboardingExperimentRecord record) {
        Object saved;
        try {
            saved = this.source.saveRecord(record);
        } catch (Throwable th) {
            saved = kotlin.ResultKt.createFailure(th);
        }
        Boolean bool = Boolean.FALSE;
        Boolean committed = (Boolean) (saved instanceof Result.Failure ? bool : saved);
        if (committed) {
            this.assignment = record;
        }
        return committed;
    }
}
