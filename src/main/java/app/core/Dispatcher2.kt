/*
 * Dispatcher2 implements many single-method callback interfaces in one class and uses kind, fixed
 * at construction, to choose what apply and create do. Under apply, kind 0 reads from SQLite the
 * delivery contexts that still have events, kind 1 picks a component provider from database
 * settings, and any other kind encodes an AdConfig into UTF-8 bytes. Under create, kind picks a
 * registrar lookup or a scheduled executor. The other overrides ignore kind, and the companion
 * holds static nullable casts and a display-cutout setter.
 */
package app.core

import android.content.pm.ApkChecksum
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.media.AudioDescriptor
import android.util.Base64
import android.util.Log
import android.view.WindowManager
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession

import billing.PurchaseResult
import billing.PurchasesListener

import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.firestore.FirestoreRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.revenuecat.purchases.PurchasesOrchestrator

import components.InstanceFactory
import components.LazyValue
import components.RegistrarProcessor

import delivery.DeliveryContext

import di.AdConfig
import di.SessionComponent
import di.SessionEventEncoder
import di.SessionEventType

import executors.ExecutorSingleton

import firestore.core.DiskComponentProvider

import hooks.Hook
import hooks.HookEvent

import java.util.concurrent.ScheduledExecutorService

import mapping.Mapper

import media.Parser
import media.ParserFactory

import parsers.DefaultParser

import priorities.PriorityCodes

import registry.ComponentSource

import settings.DatabaseSettings

import transport.PayloadTransformer

class Dispatcher2(@JvmField val kind: Int) :
  StoreFunction,
  Mapper,
  RegistrarProcessor,
  InstanceFactory,
  Hook,
  PurchasesListener,
  ParserFactory,
  OnFailureListener,
  PayloadTransformer {

  /**
   * An instance built from a SessionComponent always gets kind 21, which matches no explicit
   * branch, so apply takes the AdConfig encoding path and create takes the final fallback.
   */
  constructor(sessionComponent: SessionComponent) : this(21)

  /**
   * Every hook event is ignored.
   */
  override fun handle(event: HookEvent) {}

  /**
   * The expected argument type depends on kind: a SQLiteDatabase for 0, DatabaseSettings for 1 and
   * AdConfig otherwise; a mismatched argument throws ClassCastException at the cast.
   */
  override fun apply(o: Any?): Any? {
    return when (kind) {
      0 -> {
        // The join with DISTINCT yields each transport context once if at least one event
        // references it, and leaves out contexts with no events.
        val cursor: Cursor = (o as SQLiteDatabase)
          .rawQuery(
            "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
            arrayOf<String>(),
          )
        val list: ArrayList<Any?>
        try {
          list = ArrayList()
          while (cursor.moveToNext()) {
            val builder = DeliveryContext.builder()
            builder.setBackendName(cursor.getString(1))
            builder.priority = PriorityCodes.fromValue(cursor.getInt(2))
            val extras = cursor.getString(3)
            // Extras are stored as Base64 text; a NULL column stays null rather than becoming an
            // empty array.
            builder.extras = if (extras == null) null else Base64.decode(extras, 0)
            list.add(builder.build())
          }
        } finally {
          // Closing in finally releases the cursor even when building a row throws.
          cursor.close()
        }
        list
      }
      1 -> {
        val settings = o as DatabaseSettings
        // The disk-backed provider is used only when no cache configuration is set and persistence
        // is enabled; every other combination goes to the alternative constructor.
        if (settings.cacheConfig == null && settings.persistenceEnabled) {
          DiskComponentProvider(settings)
        } else {
          com.google.android.gms.internal.consent_sdk.d_2(settings)
        }
      }
      else -> {
        val event = o as AdConfig
        // The encoder's string output is returned as UTF-8 bytes, not as a string.
        val encoded = SessionEventEncoder.encoder.encode(event)
        val eventType = SessionEventType.SESSION_START
        encoded.toByteArray(Charsets.UTF_8)
      }
    }
  }

  override fun process(registrar: ComponentRegistrar): List<*> {
    return registrar.components
  }

  override fun createParsers(): Array<Parser> {
    return arrayOf<Parser>(DefaultParser())
  }

  /**
   * Kinds 7, 8 and 9 each read a different value held by ExecutorsRegistrar and cast it to
   * ScheduledExecutorService, kind 10 returns the shared ExecutorSingleton instance, and kind 23
   * and every unmatched kind go to FirebaseSessionsRegistrar.
   */
  override fun create(container: ComponentSource): Any? {
    return when (kind) {
      2 -> FirestoreRegistrar.a(container)
      7 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
      8 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
      9 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
      10 -> {
        val lazyExecutor: LazyValue = ExecutorsRegistrar.a
        ExecutorSingleton.INSTANCE
      }
      23 -> FirebaseSessionsRegistrar.b(container)
      else -> FirebaseSessionsRegistrar.a(container)
    }
  }

  override fun onFailure(e: Exception) {
    Log.e("FirebaseCrashlytics", "Error fetching settings.", e)
  }

  override fun onPurchasesUpdated(result: PurchaseResult, purchases: List<*>?) {
    PurchasesOrchestrator.Companion.a(result, purchases)
  }

  companion object {
    /**
     * Each cast helper passes null through as null, while an object of another type throws
     * ClassCastException.
     */
    @JvmStatic
    fun toApkChecksum(obj: Any?): ApkChecksum? {
      return obj as ApkChecksum?
    }
    
    @JvmStatic
    fun toAudioDescriptor(obj: Any?): AudioDescriptor? {
      return obj as AudioDescriptor?
    }
    
    @JvmStatic
    fun toAutofillId(obj: Any?): AutofillId? {
      return obj as AutofillId?
    }
    
    @JvmStatic
    fun toContentCaptureSession(obj: Any?): ContentCaptureSession? {
      return obj as ContentCaptureSession?
    }
    
    @JvmStatic
    fun setLayoutInDisplayCutoutMode(layoutParams: WindowManager.LayoutParams?, mode: Int) {
      // The !! makes a null layoutParams throw NullPointerException instead of being skipped.
      layoutParams!!.layoutInDisplayCutoutMode = mode
    }
  }
}
