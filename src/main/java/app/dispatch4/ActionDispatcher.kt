/*
 * Runs one of twenty-four small actions chosen by an integer code, so one callable type can stand
 * in for many different zero-argument lambdas. Each call casts the stored payload to the type its
 * branch expects and returns that branch's result, which may be a value, null or Unit. A payload
 * that does not match the type for its code throws ClassCastException when invoked. Any code
 * outside 0 through 23 is treated as a pending broadcast result to finish.
 */
package app.dispatch4

import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import app.core3.SafeDatabaseOpener
import app.dispatch1.StatementDispatcher
import app.dispatch2.ComposeStateFactory
import app.input.ImeConfigurator
import app.input.TextInputHost
import app.saveable.SaveableHolder
import app.saveable.SavedStateEntry
import app.scope.ScopeContexts
import app.snapshot.StateObserver
import app.ui3.ActionNode
import app.ui3.EdgeGlowEffect
import app.ui3.EdgeGlowNode
import app.ui3.LocalEdgeGlowFactory
import app.ui4.CreationController
import app.ui4.WallpaperCatalogViewModel
import app.wallpaper3.performBlockingTransaction
import app.wallpaper5.AnalyticsTracker
import app.wallpaper5.ApiClient
import app.wallpaper5.StreakProgress
import app.wallpaper5.WallpaperRenderer
import app.work.HostActions
import app.work.WorkHost
import app.work.WorkManagerProvider
import app.work.WorkSchedulers
import app.work.jobs.JobSchedulers
import app.work.jobs.SystemJobs
import text.layout.CellLayoutNode
import text.layout.RowLayoutNode

import coil.disk.DiskCache

import kotlinx.coroutines.CoroutineScope

import cyvinix.wallpaper.one4wall.MainActivity
import cyvinix.wallpaper.one4wall.widgets.WidgetConfigActivity

import java.security.KeyStore
import java.security.SecureRandom
import java.util.UUID

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

import org.json.JSONObject

import kotlin.jvm.internal.x_2

/**
 * Zero-argument action whose behaviour is selected by [kind]; each branch casts
 * [payload] to the type it works on and returns that branch's result.
 */
class ActionDispatcher(
    val payload: Any?,
    val kind: Int,
) : () -> Any? {
    /**
     * Nothing is cached between calls, so every invocation repeats its branch's work against the
     * current state of the payload.
     */
    override fun invoke(): Any? = when (kind) {

        0 -> payload as ViewParent

        // Saving needs a value, so a holder whose value is still null fails with
        // IllegalArgumentException instead of handing null to the saver.
        1 -> (payload as SaveableHolder).let { req ->
            val receiver = req.value ?: throw IllegalArgumentException("Value should be initialized")
            req.saver.save(req, receiver)
        }

        // Collects the provider's state into a fresh bundle; an empty bundle is reported as null.
        2 -> {
            val pager = (payload as SavedStateEntry).provider
            // A missing provider also yields null, so callers cannot tell an absent provider from
            // one that wrote nothing.
            if (pager == null) null else run {
                val bundle = bundleOf()
                pager.f(bundle)
                bundle.takeIf { !it.isEmpty }
            }
        }

        // ViewModelProvider returns the instance already held in the activity's store if there is
        // one, and uses the factory and creation extras only when it must build a new one.
        3 -> (payload as MainActivity).let { owner ->
            ViewModelProvider(
                owner.viewModelStore, owner.viewModelFactory, owner.defaultViewModelCreationExtras,
            )[WallpaperCatalogViewModel::class]
        }
        // Delivers pending invalidations to every scope map until no further changes are drained.
        4 -> (payload as StateObserver).let { perfLock ->
            do {
                synchronized(perfLock.lock) {
                    // The flag stops a callback that re-enters this branch from dispatching the
                    // same sets again while they are being walked; the finally block clears it
                    // even when a callback throws.
                    if (!perfLock.sendingNotifications) {
                        perfLock.sendingNotifications = true
                        try {
                            perfLock.scopeMaps.forEach { scopeMap ->
                                val invalidated = scopeMap.invalidated
                                val onChanged = scopeMap.onChanged
                                invalidated.forEach { onChanged(it) }
                                // Clearing each set after its callbacks run means a later pass
                                // through the loop delivers only newly drained changes.
                                invalidated.clear()
                            }
                        } finally {
                            perfLock.sendingNotifications = false
                        }
                    }
                }
            } while (perfLock.drainChanges())
        }
        5 -> (payload as CoroutineScope).let {
            ScopeContexts.resolve(it.coroutineContext)
        }
        6 -> ((payload as TextInputHost).view as View).context
            .getSystemService("input_method") as InputMethodManager
        7 -> BaseInputConnection((payload as ImeConfigurator).view, false)
        // Disk cache for original previews, capped at 240 MiB.
        8 -> (payload as WallpaperRenderer).let { renderer ->
            DiskCache.Builder()
                .directory(renderer.context.cacheDir.resolve("original-previews"))
                .maxSizeBytes(240 * 1024 * 1024L)
                .build()
        }
        9 -> (payload as AnalyticsTracker).context
            .getSharedPreferences("one4wall_telemetry", Context.MODE_PRIVATE)
        // Reads the stored worker credentials, decrypting them with a key kept in the
        // Android keystore; on first use new credentials are generated and stored.
        10 -> (payload as ApiClient).let { client ->
            val prefs = client.prefs
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // The keystore must be loaded, here with no parameters, before any entry can be read.
            keyStore.load(null)
            val entry = keyStore.getEntry("one4wall.native.worker.v1", null) as? KeyStore.SecretKeyEntry
            // A missing key is created with GCM and no padding, the same mode the cipher requests
            // below; an existing key under the alias is reused.
            val secretKey: SecretKey = entry?.secretKey
                ?: KeyGenerator.getInstance("AES", "AndroidKeyStore").run {
                    init(
                        KeyGenParameterSpec.Builder(
                            "one4wall.native.worker.v1",
                            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
                        )
                            .setBlockModes("GCM")
                            .setEncryptionPaddings("NoPadding")
                            .build()
                    )
                    generateKey()
                }
            val stored = prefs.getString("credentials", null)
            if (stored != null) {
                val json = JSONObject(stored)
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                val iv = Base64.decode(json.getString("iv"), Base64.NO_WRAP)
                // The 128 is the GCM tag length in bits and must match the tag produced at
                // encryption, or doFinal fails the authentication check.
                cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, iv))
                val plain = cipher.doFinal(Base64.decode(json.getString("data"), Base64.NO_WRAP))
                val credentials = JSONObject(String(plain, Charsets.UTF_8))
                // A stored value that fails to decrypt or lacks the expected fields throws rather
                // than falling through to generating new credentials.
                Pair(credentials.getString("id"), credentials.getString("secret"))
            } else {
                val id = UUID.randomUUID().toString()
                // Thirty-two random bytes encode to a 44-character Base64 string with no line
                // breaks.
                val secretBytes = ByteArray(32)
                SecureRandom().nextBytes(secretBytes)
                val secret = Base64.encodeToString(secretBytes, Base64.NO_WRAP)
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                // No IV is supplied, so the cipher picks one; it is read back through cipher.iv
                // and kept beside the ciphertext, because decryption needs that same IV.
                cipher.init(Cipher.ENCRYPT_MODE, secretKey)
                val plain = JSONObject().put("id", id).put("secret", secret).toString()
                val encrypted = cipher.doFinal(plain.toByteArray(Charsets.UTF_8))
                val editor = prefs.edit()
                val envelope = JSONObject().put("iv", Base64.encodeToString(cipher.iv, Base64.NO_WRAP))
                // commit writes synchronously and returns false on failure, which check turns into
                // an IllegalStateException, so the new credentials are returned only after they
                // are stored.
                check(
                    editor.putString(
                        "credentials",
                        envelope.put("data", Base64.encodeToString(encrypted, Base64.NO_WRAP)).toString(),
                    ).commit()
                )
                Pair(id, secret)
            }
        }
        11 -> (payload as CellLayoutNode).let { view ->
            view.cellInfo = null
            view.invalidateSemantics()
            view.invalidateMeasurement()
            view.invalidateDraw()
            true
        }
        12 -> (payload as RowLayoutNode).let { view ->
            view.rowInfo = null
            view.invalidateSemantics()
            view.invalidateMeasurement()
            view.invalidateDraw()
            true
        }
        // The name ":memory:" asks for a database that lives only in memory and is gone once it is
        // closed.
        13 -> (payload as SafeDatabaseOpener).open(":memory:")
        14 -> {
            (payload as ActionNode).onAction?.invoke()
            true
        }
        15 -> (payload as EdgeGlowNode).let { node ->
            val position = node.currentValueOf(LocalEdgeGlowFactory)
            node.factory = position
            // When no factory is provided the effect is set to null as well, so a stale effect
            // never outlives its factory.
            node.effect = position?.let {
                EdgeGlowEffect(it.context, it.density, it.glowColor, it.glowPadding)
            }
        }
        16 -> (payload as WorkHost).let { host ->
            HostActions.run(host)
            Unit
        }
        17 -> (payload as WorkManagerProvider).let { manager ->
            val database = manager.workDatabase
            val context = manager.context
            // Namespaced job cancellation exists only from API 34 onward.
            if (Build.VERSION.SDK_INT >= 34) {
                JobSchedulers.namespaced(context).cancelAll()
            }
            val scheduler = context
                .getSystemService("jobscheduler") as JobScheduler?
            // Cancel every pending job before the stored schedule state is reset and rescheduled.
            SystemJobs.pendingJobs(context, scheduler)?.forEach {
                // The scheduler may be null; the pending-job lookup is null-safe and yields
                // nothing to cancel in that case.
                SystemJobs.cancelJob(scheduler, it.id)
            }
            performBlockingTransaction(database.w().db, false, true, StatementDispatcher(9))
            // Rescheduling runs only after the blocking transaction returns, so it reads the state
            // that transaction has just written.
            WorkSchedulers.schedule(manager.configuration, database, manager.schedulers)
            Unit
        }
        18 -> (payload as Array<Any?>).iterator()
        19 -> (payload as ActivityResultLauncher<PickVisualMediaRequest>).launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
        20 -> (payload as CreationController).let { controller ->
            val snapshot = controller.rendering
            controller.rendering = false
            ComposeStateFactory.create(snapshot)
        }
        21 -> {
            (payload as x_2).a = 0f
            Unit
        }
        // Progress toward a count of six: for example a count of 3 gives 0.5, and a count of 9
        // gives 1.5, which is clamped to 1.0.
        22 -> ((payload as StreakProgress).count / 6f).coerceIn(0f, 1f)
        23 -> (payload as WidgetConfigActivity).finish()
        else -> (payload as BroadcastReceiver.PendingResult).finish()
    }
}
