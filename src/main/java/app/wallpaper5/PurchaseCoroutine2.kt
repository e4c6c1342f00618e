/*
 * Three suspend workflows that all rethrow CancellationException and handle other failures
 * themselves. loadCatalog fetches a page of wallpapers, stores its JSON by page offset and query
 * key, and falls back to that stored payload when a later fetch fails. purchaseCredits flags the
 * shared user state as purchasing, runs the store purchase, waits for any credit refresh and
 * reloads credits. generate submits a generation request, records the parsed job and polls while
 * it is pending, and marks failures as failed or uncertain.
 */
package app.wallpaper5

import android.app.Activity
import com.revenuecat.purchases.models.StoreProduct
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class PurchaseCoroutine2() {

    suspend fun loadCatalog(
        repository: CatalogRepository,
        requestQuery: CatalogQuery,
        pageOffset: Int,
    ): CatalogPage {
        // A favorites query with no numeric ids can match nothing, so it returns an empty page at
        // once, with no network call and no cache write.
        if (
            requestQuery.scope == CatalogScope.Favorites &&
            requestQuery.numericFavoriteIds().isEmpty()
        ) {
            return CatalogPage(emptyList(), hasMore = false, fromCache = false)
        }

        val responseKey = requestQuery.cacheKey()
        // The cached payload is read before the request so that the error path below can still
        // return it.
        val cached = repository.database.loadPayload(pageOffset, responseKey)
        return try {
            // Client-filtered queries go through loadPages with a limit of 24; all other queries
            // fetch a single page and keep at most 48 rows.
            val requestLimit = if (requestQuery.needsClientFilter()) 24 else 48
            val page = if (requestQuery.needsClientFilter()) {
                coroutineScope {
                    WallpaperListLoadCoroutine().loadPages(requestLimit, pageOffset, repository, requestQuery)
                }
            } else {
                val fetched = repository.fetchWallpapers(
                    requestQuery.buildPageUrl(pageOffset, null),
                )
                val fetchedRows = repository.parseJsonList(fetched)
                // Extra rows beyond the limit only signal that more exist: 49 rows with a limit of
                // 48 give 48 wallpapers and hasMore true, while exactly 48 rows give hasMore
                // false.
                CatalogPage(
                    wallpapers = fetchedRows.take(requestLimit),
                    hasMore = fetchedRows.size > requestLimit,
                    fromCache = false,
                )
            }
            // Each successful page overwrites the cache entry for this offset and key, so the
            // fallback returns the latest good result.
            repository.database.savePage(
                page = pageOffset,
                query = responseKey,
                payload = org.json.JSONArray(page.wallpapers.map { it.toJson() }).toString(),
            )
            page
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Exception) {
            // With no cached payload the original error propagates. Otherwise the cached rows come
            // back marked fromCache, with hasMore false so paging stops.
            if (cached == null) throw throwable
            CatalogPage(
                wallpapers = repository.parseJsonList(cached),
                hasMore = false,
                fromCache = true,
            )
        }
    }

    suspend fun purchaseCredits(
        productId: String,
        activity: Activity,
        product: StoreProduct,
        queryOffset: Int,
        repository: GenerationRepository,
    ) {
        // Compare-and-set loop: it retries until purchasing is set and the error is cleared on an
        // unchanged snapshot, so a concurrent update is not overwritten.
        while (true) {
            val current = repository.userStateFlow.value
            val purchasing = current.copy(purchasing = true, error = null)
            if (repository.userStateFlow.compareAndSet(current, purchasing)) break
        }
        try {
            // The balance is fetched before the purchase starts and handed to the completion
            // callback.
            val balance = repository.fetchCreditBalance(productId)
            repository.accounts.purchaseCredits(activity, productId, product) {
                repository.onCreditsPurchased(productId, product, balance, queryOffset)
            }
            // Any pending credit refresh job is awaited and then cleared before credits are
            // reloaded.
            repository.creditRefreshJob?.join()
            repository.creditRefreshJob = null
            repository.reloadCredits(productId)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Exception) {
            // The error and the purchasing flag change only while the state's owner is still this
            // productId, so a state that has moved to another owner is left untouched.
            if (repository.userStateFlow.value.owner == productId) {
                repository.userStateFlow.update { state -> state.copy(error = "credit_purchase_failed") }
            }
        } finally {
            if (repository.userStateFlow.value.owner == productId) {
                repository.userStateFlow.update { state -> state.copy(purchasing = false) }
            }
        }
    }

    suspend fun generate(
        store: GenerationClient,
        job: GenerationJob,
        owner: String,
        model: String,
        width: Int,
        height: Int,
    ) {
        try {
            val body = JSONObject()
                .put("model", model)
                .put("prompt", job.prompt)
                .put("width", width)
                .put("height", height)
                .put("poll", true)
            val client = store.repository.accounts.api
            val response = withContext(Dispatchers.IO) {
                client.sendRequest("/generate", body, owner, true)
            }
            val next = store.parseJob(job, response, true)
            // A false result from updateJob ends the flow; only a job that is still Pending after
            // submission goes on to pollJob.
            if (!store.updateJob(owner, next)) return
            if (next.phase != JobPhase.Pending) return
            store.pollJob(owner, next)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Exception) {
            // Rejections the server reported as final mark the job failed; anything else stays uncertain.
            var rejected = false
            if (throwable is ApiException) {
                // For example, a 429, or a 503 with error "credits_unavailable", gives Failed with
                // the server's error. A 500, a 503 with any other error, or a non-API exception
                // gives Uncertain with "submission_unknown".
                val codes = setOf(400, 401, 402, 403, 422, 429)
                if (throwable.code in codes || throwable.code == 503 && throwable.error == "credits_unavailable") {
                    rejected = true
                }
            }
            store.updateJob(
                owner,
                job.copy(
                    phase = if (rejected) JobPhase.Failed else JobPhase.Uncertain,
                    error = if (rejected) (throwable as ApiException).error else "submission_unknown",
                ),
            )
        }
    }
}
