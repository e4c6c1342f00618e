/*
 * Packs many unrelated deferred actions into one Runnable: a constructor stores an integer kind in
 * a and the object to act on in b, and run switches on a, casts b to the type that case expects
 * and performs one short action. The cases cover taking a pending value under a lock, resizing a
 * loading panel window, tearing down a service binding, failing pending calls, cancelling a
 * notification, expiring a stored app set ID, reporting ad load failures, showing a Toolbar menu,
 * summarising grouped latency samples into log events, and stream, subchannel and scheduler
 * upkeep. Any kind outside 0 to 28 reaches the default branch, so callers must pair each kind with
 * the matching target type.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.api.internal.j1_2;
import com.google.android.gms.internal.ads.ka1;
import com.google.android.gms.internal.ads.kw;
import com.google.android.gms.internal.ads.nq;
import com.google.android.gms.internal.ads.sq;
import com.google.android.gms.internal.ads.u51;
import com.google.android.gms.internal.ads.y50;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

import ads.AdLoadTask;
import ads.PageRefresher;
import ads.CompletionRelay;

import app.wallpaper3.TextSelectionUtils;

import pager.RandomAccessGroup;
import pager.KeyView;
import pager.ModelVariant;
import pager.EventType;
import app.pager.Options;
import pager.KeyedGroups;
import pager.GroupedValues;
import pager.LatencySummary;
import pager.EventLogger;
import pager.AggregatedInference;

import wrapper.PairComparator;
import wrapper.FeedState;
import wrapper.Scheduler;
import wrapper.DeepLink;
import wrapper.WallpaperPage;
import wrapper.WallpaperRepository;
import wrapper.Subchannel;
import wrapper.Transport;
import wrapper.MessageStream;

import cyvinix.wallpaper.one4wall.R;

/**
 * Runnable whose action is chosen by {@code a}; {@code b} holds the object the action works on.
 */
public final class x_2 implements Runnable {
    /**
     * Selects the case run executes and is fixed at construction; the two-argument constructor
     * accepts any value, while the other two constructors fix it at 20 and 7.
     */
    public final int a;
    /**
     * Target of the action; its runtime type must match the cast in the case chosen by a, or run
     * throws ClassCastException.
     */
    public final Object b;

    /**
     * The target comes first and the kind second, the reverse of the field order.
     */
    public x_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    /**
     * Builds the kind-20 task, which flushes the aggregated inference latencies pending in the
     * given logger.
     */
    public x_2(EventLogger eventLogger) {
        this.a = 20;
        // reads the enum constant; the value is not used
        EventType unusedType = EventType.UNKNOWN_EVENT;
        this.b = eventLogger;
    }

    /**
     * Builds the kind-7 task; the null check makes a missing client fail here at construction
     * rather than later when run executes.
     */
    public x_2(com.google.android.gms.common.api.internal.w0_2 client) {
        this.a = 7;
        Objects.requireNonNull(client);
        this.b = client;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object remove;
        switch (this.a) {
            case 0:
                // The pending value is read and f is reset to b0_2.k under the lock on the
                // target's a field, so no other writer can slip in between the read and the reset;
                // i is then called with the taken value after the lock is released.
                synchronized (((b0_2) this.b).a) {
                    remove = ((b0_2) this.b).f;
                    ((b0_2) this.b).f = b0_2.k;
                }
                ((b0_2) this.b).i(remove);
                return;
            case 1:
                holders.ContextHolder panel = (holders.ContextHolder) this.b;
                Activity activity = (Activity) panel.context;
                View view = (View) panel.view;
                if (view != null) {
                    // In picture-in-picture mode the window is not resized; the view is instead
                    // handed to a ka1 task posted to the activity's UI thread.
                    if (activity.isInPictureInPictureMode()) {
                        View currentView = (View) panel.view;
                        if (currentView != null) {
                            ((Activity) panel.context).runOnUiThread(new ka1(2, panel, currentView));
                            return;
                        }
                    } else {
                        try {
                            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) view.getLayoutParams();
                            if (layoutParams != null) {
                                // Height is the smaller of the dimension resource and 60% of the
                                // screen height; on a 2000 px tall screen the cap is 1200 px, so a
                                // 900 px resource wins.
                                layoutParams.height = Math.min(activity.getResources().getDimensionPixelSize(R.dimen.sdk_hsdp_loading_ui_height), (int) (TextSelectionUtils.screenHeightPx(activity) * 0.6f));
                                // Screens wider than 640 dp get a fixed 640 dp width; narrower
                                // ones use -1, which is MATCH_PARENT and fills the width.
                                if (activity.getResources().getConfiguration().screenWidthDp > 640) {
                                    layoutParams.width = TextSelectionUtils.dpToPx(activity, 640);
                                } else {
                                    layoutParams.width = -1;
                                }
                                ((WindowManager) panel.windowManager).updateViewLayout(view, layoutParams);
                                return;
                            }
                            return;
                        } catch (RuntimeException e) {
                            // Any RuntimeException from the layout update is logged and swallowed,
                            // so it never propagates to whoever runs this task.
                            Log.e("HsdpLoadingPanel", "updateLoadingView: error updating window size.", e);
                            return;
                        }
                    }
                }
                return;
            case 2:
                services.ServiceConnectionManager manager = (services.ServiceConnectionManager) ((services.UnbindTask) this.b).manager;
                // Only a live service needs its death recipient unlinked and disconnect listeners
                // told; bound is cleared either way, so teardown also works when no service was
                // ever connected.
                if (((IInterface) manager.service) != null) {
                    Log.isLoggable("ServiceConnMgrImpl", 4);
                    IInterface service = (IInterface) manager.service;
                    service.getClass();
                    // Unlinking before service is cleared stops the death recipient from firing
                    // for a binder this manager has already dropped.
                    service.asBinder().unlinkToDeath((services.DeathWatcher) manager.deathRecipient, 0);
                    manager.service = null;
                    manager.notifyDisconnected();
                }
                manager.bound = false;
                return;
            case 3:
                // Every pending call is failed with code 4 and removed through the iterator, which
                // is what allows removal while the values are being walked.
                Iterator it = ((services.CallRegistry) this.b).pending.values().iterator();
                while (it.hasNext()) {
                    ((services.PendingCall) it.next()).fail(4);
                    it.remove();
                }
                return;
            case 4:
                com.google.android.gms.common.api.internal.z_2 apiTask = (com.google.android.gms.common.api.internal.z_2) this.b;
                apiTask.d.getClass();
                Context context = apiTask.c;
                // getAndSet(true) lets only the first run of this kind try to cancel the
                // notification; every later run sees true and returns at once.
                if (!availability.ErrorNotifications.dismissed.getAndSet(true)) {
                    try {
                        // getSystemService may return null and cancel may throw SecurityException;
                        // both cases end the task without error.
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                        if (notificationManager != null) {
                            notificationManager.cancel(10436);
                            return;
                        }
                        return;
                    } catch (SecurityException e) {
                        // ignored
                        return;
                    }
                } else {
                    return;
                }
            case 5:
                ((com.google.android.gms.common.api.internal.i0_2) this.b).a();
                return;
            case 6:
                com.google.android.gms.common.api.internal.i0_2 connection = (com.google.android.gms.common.api.internal.i0_2) ((listeners.SignOutListener) this.b).manager;
                ((clients.BaseClient) connection.b).disconnect(connection.b.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            case 7:
                availability.ConnectionStatus status = new availability.ConnectionStatus(4, null, null);
                ((com.google.android.gms.common.api.internal.w0_2) this.b).H.b(status);
                return;
            case 8:
                j1_2 client = (j1_2) this.b;
                // The client's lock M is held across i and released in finally, so an exception
                // from i cannot leave it locked.
                client.M.lock();
                try {
                    client.i();
                    return;
                } finally {
                    client.M.unlock();
                }
            case 9:
                Context appContext = (Context) ((holders.ContextHolder) this.b).context;
                SharedPreferences prefs = holders.ContextHolder.preferences(appContext);
                // A stored value of -1 means no last-used time is known; then the ID is never
                // expired here.
                long expiry = prefs.getLong("app_set_id_last_used_time", -1L);
                if (expiry != -1) {
                    // the app set ID expires 390 days after it was last used
                    expiry += 33696000000L;
                }
                // The ID is cleared only once the clock passes the last-used time plus the expiry
                // period; last used at 1,000 ms, it survives until 1,000 + 33,696,000,000 ms.
                if (expiry != -1 && System.currentTimeMillis() > expiry) {
                    // The ID and its last-used time are removed by separate commits; a failed
                    // first commit is logged but does not stop the second.
                    if (!holders.ContextHolder.preferences(appContext).edit().remove("app_set_id").commit()) {
                        String packageName = String.valueOf(appContext.getPackageName());
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName) : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!appContext.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String packageName = String.valueOf(appContext.getPackageName());
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName) : new String("Failed to clear app set ID last used time for App "));
                        return;
                    }
                    return;
                }
                return;
            case 10:
                ((refresh.Refresher) this.b).refresh(0);
                return;
            case 11:
                IOException timeout = new IOException("TIMEOUT");
                // trySetException succeeds only if the task is not already complete, so when a
                // reply arrived first no timeout is set and no warning is logged.
                if (((TaskCompletionSource) this.b).trySetException(timeout)) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            case 12:
                tasks.StreamTask streamTask = (tasks.StreamTask) this.b;
                // Only an active stream task is moved back to Initial with the initial call
                // status; an inactive one is left unchanged.
                if (streamTask.isActive()) {
                    streamTask.transition(tasks.Phase.Initial, rpc.CallStatus.initial);
                    return;
                }
                return;
            case 13:
                // Reports load failure with code 1 to the request's listener; a RemoteException
                // from the listener is logged and never rethrown.
                ads.LoadListener loadListener = ((AdLoadTask) this.b).request.listener;
                if (loadListener != null) {
                    try {
                        loadListener.onAdFailedToLoad(1);
                        return;
                    } catch (RemoteException e) {
                        logging.AdLogger.warn("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                } else {
                    return;
                }
            case 14:
                // Same failure report as kind 13, but the listener is read directly from the
                // PageRefresher.
                ads.LoadListener pageListener = ((PageRefresher) this.b).listener;
                if (pageListener != null) {
                    try {
                        pageListener.onAdFailedToLoad(1);
                        return;
                    } catch (RemoteException e) {
                        logging.AdLogger.warn("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                return;
            case 15:
                sq completionCallback = ((CompletionRelay) this.b).callback;
                if (completionCallback != null) {
                    try {
                        // Completes the callback with Collections.EMPTY_LIST, a shared immutable
                        // empty list, so no results are reported.
                        completionCallback.w1(Collections.EMPTY_LIST);
                        return;
                    } catch (RemoteException e) {
                        logging.AdLogger.warn("Could not notify onComplete event.", e);
                        return;
                    }
                } else {
                    return;
                }
            case 16:
                kw adCallback = (kw) this.b;
                // Unlike the other ad cases, b is itself the callback here and may be null, in
                // which case nothing is reported.
                if (adCallback != null) {
                    try {
                        adCallback.f(1);
                        return;
                    } catch (RemoteException e) {
                        logging.AdLogger.error("#007 Could not call remote method.", e);
                        return;
                    }
                } else {
                    return;
                }
            case 17:
                support.StatefulView statefulView = (support.StatefulView) this.b;
                // pendingState is cleared before the drawable state refresh is requested.
                statefulView.pendingState = null;
                statefulView.drawableStateChanged();
                return;
            case 18:
                ActionMenuView actionMenuView = ((Toolbar) this.b).a;
                // Either the menu view or its presenter may be null; then nothing is shown.
                if (actionMenuView != null) {
                    support.MenuPresenter presenter = actionMenuView.S;
                    if (presenter != null) {
                        presenter.showMenu();
                        return;
                    }
                    return;
                }
                return;
            case 19:
                dispatch.Channel dispatchChannel = (dispatch.Channel) this.b;
                dispatch.Output output = dispatchChannel.output;
                // The END message is written with tag 24 before the channel is completed with that
                // same message.
                output.begin(0);
                dispatch.Message endMessage = dispatch.Messages.END;
                output.write(24, endMessage);
                dispatchChannel.complete(endMessage);
                return;
            case 20:
                EventLogger eventLogger = (EventLogger) this.b;
                EventType eventType = EventType.AGGREGATED_ON_DEVICE_SUBJECT_SEGMENTATION_INFERENCE;
                // Only samples recorded under the aggregated segmentation event type are flushed;
                // with none pending, nothing is logged and the map is untouched.
                GroupedValues groupedValues = (GroupedValues) eventLogger.pendingEvents.get(eventType);
                if (groupedValues != null) {
                    KeyedGroups keyedGroups = (KeyedGroups) groupedValues;
                    KeyView keyView = keyedGroups.keys;
                    // The key view is built on first use and cached in keys for later flushes.
                    if (keyView == null) {
                        keyView = new KeyView(keyedGroups, keyedGroups.groups);
                        keyedGroups.keys = keyView;
                    }
                    Iterator it2 = keyView.iterator();
                    while (it2.hasNext()) {
                        Object next = it2.next();
                        Collection values = (Collection) groupedValues.groups.get(next);
                        // A key with no stored group is treated as an empty list.
                        if (values == null) {
                            values = new ArrayList(3);
                        }
                        List valueList = (List) values;
                        Collection wrapped;
                        // RandomAccess lists get a RandomAccessGroup wrapper and others a u51
                        // wrapper; either way the contents are copied into a new ArrayList and
                        // sorted ascending before the statistics are taken.
                        if (valueList instanceof RandomAccess) {
                            wrapped = new RandomAccessGroup(groupedValues, next, valueList, null);
                        } else {
                            wrapped = new u51(groupedValues, next, valueList, null);
                        }
                        ArrayList arrayList = new ArrayList(wrapped);
                        Collections.sort(arrayList);
                        ads.LatencyStats stats = new ads.LatencyStats();
                        long total = 0L;
                        for (Object value : arrayList) {
                            // Every value is unboxed as Long, so each group must hold only Long
                            // samples.
                            total += (Long) value;
                        }
                        // The mean uses integer division: samples 3, 4 and 6 sum to 13 and give 13
                        // / 3 = 4. Masking with Long.MAX_VALUE clears the sign bit, so every
                        // stored statistic is non-negative.
                        stats.mean = (total / arrayList.size()) & Long.MAX_VALUE;
                        stats.max = EventLogger.percentile(arrayList, 100.0d) & Long.MAX_VALUE;
                        stats.p75 = EventLogger.percentile(arrayList, 75.0d) & Long.MAX_VALUE;
                        stats.median = EventLogger.percentile(arrayList, 50.0d) & Long.MAX_VALUE;
                        stats.p25 = EventLogger.percentile(arrayList, 25.0d) & Long.MAX_VALUE;
                        stats.min = EventLogger.percentile(arrayList, 0.0d) & Long.MAX_VALUE;
                        LatencySummary summary = new LatencySummary(stats);
                        int size = arrayList.size();
                        Options options = (Options) next;
                        support.EventBuilder builder = new support.EventBuilder();
                        builder.variant = ModelVariant.TYPE_THIN;
                        entries.RecordBuilder entry = new entries.RecordBuilder(15, false);
                        // The sample count is masked to 31 bits, matching the non-negative masking
                        // of the latency fields.
                        entry.count = size & 0x7fffffff;
                        entry.options = options;
                        entry.latency = summary;
                        builder.aggregatedInference = new AggregatedInference(entry);
                        events.LogEvent logEvent = new events.LogEvent(builder, 0);
                        String tag = eventLogger.tag();
                        // Each group's event is built here but handed to the background executor,
                        // so the actual logging does not block run.
                        executors.BackgroundExecutor.INSTANCE.execute(new services.LogTask(eventLogger, logEvent, eventType, tag));
                    }
                    // The event type's entry is removed only after every group has been handed
                    // off, so the next flush starts from new samples.
                    eventLogger.pendingEvents.remove(eventType);
                    return;
                }
                return;
            case 21:
                wrapper.RequestTask requestTask = (wrapper.RequestTask) this.b;
                try {
                    // Any throwable from the traced block, including one rethrown after the trace
                    // cleanup, is passed to requestTask.onFailure instead of escaping run.
                    trace.Tracer.begin();
                    trace.Task task;
                    try {
                        task = trace.Tracer.task;
                        task.getClass();
                        MessageStream stream = requestTask.stream;
                        // A closed stream gets no more demand; otherwise one more message is
                        // requested and deliver is called to push what the new demand allows.
                        if (!stream.isClosed()) {
                            stream.requested += 1L;
                            stream.deliver();
                        }
                    } catch (Throwable failure) {
                        try {
                            trace.Tracer.task.getClass();
                        } catch (Throwable suppressed) {
                            failure.addSuppressed(suppressed);
                        }
                        throw failure;
                    }
                    task.getClass();
                } catch (Throwable error) {
                    ((streams.GuardedTask) requestTask).onFailure(error);
                }
                return;
            case 22:
                ((wrapper.ShutdownTask) this.b).owner.terminate();
                return;
            case 23:
                ((wrapper.Reconnector) ((y50) this.b).b).reconnect();
                return;
            case 24:
                Subchannel subchannel = (Subchannel) ((wrapper.AddressUpdate) this.b).subchannel;
                Transport transport = subchannel.activeTransport;
                // Both transport references are cleared before shutdown, so the subchannel no
                // longer points at the transport being closed.
                subchannel.pendingTransport = null;
                subchannel.activeTransport = null;
                transport.shutdown(rpc.CallStatus.closed.withDescription("InternalSubchannel closed transport due to address change"));
                return;
            case 25:
                ((WallpaperRepository) ((nq) this.b).b).refresh();
                return;
            case 26:
                WallpaperRepository wallpaperRepository = ((PairComparator) this.b).repository;
                // Queued executor work is drained first; the balancer is reset only if the
                // repository has started.
                wallpaperRepository.executor.drain();
                if (wallpaperRepository.started) {
                    wallpaperRepository.balancer.reset();
                    return;
                }
                return;
            case 27:
                Subchannel channel = ((WallpaperPage) this.b).subchannel;
                rpc.CallStatus shutdownStatus = WallpaperRepository.shutdownStatus;
                // The shutdown is not done inline: a DeepLink task carrying the repository's
                // shutdown status is queued on the subchannel's executor.
                channel.executor.execute(new DeepLink(channel, shutdownStatus, 0));
                return;
            case 28:
                Scheduler scheduler = (Scheduler) this.b;
                // pending is cleared on every run; a new schedule is requested only while the
                // timer is still running.
                scheduler.pending = null;
                if (scheduler.timer.isRunning()) {
                    scheduler.schedule();
                    return;
                }
                return;
            default:
                ((rpc.Callback) ((FeedState) this.b).callback).invoke();
                return;
        }
    }
}
