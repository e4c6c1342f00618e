/*
 * Decides whether the current account may use a Pro wallpaper. It combines the wallpaper's pro
 * flag, unlocks claimed through the application and the access record in the account repository's
 * current state. isWallpaperUnlocked answers the question, and requireWallpaperUnlocked turns a no
 * into an exception with a localized message. toProviderInfos separately converts a list of o0_2
 * records into n_2 or p_2 values.
 */
package app.wallpaper3

import android.content.Context
import android.text.TextUtils
import access.AccessStatus
import app.wallpaper5.AccountState
import app.wallpaper5.Wallpaper
import com.google.android.gms.internal.firebase_auth_api.o0_2
import cyvinix.wallpaper.one4wall.One4WallApplication
import cyvinix.wallpaper.one4wall.R
import zf.l_2
import zf.n_2
import zf.p_2

object WallpaperAccess {
    fun Context.isWallpaperUnlocked(wallpaper: Wallpaper): Boolean {
        if (!wallpaper.pro) return true
        val app = applicationContext as One4WallApplication
        if (app.wallpaperUnlocks().isClaimed(wallpaper)) return true
        // The casts require the application context to be One4WallApplication and the state value
        // to be an AccountState.
        val access = (app.appContainer().accountRepository.state.value as AccountState).access
        val wallpaperId = wallpaper.resolveAccessId()
        val now = System.currentTimeMillis()
        // Under TrialPro this returns false even where access would allow the wallpaper. Only a
        // claimed unlock, checked above, gets past the trial.
        return access.status != AccessStatus.TrialPro && access.isWallpaperAccessible(now, wallpaperId, true)
    }

    fun Context.requireWallpaperUnlocked(wallpaper: Wallpaper) {
        // check throws IllegalStateException, and the message lambda runs only when the wallpaper
        // is locked.
        check(isWallpaperUnlocked(wallpaper)) {
            val app = applicationContext as One4WallApplication
            // The message depends only on whether trialExpiryMs is set.
            val trialExpired = (app.appContainer().accountRepository.state.value as AccountState).access.trialExpiryMs != null
            if (trialExpired) getString(R.string.pro_trial_download_blocked)
            else getString(R.string.save_pro_required)
        }
    }

    fun toProviderInfos(providerInfos: List<o0_2?>?): ArrayList<l_2> {
        if (providerInfos.isNullOrEmpty()) return ArrayList()
        // Null entries, and entries with neither a non-empty a nor a non-null e, are dropped. A
        // non-empty a takes precedence over e and is passed to md.d0_2.e before n_2 is built.
        return providerInfos.mapNotNullTo(ArrayList<l_2>()) { info ->
            when {
                info == null -> null
                !TextUtils.isEmpty(info.a) -> {
                    md.d0_2.e(info.a)
                    n_2(info.d, info.b, info.c, info.a)
                }
                info.e != null -> p_2(info.b, info.c, info.d, info.e)
                else -> null
            }
        }
    }
}

/**
 * Whether [wallpaper] may be saved as a plain download: a Pro trial saves no Pro wallpaper that
 * was not unlocked on its own (the trial covers applying and sharing).
 */
fun canDownloadDuringTrial(app: One4WallApplication, wallpaper: Wallpaper): Boolean {
    val access = (app.appContainer().accountRepository.state.value as AccountState).access
    // Unlike isWallpaperUnlocked, this checks membership in access.unlocked and never calls
    // isWallpaperAccessible.
    return !wallpaper.pro || access.status != AccessStatus.TrialPro || app.wallpaperUnlocks().isClaimed(wallpaper) ||
        wallpaper.resolveAccessId() in access.unlocked
}
