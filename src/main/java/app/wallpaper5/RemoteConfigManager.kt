/*
 * Keeps ad settings and an onboarding experiment's settings in two state flows that start from
 * fixed values and are replaced after each successful Remote Config fetch. A fetch runs as a chain
 * of callbacks. fetchConfig applies the fetch settings and defaults, FetchCompleteListener then
 * fetches and activates, and updateFromRemoteConfig publishes the new values. The isFetching flag
 * is guarded by this instance's lock in both fetchConfig and the listener, so only one chain runs
 * at a time. The flag is cleared when the chain ends or fails early.
 */
package app.wallpaper5

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Manages Firebase Remote Config fetching and updates.
 */
class RemoteConfigManager : startup.Bootstrappable {
    /**
     * True from the start of fetchConfig until the fetch callback's finally block, or until an
     * early failure in fetchConfig; any call made meanwhile returns at once.
     */
    private var isFetching = false

    /**
     * Collectors see these values until a fetch succeeds, after which updateFromRemoteConfig
     * replaces the whole object.
     */
    private val _adsConfig = MutableStateFlow(
        AdsConfiguration(
            /* adsEnabled */ true,
            /* nativeAdsEnabled */ true,
            /* interstitialAdsEnabled */ true,
            /* rewardedAdsEnabled */ true,
            /* appOpenAdsEnabled */ true,
            /* nativeRowsPerAd */ 10,
            /* interstitialDownloads */ 3,
            /* interstitialSeconds */ 60,
            /* backgroundSeconds */ 120,
            /* appOpenCooldownSeconds */ 14400,
            /* appOpenDailyCap */ 2,
            /* appOpenPreviousOpens */ 2
        )
    )
    val adsConfig: StateFlow<AdsConfiguration> = _adsConfig.asStateFlow()

    /**
     * Until a fetch succeeds, the experiment reads as variant "off", not remote, not enrolled and
     * not aborted.
     */
    private val _onboardingExperimentConfig = MutableStateFlow(
        OnboardingExperimentConfig(
            variant = "off",
            revision = "",
            remote = false,
            enroll = false,
            abort = false
        )
    )
    val onboarding: StateFlow<OnboardingExperimentConfig> =
        _onboardingExperimentConfig.asStateFlow()

    /**
     * Fetches Firebase Remote Config values from the backend in the background.
     *
     * Safe to call multiple times; the fetch flag prevents duplicate work.
     */
    @Synchronized
    fun fetchConfig() {
        // The check and the set happen under the same lock, so two overlapping calls cannot both
        // start a chain.
        if (isFetching) return
        isFetching = true
        try {
            val remoteConfig = try {
                FirebaseRemoteConfig.getInstance()
            } catch (e: Exception) {
                // Without this reset, a failed getInstance would make every later call return
                // early.
                isFetching = false
                return
            }

            // Set up config settings
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .setFetchTimeoutInSeconds(10L)
                .build()
            
            // These settings let results cached within the last hour be reused and give up on a
            // fetch after ten seconds.
            remoteConfig.setConfigSettingsAsync(configSettings)
            
            // Set defaults
            remoteConfig.setDefaultsAsync(AdsConfiguration.DEFAULTS + OnboardingExperimentConfig.defaults)
                .addOnCompleteListener(FetchCompleteListener(remoteConfig, this))
                
        } catch (e: Exception) {
            // An exception thrown before the listener is registered ends the chain here, so the
            // flag is cleared in this path too.
            isFetching = false
            // Fail silently.
        }
    }

    /**
     * Invoked when setting the defaults completes, whether or not it succeeded, and then starts
     * the network fetch; it holds the manager so it can publish values and clear the flag.
     */
    private data class FetchCompleteListener(
        val remoteConfig: FirebaseRemoteConfig?,
        val self: RemoteConfigManager
    ) : OnCompleteListener<Void> {
        override fun onComplete(task: Task<Void>) {
            val rc = remoteConfig ?: return
            rc.fetchAndActivate()
                .addOnCompleteListener { fetchTask ->
                    try {
                        // A failed fetch leaves both flows unchanged.
                        if (!fetchTask.isSuccessful) {
                            return@addOnCompleteListener
                        }
                        self.updateFromRemoteConfig(rc)
                    } catch (e: Exception) {
                        // Fail silently to prevent user disruption
                    } finally {
                        // Runs after success, failure or exception, taking the same lock as
                        // fetchConfig so the next call sees the cleared flag.
                        synchronized(self) { self.isFetching = false }
                    }
                }
        }
    }

    /**
     * Reads the ad and onboarding experiment values from the fetched Remote Config snapshot.
     */
    private fun updateFromRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        // Each integer is read through parseClampedInt with its own bounds, for example 4 and 30
        // for rows per ad, or 300 and 86400 for the cooldown.
        _adsConfig.value = AdsConfiguration(
            /* adsEnabled */ remoteConfig.getBoolean("ads_enabled"),
            /* nativeAdsEnabled */ remoteConfig.getBoolean("native_ads_enabled"),
            /* interstitialAdsEnabled */ remoteConfig.getBoolean("interstitial_ads_enabled"),
            /* rewardedAdsEnabled */ remoteConfig.getBoolean("rewarded_ads_enabled"),
            /* appOpenAdsEnabled */ remoteConfig.getBoolean("app_open_ads_enabled"),
            /* nativeRowsPerAd */ remoteConfig.parseClampedInt("android_native_rows_per_ad", 4, 30),
            /* interstitialDownloads */ remoteConfig.parseClampedInt("interstitial_downloads_android", 2, 20),
            /* interstitialSeconds */ remoteConfig.parseClampedInt("interstitial_min_seconds", 30, 3600),
            /* backgroundSeconds */ remoteConfig.parseClampedInt("app_open_min_background_seconds_android", 30, 3600),
            /* appOpenCooldownSeconds */ remoteConfig.parseClampedInt("app_open_cooldown_seconds_android", 300, 86400),
            /* appOpenDailyCap */ remoteConfig.parseClampedInt("app_open_daily_cap_android", 1, 10),
            /* appOpenPreviousOpens */ remoteConfig.parseClampedInt("app_open_min_previous_opens_android", 1, 10)
        )

        // remote is true only when all three keys come from the server, not from defaults or
        // static values.
        val requiredExperimentKeys = setOf(
            "onboarding_first_result_android",
            "onboarding_first_result_revision",
            "onboarding_first_result_enroll"
        )
        _onboardingExperimentConfig.value = OnboardingExperimentConfig(
            variant = remoteConfig.getString("onboarding_first_result_android"),
            revision = remoteConfig.getString("onboarding_first_result_revision"),
            remote = requiredExperimentKeys.all {
                remoteConfig.getValue(it).source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE
            },
            enroll =
                remoteConfig.getBoolean(
                    "onboarding_first_result_enroll"
                ),
            abort = remoteConfig.getValue("onboarding_first_result_abort")
                .let {
                    // The source is checked first, so abort is true only for a value the server
                    // sent; a true coming from defaults gives false.
                    it.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE &&
                        remoteConfig.getBoolean(
                            "onboarding_first_result_abort"
                        )
                }
        )
    }

    /** At the app's start (ServiceLauncher): the first fetch. */
    override fun bootstrap() = fetchConfig()
}

/**
 * Passes the config's getLong as a function reference, together with the key and bounds, to
 * FavoriteIcons.parseClampedInt and returns its result.
 */
private fun FirebaseRemoteConfig.parseClampedInt(key: String, min: Int, max: Int): Int =
    app.wallpaper3.FavoriteIcons.parseClampedInt(::getLong, key, min, max)
