/*
 * A single FlowCollector whose emit behaviour is chosen by the integer kind, with target, scope
 * and callback holding whatever objects that branch casts them to. Each secondary constructor
 * fixes the kind and the argument order for one branch: kind 5 runs a query in a database
 * transaction, kind 0 drops leading values, and kind 1 emits into another coroutine context. Kinds
 * 2 to 4 and the default branch are built through the primary constructor. The default branch
 * reacts to account changes by updating analytics, merging the previous user's library and streak
 * data, loading the new user's collections and refreshing catalog state. The casts are unchecked,
 * so arguments that do not match the kind can fail with a ClassCastException on the first emit.
 */
package app.coroutines

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.data.LocalDatabase
import app.gestures.DragPosition
import app.menu.AnchoredDragCancellationException
import app.query.DatabaseQuery
import app.tasks.FlowTask
import app.tasks.RestartTask
import app.ui2.InteractionAnimator
import app.ui4.WallpaperCatalogViewModel
import app.wallpaper3.AccountUtils
import app.wallpaper3.PurchaseEvents
import app.wallpaper3.withTransaction
import app.wallpaper5.AccountState
import app.wallpaper5.LibrarySyncStore
import app.wallpaper5.ProfileSyncResult
import app.wallpaper5.StreakProgress
import app.wallpaper5.StreakUiState
import app.wallpaper5.WallpaperCollection
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.launch
import org.json.JSONArray
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class CoroutineBranch(
    val kind: Int,
    val target: Any?,
    val scope: Any?,
    val callback: Any?,
) : FlowCollector<Any?> {
    /**
     * Kind 5 puts the database in target, the downstream collector in scope and the query in
     * callback, matching the casts in branch 5.
     */
    constructor(
        collector: FlowCollector<Any?>,
        database: LocalDatabase,
        query: DatabaseQuery,
    ) : this(5, database, collector, query)

    /**
     * Kind 0 shares matched across emissions so that it can record whether the predicate has
     * already let a value through.
     */
    constructor(
        matched: Ref.BooleanRef,
        collector: FlowCollector<Any?>,
        predicate: suspend (Any?) -> Boolean,
    ) : this(0, matched, collector, predicate)

    /**
     * Kind 1 computes threadContextElements once here so that each emit can reuse it when
     * switching to emitContext, and the FlowTask wrapping the collector is the block
     * withContextUndispatched runs.
     */
    constructor(collector: FlowCollector<Any?>, emitContext: CoroutineContext) :
        this(1, emitContext, threadContextElements(emitContext), FlowTask(collector, null, 13))

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Values are skipped while the predicate returns true. The first false sets started,
            // and after that every value passes without calling the predicate again. For example,
            // the predicate x < 3 on 1, 2, 3, 1 emits 3 and then 1.
            0 -> {
                val started = target as Ref.BooleanRef
                val collector = scope as FlowCollector<Any?>
                if (started.element) {
                    collector.emit(value)
                } else if (!(callback as suspend (Any?) -> Boolean)(value)) {
                    started.element = true
                    collector.emit(value)
                }
            }
            1 -> {
                withContextUndispatched(
                    target as CoroutineContext,
                    value,
                    scope as Any,
                    callback as suspend (Any?) -> Unit,
                )
            }
            // The list holds hover, focus and press interactions that are still active, because
            // each end event removes its matching start event.
            2 -> {
                val interaction = value as Interaction
                val list = target as ArrayList<Interaction>
                when (interaction) {
                    is HoverInteraction.Enter -> list.add(interaction)
                    is HoverInteraction.Exit -> list.remove(interaction.enter)
                    is FocusInteraction.Focus -> list.add(interaction)
                    is FocusInteraction.Unfocus -> list.remove(interaction.focus)
                    is PressInteraction.Press -> list.add(interaction)
                    is PressInteraction.Release -> list.remove(interaction.press)
                    is PressInteraction.Cancel -> list.remove(interaction.press)
                }
                // The last entry is the most recently started interaction that is still active, or
                // null when none remain. A new coroutine is launched on every emission, even when
                // the list did not change.
                val batch = list.lastOrNull()
                (scope as CoroutineScope).launch(
                    block = FlowTask(callback as InteractionAnimator, batch, null, 16) as suspend CoroutineScope.() -> Unit,
                )
            }
            // The previous job is cancelled and joined before the next one starts, so two blocks
            // never run at once for this cell. UNDISPATCHED runs the new block in the caller's
            // frame until its first suspension.
            3 -> {
                val cell = target as Ref.ObjectRef<Job?>
                cell.element?.let { previous ->
                    previous.cancel(AnchoredDragCancellationException())
                    previous.join()
                }
                val s = scope as CoroutineScope
                cell.element = s.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = RestartTask(callback as suspend (Any?) -> Unit, value, s, null) as suspend CoroutineScope.() -> Unit,
                )
            }
            // When passed is false, the predicate held in callback is not evaluated and the state
            // is set to false.
            4 -> {
                val passed = value as Boolean
                val frame = scope as DragPosition
                (target as MutableState<Boolean>).value =
                    if (passed) {
                        (callback as State<(Any?, Any?) -> Boolean>).value
                            .invoke(frame.current(), frame.target.value)
                    } else {
                        false
                    }
            }
            // The query runs through withTransaction with the flag true, and its result is
            // forwarded downstream.
            5 -> {
                val collector = scope as FlowCollector<Any?>
                val transactionContent = withTransaction(
                    target as LocalDatabase,
                    true,
                    callback as DatabaseQuery,
                )
                collector.emit(transactionContent)
            }
            else -> {
                // The default branch handles each new AccountState.
                val next = value as AccountState
                val holder = target as WallpaperCatalogViewModel
                // runCatching swallows analytics failures so that they cannot stop the account
                // handling below. Crashlytics receives a hashed uid, or an empty string when there
                // is no uid.
                holder.analytics.run {
                    if (enabled) {
                        runCatching {
                            firebase().setUserId(next.uid)
                            firebase().setUserProperty(
                                "is_pro_member",
                                next.access.isAccessActiveAt(System.currentTimeMillis()).toString(),
                            )
                            val crash = FirebaseCrashlytics.getInstance()
                            val crashId = next.uid?.let { PurchaseEvents.hashAnonymousId(it) } ?: ""
                            crash.setUserId(crashId)
                        }
                    }
                }
                // The rest of the branch runs only when the access state names an owner.
                val imported = next.access.ownerId
                if (imported != null) {
                    // lastRemote holds the last remote library JSON that was applied. It is
                    // cleared on a user switch so that the new user receives the remote data.
                    val lastRemote = callback as Ref.ObjectRef<String?>
                    val unchanged = imported == holder.currentUserId
                    if (!unchanged) {
                        val previous = holder.currentUserId
                        // Data is transferred only when a previous user existed and the signed-in
                        // uid equals the new owner. The previous account must also be a guest, or
                        // have a legacy profile that may be adopted.
                        if (previous != null && next.uid == imported) {
                            val canTransfer = holder.catalogApi.isGuestAccount(previous) || run {
                                val legacy = (scope as ProfileSyncResult).legacyProfile
                                legacy != null &&
                                    legacy.owner.id == previous &&
                                    AccountUtils.canAdoptLegacyProfile(
                                        legacy,
                                        imported,
                                        next.email,
                                        holder.catalogApi.session().user.let { it != null && it.profile.isNew },
                                    )
                            }
                            // Carry the previous user's saved sets and streak over to this account once.
                            if (canTransfer) {
                                val library = holder.librarySync
                                val libraryPrefs = library.prefs
                                // The transferred marker keyed by the previous id limits the merge
                                // to once per previous account. Each field becomes the union of
                                // both users' sets.
                                if (!libraryPrefs.contains("transferred:$previous")) {
                                    for (field in LibrarySyncStore.FIELDS) {
                                        library.saveSet(
                                            imported,
                                            field,
                                            library.readSet(imported, field) + library.readSet(previous, field),
                                        )
                                    }
                                    libraryPrefs.edit().putString("transferred:$previous", imported).apply()
                                }
                                val streaks = holder.streaks
                                val streakPrefs = streaks.prefs
                                // Streaks merge once per previous and new pair, and only when the
                                // previous user has stored progress.
                                if (previous != imported &&
                                    !streakPrefs.getBoolean("linked:$previous:$imported", false) &&
                                    streakPrefs.contains("progress:$previous")
                                ) {
                                    try {
                                        val older = streaks.load(previous)
                                        val current = streaks.load(imported)
                                        // The record with the later lastDate wins by string
                                        // comparison, with null treated as empty. updatedAt takes
                                        // the larger value, so 0 and 1700 give 1700, while two
                                        // missing values give 0 and are stored as null.
                                        val latest = listOf(older.record, current.record).maxBy { it.lastDate ?: "" }
                                        val updatedAt = maxOf(older.record.updatedAt ?: 0L, current.record.updatedAt ?: 0L)
                                        val merged = StreakProgress(
                                            latest.copy(updatedAt = if (updatedAt > 0L) updatedAt else null),
                                            (older.entries + current.entries).distinct().take(200),
                                        )
                                        // Progress and the linked flag are written in one
                                        // synchronous commit. check throws if the commit returns
                                        // false, and the catch turns that into an error state.
                                        check(
                                            streakPrefs.edit()
                                                .putString("progress:$imported", merged.toJson().toString())
                                                .putBoolean("linked:$previous:$imported", true)
                                                .commit(),
                                        )
                                        // The merged progress is published only while the streak
                                        // store's current account still belongs to imported.
                                        if (streaks.accounts.account.value.access.ownerId == imported) {
                                            streaks.publish(imported, merged, false)
                                        }
                                    } catch (e: Exception) {
                                        // A failed load or save leaves the linked flag unset, so
                                        // the merge is tried again on a later emission.
                                        streaks.state.value = StreakUiState.withError(streaks.state.value)
                                    }
                                }
                            }
                        }
                        // Any running sync belongs to the old user, so it is cancelled before the
                        // switch.
                        holder.syncJob?.cancel()
                        holder.syncJob = null
                        lastRemote.element = null
                        holder.currentUserId = imported
                        // Load the saved collections of the new user.
                        var collections: List<WallpaperCollection> = emptyList()
                        // Collections are parsed leniently. Unparsable JSON gives an empty list,
                        // and entries without an id or a non-blank name are skipped. Names are
                        // trimmed and cut to 40 characters, blank wallpaper ids are dropped,
                        // duplicates are removed, and a missing updated value defaults to 0.
                        val raw = holder.collectionStore.prefs.getString("collections:$imported", null)
                        if (raw != null) {
                            val array = runCatching { JSONArray(raw) }.getOrNull()
                            if (array != null) {
                                collections = (0 until array.length()).mapNotNull { index ->
                                    val item = array.optJSONObject(index) ?: return@mapNotNull null
                                    val id = item.optString("id").takeUnless { it.isBlank() }
                                        ?: return@mapNotNull null
                                    val name = item.optString("name").trim().takeUnless { it.isBlank() }
                                        ?: return@mapNotNull null
                                    val wallpapers = item.optJSONArray("wallpapers")?.let { entries ->
                                        (0 until entries.length()).mapNotNull { position ->
                                            entries.optString(position).takeUnless { it.isBlank() }
                                        }
                                    } ?: emptyList()
                                    WallpaperCollection(id, name.take(40), wallpapers.distinct(), item.optLong("updated"))
                                }
                            }
                        }
                        holder.collections.value = collections
                        // A collection still open from the old user is closed.
                        if (holder.state.value.shownCollection != null) {
                            holder.showCollection(null)
                        }
                    }
                    val remoteJson = next.remoteLibrary?.toString()
                    // Remote data is rewritten only when its JSON text differs from the last one
                    // applied. Each field's remote set is stored sorted under the remote key, and
                    // the other keys keep their values.
                    if (remoteJson != null && remoteJson != lastRemote.element) {
                        for (field in LibrarySyncStore.FIELDS) {
                            val array = next.remoteLibrary!!.optJSONArray(field)
                            if (array != null) {
                                val library = holder.librarySync
                                val remoteSet = AccountUtils.toStringSet(array)
                                val json = library.readField(imported, field)
                                    .put("remote", JSONArray(remoteSet.sorted()))
                                library.writeField(imported, field, json)
                            }
                        }
                        lastRemote.element = remoteJson
                    }
                    // State is refreshed on every emission that has an owner, even when the user
                    // and the remote data are unchanged.
                    holder.state.update { current ->
                        current.copy(
                            access = next.access,
                            preferredCategories = holder.librarySync.readSet(imported, "p_categories"),
                            favorites = holder.librarySync.readSet(imported, "favorites"),
                        )
                    }
                    // The catalog reloads only after a user switch, and only when it had already
                    // loaded.
                    if (!unchanged && holder.state.value.loaded) {
                        holder.reload()
                    }
                    // A sync starts for a signed-in user with remote data that is not yet marked
                    // synced.
                    if (next.uid != null && next.remoteLibrary != null && !next.isLibrarySynced) {
                        holder.syncLibrary()
                    }
                    // Onboarding waiting for an account finishes once a uid is present.
                    if (next.uid != null && holder.onboarding.state.value.awaitingAccount) {
                        holder.onboarding.finish()
                    }
                }
            }
        }
    }
}
