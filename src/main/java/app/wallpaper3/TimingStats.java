/*
 * Gathers durations in microseconds, taken as SystemClock.elapsedRealtimeNanos divided by 1000. A
 * caller runs start2 and then close, which turns the time elapsed since start2 into a sample;
 * addSample also takes values directly. Each sample updates a count and a running min and max, and
 * TimingLogger.log runs on every 50th sample.
 */
package app.wallpaper3;

import android.os.SystemClock;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Locale;

public class TimingStats implements Closeable {
    public static final HashMap registry = new HashMap<>();
    public int sampleCount;
    public long startTime;
    public long lastSampleTime;
    /**
     * Starting at the int extremes lets the first sample replace both min and max.
     */
    public long minValue = 2147483647L;
    public long maxValue = -2147483648L;

    public TimingStats(String name) {
    }

    public void start2() {
        this.startTime = SystemClock.elapsedRealtimeNanos() / 1000;
    }

    @Override
    public void close() {
        long start = this.startTime;
        // Zero means start2 has not run since construction or since a reset, because each reset
        // zeroes startTime. So close after the 500th sample throws until start2 runs again.
        if (start == 0) {
            throw new IllegalStateException("Did you forget to call start()?");
        }
        addSampleSince(start);
    }

    public void addSample(long value) {
        long now = SystemClock.elapsedRealtimeNanos() / 1000;
        long last = this.lastSampleTime;
        // Start over after a second without samples.
        if (last != 0 && now - last >= 1000000) {
            this.sampleCount = 0;
            this.startTime = 0L;
            this.minValue = 2147483647L;
            this.maxValue = -2147483648L;
        }
        this.lastSampleTime = now;
        this.sampleCount++;
        this.minValue = Math.min(this.minValue, value);
        this.maxValue = Math.max(this.maxValue, value);
        int count = this.sampleCount;
        if (count % 50 == 0) {
            Locale locale = Locale.US;
            TimingLogger.log();
        }
        // Checked after the 50 test, so sample 500 is logged before the counters clear.
        if (this.sampleCount % 500 == 0) {
            this.sampleCount = 0;
            this.startTime = 0L;
            this.minValue = 2147483647L;
            this.maxValue = -2147483648L;
        }
    }

    public void addSampleSince(long start) {
        addSample((SystemClock.elapsedRealtimeNanos() / 1000) - start);
    }
}
