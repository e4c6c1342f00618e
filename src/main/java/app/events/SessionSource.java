/*
 * An event notifier that also exposes a start time, with listener objects registered through
 * subscribe and unsubscribe.
 */
package app.events;

import com.onesignal.common.events.IEventNotifier;

public interface SessionSource extends IEventNotifier {
    long getStartTime();

    @Override
    boolean getHasSubscribers();

    @Override
    void subscribe(Object listener);

    @Override
    void unsubscribe(Object listener);
}
