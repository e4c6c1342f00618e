/*
 * Hands each call straight to the WorkManager member it names, so it behaves as the library does.
 */
package x9;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.WorkRequest;
import androidx.work.impl.utils.NetworkRequestCompat;
import androidx.work.impl.model.WorkSpec;
import java.util.Set;

/** Reaches WorkManager members that Kotlin sees as internal: a builder's work spec, tags and thisObject, NetworkRequestCompat. */
final class WorkBuilders {
    private WorkBuilders() {}

    static WorkSpec workSpec(WorkRequest.Builder<?, ?> builder) {
        return builder.getWorkSpec$work_runtime_release();
    }

    static Set<String> tags(WorkRequest.Builder<?, ?> builder) {
        return builder.getTags$work_runtime_release();
    }

    @SuppressWarnings("unchecked")
    static <B extends WorkRequest.Builder<B, ?>> B self(WorkRequest.Builder<B, ?> builder) {
        return builder.getThisObject$work_runtime_release();
    }

    static Constraints constraints(ga.h_2 request, NetworkType networkType, boolean charging, boolean deviceIdle,
            boolean batteryNotLow, boolean storageNotLow, long updateDelay, long maxDelay,
            Set<Constraints.ContentUriTrigger> triggers) {
        return new Constraints(new NetworkRequestCompat(request.a), networkType, charging, deviceIdle,
                batteryNotLow, storageNotLow, updateDelay, maxDelay, triggers);
    }
}
