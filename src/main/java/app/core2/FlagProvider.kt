/*
 * Implements many unrelated factory and provider interfaces on one class: most methods ignore
 * kind, while equals, hashCode, toString and value branch on it. value reads measurement flags:
 * kinds 17 to 28 each look up one named flag with a default and return it, some narrowed to Int,
 * and kind 16 and the else branch read booleans. The companion holds one shared instance per flag
 * kind, a mutable instance slot, and createTypeface, through which both typeface methods resolve a
 * family name, weight and style.
 */
package app.core2

import android.content.Context
import android.graphics.Typeface
import android.os.IBinder

import com.google.android.gms.internal.ads.pt0
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.measurement.l3_2
import com.google.android.gms.internal.measurement.l4_2
import com.google.android.gms.internal.measurement.m3_2
import com.google.android.gms.internal.measurement.m4_2
import com.google.android.gms.internal.measurement.o3_2
import com.google.android.gms.internal.measurement.r4
import com.google.android.gms.internal.measurement.t4_2

import java.security.MessageDigest
import java.security.Provider
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import analytics.FlagRegistry
import analytics.FlagSupplier
import binder.BinderConverter
import bootstrap.BootstrapContext
import crypto.EngineFactory
import database.OpenCallback
import executors.ExecutorWrapper
import font.NamedFamily
import font.TypefaceFactory
import font.Weight
import hsdp.BinderProxy
import hsdp.HsdpServiceStub
import hsdp.IHsdpService
import logs.LogStore
import provider.ValueProvider
import shared.Resource
import shared.ThreadFactories
import sqlite.PlatformDatabaseHelper
import sqlitebase.DatabaseHelper
import sqlitebase.DatabaseHelperFactory
import stacktrace.TrimmingStrategy
import typestyle.TypefaceStyles

class FlagProvider(
    @JvmField val kind: Int
) : LogStore, DatabaseHelperFactory, TrimmingStrategy, TypefaceFactory, Resource, BinderConverter, EngineFactory,
    ValueProvider, FlagSupplier {

    /**
     * The BootstrapContext is not kept; this constructor only yields an instance of kind 1.
     */
    constructor(context: BootstrapContext) : this(1)

    /**
     * Logging does nothing here: reset and writeToLog discard their input and logAsString always
     * returns null.
     */
    override fun reset() {
    }

    override fun logAsString(): String? {
        return null
    }

    override fun create(): Any {
        // Each call makes a new cached thread pool with threads named from the grpc-okhttp-%d
        // pattern; close shuts such an executor down.
        return Executors.newCachedThreadPool(ThreadFactories.named("grpc-okhttp-%d"))
    }

    override fun createHelper(config: pt0): DatabaseHelper {
        // The config's fields are cast to the helper's Context, name and callback types, so a
        // config holding other types throws ClassCastException here.
        return PlatformDatabaseHelper(config.c as Context, config.d as String?, config.e as OpenCallback, config.a, config.b)
    }

    // Keeps the first and the last 512 frames of an overlong trace
    @Suppress("UNCHECKED_CAST")
    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) {
            return elements
        }
        // Example: a 3000-frame trace keeps frames 0 to 511 and 2488 to 2999; a trace of exactly
        // 1024 frames comes back as the same array.
        val trimmed = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(elements, 0, trimmed, 0, 512)
        System.arraycopy(elements, elements.size - 512, trimmed, 512, 512)
        return trimmed as Array<StackTraceElement>
    }

    override fun equals(other: Any?): Boolean {
        when (kind) {
            0 -> {
                // Kind 0 compares by class and kind only
                if (this === other) return true
                if (other is FlagProvider && FlagProvider::class.java == other.javaClass && other.kind == 0) return true
                return false
            }
            else -> return super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            // Matches equals: every kind-0 instance hashes to the class hash, while other kinds
            // use identity hashing from Any, so two FlagProvider(21) objects are neither equal nor
            // share a hash.
            0 -> FlagProvider::class.java.hashCode()
            else -> super.hashCode()
        }
    }

    /**
     * Null gives null, a binder from the same process gives its local IHsdpService, and a remote
     * binder is wrapped in a BinderProxy for that descriptor.
     */
    override fun asInterface(binder: IBinder?): Any? {
        val stubMarker = HsdpServiceStub.marker
        if (binder == null) {
            return null
        }
        val local = binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHsdpService")
        if (local is IHsdpService) {
            return local
        }
        return BinderProxy(binder, "com.google.android.play.core.hsdp.protocol.IHsdpService", 9)
    }

    override fun createNamedTypeface(family: NamedFamily, weight: Weight, i: Int): Typeface {
        // Weight is bucketed by hundreds: 300 gives bucket 3 and sans-serif-light, 500 gives
        // medium, 850 gives black, and 400, 600 or 700 fall to plain sans-serif.
        val bucket = weight.value / 100
        val str2: String = when (bucket) {
            0, 1 -> "sans-serif-thin"
            2, 3 -> "sans-serif-light"
            5 -> "sans-serif-medium"
            8, 9, 10 -> "sans-serif-black"
            else -> "sans-serif"
        }
        var typeface: Typeface? = null
        if (str2.isNotEmpty()) {
            val candidate = createTypeface(str2, weight, i)
            // The named family is kept only if it differs from both the default typeface in this
            // style and the unnamed fallback; otherwise plain sans-serif with the same weight and
            // style is returned.
            if (candidate != Typeface.create(Typeface.DEFAULT, TypefaceStyles.toStyle(i, weight)) &&
                candidate != createTypeface(null, weight, i)
            ) {
                typeface = candidate
            }
        }
        if (typeface == null) {
            return createTypeface("sans-serif", weight, i)
        }
        return typeface
    }

    override fun get(): Any {
        // Each call wraps a new single-thread executor, so separate calls get separate threads.
        return ExecutorWrapper(Executors.newSingleThreadExecutor(), 1)
    }

    override fun createDefaultTypeface(i: Int, weight: Weight): Typeface {
        return createTypeface(null, weight, i)
    }

    override fun writeToLog(timestamp: Long, message: String?) {
    }

    /**
     * Without a provider the platform's default SHA-512 implementation is used; a given provider
     * lacking SHA-512 makes getInstance throw NoSuchAlgorithmException.
     */
    override fun getInstance(provider: Provider?): Any {
        if (provider == null) {
            return MessageDigest.getInstance("SHA-512")
        }
        return MessageDigest.getInstance("SHA-512", provider)
    }

    override fun close(resource: Any) {
        (resource as ExecutorService).shutdown()
    }

    override fun toString(): String {
        return when (kind) {
            0 -> "MemoryEagerGcSettings{}"
            else -> super.toString()
        }
    }

    override fun value(): Any? {
        when (kind) {
            16 -> {
                l3_2.b.a.a as m3_2
                return o3_2.a.get() as Boolean
            }
            17 -> {
                val flags = FlagRegistry.ALL
                f3_2.b.get()
                return h3_2.a.h(14, "measurement.edpb.events_cached_in_no_data_mode", "_f,_v,_cmp").get() as String
            }
            18 -> {
                val flags = FlagRegistry.ALL
                f3_2.b.get()
                // The flag is read as a Long and narrowed with toInt, so a configured value beyond
                // Int range wraps rather than failing; the default is 10.
                return (h3_2.a.f("measurement.upload.max_realtime_events_per_day", 10L, 74).get() as Long).toInt()
            }
            19 -> {
                val flags = FlagRegistry.ALL
                f3_2.b.get()
                // The default, 86400000 ms, is one day.
                return h3_2.a.f("measurement.monitoring.sample_period_millis", 86400000L, 29).get() as Long
            }
            20 -> {
                val flags = FlagRegistry.ALL
                f3_2.b.get()
                return h3_2.a.f("measurement.sgtm.upload.min_delay_after_startup", 5000L, 50).get() as Long
            }
            21 -> {
                val flags = FlagRegistry.ALL
                f3_2.b.get()
                return h3_2.a.f("measurement.upload.interval", 3600000L, 65).get() as Long
            }
            22 -> {
                val flags = FlagRegistry.ALL
                f3_2.b.get()
                return h3_2.a.f("measurement.upload.initial_upload_delay_time", 15000L, 64).get() as Long
            }
            23 -> {
                val flags = FlagRegistry.ALL
                f3_2.b.get()
                return (h3_2.a.f("measurement.audience.filter_result_max_count", 200L, 22).get() as Long).toInt()
            }
            24 -> {
                val flags = FlagRegistry.ALL
                r4.b.get()
                // Kind 24 reads from a different flag holder than the other long flags and
                // defaults to -1.
                return t4_2.a.f("measurement.test.cached_long_flag", -1L, 1).get() as Long
            }
            25 -> {
                val flags = FlagRegistry.ALL
                f3_2.b.get()
                return h3_2.a.f("measurement.sdk.attribution.cache.ttl", 604800000L, 61).get() as Long
            }
            26 -> {
                val flags = FlagRegistry.ALL
                f3_2.b.get()
                return h3_2.a.h(58, "measurement.rb.attribution.uri_path", "privacy-sandbox/register-app-conversion")
                    .get() as String
            }
            27 -> {
                val flags = FlagRegistry.ALL
                f3_2.b.get()
                return h3_2.a.f("measurement.rb.attribution.max_queue_time", 864000000L, 57).get() as Long
            }
            28 -> {
                val flags = FlagRegistry.ALL
                f3_2.b.get()
                // Narrowed to Int like the other Int flags; the default, 3000 ms, is three
                // seconds.
                return (h3_2.a.f("measurement.rb.attribution.notify_app_delay_millis", 3000L, 30).get() as Long).toInt()
            }
            else -> {
                val flags = FlagRegistry.ALL
                k4_2.b.a.a as l4_2
                return m4_2.a.get() as Boolean
            }
        }
    }

    companion object {
        @JvmField
        var instance: FlagProvider? = null

        /**
         * Shared per-kind instances; for these kinds equals is identity, so they are matched by
         * reference.
         */
        @JvmField
        val BOOLEAN_FLAG_16 = FlagProvider(16)

        @JvmField
        val EVENTS_CACHED_IN_NO_DATA_MODE = FlagProvider(17)

        @JvmField
        val MAX_REALTIME_EVENTS_PER_DAY = FlagProvider(18)

        @JvmField
        val MONITORING_SAMPLE_PERIOD_MILLIS = FlagProvider(19)

        @JvmField
        val SGTM_MIN_DELAY_AFTER_STARTUP = FlagProvider(20)

        @JvmField
        val UPLOAD_INTERVAL = FlagProvider(21)

        @JvmField
        val INITIAL_UPLOAD_DELAY_TIME = FlagProvider(22)

        @JvmField
        val AUDIENCE_FILTER_RESULT_MAX_COUNT = FlagProvider(23)

        @JvmField
        val TEST_CACHED_LONG_FLAG = FlagProvider(24)

        @JvmField
        val ATTRIBUTION_CACHE_TTL = FlagProvider(25)

        @JvmField
        val ATTRIBUTION_URI_PATH = FlagProvider(26)

        @JvmField
        val ATTRIBUTION_MAX_QUEUE_TIME = FlagProvider(27)

        @JvmField
        val ATTRIBUTION_NOTIFY_APP_DELAY_MILLIS = FlagProvider(28)

        @JvmField
        val BOOLEAN_FLAG_29 = FlagProvider(29)

        @JvmStatic
        fun createTypeface(str: String?, weight: Weight, i: Int): Typeface {
            // Only style 0 with NORMAL weight and no family name returns Typeface.DEFAULT
            // directly; otherwise the style comes from TypefaceStyles, and an empty or null name
            // uses defaultFromStyle instead of a named family.
            if (i == 0 && weight == Weight.NORMAL && (str == null || str.isEmpty())) {
                return Typeface.DEFAULT
            }
            val style = TypefaceStyles.toStyle(i, weight)
            if (str != null && str.isNotEmpty()) {
                return Typeface.create(str, style)
            }
            return Typeface.defaultFromStyle(style)
        }
    }
}
