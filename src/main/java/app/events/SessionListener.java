/*
 * Callbacks for a session's start, its active phase, and its end with a duration.
 */
package app.events;

public interface SessionListener {
    void onSessionStarted();
    void onSessionActive();
    void onSessionEnded(long duration);
}
