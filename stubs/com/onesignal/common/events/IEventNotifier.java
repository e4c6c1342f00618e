package com.onesignal.common.events;

/** Plain stand-in for OneSignal's IEventNotifier (the push SDK is not rebuilt): a source that handlers subscribe to. */
public interface IEventNotifier<THandler> {
    boolean getHasSubscribers();

    void subscribe(THandler handler);

    void unsubscribe(THandler handler);
}
