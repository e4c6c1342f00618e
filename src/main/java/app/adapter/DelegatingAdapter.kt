/*
 * Bundles many unrelated roles behind one class. Each constructor stores a role number in kind and
 * a matching object in delegate. Most methods then cast delegate to the type their role needs, so
 * calling a method meant for another role throws ClassCastException. The roles include animation
 * math forwarded to an l8.c_2, reflective listener registration through a ClassLoader, fragment
 * result routing, cipher provider selection, profile-install result logging, memory-cache key
 * building and lookup, table version counters, job persistence in shared preferences,
 * consent-source bookkeeping in an EnumMap, and per-interval w.r_2 arrays. All state lives in the
 * delegate, and its type is fixed at construction.
 */
package app.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.RemoteException
import android.util.Log
import android.util.Pair
import androidx.profileinstaller.ProfileInstallReceiver
import app.coroutines.e1_2
import app.coroutines.s0_2
import app.flow.j_2
import firestore.core.n0_2
import com.google.android.gms.internal.ads.ja1
import com.google.android.gms.internal.ads.yl_2
import com.google.android.gms.tasks.OnSuccessListener
import d.l_2
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.EnumMap
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.NoSuchPaddingException
import app.wallpaper5.GenerationJob
import jobs.JobPhase
import jobs.JobStore
import jobs.SuccessCallback
import mc.m2_2
import mc.r_2
import app.wallpaper3.q8_2
import app.pager.bb_2
import app.wrapper.t1_2
import org.json.JSONException
import org.json.JSONObject
import po.m_2
import s5.w_2
import s5.z_2
import ua.o_2
import app.core3.f1_2
import app.core3.m1_2
import app.core3.w1_2
import w.o1_2
import w.p_2

/**
 * Shared adapter whose role is selected by [kind]; [delegate] holds the object for that role.
 */
class DelegatingAdapter : g, h.b_2, u8.c_2, o1_2, OnSuccessListener<Any?>, s1.d_2, f9.b_2, ja1 {
    /**
     * Role number set by every constructor; among the methods only toString reads it, and there 9
     * means delegate is the consent-source EnumMap.
     */
    @JvmField
    val kind: Int

    /**
     * Role object; methods cast it without consulting kind, so its runtime type must match the
     * method being called.
     */
    @JvmField
    val delegate: Any

    /**
     * Generic constructor: the caller must pair kind with a delegate of the type the intended
     * methods cast to.
     */
    constructor(delegate: Any, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * The cast is the only work done: it throws when delegate is not an l8.c_2, and otherwise the
     * result is always false.
     */
    override fun a(): Boolean {
        delegate as l8.c_2
        return false
    }

    /**
     * Forwards unchanged to the l8.c_2, such as the one built by the kind 15 constructor.
     */
    override fun b(initial: p_2, target: p_2, initialVelocity: p_2): Long {
        return (delegate as l8.c_2).b(initial, target, initialVelocity)
    }

    /**
     * fileName is not used; the result wraps whatever A() returns from the g9.c_2 delegate held by
     * the kind 20 constructor.
     */
    override fun c(fileName: String): f9.a_2 {
        return y8.a_2((delegate as g9.c_2).A())
    }

    /**
     * Hands collector to c on the e1_2 delegate and suspends until that call returns.
     */
    suspend fun collect(collector: j_2<Any?>) {
        val flow = delegate as e1_2<Any?>
        flow.c(collector)
    }

    /**
     * Needs a ClassLoader delegate (kind 2). It builds a dynamic proxy that implements the
     * Consumer interface loaded through that loader, with q9.d_2 as the handler. It registers the
     * proxy on component by reflection through addWindowLayoutInfoListener(Activity, Consumer). It
     * returns a q9.e_2 holding the remove method, component and the same proxy instance, so that
     * exact listener can be unregistered later.
     */
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun addWindowLayoutListener(component: Any, type: kotlin.jvm.internal.f_2, activity: l_2, callback: t9.b_2): q9.e_2 {
        val handler = q9.d_2(type, callback)
        val proxy = Proxy.newProxyInstance(delegate as ClassLoader, arrayOf(consumerClass()), handler)
        component.javaClass.getMethod("addWindowLayoutInfoListener", Activity::class.java, consumerClass())
            .invoke(component, activity, proxy)
        // Looked up with the same Consumer class, so its parameter type matches the proxy just
        // registered.
        val removeMethod = component.javaClass.getMethod("removeWindowLayoutInfoListener", consumerClass())
        return q9.e_2(removeMethod, component, proxy)
    }

    override fun f(initial: p_2, target: p_2, initialVelocity: p_2): p_2 {
        return (delegate as l8.c_2).f(initial, target, initialVelocity)
    }

    /**
     * Removes the first queued launch record from the fragment manager's C deque, so each
     * delivered result consumes exactly one record. An empty queue or an unknown fragment id only
     * logs a warning, and the result is dropped.
     */
    override fun g(result: Any?) {
        val activityResult = result as h.a_2
        val fragmentManager = delegate as z_2
        val launched = fragmentManager.C.pollFirst() as w_2?
        if (launched == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this)
            return
        }
        // a is the id passed to the fragment lookup, and b is forwarded as the request code.
        val who = launched.a
        val requestCode = launched.b
        val fragment = fragmentManager.c.v(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who)
            return
        }
        fragment.t(requestCode, activityResult.a, activityResult.b)
    }

    // Prefers the known OpenSSL-backed providers and falls back to the default one.
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getInstance(): Any? {
        val factory = delegate as i_2
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val providers = ArrayList<Provider>()
        // Providers that are not installed come back null, so the list can hold zero, one or two
        // entries, kept in name order.
        for (i in 0 until 2) {
            val provider = Security.getProvider(providerNames[i])
            if (provider != null) {
                providers.add(provider)
            }
        }
        var firstFailure: Exception? = null
        // Returns the first j result that does not throw; a provider whose j throws is skipped.
        for (provider in providers) {
            try {
                return factory.j(provider)
            } catch (e: Exception) {
                if (firstFailure == null) {
                    firstFailure = e
                }
            }
        }
        // Reached when no provider is installed or every one failed; j then gets null, and any
        // exception it throws reaches the caller.
        return factory.j(null)
    }

    override fun h(playTime: Long, initial: p_2, target: p_2, initialVelocity: p_2): p_2 {
        return (delegate as l8.c_2).h(playTime, initial, target, initialVelocity)
    }

    /**
     * Codes outside the table get an empty name, but only 6, 7 and 8 are ever logged. For those
     * codes data must be a Throwable or null, or the cast throws. Every code, known or not, is
     * then stored as the receiver's result code.
     */
    override fun i(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (delegate as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Failure path for webview setup. It reports the error and emits an sgf event carrying the
     * message and the current d0 count. When the nb flag is on and zzb has not set c0, it
     * increments d0 and calls m4 if the pre-increment count is below the ob limit. Example: with
     * ob = 3 and d0 at 2, attempt is 2, m4 runs and d0 becomes 3; the next failure reads 3 and
     * stops.
     */
    override fun j(e: Throwable) {
        lc.k.C.h.d("SignalGeneratorImpl.initializeWebViewForSignalCollection", e)
        val generator = delegate as yc.i_2
        val pairs = arrayOf(
            Pair("sgf_reason", e.message),
            Pair("se", "query_g"),
            Pair("ad_format", "BANNER"),
            Pair("rtype", Integer.toString(6)),
            Pair("scar", "true"),
            Pair("sgi_rn", Integer.toString(generator.d0.get()))
        )
        q8_2.g(generator.L, "sgf", *pairs)
        rc.i_2.c("Failed to initialize webview for loading SDKCore. ", e)
        val settings = r_2.e
        if (settings.c.a(yl_2.nb) as Boolean && !generator.c0.get()) {
            val attempt = generator.d0.getAndIncrement()
            if (attempt < (settings.c.a(yl_2.ob) as Int)) {
                generator.m4()
            }
        }
    }

    override fun k(playTime: Long, initial: p_2, target: p_2, initialVelocity: p_2): p_2 {
        return (delegate as l8.c_2).k(playTime, initial, target, initialVelocity)
    }

    /**
     * Two-level lookup in the ConcurrentHashMap made by the marker constructor's default branch:
     * descriptor selects an inner map, and key selects the value. A missing descriptor or key
     * yields null.
     */
    fun lookup(descriptor: lo.f_2, key: m_2): Any? {
        return (delegate as ConcurrentHashMap<*, *>)[descriptor]?.let { (it as Map<*, *>)[key] }
    }

    /**
     * Returns null unless request.o.a is true. Otherwise it looks up key in the cache's a store,
     * then its b store. A hit is returned only if its bitmap passes the size checks below.
     */
    fun getCachedValue(request: ua.i_2, key: sa.b_2, size: va.g, scale: va.f_2): sa.c_2? {
        if (request.o.a) {
            val memoryCache = (delegate as ja.k).c.value as sa.d_2?
            val cached = if (memoryCache != null) memoryCache.a.c(key) ?: memoryCache.b.c(key) else null
            if (cached != null) {
                val bitmap = cached.a
                val config = bitmap.config
                val valid = run {
                    // A hit is rejected outright when e6.g.h is true for the bitmap's config and
                    // request.l is false; a null config is checked as ARGB_8888.
                    if (!e6.g.h(config ?: Bitmap.Config.ARGB_8888) || request.l) {
                        val isSampled = cached.b["coil#is_sampled"] as? Boolean ?: false
                        // For size va.g.c, only an entry not flagged as sampled qualifies.
                        if (size == va.g.c) {
                            !isSampled
                        } else {
                            // When the key carries a transformation size, the entry qualifies only
                            // if it equals size.toString(), the same extras entry buildKey writes.
                            val transformationSize = key.b["coil#transformation_size"] as String?
                            if (transformationSize != null) {
                                transformationSize == size.toString()
                            } else {
                                val width = bitmap.width
                                val height = bitmap.height
                                // A dimension that is not a va.a_2 becomes Int.MAX_VALUE, which
                                // the exact branch treats as unconstrained.
                                val dstWidth = (size.a as? va.a_2)?.c ?: Int.MAX_VALUE
                                val dstHeight = (size.b as? va.a_2)?.c ?: Int.MAX_VALUE
                                val multiplier = bb_2.a(width, height, dstWidth, dstHeight, scale)
                                val allowInexact = ya.d_2.a(request)
                                if (allowInexact) {
                                    // The multiplier is capped at 1.0, so the check never assumes
                                    // upscaling. Example: a 200x100 bitmap, a 100x100 target and
                                    // multiplier 0.5 give a width of 100, within 1 pixel, so the
                                    // entry is accepted.
                                    val downsample = if (multiplier > 1.0) 1.0 else multiplier
                                    if (Math.abs(dstWidth - downsample * width) <= 1.0 ||
                                        Math.abs(dstHeight - downsample * height) <= 1.0
                                    ) {
                                        return@run true
                                    }
                                } else if ((dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE ||
                                        Math.abs(dstWidth - width) <= 1) &&
                                    (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE ||
                                        Math.abs(dstHeight - height) <= 1)
                                ) {
                                    return@run true
                                }
                                // Reached from both branches when their size test fails. It
                                // rejects when the multiplier is not 1.0 and inexact matching is
                                // off, or when the multiplier exceeds 1.0 for a sampled bitmap.
                                !(multiplier != 1.0 && !allowInexact || multiplier > 1.0 && isSampled)
                            }
                        }
                    } else {
                        false
                    }
                }
                if (valid) {
                    return cached
                }
            }
        }
        return null
    }

    /**
     * Passes the result straight to the SuccessCallback delegate.
     */
    override fun onSuccess(result: Any?) {
        (delegate as SuccessCallback).invoke(result)
    }

    // Bumps the version of every table in the set until the state update wins.
    fun incrementTableVersions(tableIds: Set<Int>) {
        if (!tableIds.isEmpty()) {
            // Loops until i(current, updated) returns true, rebuilding from a freshly read value
            // on each pass, so concurrent bumps are not overwritten. Example: [0,0,0] with ids
            // {0,2} becomes [1,0,1]; ids outside the array range change nothing.
            val versions = delegate as e1_2<IntArray>
            do {
                val current = versions.value
                val updated = IntArray(current.size) { i ->
                    if (tableIds.contains(i)) current[i] + 1 else current[i]
                }
            } while (!versions.i(current, updated))
        }
    }

    /**
     * An explicit key on the request wins. Otherwise the keyers are scanned in order, and the
     * first one whose registered type accepts data's class and which returns a non-null string
     * supplies the key. If none does, the result is null.
     */
    fun buildKey(request: ua.i_2, data: Any, options: ua.m_2, eventListener: ja.c_2): sa.b_2? {
        val explicitKey = request.d
        val transformations = request.g
        if (explicitKey != null) return explicitKey
        val keyers = (delegate as ja.k).h.c
        var key: String? = null
        var i = 0
        val n = keyers.size
        loop@ while (i < n) {
            val (rawKeyer, type) = keyers[i]
            val keyer = rawKeyer as qa.b_2<Any>
            if ((type as Class<*>).isAssignableFrom(data.javaClass)) {
                key = keyer.a(data, options)
                if (key != null) break@loop
            }
            i++
        }
        if (key == null) return null
        val parameters = request.y.a
        val extras: Map<String, String> = if (parameters.isEmpty()) {
            emptyMap()
        } else {
            val result = LinkedHashMap<String, String>()
            val iterator = parameters.entries.iterator()
            if (iterator.hasNext()) {
                (iterator.next() as Map.Entry<*, *>).value!!
                throw ClassCastException()
            }
            result
        }
        // With no transformations and no extras, the key string stands alone without a map.
        if (transformations.isEmpty() && extras.isEmpty()) {
            return sa.b_2(key)
        }
        val map = extras.toMutableMap()
        if (!transformations.isEmpty()) {
            if (transformations.size > 0) {
                transformations[0]!!
                throw ClassCastException()
            }
            // Stored under the extras name that getCachedValue compares with size.toString().
            map["coil#transformation_size"] = options.d.toString()
        }
        return sa.b_2(key, map)
    }

    @Throws(JSONException::class)
    fun readJob(owner: String): GenerationJob? {
        val stored = (delegate as JobStore).prefs.getString("job:" + owner, null)
        if (stored != null) {
            val json = JSONObject(stored)
            val id = json.getString("id")
            val model = json.getString("model")
            val prompt = json.getString("prompt")
            val created = json.getLong("created")
            val phase = JobPhase.valueOf(json.getString("phase"))
            // writeJob's null fields are dropped by JSONObject.put, so optString returns an empty
            // string here, and the blank check turns that back into null.
            val server = json.optString("server")
            val serverOrNull = if (!server.isBlank()) server else null
            val image = json.optString("image")
            val imageOrNull = if (!image.isBlank()) image else null
            val error = json.optString("error")
            val errorOrNull = if (!error.isBlank()) error else null
            return GenerationJob(id, model, prompt, created, phase, serverOrNull, imageOrNull, errorOrNull)
        }
        return null
    }

    /**
     * Loads Consumer through the ClassLoader delegate; ClassNotFoundException passes to the
     * caller.
     */
    @Throws(ClassNotFoundException::class)
    fun consumerClass(): Class<*> {
        val cls = (delegate as ClassLoader).loadClass("java.util.function.Consumer")
        return cls
    }

    /**
     * For kind 9, writes "1" followed by one a code per w1_2 constant in declaration order, with
     * UNSET's code for missing entries. Example: with two constants and only the first set, the
     * result is "1" plus its code plus UNSET's code.
     */
    override fun toString(): String {
        when (kind) {
            9 -> {
                val sources = delegate as EnumMap<w1_2, ue.h_2>
                val builder = StringBuilder("1")
                for (type in w1_2.values()) {
                    val source = sources[type] ?: ue.h_2.UNSET
                    builder.append(source.a)
                }
                return builder.toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * A null job stores null under the key, which removes the entry, so readJob later returns
     * null. commit runs synchronously, and check throws IllegalStateException if commit returns
     * false.
     */
    @Throws(JSONException::class)
    fun writeJob(owner: String, job: GenerationJob?) {
        val editor = (delegate as JobStore).prefs.edit()
        val key = "job:" + owner
        val value = if (job != null) {
            JSONObject()
                .put("id", job.id)
                .put("model", job.model)
                .put("prompt", job.prompt)
                .put("created", job.created)
                .put("phase", job.phase.name)
                .put("server", job.server)
                .put("image", job.image)
                .put("error", job.error)
                .toString()
        } else {
            null
        }
        check(editor.putString(key, value).commit())
    }

    /**
     * Calls m1_2.m on the logger first. level 1 picks N and level 4 picks O. Levels 2 and 5 choose
     * among three channels, with isPrimary checked before isSecondary. Any other level, including
     * 3, picks M. One or two args put message last, three put it first, and zero or more than
     * three log the message alone.
     */
    fun logMessage(level: Int, message: String, args: List<*>, isPrimary: Boolean, isSecondary: Boolean) {
        val owner: bf.o_2 = delegate as f1_2
        val logger = (owner.b as m1_2).f
        m1_2.m(logger)
        val log = when (level - 1) {
            0 -> logger.N
            1 -> if (isPrimary) logger.H else if (!isSecondary) logger.I else logger.G
            3 -> logger.O
            4 -> if (isPrimary) logger.K else if (!isSecondary) logger.L else logger.J
            else -> logger.M
        }
        when (args.size) {
            1 -> log.f(args[0], message)
            2 -> log.g(args[0], args[1], message)
            3 -> log.h(message, args[0], args[1], args[2])
            else -> log.e(message)
        }
    }

    /**
     * Does nothing when view b is null. An m2_2 content passes its a to J2, and null calls
     * J2(null). Any other content only logs a hint. A RemoteException from J2 is logged, not
     * rethrown.
     */
    fun setMediaContent(content: fc.l_2?) {
        val view = (delegate as wc.e_2).b ?: return
        try {
            if (content is m2_2) {
                view.J2(content.a)
                return
            }
            if (content == null) {
                view.J2(null)
                return
            }
            rc.i_2.a("Use MediaContent provided by NativeAd.getMediaContent")
        } catch (e: RemoteException) {
            rc.i_2.c("Unable to call setMediaContent on delegate", e)
        }
    }

    /**
     * Maps -30 to TCF, -20 and 0 to API, -10 to MANIFEST, 30 to INITIALIZATION, and anything else
     * to UNSET. The result replaces any earlier entry for type.
     */
    fun setConsentSource(type: w1_2, code: Int) {
        val source = when (code) {
            -30 -> ue.h_2.TCF
            -20 -> ue.h_2.API
            -10 -> ue.h_2.MANIFEST
            0 -> ue.h_2.API
            30 -> ue.h_2.INITIALIZATION
            else -> ue.h_2.UNSET
        }
        (delegate as EnumMap<w1_2, ue.h_2>).put(type, source)
    }

    /**
     * Stores source as given, bypassing the code mapping.
     */
    fun putConsentSource(type: w1_2, source: ue.h_2) {
        (delegate as EnumMap<w1_2, ue.h_2>).put(type, source)
    }

    /**
     * Success counterpart of j; result must be a yc.m_2, or the cast throws. When the nb flag is
     * on, it emits an sgs event with the d0 count and sets c0, which stops j from calling m4 on
     * later failures.
     */
    override fun zzb(result: Any?) {
        result as yc.m_2
        rc.i_2.a("Initialized webview successfully for SDKCore.")
        if (r_2.e.c.a(yl_2.nb) as Boolean) {
            val generator = delegate as yc.i_2
            val pairs = arrayOf(
                Pair("se", "query_g"),
                Pair("ad_format", "BANNER"),
                Pair("rtype", Integer.toString(6)),
                Pair("scar", "true"),
                Pair("sgi_rn", Integer.toString(generator.d0.get()))
            )
            q8_2.g(generator.L, "sgs", *pairs)
            generator.c0.set(true)
        }
    }

    /**
     * Copies source into a new EnumMap, so later puts to either map do not reach the other.
     */
    constructor(source: EnumMap<w1_2, ue.h_2>) {
        kind = 9
        val sources = EnumMap<w1_2, ue.h_2>(w1_2::class.java)
        delegate = sources
        sources.putAll(source)
    }

    /**
     * marker only selects this overload. Kind 9 starts an empty consent map, kind 19 an s1.c_2
     * store, and any other kind an empty ConcurrentHashMap for lookup.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            9 -> delegate = EnumMap<w1_2, ue.h_2>(w1_2::class.java)
            19 -> {
                val store = s1.c_2()
                delegate = store
                // When b is false, the store reports through t1.a_2.a if c is already set, then
                // calls a and sets c. When b is true, the store is left untouched.
                if (!store.b) {
                    if (store.c) {
                        t1.a_2.a("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.a()
                    store.c = true
                }
            }
            else -> delegate = ConcurrentHashMap<Any, Any>(16)
        }
    }

    constructor(openHelper: g9.c_2) {
        kind = 20
        delegate = openHelper
    }

    /**
     * getCachedValue and buildKey read the loader's c and h fields; config is not stored.
     */
    constructor(imageLoader: ja.k, config: sa.g) {
        kind = 7
        delegate = imageLoader
    }

    /**
     * Role used by addWindowLayoutListener and consumerClass.
     */
    constructor(loader: ClassLoader) {
        kind = 2
        delegate = loader
    }

    // Builds one row of arcs per interval between consecutive time points.
    constructor(modes: IntArray, times: FloatArray, values: Array<FloatArray>) {
        kind = 14
        // Each interval pairs row i with row i+1, so values needs one row per time point. An empty
        // times array gives a count of -1, and arrayOfNulls throws.
        val count = times.size - 1
        val arcs = arrayOfNulls<Array<w.r_2?>>(count)
        var lastMode = 1
        var mode = 1
        var i = 0
        while (i < count) {
            // Mode 3 alternates between 1 and 2, starting from the last 1 or 2 chosen. 0 maps to 3
            // without touching that memory, 4 and 5 stay as they are, and any other value keeps
            // the previous mode. Example: modes [3,3,1,3] give 2,1,1,2.
            when (modes[i]) {
                0 -> mode = 3
                1 -> {
                    lastMode = 1
                    mode = lastMode
                }
                2 -> {
                    lastMode = 2
                    mode = lastMode
                }
                3 -> {
                    lastMode = if (lastMode == 1) 2 else 1
                    mode = lastMode
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val start = values[i]
            val end = values[i + 1]
            val startTime = times[i]
            val endTime = times[i + 1]
            // One arc per pair of values; a row of 4 values gives 2 arcs, built from indices 0-1
            // and 2-3.
            val arcCount = start.size / 2 + start.size % 2
            val segment = arrayOfNulls<w.r_2>(arcCount)
            for (j in 0 until arcCount) {
                val k = j * 2
                segment[j] = w.r_2(startTime, endTime, start[k], start[k + 1], end[k], end[k + 1], mode)
            }
            arcs[i] = segment
            i++
        }
        delegate = arcs
    }

    /**
     * Every table starts at version 0, and the array size bounds which ids incrementTableVersions
     * can bump.
     */
    constructor(tableCount: Int) {
        kind = 12
        delegate = s0_2.b(IntArray(tableCount))
    }

    /**
     * With a threshold the spec is a t1_2. Without one it is an od.d_2 whose a gets a w.z_2 built
     * with 0.01f as the third argument. Either spec is wrapped in the l8.c_2 used by a, b, f, h
     * and k.
     */
    constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: p_2?) {
        kind = 15
        val spec: Any
        if (visibilityThreshold != null) {
            spec = t1_2(dampingRatio, stiffness, visibilityThreshold)
        } else {
            val fallback = od.d_2()
            spec = fallback
            fallback.a = w.z_2(dampingRatio, stiffness, 0.01f)
        }
        delegate = l8.c_2(spec)
    }

    companion object {
        @JvmStatic
        fun createResult(chain: n0_2?, request: ua.i_2, key: sa.b_2, value: sa.c_2): o_2 {
            val bitmap = value.a
            val resources = request.a.resources
            val drawable = BitmapDrawable(resources, bitmap)
            val dataSource = la.f_2.MEMORY_CACHE
            val extras = value.b
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = extras["coil#is_sampled"] as? Boolean ?: false
            val isPlaceholderCached = chain != null && chain.b
            return o_2(drawable, request, dataSource, key, diskCacheKey, isSampled, isPlaceholderCached)
        }
    }
}
