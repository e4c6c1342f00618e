package app.wallpaper3;

/**
 * Plain stand-in for the timing log that TimingStats calls every 50th sample: R8 left the call without
 * its arguments (the stats line was stripped from the build), so there is nothing left to print.
 */
public final class TimingLogger {
    private TimingLogger() {}

    public static void log() {}
}
