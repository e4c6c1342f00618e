package app.wallpaper5;

/**
 * Holds the current state of the ad system.
 */
public final class AdsState {

    public final boolean busy;
    public final boolean privacyRequired;
    public final boolean failed;
    public final boolean ready;

    public AdsState(boolean busy, boolean privacyRequired, boolean failed, boolean ready) {
        this.busy = busy;
        this.privacyRequired = privacyRequired;
        this.failed = failed;
        this.ready = ready;
    }

    public final boolean isFailed() { return failed; }

    /** [busy] and [privacyRequired] under the names that the settings rows read. */
    public final boolean isLoading() { return busy; }

    public final boolean getPrivacyOptionsRequired() { return privacyRequired; }

    /** failed under the name the streak card reads (model.AdState). */
    public final boolean getHasError() { return failed; }

    /** Returns a copy; each field whose bit is set in mask keeps the original's value. */
    public static AdsState copyWith(AdsState original, boolean busy, boolean privacyRequired,
                              boolean failed, boolean ready, int mask) {
        // Mask bits: 1 busy, 2 privacyRequired, 4 failed, 8 ready. Example: mask 5 keeps busy and
        // failed from original and takes privacyRequired and ready from the arguments.
        return new AdsState(
                (mask & 1) != 0 ? original.busy : busy,
                (mask & 2) != 0 ? original.privacyRequired : privacyRequired,
                (mask & 4) != 0 ? original.failed : failed,
                (mask & 8) != 0 ? original.ready : ready
        );
    }

    /**
     * Value equality over all four flags. hashCode folds the same four flags, so equal states hash
     * equally.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdsState)) return false;
        AdsState that = (AdsState) o;
        return busy == that.busy
                && privacyRequired == that.privacyRequired
                && failed == that.failed
                && ready == that.ready;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold in field order, matching the comparisons in equals.
        int result = Boolean.hashCode(busy);
        result = 31 * result + Boolean.hashCode(privacyRequired);
        result = 31 * result + Boolean.hashCode(failed);
        return 31 * result + Boolean.hashCode(ready);
    }

    @Override
    public final String toString() {
        return "AdsState(busy=" + busy + ", privacyRequired=" + privacyRequired
                + ", failed=" + failed + ", ready=" + ready + ")";
    }
}
