package q5;

import android.net.Uri;

import androidx.work.NetworkType;

import java.util.Set;

/**
 * WorkManager's Constraints under the older generation's shrunk name. The network type comes as
 * R8's unboxed enum (ordinal + 1); the content-uri triggers are not used by the app.
 */
public final class Constraints {
    public final androidx.work.Constraints real;

    public Constraints(int networkType, boolean charging, boolean deviceIdle, boolean batteryNotLow,
            boolean storageNotLow, long triggerUpdateDelay, long triggerMaxDelay, Set<Uri> triggers) {
        androidx.work.Constraints.Builder builder = new androidx.work.Constraints.Builder()
                .setRequiredNetworkType(NetworkType.values()[networkType - 1])
                .setRequiresCharging(charging)
                .setRequiresDeviceIdle(deviceIdle)
                .setRequiresBatteryNotLow(batteryNotLow)
                .setRequiresStorageNotLow(storageNotLow);
        real = builder.build();
    }
}
