/*
 * Adapts many unrelated callback, factory and index interfaces onto one object. Each override
 * casts the `target` object stored by a constructor to the type it needs and forwards the call, so
 * a method only works on an instance built with the matching constructor or `kind`. The `kind`
 * field chooses between branches only in `get()` and `accept()`. Elsewhere it just fixes which
 * container the single-Int constructor puts into `target`. A mismatched pairing fails at the cast
 * with a runtime exception rather than at compile time.
 */
package app.dispatch5

import android.content.Context
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.work.impl.WorkDatabase

import core.Target

import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.common.api.internal.j1_2
import com.google.android.gms.common.api.internal.j_2
import com.google.android.gms.common.api.internal.k
import com.google.android.gms.common.api.internal.l_2
import com.google.android.gms.common.api.internal.n_2
import com.google.android.gms.common.api.internal.o0_2
import com.google.android.gms.internal.ads.c9_2
import com.google.android.gms.internal.ads.dx1
import com.google.android.gms.internal.firebase_auth_api.w_2
import com.google.android.gms.internal.play_billing.t_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

import sessions.SessionEvents

import local.IndexManager

import model.IndexOffset
import model.ResourcePath

import media.Consumer
import media.ParsableByteArray

import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.WeakHashMap

import menu.CascadingMenuInfo
import menu.CascadingMenuPopup
import menu.MenuBuilder
import menu.MenuItemImpl

import preconditions.Preconditions

import recaptcha.RecaptchaCallWrapper

import widget.AppCompatEditText
import widget.MenuItemHoverListener

import callbacks.RemoteCallbacks

import nullcheck.NullChecks

import org.json.JSONArray

import logging.RemoteLogger

import subtitle.CuesWithTiming
import subtitle.OutputOptions
import subtitle.SubtitleParser

import cue.Cue
import cue.CueBuilder

import webvtt.WebvttCueParser

import assertions.ArgumentChecks

import result.ActivityResult
import result.ActivityResultCallback

import crashlytics.CrashlyticsController
import crashlytics.ReportTask

import settings.Settings

import analytics.AnalyticsConnectorImpl

import events.AppExceptionLogger

import common.LifecycleCallbacks
import common.TaskRunnable

import inject.Factory

import provider.Provider

import component.ComponentFactory
import component.SessionsComponent

import firebase.FirebaseApp

import location.LocationListener

import identity.IdentityCallback
import identity.IdentityClient
import identity.IdentityService
import identity.ParcelCodec

import signin.SignInRequest

import blockstore.BlockstoreCallback
import blockstore.BlockstoreClient
import blockstore.BlockstoreService

import requests.BlockstoreRequest

import support.SupportHelper

import insets.InsetsControllerImpl

import emoji.EmojiKeyListener
import emoji.EmojiTextWatcher

import emojicompat.EmojiCompat

import collection.MutableVector

import node.Node

import connection.ConnectionResult

import items.DispatchItem

class Dispatcher2 :
    Factory,
    Continuation<Any?, Any?>,
    o0_2,
    ComponentFactory,
    SubtitleParser,
    n_2,
    IndexManager,
    AppExceptionLogger,
    SuccessContinuation<Any?, Void?>,
    k,
    MenuItemHoverListener,
    ActivityResultCallback,
    LifecycleCallbacks {

    /**
     * Set by every constructor. It is read only by get() (1 versus anything else) and accept() (11
     * versus anything else).
     */
    @JvmField
    val kind: Int

    /**
     * Stays null after the (kind, flag) constructor, so any non-null cast of it in a method then
     * fails.
     */
    @JvmField
    var target: Any? = null

    /**
     * Expects `target` to be a ReportTask. A null Settings is logged and yields an
     * already-completed task, so the chain continues without sending anything. Otherwise the
     * combined whenAll task succeeds only when both the analytics task and the send task succeed.
     */
    override fun then(result: Any?): Task<Void?> {
        val app = result as Settings?
        val core = (target as ReportTask).controller
        return if (app == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings, cannot send reports at crash time.",
                null
            )
            Tasks.forResult(null)
        } else {
            val appExceptionTask = CrashlyticsController.logAnalyticsAppExceptionEvents(core)
            val sendTask = core.reportingCoordinator.sendReports(null, core.appData.googleAppId)
            Tasks.whenAll(appExceptionTask, sendTask)
        }
    }

    /**
     * Expects `target` to be a RecaptchaCallWrapper. A failed token task does not fail this
     * continuation: callWithToken still runs, with the fixed "NO_RECAPTCHA" string in place of a
     * token.
     */
    override fun then(task: Task<Any?>): Any? {
        val wrapper = target as RecaptchaCallWrapper
        if (!task.isSuccessful) {
            val exception = task.exception
            // The `!!` on the next line depends on a failed task carrying an exception.
            Preconditions.checkNotNull(exception)
            Log.e(
                "RecaptchaCallWrapper",
                "Failed to get Recaptcha token, error - " + exception!!.message +
                    "\n\n Failing open with a fake token."
            )
            return wrapper.callWithToken("NO_RECAPTCHA")
        }
        // A successful task whose result is not a String fails this cast.
        return wrapper.callWithToken(task.result as String)
    }

    /**
     * Returns listeners that need no wrapping unchanged. An EmojiKeyListener is never wrapped
     * twice. For example, a plain listener L becomes EmojiKeyListener(L), while passing that
     * result back in returns the same object.
     */
    fun wrapKeyListener(keyListener: KeyListener?): KeyListener? {
        if (keyListener is NumberKeyListener) {
            return keyListener
        }
        if (keyListener is EmojiKeyListener) {
            return keyListener
        }
        if (keyListener == null) {
            return null
        }
        if (keyListener is NumberKeyListener) {
            return keyListener
        }
        return EmojiKeyListener(keyListener)
    }

    /**
     * Does nothing when the watcher is already in the requested state. On any actual change, the
     * watcher's init callback is removed from EmojiCompat first, whether enabling or disabling.
     * Only enabling reprocesses the edit text against the current load state.
     */
    fun setEnabled(enabled: Boolean) {
        val watcher = ((target as SupportHelper).delegate as w_2).c as EmojiTextWatcher
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                val emojiCompat = EmojiCompat.get()
                val callback = watcher.initCallback
                NullChecks.checkNotNull(callback, "initCallback cannot be null")
                val lock = emojiCompat.initLock
                // The write lock keeps the removal from overlapping other holders of initLock.
                // Unlocking in finally releases it even if remove throws.
                lock.writeLock().lock()
                try {
                    emojiCompat.initCallbacks.remove(callback)
                } finally {
                    lock.writeLock().unlock()
                }
            }
            watcher.enabled = enabled
            if (enabled) {
                EmojiTextWatcher.processTextOnEnablingEvent(watcher.editText, EmojiCompat.get().getLoadState())
            }
        }
    }

    /**
     * Only `enabled = true` reaches the target. Passing false is a no-op and does not clear the
     * bit.
     */
    fun dispatchFlag(bitMask: Int, enabled: Boolean) {
        val flags = target as dx1
        if (enabled) {
            flags.a(bitMask)
        }
    }

    /**
     * For kind 1, returns the package name of the Context supplied by the wrapped Provider and
     * throws if it is null. Every other kind treats `target` as a SessionsComponent and builds
     * application info from its FirebaseApp.
     */
    override fun get(): Any? {
        if (kind == 1) {
            val wrapper = target as Provider
            val context = wrapper.get() as Context

            val result = context.packageName

            return result ?: throw NullPointerException(
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        val component = target as SessionsComponent
        val app = component.firebaseApp as FirebaseApp

        return SessionEvents.getApplicationInfo(app)
    }

    override fun getMinOffset(collectionGroup: String?): IndexOffset = IndexOffset.NONE

    /**
     * Copies the stored set into a fresh list, so callers cannot change the index through the
     * result. The list order follows HashSet iteration. An unknown id returns the shared immutable
     * EMPTY_LIST, so callers must not add to it.
     */
    override fun getCollectionParents(collectionId: String?): List<Any?> {
        val map = (target as CollectionParentIndex).collectionParents
        val parents = map.get(collectionId) as HashSet<*>?
        if (parents != null) {
            return ArrayList<Any?>(parents)
        }
        return Collections.EMPTY_LIST
    }

    override fun getDocumentsMatchingTarget(queryTarget: Target?): List<Any?>? = null

    override fun getNextCollectionGroupToUpdate(): String? = null

    /**
     * Under M, the first bundle is stored as-is and later bundles are merged into that same
     * object. For example, {a=1} followed by {b=2} leaves one Bundle holding both keys, and a null
     * bundle after the first changes nothing. J is then set to success before i() runs.
     */
    override fun n(bundle: Bundle?) {
        val client = target as j1_2
        client.M.lock()
        try {
            val hint = client.I
            if (hint == null) {
                client.I = bundle
            } else if (bundle != null) {
                hint.putAll(bundle)
            }
            client.J = ConnectionResult.RESULT_SUCCESS
            client.i()
        } finally {
            client.M.unlock()
        }
    }

    /**
     * `target` must be the Location captured at construction. The event is the listener to notify.
     */
    override fun b(event: Any?) {
        val location = target as Location
        (event as LocationListener).onLocationChanged(location)
    }

    override fun updateIndexEntries(documents: ImmutableSortedMap?) {}

    override fun f(result: ConnectionResult?) {
        val client = target as j1_2
        client.M.lock()
        try {
            client.J = result
            client.i()
        } finally {
            client.M.unlock()
        }
    }

    /**
     * lock and lock2 are the same object, so the finally block releases what was taken. The early
     * return below still unlocks.
     */
    override fun i(cause: Int) {
        val client = target as j1_2
        val lock = client.M
        val lock2 = client.M
        lock.lock()
        try {
            // Only the first suspension seen while K holds a success is routed to e. It sets L, so
            // a second call takes the reset path: it clears L, forwards to b, and drops K and J.
            if (!client.L) {
                val lastResult = client.K
                if (lastResult != null && lastResult.isSuccess()) {
                    client.L = true
                    client.e.onConnectionSuspended(cause)
                    return
                }
            }
            client.L = false
            client.b.i(cause)
            client.K = null
            client.J = null
        } finally {
            lock2.unlock()
        }
    }

    /**
     * A null `target` is tolerated here. A RemoteException from the callback is logged instead of
     * propagating to the caller.
     */
    override fun onShown(bundle: Bundle?) {
        val callbacks = target as RemoteCallbacks?
        if (callbacks != null) {
            try {
                callbacks.onShown(bundle)
            } catch (e: RemoteException) {
                RemoteLogger.error("RemoteException in onShown", e)
            }
        }
    }

    override fun start() {}

    /**
     * Same null-tolerant, log-on-RemoteException pattern as onShown.
     */
    override fun onDismissed(bundle: Bundle?) {
        val callbacks = target as RemoteCallbacks?
        if (callbacks != null) {
            try {
                callbacks.onDismissed(bundle)
            } catch (e: RemoteException) {
                RemoteLogger.error("RemoteException in onDismissed", e)
            }
        }
    }

    /**
     * Forwards the bundle unchanged under fixed origin and event-name strings.
     */
    override fun logAppException(bundle: Bundle?) {
        (target as AnalyticsConnectorImpl).logEvent("clx", "_ae", bundle)
    }

    /**
     * Cancels only callbacks posted with this menu as the token, which is how onItemHoverEnter
     * posts them.
     */
    override fun onItemHoverExit(menu: MenuBuilder, actionMenuItem: MenuItem?) {
        (target as CascadingMenuPopup).subMenuHoverHandler.removeCallbacksAndMessages(menu)
    }

    /**
     * First clears every pending callback, because a null token matches all of them. It then finds
     * the hovered menu among the showing menus and posts no runnable if the menu is absent.
     */
    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItemImpl) {
        val popup = target as CascadingMenuPopup
        val handler = popup.subMenuHoverHandler
        handler.removeCallbacksAndMessages(null)
        val showingMenus = popup.showingMenus
        val size = showingMenus.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (showingMenus[index] as CascadingMenuInfo).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // Picks the menu after the hovered one. For example, with [A, B] showing, hovering A
        // yields B, while hovering B gives index 2, which equals the size, so the result is null.
        index++
        val nextInfo = if (index < showingMenus.size) showingMenus[index] as CascadingMenuInfo else null
        // Posting with the menu as token at uptime + 200 ms lets a hover exit on that menu cancel
        // the callback before it runs.
        handler.postAtTime(
            TaskRunnable(this, nextInfo, item, menu, 5, false),
            menu,
            SystemClock.uptimeMillis() + 200L
        )
    }

    /**
     * `target` must be the billing proxy activity. The response code is derived from the result
     * intent and sent to receiver Z when one is set, with null extras if the intent is null. The
     * activity finishes in every case.
     */
    override fun onActivityResult(result: Any?) {
        val activity = target as ProxyBillingActivityV2
        val activityResult = result as ActivityResult
        val data = activityResult.data
        val responseCode = t_2.e(data, "ProxyBillingActivityV2").a
        val receiver = activity.Z
        if (receiver != null) {
            receiver.send(responseCode, data?.extras)
        }
        val resultCode = activityResult.resultCode
        // Logs unless resultCode is Activity.RESULT_OK (-1) and the derived response code is 0.
        if (resultCode != -1 || responseCode != 0) {
            t_2.h(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: $resultCode and billing's responseCode: $responseCode"
            )
        }
        activity.finish()
    }

    override fun updateCollectionGroup(collectionGroup: String?, offset: IndexOffset?) {}

    override fun getMinOffset(queryTarget: Target?): IndexOffset = IndexOffset.NONE

    override fun getIndexType(queryTarget: Target?): Int = 1

    /**
     * Used with a kind-19 deque. Any leftover entries throw, and the message reports their count
     * and the top value from peekScope().
     */
    @Throws(IOException::class)
    fun checkStackEmpty() {
        val stack = target as ArrayDeque<*>
        if (!stack.isEmpty()) {
            val stackSize = stack.size
            val scope = peekScope()
            throw java.io.IOException(
                "data item not completed, stackSize: $stackSize scope: $scope"
            )
        }
    }

    /**
     * Walks top-level boxes, each starting with a 4-byte size and a 4-byte type. 'vttc' boxes are
     * expanded into one cue each, and other boxes are skipped. All cues are emitted together in a
     * single CuesWithTiming, which may be empty.
     */
    override fun parse(
        bytes: ByteArray,
        offset: Int,
        length: Int,
        outputOptions: OutputOptions,
        output: Consumer
    ) {
        val toDecode = target as ParsableByteArray
        // Limiting the buffer to offset + length makes bytesLeft() count only this sample's bytes,
        // not the rest of the array.
        toDecode.reset(bytes, offset + length)
        toDecode.setPosition(offset)
        val list = ArrayList<Cue>()
        while (toDecode.bytesLeft() > 0) {
            ArgumentChecks.check("Incomplete Mp4Webvtt Top Level box header found.", toDecode.bytesLeft() >= 8)
            var boxSize = toDecode.readInt()
            // 'vttc' box
            if (toDecode.readInt() == 1987343459) {
                // The size read includes the 8 header bytes already consumed. For example, a
                // 'vttc' box of size 8 has no children and produces a cue with empty text.
                boxSize -= 8
                var cueText: CharSequence? = null
                var cueBuilder: CueBuilder? = null
                while (boxSize > 0) {
                    ArgumentChecks.check("Incomplete vtt cue box header found.", boxSize >= 8)
                    val childSize = toDecode.readInt()
                    val childType = toDecode.readInt()
                    boxSize -= 8
                    // A child's size also covers its own header, so a child of size 20 has a
                    // 12-byte payload. A payload longer than the rest of the parent box or the
                    // buffer fails the check.
                    val payloadLength = childSize - 8
                    ArgumentChecks.check(
                        "Invalid vtt cue box size found.",
                        payloadLength >= 0 && payloadLength <= boxSize && payloadLength <= toDecode.bytesLeft()
                    )
                    // Decodes at the current position before skipping, so the string holds exactly
                    // the payload bytes.
                    val str = String(toDecode.data, toDecode.position, payloadLength, StandardCharsets.UTF_8)
                    toDecode.skipBytes(payloadLength)
                    boxSize -= payloadLength
                    // 'sttg' box: cue settings
                    if (childType == 1937011815) {
                        val infoBuilder = c9_2()
                        WebvttCueParser.parseCueSettingsList(str, infoBuilder)
                        cueBuilder = infoBuilder.a()
                        // A later 'sttg' child replaces an earlier builder, and likewise the last
                        // 'payl' child wins.
                        continue
                    }
                    // 'payl' box: cue text
                    if (childType == 1885436268) {
                        cueText = WebvttCueParser.parseCueText(null, str.trim { it <= ' ' }, Collections.EMPTY_LIST)
                    }
                }
                if (cueText == null) {
                    cueText = ""
                }
                val cue = if (cueBuilder != null) {
                    cueBuilder.text = cueText
                    // Clears any bitmap so the built cue is text-only.
                    cueBuilder.bitmap = null
                    cueBuilder.build()
                } else {
                    val infoBuilder = c9_2()
                    infoBuilder.c = cueText
                    infoBuilder.a().build()
                }
                list.add(cue)
                continue
            }
            // For a skipped box, a size under 8 or beyond the remaining bytes fails the check
            // instead of moving the position backwards or past the end.
            boxSize -= 8
            ArgumentChecks.check(
                "Invalid Mp4Webvtt Top Level box size found.",
                boxSize >= 0 && boxSize <= toDecode.bytesLeft()
            )
            toDecode.skipBytes(boxSize)
        }
        // Both timing arguments are the same constant for every call.
        output.accept(CuesWithTiming(-9223372036854775807L, -9223372036854775807L, list))
    }

    /**
     * Kind 11 sends the SignInRequest in `target` over the identity service with code 3. Every
     * other kind sends the BlockstoreRequest with code 12. In both cases a callback wrapping the
     * completion source goes in as a binder ahead of the request, and the receiving side reads
     * fields in this same order.
     */
    override fun accept(client: Any?, source: Any?) {
        when (this.kind) {
            11 -> {
                val identityClient = client as IdentityClient
                val completionSource = source as TaskCompletionSource<*>
                val callback = IdentityCallback(2, completionSource)
                val options = identityClient.getService() as IdentityService
                val signInIntentReq = target as SignInRequest

                val _data = options.obtainData()
                _data.writeStrongBinder(callback)
                ParcelCodec.writeTypedObject(_data, signInIntentReq)
                options.transact(_data, 3)
            }
            else -> {
                val blockstoreClient = client as BlockstoreClient
                val completionSource = source as TaskCompletionSource<*>
                val callback = BlockstoreCallback(1, completionSource)
                val options = blockstoreClient.getService() as BlockstoreService
                val request = target as BlockstoreRequest
                val _data = Parcel.obtain()
                _data.writeInterfaceToken("com.google.android.gms.auth.blockstore.internal.IBlockstoreService")
                _data.writeStrongBinder(callback)
                // The 1 written before the request follows the AIDL convention marking a non-null
                // Parcelable that follows.
                _data.writeInt(1)
                request.writeToParcel(_data, 0)
                options.transact(_data, 12)
            }
        }
    }

    /**
     * Requires a kind-12 instance, whose target is the CollectionParentIndex.
     */
    override fun addToCollectionParentIndex(collectionPath: ResourcePath) {
        val parentIndex = target as CollectionParentIndex
        parentIndex.add(collectionPath)
    }

    override fun onError(bundle: Bundle?) {
        val callbacks = target as RemoteCallbacks?
        if (callbacks != null) {
            try {
                callbacks.onError(bundle)
            } catch (e: RemoteException) {
                RemoteLogger.error("RemoteException in onError", e)
            }
        }
    }

    /**
     * An empty stack reads as 0L, so callers cannot tell it apart from a pushed 0.
     */
    fun peekScope(): Long {
        val stack = target as ArrayDeque<*>
        return if (stack.isEmpty()) {
            0L
        } else {
            stack.peek() as Long
        }
    }

    /**
     * Throws only when the top is -1 or -2 and differs from the expected value. For example, with
     * expected 5, a top of 7 passes, a top of -1 throws, and an empty stack (0) passes.
     */
    @Throws(IOException::class)
    fun checkScope(expectedScope: Long) {
        val gotScope = peekScope()
        if (gotScope == expectedScope) {
            return
        }
        if (gotScope != -1L && gotScope != -2L) {
            return
        }
        throw java.io.IOException("expected non-string scope or scope $expectedScope but found $gotScope")
    }

    /**
     * `source` is accepted but not stored.
     */
    constructor(kind: Int, source: Any?, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * `flag` is ignored, and `target` stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * A null array gives an empty list. Entries that are not JSON objects are skipped, so [{...},
     * 5, {...}] yields two items.
     */
    constructor(arr: JSONArray?) {
        kind = 27
        val items = ArrayList<DispatchItem>()
        var index = 0
        if (arr != null) {
            val count = arr.length()
            while (index < count) {
                val item = arr.optJSONObject(index)
                if (item != null) {
                    items.add(DispatchItem(item))
                }
                index++
            }
        }
        target = items
    }

    constructor(workDatabase: WorkDatabase) {
        kind = 16
        target = workDatabase
    }

    /**
     * The kind only picks the initial container. Any kind not listed gets a plain HashSet. Kind 6
     * holds its elements weakly, so membership does not keep them alive. Kind 19 is the deque that
     * peekScope, checkScope and checkStackEmpty read.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> target = Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())
            8 -> target = dx1(1)
            10 -> target = ParsableByteArray()
            12 -> target = CollectionParentIndex(1)
            18 -> target = MutableVector(arrayOfNulls<Node>(16))
            19 -> target = ArrayDeque<Long>(16)
            else -> target = HashSet<Any?>()
        }
    }

    /**
     * API 30 and above use InsetsControllerImpl, with its view set explicitly after construction.
     * Earlier versions fall back to SupportHelper.
     */
    constructor(view: View) {
        kind = 26
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = InsetsControllerImpl(view, 22)
            controller.view = view
            target = controller
        } else {
            target = SupportHelper(view, 22)
        }
    }

    /**
     * setEnabled relies on this SupportHelper target.
     */
    constructor(editText: AppCompatEditText) {
        kind = 24
        target = SupportHelper(editText)
    }

    /**
     * `name` is ignored. The stored ReportTask is what then(result) reads.
     */
    constructor(reportTask: ReportTask, name: String?) {
        kind = 17
        target = reportTask
    }

    companion object {
        @Volatile
        @JvmField
        var instance: Dispatcher2? = null

        /**
         * Both checks run before construction, so a null listener or looper throws without
         * creating a holder.
         */
        @JvmStatic
        fun createListenerHolder(looper: Looper?, listener: Any?, listenerType: String?): l_2 {
            Preconditions.checkNotNull(listener, "Listener must not be null")
            Preconditions.checkNotNull(looper, "Looper must not be null")
            return l_2(looper, listener, listenerType)
        }

        /**
         * Unlike createListenerHolder, this needs no looper but rejects an empty type string.
         */
        @JvmStatic
        fun createListenerKey(listener: Any?, listenerType: String?): j_2 {
            Preconditions.checkNotNull(listener, "Listener must not be null")
            Preconditions.checkNotEmpty(listenerType, "Listener type must not be empty")
            return j_2(listener, listenerType)
        }
    }
}
