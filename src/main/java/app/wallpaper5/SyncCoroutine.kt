/*
 * Calls OnboardingFeedFetch.loadOnboardingWallpapers with the stored key, repository, category and
 * items, choosing the two flags by mode, and returns its result as Any?.
 */
package app.wallpaper5

import org.json.JSONObject

class SyncCoroutine(
    private val key: String,
    private val accountRepository: WallpaperRepository2,
    private val category: JSONObject,
    private val items: Set<String>,
    private val mode: Int,
) {

    suspend fun run(): Any? {

        when (mode) {
            0 -> {
                return OnboardingFeedFetch.loadOnboardingWallpapers(
                    key,
                    accountRepository,
                    category,
                    items,
                    bypassCache = false,
                    fromRefresh = false
                )
            }

            // Mode 1 is the only one that sets fromRefresh and the only one that passes null for
            // bypassCache.
            1 -> {
                return OnboardingFeedFetch.loadOnboardingWallpapers(
                    key,
                    accountRepository,
                    category,
                    items,
                    bypassCache = null,
                    fromRefresh = true
                )
            }

            else -> {
                // Every mode other than 0 and 1 lands here and passes bypassCache true.
                return OnboardingFeedFetch.loadOnboardingWallpapers(
                    key,
                    accountRepository,
                    category,
                    items,
                    bypassCache = true,
                    fromRefresh = false
                )
            }
        }
    }
}
