package app.wallpaper5

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The running generation job of the signed-in owner: submits it (PurchaseCoroutine2.generate),
 * polls the server's job status until it ends, and keeps the job in the preferences so that a
 * restart resumes it.
 */
class GenerationClient(val repository: GenerationRepository) {
    val state = MutableStateFlow(GenerationState())
    var job: Job? = null
    val scope get() = repository.scope
    val adapter = JobAdapter()

    /** Starts [next] for [owner] unless another job of this owner is still in flight. */
    fun tryStart(owner: String, next: GenerationJob): Boolean {
        val current = state.value
        if (current.owner != owner || current.job?.isInFlight == true) return false
        return updateJob(owner, next)
    }

    /** Stores [next] as the owner's job; false once the state belongs to another owner. */
    fun updateJob(owner: String, next: GenerationJob): Boolean {
        if (state.value.owner != owner) return false
        state.value = state.value.copy(job = next)
        adapter.saveJob(owner, next)
        return true
    }

    /** The job as the server's answer describes it; a balance in the answer becomes the owner's balance. */
    fun parseJob(job: GenerationJob, response: JSONObject, submitted: Boolean): GenerationJob {
        if (response.has("balance")) repository.updateBalance(response.getInt("balance"))
        val phase = when (response.optString("status")) {
            "completed" -> JobPhase.Completed
            "failed" -> JobPhase.Failed
            else -> JobPhase.Pending
        }
        return job.copy(
            phase = phase,
            serverId = response.optString("job_id").ifBlank { job.serverId },
            image = response.optString("image_url").ifBlank { null },
            error = if (phase == JobPhase.Failed) response.optString("error").ifBlank { "generation_failed" } else null,
        )
    }

    /** Asks for the job's status until it is no longer pending; a lost connection or a server error pauses it. */
    suspend fun pollJob(owner: String, pending: GenerationJob) {
        var current = pending
        while (current.phase == JobPhase.Pending) {
            delay(POLL_INTERVAL_MS)
            current = try {
                val response = repository.accounts.api.sendRequest(
                    "/generate/status", JSONObject().put("job_id", current.serverId), owner, true,
                )
                parseJob(current, response, false)
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (failure: ApiException) {
                // The server's own trouble (5xx) pauses the job as a lost connection does: it runs on there, paid for.
                if (failure.code >= 500) current.copy(phase = JobPhase.Paused, error = null)
                else current.copy(phase = JobPhase.Failed, error = failure.error)
            } catch (failure: Exception) {
                current.copy(phase = JobPhase.Paused, error = null)
            }
            if (!updateJob(owner, current)) return
        }
    }

    /** Polls the restored or paused job again. */
    fun resumePendingJob() {
        val current = state.value
        val owner = current.owner ?: return
        val pending = current.job?.takeIf { it.serverId != null && it.phase in setOf(JobPhase.Pending, JobPhase.Paused) } ?: return
        job?.cancel()
        job = scope.launch { pollJob(owner, pending.copy(phase = JobPhase.Pending, error = null)) }
    }

    /** Clears the shown job (a new prompt, or a dismissed failure). */
    fun clear() {
        val owner = state.value.owner ?: return
        job?.cancel()
        state.value = GenerationState(owner = owner)
        adapter.saveJob(owner, null)
    }

    /** The owner's last job in the preferences, as JSON. */
    inner class JobAdapter {
        fun loadJob(owner: String): GenerationJob? {
            val json = JSONObject(repository.prefs.getString("job:$owner", null) ?: return null)
            return GenerationJob(
                localId = json.getString("id"),
                model = json.getString("model"),
                prompt = json.getString("prompt"),
                createdAt = json.getLong("created"),
                phase = JobPhase.valueOf(json.getString("phase")),
                serverId = json.optString("server").ifBlank { null },
                image = json.optString("image").ifBlank { null },
                error = json.optString("error").ifBlank { null },
            )
        }

        fun saveJob(owner: String, job: GenerationJob?) {
            val json = job?.let {
                JSONObject().put("id", it.localId).put("model", it.model).put("prompt", it.prompt)
                    .put("created", it.createdAt).put("phase", it.phase.name).put("server", it.serverId)
                    .put("image", it.image).put("error", it.error).toString()
            }
            repository.prefs.edit().putString("job:$owner", json).apply()
        }
    }

    companion object {
        const val POLL_INTERVAL_MS = 1_500L
    }
}
