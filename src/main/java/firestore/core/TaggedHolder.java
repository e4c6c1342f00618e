/*
 * Holds a type tag, two untyped slots and a boolean, and each constructor sets the tag and fills
 * first and second for one role; each method casts the slots as that role needs, so it works only
 * on an instance built by the matching constructor. Roles include building a MediaCodec adapter
 * from two thread suppliers, tracking activity lifecycle under a lock held on first, running
 * queries against an index manager in second and a document source in first, forwarding transport
 * shutdown and termination to an executor, and selection helpers. The flag's meaning depends on
 * the role: a once-only guard for initialize and notifyFailure, a precondition that p checks after
 * o sets it, and a trigger for tracker.h() in j and zzb.
 */
package firestore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Binder;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Trace;
import android.view.Surface;

import androidx.lifecycle.t0_2;

import firestore.core.a0_2;
import firestore.core.b0_2;
import firestore.core.c0_2;
import firestore.core.h0_2;
import firestore.core.y_2;

import com.google.android.gms.internal.ads.a51;
import com.google.android.gms.internal.ads.bt0;
import com.google.android.gms.internal.ads.gj0;
import com.google.android.gms.internal.ads.gl0;
import com.google.android.gms.internal.ads.gy;
import com.google.android.gms.internal.ads.hj0;
import com.google.android.gms.internal.ads.ij_2;
import com.google.android.gms.internal.ads.ja1;
import com.google.android.gms.internal.ads.k41;
import com.google.android.gms.internal.ads.ka1;
import com.google.android.gms.internal.ads.l41;
import com.google.android.gms.internal.ads.mi_2;
import com.google.android.gms.internal.ads.n41;
import com.google.android.gms.internal.ads.oi_2;
import com.google.android.gms.internal.ads.pd_2;
import com.google.android.gms.internal.ads.tl_2;
import com.google.android.gms.internal.ads.ty1;
import com.google.android.gms.internal.ads.xs0;
import com.google.android.gms.internal.ads.yl_2;
import com.google.android.gms.internal.ads.z41;
import com.google.android.gms.internal.ads.zp0;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;

import mc.z1_2;

import app.pager.qb_2;
import app.pager.rb_2;

import app.wrapper.j1_2;
import app.wrapper.l1_2;
import app.wrapper.n1_2;
import app.wrapper.t2;

import app.state.w0_2;

public final class TaggedHolder implements ja1, t2, p6.i_2 {

    /**
     * Set by the constructor; toString checks for 13, and the other methods rely on the caller
     * having picked the matching constructor.
     */
    public int type;
    public Object first;
    public Object second;
    public boolean flag;

    /**
     * Tag 1: first, flag and second come from the option's A, B and C getters, and the result of D
     * is not kept.
     */
    public TaggedHolder(pd_2 option) {
        type = 1;
        first = option.A();
        flag = option.B();
        second = option.C();
        option.D();
    }

    /**
     * Tag 10 wraps a single object; second stays null and flag false.
     */
    public TaggedHolder(Object first) {
        type = 10;
        this.first = first;
    }

    /**
     * The caller chooses the tag, and handle, layout and isStartHandle fill first, second and
     * flag.
     */
    public TaggedHolder(Object handle, Object layout, boolean isStartHandle, int layoutType) {
        this.type = layoutType;
        this.first = handle;
        this.second = layout;
        this.flag = isStartHandle;
    }

    /**
     * Tag 4 stores the rc.b_2.b executor in second before queuing a ka1 task that captures this
     * and context on it; any other tag makes second a new lock object and leaves first null, which
     * disconnect treats as nothing to disconnect.
     */
    public TaggedHolder(Context context, int handleContext) {
        this.type = handleContext;
        switch (handleContext) {
            case 4:
                Executor executor = rc.b_2.b;
                this.second = executor;
                executor.execute(new ka1(14, this, context));
                break;
            default:
                this.second = new Object();
                break;
        }
    }

    /**
     * Wraps the callback in a zp0 and keeps it as first under tag 10.
     */
    public static TaggedHolder fromCallback(l41 callback) {
        return new TaggedHolder(new zp0(callback, 6));
    }

    /**
     * Starts from an empty rg.c_2 built with query.a() and adds each entry value that query.b
     * accepts, reassigning result with what each add returns; empty input gives the empty start
     * value.
     */
    public static rg.c_2 filterMatching(c0_2 query, rg.b_2 documents) {
        rg.c_2 result = new rg.c_2(Collections.EMPTY_LIST, query.a());
        Iterator iterator = documents.iterator();
        while (iterator.hasNext()) {
            fh.k document = (fh.k) ((Map.Entry) iterator.next()).getValue();
            if (query.b(document)) {
                result = result.a(document);
            }
        }
        return result;
    }

    /**
     * For an a0_2 query, returns true as soon as any stage's a equals "limit" and false if none
     * does; any other query is cast to b0_2 and returns false, so indexedCount, results and
     * readTime are not read.
     */
    public static boolean shouldDropLimit(c0_2 query, int indexedCount, rg.c_2 results, fh.n_2 readTime) {
        // Throws NullPointerException on a null query before the type test.
        query.getClass();
        if (query instanceof a0_2) {
            for (hh.p_2 stage : (List<hh.p_2>) ((a0_2) query).a.b()) {
                if (stage.a.equals("limit")) {
                    return true;
                }
            }
            return false;
        }
        // Any other query must be a structured query.
        b0_2 structuredQuery = (b0_2) query;
        return false;
    }

    /**
     * Tag 4 stores the rc.b_2.b executor in second; tag 8 leaves every slot at its default; any
     * other tag makes first a new lock object, which getActivity, initialize, isActive, setFuture,
     * addListener and removeListener synchronize on.
     */
    public TaggedHolder(int type) {
        this.type = type;
        switch (type) {
            case 4:
                this.second = rc.b_2.b;
                return;
            case 8:
                return;
            default:
                this.first = new Object();
                this.second = null;
                this.flag = false;
                return;
        }
    }

    /**
     * Tag 11 for a(): first supplies the adapter's thread, second the thread for the p6.d_2
     * enqueuer, and flag starts true so SDK 36 and later take the a2.d_2 branch.
     */
    public TaggedHolder(p6.b_2 target, p6.b_2 options) {
        type = 11;
        first = target;
        this.second = options;
        this.flag = true;
    }

    /**
     * Tag 14 keeps the w0_2 in second with flag set, so commitSelection acts until updateSelection
     * clears the flag; first stays null.
     */
    public TaggedHolder(w0_2 payload) {
        type = 14;
        this.second = payload;
        this.flag = true;
    }

    /**
     * Tag 9 pairs the transport (second) with its client (first); flag starts false and o sets it,
     * which p requires.
     */
    public TaggedHolder(n1_2 owner, j1_2 node) {
        type = 9;
        this.second = owner;
        this.flag = false;
        this.first = node;
    }

    /**
     * Delegates with flag false and n41.b as the layout.
     */
    public TaggedHolder(a51 handle) {
        this(handle, false, n41.b);
    }

    /**
     * Tag 7 for splitToList: second is the a51 whose e(this, sequence) yields the string parts,
     * and first is the k41 layout.
     */
    public TaggedHolder(a51 handle, boolean isStartHandle, k41 layout) {
        this.type = 7;
        this.second = handle;
        this.flag = isStartHandle;
        this.first = layout;
    }

    /**
     * Tag 13: second holds the info that getCrossStatus and toString read.
     */
    public TaggedHolder(boolean isStartHandle, y0.y_2 info, androidx.datastore.preferences.protobuf.l_2 node) {
        this.type = 13;
        this.flag = isStartHandle;
        this.first = info;
        this.second = node;
    }

    /**
     * Tag 12: second holds the n_2 whose a list isPointerDown scans.
     */
    public TaggedHolder(t.p_2 config, com.google.android.gms.internal.firebase_auth_api.n_2 response) {
        this.type = 12;
        this.first = config;
        this.second = response;
    }

    /**
     * Creates the codec by name inside a trace section, picks the buffer enqueuer from flag and
     * the SDK level, and wraps codec, the thread from first's supplier and the enqueuer in a ty1
     * before configuring it. With flag set on SDK 36 or later it uses a2.d_2 with base flags 4;
     * otherwise it uses p6.d_2 on the thread from second's supplier with base 0.
     */
    @Override
    public ty1 a(mc.n_2 configuration) throws IOException {
        String name = ((p6.m_2) configuration.a).a;
        ty1 adapter = null;
        MediaCodec codec = null;
        try {
            Trace.beginSection("createCodec:" + name);
            codec = MediaCodec.createByCodecName(name);
            p6.k bufferEnqueuer;
            int flags;
            if (this.flag && Build.VERSION.SDK_INT >= 36) {
                bufferEnqueuer = new a2.d_2(codec, 29);
                flags = 4;
            } else {
                bufferEnqueuer = new p6.d_2(codec, (HandlerThread) ((p6.b_2) this.second).get());
                flags = 0;
            }
            adapter = new ty1(codec, (HandlerThread) ((p6.b_2) this.first).get(), bufferEnqueuer, (p6.h_2) configuration.f);
            Trace.endSection();
            Surface surface = (Surface) configuration.d;
            // Adds 8 only when no surface is given, the codec info's h is true and the SDK is at
            // least 35; for example base 4 becomes 12 and base 0 becomes 8.
            int configureFlags = surface == null && ((p6.m_2) configuration.a).h && Build.VERSION.SDK_INT >= 35 ? flags | 8 : flags;
            ty1.F(adapter, (MediaFormat) configuration.b, surface, (MediaCrypto) configuration.e, configureFlags);
            return adapter;
        } catch (Exception e) {
            if (adapter == null) {
                if (codec != null) {
                    codec.release();
                }
            } else {
                adapter.a();
            }
            throw e;
        }
    }

    /**
     * Message is "Invalid data. " plus str, with " (found in field " + path.b() + ")" appended
     * only when the path in second is non-null and non-empty.
     */
    public IllegalArgumentException invalidData(String str) {
        fh.j_2 path = (fh.j_2) this.second;
        return new IllegalArgumentException(a0.h_2.k("Invalid data. ", str, (path == null || path.isEmpty()) ? "" : " (found in field " + path.b() + ")"));
    }

    /**
     * Reads the tracker under the lock on first; returns null until initialize or addListener has
     * created it.
     */
    public Activity getActivity() {
        synchronized (this.first) {
            mi_2 tracker = (mi_2) this.second;
            if (tracker == null) {
                return null;
            }
            return tracker.a;
        }
    }

    /**
     * Compares info.b with info.c: smaller gives NOT_CROSSED, larger gives CROSSED, equal gives
     * COLLAPSED; for example 3 and 7 give NOT_CROSSED, and 5 and 5 give COLLAPSED.
     */
    public y0.j_2 getCrossStatus() {
        androidx.datastore.preferences.protobuf.l_2 info = (androidx.datastore.preferences.protobuf.l_2) this.second;
        int start = info.b;
        int end = info.c;
        return start < end ? y0.j_2.NOT_CROSSED : start > end ? y0.j_2.CROSSED : y0.j_2.COLLAPSED;
    }

    /**
     * Under the lock on second, disconnects the connection in first at most once: first is cleared
     * afterwards so later calls do nothing, and pending binder commands are flushed.
     */
    public void disconnect() {
        synchronized (this.second) {
            md.f_2 connection = (ij_2) this.first;
            if (connection != null) {
                connection.disconnect();
                this.first = null;
                Binder.flushPendingCommands();
            }
        }
    }

    /**
     * Runs once per holder under the lock on first, guarded by flag; it prefers the application
     * context, falling back to context itself.
     */
    public void initialize(Context context) {
        synchronized (this.first) {
            if (!this.flag) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                Application application = applicationContext instanceof Application ? (Application) applicationContext : null;
                // Logs and returns with flag still false, so a later call with a usable context
                // can retry.
                if (application == null) {
                    int logLevel = qc.c0_2.b;
                    rc.i_2.e("Can not cast Context to Application");
                    return;
                }
                if (((mi_2) this.second) == null) {
                    this.second = new mi_2();
                }
                mi_2 tracker = (mi_2) this.second;
                // tracker.I stops a second registration with the Application, even when
                // addListener created the tracker first.
                if (!tracker.I) {
                    application.registerActivityLifecycleCallbacks(tracker);
                    if (context instanceof Activity) {
                        // An Activity context is also handed to tracker.a directly.
                        tracker.a((Activity) context);
                    }
                    tracker.b = application;
                    tl_2 setting = yl_2.K1;
                    tracker.J = (Long) mc.r_2.e.c.a(setting);
                    tracker.I = true;
                }
                this.flag = true;
            }
        }
    }

    /**
     * Synchronized and guarded by flag, so only the first failure is reported; the message is
     * built by gl0.c from the code and the target's a, and "undefined" is passed as the third
     * argument.
     */
    public synchronized void notifyFailure(int errorCode) {
        if (this.flag) {
            return;
        }
        this.flag = true;
        String message = gl0.c(errorCode, ((gj0) this.first).a);
        sendError(new z1_2(errorCode, message, "undefined", null, null));
    }

    /**
     * Logs the shutdown, sets flag so p may run, then hands the status to the transport executor
     * in a nm.b0_2 task.
     */
    public void o(lm.j1_2 status) {
        n1_2 transport = (n1_2) this.second;
        transport.i.m(2, "{0} SHUTDOWN with {1}", ((j1_2) this.first).c(), n1_2.i(status));
        this.flag = true;
        transport.k_2.execute(new nm.b0_2(15, this, status));
    }

    /**
     * Scans the change list from the start for the first entry whose id matches pointerId by
     * r2.t_2.e; returns that entry's h, or false when no entry matches or the list is empty.
     */
    public boolean isPointerDown(long pointerId) {
        List changes = (List) ((com.google.android.gms.internal.firebase_auth_api.n_2) this.second).a;
        int size = changes.size();
        int i = 0;
        Object match;
        while (true) {
            if (i >= size) {
                match = null;
                break;
            }
            match = changes.get(i);
            if (r2.t_2.e(((r2.w_2) match).a, pointerId)) {
                break;
            }
            i++;
        }
        r2.w_2 change = (r2.w_2) match;
        if (change != null) {
            return change.h;
        }
        return false;
    }

    public void p() {
        // Requires o to have run first (flag true); otherwise ff.b_2.q rejects the call with this
        // message.
        ff.b_2.q("transportShutdown() must be called before transportTerminated().", this.flag);
        n1_2 transport = (n1_2) this.second;
        j1_2 client = (j1_2) this.first;
        transport.i.m(2, "{0} Terminated", client.c());
        // Drops the client's id c from transport.g.c before queuing the t0_2 task with inUse
        // false.
        transport.g.c.remove(Long.valueOf(client.c().c));
        com.google.android.gms.internal.consent_sdk.f0_2 executor = transport.k_2;
        executor.execute(new t0_2(transport, client, false));
        Iterator it = transport.j.iterator();
        // With no entries in transport.j, an l1_2 task is queued and the method returns.
        if (!it.hasNext()) {
            executor.execute(new l1_2(this, 1));
            return;
        }
        if (it.next() == null) {
            client.getAttributes();
            throw null;
        }
        throw new ClassCastException();
    }

    /**
     * Queues a t0_2 with the in-use state for this client on the transport executor instead of
     * running it on the caller's thread.
     */
    public void n(boolean inUse) {
        n1_2 transport = (n1_2) this.second;
        transport.k_2.execute(new t0_2(transport, (j1_2) this.first, inUse));
    }

    /**
     * Only tag 13 has its own text: flag, the cross status and the info in second.
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 13:
                return "SingleSelectionLayout(isStartHandle=" + this.flag + ", crossed=" + getCrossStatus() + ", info=\n\t" + ((androidx.datastore.preferences.protobuf.l_2) this.second) + ")";
            default:
                return super.toString();
        }
    }

    /**
     * Returns a new tag 7 holder with the same a51 and flag and leaves this one unchanged;
     * getClass() throws NullPointerException on a null callback.
     */
    public TaggedHolder withCallback(k41 callback) {
        callback.getClass();
        return new TaggedHolder((a51) this.second, this.flag, callback);
    }

    /**
     * Returns false when no tracker exists yet; otherwise returns the tracker's d, read under the
     * lock on first.
     */
    public boolean isActive() {
        boolean active;
        synchronized (this.first) {
            mi_2 tracker = (mi_2) this.second;
            if (tracker == null) {
                return false;
            }
            active = tracker.d.get();
        }
        return active;
    }

    /**
     * Drains the iterator from a51.e into an ArrayList and returns an unmodifiable view of it; a
     * null sequence throws from getClass().
     */
    public List splitToList(CharSequence sequence) {
        sequence.getClass();
        Iterator iterator = ((a51) this.second).e(this, sequence);
        ArrayList list = new ArrayList<>();
        while (true) {
            z41 parts = (z41) iterator;
            if (!parts.hasNext()) {
                return Collections.unmodifiableList(list);
            }
            list.add((String) parts.next());
        }
    }

    /**
     * Gets documents from the source in first with p(query, offset, null), then puts in each
     * indexed result keyed by its a using h, and returns the map from the last h call.
     */
    public rg.b_2 mergeWithRemaining(rg.c_2 indexedResults, c0_2 query, fh.b_2 offset) {
        rg.b_2 remaining = ((vh.p_2) this.first).p(query, offset, null);
        Iterator iterator = indexedResults.iterator();
        while (true) {
            ne.k entries = (ne.k) iterator;
            // The iterator is cast to ne.k, and the loop ends when its wrapped iterator b has no
            // more elements.
            if (!((Iterator) entries.b).hasNext()) {
                return remaining;
            }
            fh.k document = (fh.k) entries.next();
            remaining = remaining.h(document.a, document);
        }
    }

    /**
     * Maps source through f4.a_2.c: ordinals 0 to 2 count as writes and 3 and 4 do not; any other
     * ordinal reaches the failure path, which names sources 1 to 5 in its message and throws, so
     * the method does not return normally there.
     */
    public boolean isWrite() {
        int source = ((ad.a_2) this.first).b;
        int ordinal = f4.a_2.c(source);
        if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
            return true;
        }
        if (ordinal == 3 || ordinal == 4) {
            return false;
        }
        String name;
        if (source == 1) {
            name = "Set";
        } else if (source == 2) {
            name = "MergeSet";
        } else if (source == 3) {
            name = "Update";
        } else if (source == 4) {
            name = "Argument";
        } else if (source == 5) {
            name = "ArrayArgument";
        } else {
            throw null;
        }
        qb_2.a("Unexpected case for UserDataSource: %s", name);
        throw null;
    }

    /**
     * Acts only when task.zzb() is true: it records the throwable, marks the task false and hands
     * it to the tracker, and calls tracker.h() if flag is set.
     */
    @Override
    public void j(Throwable e) {
        xs0 task = (xs0) this.second;
        if (task.zzb()) {
            bt0 tracker = (bt0) this.first;
            task.c(e);
            task.a(false);
            tracker.a(task);
            if (this.flag) {
                tracker.h();
            }
        }
    }

    /**
     * Applies the range in first to the manager only while flag is true; updateSelection clears
     * flag when i3.k0_2.a rejects the new range.
     */
    public void commitSelection() {
        if (this.flag) {
            w0_2.b((w0_2) this.second, (i3.k0_2) this.first);
        }
    }

    /**
     * Returns null for an a0_2 query, for a target whose e() is true, or when f4.a_2.b holds for
     * the index type and 1. Otherwise it reads keys from the index manager in second, loads those
     * documents from first and filters them, then either reruns without the limit or merges them
     * with the documents for the index offset.
     */
    public rg.b_2 queryUsingIndex(c0_2 query) {
        query.getClass();
        if (query instanceof a0_2) {
            rb_2.a(1, "QueryEngine", "Skipping using indexes for pipelines.");
            return null;
        }
        y_2 target = ((b0_2) query).a;
        if (!target.e()) {
            h0_2 indexTarget = target.f();
            if (!f4.a_2.b(((eh.e_2) this.second).m(indexTarget), 1)) {
                List keys = ((eh.e_2) this.second).p(indexTarget);
                // A null key list fails here with this message before the documents are loaded.
                qb_2.b(keys != null, "index manager must return results for partial and full indexes.");
                rg.b_2 indexedDocuments = ((vh.p_2) this.first).n(keys);
                fh.b_2 offset = ((eh.e_2) this.second).k(indexTarget);
                rg.c_2 previousResults = filterMatching(query, indexedDocuments);
                if (shouldDropLimit(query, keys.size(), previousResults, offset.a)) {
                    // Rerun the query without its limit.
                    fh.m_2 path = target.e;
                    List filters = target.d;
                    y_2 fullTarget = new y_2(path, filters);
                    // The new target keeps only path and filters, and shouldDropLimit returns
                    // false for any b0_2, so the recursion goes at most one level deep.
                    return queryUsingIndex(new b0_2(fullTarget));
                }
                return mergeWithRemaining(previousResults, query, offset);
            }
        }
        return null;
    }

    /**
     * Stores the future under the lock on first only while flag is false; once flag is set, the
     * future is not stored.
     */
    public void setFuture(ScheduledFuture future) {
        synchronized (this.first) {
            if (!this.flag) {
                this.second = future;
            }
        }
    }

    /**
     * Computes the new range with w0_2.c, passing false or null for its other options; clears flag
     * when i3.k0_2.a fails for the range in first, and sets the manager to Cursor when i3.k0_2.c
     * holds for the range, otherwise to Selection.
     */
    public long updateSelection(n3.u_2 layoutCoordinates, long position, boolean isStartHandle, vh.i_2 adjustment) {
        w0_2 manager = (w0_2) this.second;
        long range = w0_2.c(manager, layoutCoordinates, position, isStartHandle, false, adjustment, false, null);
        if (!i3.k0_2.a((i3.k0_2) this.first, range)) {
            this.flag = false;
        }
        manager.q(i3.k0_2.c(range) ? n0.d0_2.Cursor : n0.d0_2.Selection);
        return range;
    }

    /**
     * Creates the tracker lazily under the lock on first, then adds under the tracker's lock c;
     * both listener methods take first before c, keeping one lock order.
     */
    public void addListener(oi_2 listener) {
        synchronized (this.first) {
            if ((mi_2) this.second == null) {
                this.second = new mi_2();
            }
            mi_2 tracker = (mi_2) this.second;
            synchronized (tracker.c) {
                tracker.f.add(listener);
            }
        }
    }

    /**
     * Does nothing if no tracker exists yet.
     */
    public void removeListener(oi_2 listener) {
        synchronized (this.first) {
            mi_2 tracker = (mi_2) this.second;
            if (tracker != null) {
                synchronized (tracker.c) {
                    tracker.f.remove(listener);
                }
            }
        }
    }

    /**
     * The event kind is 3 when the F6 setting is true and 1 otherwise; the event goes to the gy in
     * second.
     */
    public synchronized void sendError(z1_2 error) {
        tl_2 setting = yl_2.F6;
        int kind = ((Boolean) mc.r_2.e.c.a(setting)).booleanValue() ? 3 : 1;
        hj0 event = new hj0(kind, error);
        ((gy) this.second).c(event);
    }

    @Override
    public void zzb(Object result) {
        xs0 task = (xs0) this.second;
        task.a(true);
        bt0 tracker = (bt0) this.first;
        tracker.a(task);
        if (this.flag) {
            tracker.h();
        }
    }

    /**
     * Tag 5 for notifyFailure and sendError: target in first, sink in second, and flag false until
     * the first failure; config is not stored.
     */
    public TaggedHolder(gl0 config, gj0 target, gy data) {
        this.type = 5;
        this.first = target;
        this.second = data;
        this.flag = false;
    }
}
