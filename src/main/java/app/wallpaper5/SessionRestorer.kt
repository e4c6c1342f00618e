/*
 * Collects one flow per instance, and caseIndex picks the behaviour. lastUserId is state shared
 * across emissions: case 0 keeps the last user id in it, and the other case keeps the last
 * completed job's localId. On a user change, case 0 cancels the repository's running jobs and then
 * rebuilds, in order, the form draft, the credit state, the generation state and the history,
 * before starting sync. The other case downloads each newly completed image in the generation
 * client's scope and puts it at the front of the history.
 */
package app.wallpaper5

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

// Case 0 restores the per-user state when the account changes; any other case
// records newly completed generations in the history.
class SessionRestorer(
    private val lastUserId: Ref.ObjectRef<String?>,
    private val session: GenerationRepository,
    private val caseIndex: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                    // Reload only when the signed-in user changed or the form has no owner yet.
                    val auth = value as AccountState
                    val activeForm = session.formState.value
                    // For example, a repeat emission for "u1" whose form already has an owner
                    // returns, while one whose form owner is null reloads.
                    if (!auth.ready || (auth.userId == lastUserId.element && activeForm.owner != null)) return
                    lastUserId.element = auth.userId

                    val oldSync = session.syncJob
                    val oldRefresh = session.refreshJob
                    val oldGrant = session.grantJob
                    val prefs = session.prefs
                    // Work started for the previous account is stopped before any state is
                    // replaced.
                    oldSync?.cancel()
                    oldRefresh?.cancel()
                    oldGrant?.cancel()
                    // Signed-out users all share the "guest" prefs keys for the draft.
                    val owner = auth.userId ?: "guest"
                    // A saved model counts only if it is still in sortedModels; otherwise
                    // "gpt_image_2_5" is used.
                    val modelId = prefs.getString("model:$owner", null)
                        ?.takeIf { saved -> session.sortedModels.any { it.id == saved } }
                        ?: "gpt_image_2_5"
                    session.formState.value = GenerationDraft(
                        owner = owner,
                        model = modelId,
                        prompt = prefs.getString("prompt:$owner", "").orEmpty(),
                        aspect = prefs.getString("aspect:$owner", "9:16")
                            ?.takeIf { it in aspectRatios } ?: "9:16",
                    )
                    // This stays null when no balance is cached, so "unknown" stays distinct from
                    // a cached 0. Signed-out users always get null.
                    val cachedBalance = auth.userId
                        ?.takeIf { prefs.contains("balance:$it") }
                        ?.let { prefs.getInt("balance:$it", 0) }
                    val grantPending = auth.userId?.let { prefs.contains("grant:$it") } == true
                    session.userState.value = CreditState(
                        balance = cachedBalance,
                        owner = auth.userId,
                        awaitingGrant = grantPending,
                    )

                    val generations = session.store
                    val state = generations.state
                    // The generation state is rebuilt only when its owner differs from the new
                    // user.
                    if (state.value.owner != auth.userId) {
                        generations.job?.cancel()
                        generations.job = null
                        state.value = GenerationState(owner = auth.userId)
                        val uid = auth.userId
                        if (uid != null) {
                            try {
                                val persisted = generations.adapter.loadJob(uid)
                                // A job saved mid-submission may or may not have reached the
                                // server. It is marked Uncertain with "submission_unknown", and
                                // its server id and image are cleared. A job in any other phase is
                                // kept as persisted.
                                val active = persisted?.takeIf { it.phase == JobPhase.Submitting }
                                    ?.copy(
                                        phase = JobPhase.Uncertain,
                                        serverId = null,
                                        image = null,
                                        error = "submission_unknown",
                                    )
                                    ?: persisted
                                state.value = GenerationState(owner = uid, job = active)
                                // Only a Pending job is resumed.
                                if (active?.phase == JobPhase.Pending) generations.resumePendingJob()
                            } catch (_: Exception) {
                                // A failed load leaves an empty state owned by the user.
                                state.value = GenerationState(owner = uid)
                            }
                        }
                    }

                    val client = session.generationClient
                    // client.statusMessage holds the user id the history is bound to. History
                    // reloads when that id changes or the history is empty.
                    if (auth.userId != client.statusMessage || client.state.value.isEmpty()) {
                        client.statusMessage = auth.userId
                        val binding = client.statusMessage
                        val loaded = if (binding == null) emptyList() else {
                            val stored = client.prefs.getString("history:$binding", null)
                            // Unparseable JSON gives an empty history.
                            val parsed = stored?.let { runCatching { JSONArray(it) }.getOrNull() }
                            if (parsed == null) emptyList() else buildList {
                                for (index in 0 until parsed.length()) {
                                    // A malformed entry is skipped on its own, and the rest still
                                    // load.
                                    val entry = runCatching {
                                        val item = parsed.getJSONObject(index)
                                        GenerationEntry(
                                            id = item.getString("id"),
                                            model = item.getString("model"),
                                            prompt = item.getString("prompt"),
                                            path = item.getString("path"),
                                            createdAt = item.getLong("created"),
                                        )
                                    }.getOrNull()
                                    if (entry != null) add(entry)
                                }
                            }.filter { java.io.File(it.path).exists() }
                        }

                        client.state.value = loaded
                    }
                    // Sync and the grant check run only for a signed-in user, after all state has
                    // been replaced.
                    if (auth.userId != null) {
                        session.startSync()
                        if (session.userState.value.awaitingGrant) session.ensureGrant(auth.userId)
                    }
            }
            else -> {
                    val state = value as GenerationState
                    val completed = state.job
                        ?.takeIf { it.phase == JobPhase.Completed }
                        ?.localId ?: return
                    // The same completed job emitted again is handled only once, because its
                    // localId is compared with the last one recorded.
                    if (completed == lastUserId.element) return
                    lastUserId.element = completed
                    // Save each newly completed image to the history once.
                    state.job?.let { done ->
                        val owner = session.generationClient.statusMessage
                        val image = done.image
                        // Nothing is saved when no user is bound, there is no image, or the job's
                        // id is already in the history.
                        if (owner != null && !image.isNullOrBlank() &&
                            (session.generationClient.state.value.none { it.id == done.localId })) {
                            session.generationClient.scope.launch {
                                // A failed download or update is swallowed, and the history stays
                                // unchanged.
                                runCatching {
                                    // The download reads its body on IO, not on the client's main scope.
                                    val file = withContext(Dispatchers.IO) { session.generationClient.downloadImage(image, done.localId) }
                                    val entry = GenerationEntry(done.localId, done.model, done.prompt, done.createdAt, file.path)
                                    // The account may have changed while the image was stored,
                                    // so the entry is added only if the owner still matches.
                                    if (session.generationClient.statusMessage == owner) {
                                        // The new entry goes first and replaces any older entry
                                        // with the same id. For example, with a full history, the
                                        // list has one entry over the limit, so take keeps the
                                        // newest and drop passes the oldest to saveHistory.
                                        val all = listOf(entry) + session.generationClient.state.value.filterNot { it.id == entry.id }
                                        session.generationClient.state.value = all.take(GenerationStore.HISTORY_LIMIT)
                                        // the entries cut off leave with their image files
                                        session.generationClient.saveHistory(all.drop(GenerationStore.HISTORY_LIMIT))
                                    }
                                }
                            }
                        }
                    }
                    // Sync starts after every completion that passes the repeat check, even when
                    // no image is saved.
                    session.startSync()
            }
        }
    }
}
