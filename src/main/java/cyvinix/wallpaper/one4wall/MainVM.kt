/*
 * Keeps the main screen's state in flows and uses Firebase Remote Config values to pick the ad
 * mode and decide when promotional prompts fire. Construction launches a startup coroutine,
 * configures remote config and fetches and activates it, registers a live update listener, and
 * starts a 10-second timer while an offer is active. refreshAdState copies the remote values into
 * the flows, preferences and remoteStates. Then, only while check is false, it stores prompt times
 * and emits ShowPromoEvent objects through the connector emitter. applyPromptLevel records in
 * preferences which prompt level has been handled.
 */
package cyvinix.wallpaper.one4wall

import ads.AdMode
import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import callbacks.ConfigUpdatedCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.onesignal.x0_2
import completion.TaskCompletionListener
import config.CstNotificationKey
import config.FirstTabRateKey
import config.FrequencyKey
import config.FstNotificationKey
import config.LogRateKey
import config.LowerLimitKey
import config.RestrictedTemporarilyKey
import config.SecondTabRateKey
import config.ShowAdKey
import config.UseAdKey
import configsync.RemoteConfigManager
import connector.AppConnectorEmitter
import connector.AppConnectorEmitterImpl
import connector.PromoPayload
import connector.ShowPromoEvent
import data.ConfigSource
import data.DataManager
import data.FetchHelper
import datastore.AppDataStore
import handlers.FetchCompletedCallback
import java.util.Timer
import kotlin.jvm.internal.l_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mapping.MappedFlow
import merging.MergedFlow
import prefs.PreferencesHelper
import promo.PromoSettings
import promo.PromptLevel
import remoteconfig.ConfigUpdateListenerAdapter
import remoteconfig.RemoteConfig
import repository.Repository
import repository.RepositoryImpl
import status.StatusType
import viewmodel.InitialFetchResult
import viewmodel.PromptTimerTask
import viewmodel.StartupTask
import viewmodel.StatusCombiner

/**
 * config and fetchHelper are read only while initializing fetchResult and
 * mobileNetworkRestrictionEnabled, so they are not kept as properties.
 */
class MainVM(
    context: Context,
    config: ConfigSource,
    fetchHelper: FetchHelper,
    val appDataStore: AppDataStore,
    repository: RepositoryImpl,
    val dataManager: DataManager,
    val remoteConfigManager: RemoteConfigManager,
    val remoteConfig: RemoteConfig,
    val preferencesHelper: PreferencesHelper,
    val connectivityManager: ConnectivityManager,
    val appConnectorEmitter: AppConnectorEmitter
) : ViewModel() {

    /**
     * Exposes the injected RepositoryImpl through the Repository interface type.
     */
    val repository: Repository = repository

    val stateHolder: MutableState<Any?> =
        mutableStateOf(null)

    val _adMode: MutableStateFlow<AdMode> = MutableStateFlow(AdMode.NONE)
    /**
     * This is the same MutableStateFlow instance as _adMode, so a value written through either
     * name is seen by collectors of both.
     */
    val adMode: MutableStateFlow<AdMode> = _adMode
    /**
     * Starts as InitialFetchResult until the mapped store data emits. WhileSubscribed(5000L) keeps
     * the upstream running until 5 seconds after the last collector leaves.
     */
    val fetchResult: StateFlow<Any> =
        l_2.C1(
            MappedFlow(config.store.data, 5),
            l_2.L0(this),
            SharingStarted.WhileSubscribed(5000L),
            InitialFetchResult
        )
    val check: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Same instance as check, so status reacts whenever refreshAdState's gating flag changes.
     */
    val isCheck: MutableStateFlow<Boolean> = check
    val pendingCheck: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isWaiting: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * notify and sound are seeded from preferences, and refreshAdState writes each flow and its
     * preference together so they stay in step across restarts.
     */
    val notify: MutableStateFlow<Boolean> = MutableStateFlow(preferencesHelper.notifyEnabled)
    val sound: MutableStateFlow<Boolean> = MutableStateFlow(preferencesHelper.soundEnabled)
    /**
     * Starts at 0 and feeds both status and remainingTime, so one write to it updates both derived
     * flows.
     */
    val timeNow: MutableStateFlow<Long> = MutableStateFlow(0L)
    /**
     * Filled by refreshAdState with the frequency, tab rates and notification flags read from
     * remote config.
     */
    val remoteStates: PromoSettings = PromoSettings()
    /**
     * Recombines whenever isCheck, notify, sound or timeNow emits, and reports StatusType.NONE
     * until the first combined value arrives.
     */
    val status: StateFlow<StatusType> = l_2.C1(
        MergedFlow(3, arrayOf<Flow<*>>(isCheck, notify, sound, timeNow), StatusCombiner(this, null)),
        l_2.L0(this),
        SharingStarted.WhileSubscribed(5000L),
        StatusType.NONE
    )
    /**
     * Derived from timeNow alone and shows "24:00" before any value is computed.
     */
    val remainingTime: StateFlow<String> = l_2.C1(
        MergedFlow(4, timeNow, this),
        l_2.L0(this),
        SharingStarted.WhileSubscribed(5000L),
        "24:00"
    )
    /**
     * Reads the restriction flag from fetchHelper's settings and falls back to false until it
     * emits.
     */
    val mobileNetworkRestrictionEnabled: StateFlow<Boolean> = l_2.C1(
        fetchHelper.settings.mobileNetworkRestrictionEnabled,
        l_2.L0(this),
        SharingStarted.WhileSubscribed(5000L),
        false
    )
    val _isVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isVisible: MutableStateFlow<Boolean> = _isVisible

    /**
     * The startup coroutine is launched before remote config is set up, so it must not rely on
     * fetched values being active yet.
     */
    init {
        l_2.L0(this).launch(block = StartupTask(this, null))

        run {
            // The callback receives the result of fetchAndActivate through the
            // TaskCompletionListener below.
            val firebaseConfigState = FetchCompletedCallback(this, 15)
            val for21600sec = remoteConfigManager.remoteConfig
            // 21600 seconds is a six-hour minimum interval between fetches. The settings and the
            // XML defaults are applied before fetchAndActivate is called.
            for21600sec.firebaseRemoteConfig().setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(21600L)
                    .build()
            )
            for21600sec.firebaseRemoteConfig().setDefaultsAsync(R.xml.remote_config)
            for21600sec.firebaseRemoteConfig().fetchAndActivate()
                .addOnCompleteListener(
                    TaskCompletionListener(
                        firebaseConfigState,
                        3
                    )
                )
        }

        run {
            val removeConfigListener = remoteConfigManager.remoteConfig
            // Registers a real-time update listener, so config changes published after the first
            // fetch also reach this view model through ConfigUpdatedCallback.
            removeConfigListener.firebaseRemoteConfig().addOnConfigUpdateListener(
                ConfigUpdateListenerAdapter(
                    removeConfigListener,
                    ConfigUpdatedCallback(this, 12)
                )
            )
        }

        // The offer timer fires immediately and then every 10000 ms.
        if (preferencesHelper.isOfferActive()) {
            val timer = Timer()
            timer.scheduleAtFixedRate(x0_2(this, timer, 1), 0L, 10000L)
            // A stored end time of 0 means none has been set yet. The new value is now plus
            // 86400000 ms, which is 24 hours.
            if (preferencesHelper.offerEndTime == 0L) {
                val futureTime: Long =
                    System.currentTimeMillis() + 86400000
                preferencesHelper.offerEndTime = futureTime
            }
        }
    }

    /**
     * Maps the enum by ordinal, so reordering PromptLevel changes which preference is set.
     * Ordinals above 2 change nothing.
     */
    fun applyPromptLevel(promptLevel: PromptLevel) {
        val appPreferences = preferencesHelper
        when (promptLevel.ordinal) {
            0 ->
                appPreferences.firstPromptEnabled = false
            1 ->
                appPreferences.secondPromptShown = true
            2 ->
                appPreferences.thirdPromptShown = true
        }
    }

    companion object {
        /**
         * Reads every remote value at the moment of the call, so it reflects whatever
         * configuration was last activated.
         */
        @JvmStatic
        fun refreshAdState(vm: MainVM) {
            val remoteConfig = vm.remoteConfig
            val lowerLimit = remoteConfig.getInt(LowerLimitKey)
            val useAd = remoteConfig.getBoolean(UseAdKey)
            val showAd = remoteConfig.getBoolean(ShowAdKey)
            val isRestrictedTemporarily = remoteConfig.getBoolean(RestrictedTemporarilyKey)
            // The restricted flag is mirrored into both the sound flow and its preference.
            vm.sound.value = isRestrictedTemporarily
            vm.preferencesHelper.soundEnabled = isRestrictedTemporarily
            // MANDATORY needs lowerLimit above 81 and useAd. With lowerLimit 81 or less the mode
            // is always NONE.
            val appMode = if (lowerLimit > 81 && useAd) {
                AdMode.MANDATORY
            } else if (lowerLimit > 81) {
                val isFirstRun = vm.preferencesHelper.isFirstRun
                val timesShown = vm.preferencesHelper.timesShown
                // Worked case on first run: timesShown 2 gives no prompt and stores 3; the next
                // call sees 3, prompts and stores 4; the call after sees 4, prompts and stores 0.
                // When it is not the first run, the mode is always OPTIONAL and 0 is stored.
                val shouldPrompt =
                    !isFirstRun || timesShown >= 3
                var nextTimesShown = 0
                if (isFirstRun) {
                    if (timesShown <= 3) {
                        nextTimesShown = timesShown + 1
                    }
                }
                vm.preferencesHelper.timesShown = nextTimesShown
                if (shouldPrompt) AdMode.OPTIONAL else AdMode.NONE
            } else {
                AdMode.NONE
            }
            vm._adMode.value = appMode
            vm.notify.value = showAd
            vm.preferencesHelper.notifyEnabled = showAd
            // 频率
            val frequency = remoteConfig.getInt(FrequencyKey)
            val fstNotificationEnabled = remoteConfig.getBoolean(FstNotificationKey)
            val firstTabRateEnabled = remoteConfig.getInt(FirstTabRateKey)
            val cstNotificationEnabled = remoteConfig.getBoolean(CstNotificationKey)
            val secondTabRateEnabled = remoteConfig.getInt(SecondTabRateKey)
            val logRateEnabled = remoteConfig.getBoolean(LogRateKey)
            val state = vm.remoteStates
            state.frequency = frequency
            state.firstTabRate = firstTabRateEnabled
            state.secondTabRate = secondTabRateEnabled
            state.fstNotificationEnabled = fstNotificationEnabled
            state.cstNotificationEnabled = cstNotificationEnabled
            state.logRateEnabled = logRateEnabled
            // The whole scheduling and prompt block below runs only while check is false.
            val isInitialLoad = vm.check.value
            if (!isInitialLoad) {
                val currentMs = System.currentTimeMillis()
                val hasPrompted =
                    vm.preferencesHelper.firstPromptEnabled

                if (hasPrompted && fstNotificationEnabled) {
                    // Only schedule once, while no prompt time is stored yet
                    if (vm.preferencesHelper.firstPromptTime == 0L) {
                        // frequency is in minutes; for example 30 gives 1800000 ms.
                        val delayMs: Long =
                            frequency * 60L * 1000
                        val triggerTime =
                            System.currentTimeMillis() + delayMs
                        val promptTime = vm.preferencesHelper
                        promptTime.firstPromptTime = triggerTime
                        val timer = Timer()
                        val task = PromptTimerTask(vm, triggerTime, timer)
                        //每个10秒执行一次
                        timer.scheduleAtFixedRate(task, 0L, 10000L)

                        val firstTime = firstTabRateEnabled
                        // The tab rate is in days; for example 2 gives 172800000 ms. This becomes
                        // the date after which the second prompt becomes due.
                        val firstRate: Long =
                            firstTime * 24L * 60 * 60 * 1000
                        val firstShowTime: Long =
                            System.currentTimeMillis() + firstRate
                        vm.preferencesHelper.secondPromptTime = firstShowTime
                    }
                }

                // currentMs was captured before secondPromptTime may have been written above, and
                // the stored value is never earlier than currentMs. So a time set in this call
                // can't fire the prompt in the same call.
                val secondPromptHasPrompted =
                    vm.preferencesHelper.secondPromptShown
                val hasRetentionRecord =
                    vm.preferencesHelper.secondPromptTime > 0L
                val isPastRetentionDate = currentMs > vm.preferencesHelper.secondPromptTime
                val is30SecondsInUse = cstNotificationEnabled
                // All four conditions must hold: not yet shown, a due date stored, that date
                // passed, and the remote flag on.
                val shouldShowPromptMoreThan24HoursAgo =
                    !secondPromptHasPrompted && hasRetentionRecord && isPastRetentionDate && is30SecondsInUse
                if (shouldShowPromptMoreThan24HoursAgo) {
                    // The third prompt's due date is set only when the OFF_50 event is emitted, as
                    // now plus secondTabRate days.
                    val cstRate: Long =
                        secondTabRateEnabled * 24L * 60 * 60 * 1000
                    val cstShowTime: Long =
                        System.currentTimeMillis() + cstRate
                    vm.preferencesHelper.thirdPromptTime = cstShowTime
                    val promptLevel: PromptLevel = PromptLevel.OFF_50
                    val payload = PromoPayload(promptLevel)
                    val event = ShowPromoEvent(data = payload)
                    // The cast requires the injected emitter to be an AppConnectorEmitterImpl. Any
                    // other implementation makes this line throw ClassCastException.
                    val appConnectorEmitter = vm.appConnectorEmitter as AppConnectorEmitterImpl
                    val events = appConnectorEmitter.events
                    events.tryEmit(event)
                }
                // This mirrors the OFF_50 check using thirdPromptShown, thirdPromptTime and
                // logRateEnabled. Because currentMs predates any thirdPromptTime written above,
                // OFF_50 and OFF_70 can't both fire in one call.
                val cstShowTime =
                    vm.preferencesHelper.thirdPromptShown
                val isCstRateEnabled =
                    vm.preferencesHelper.thirdPromptTime > 0L
                val cstRateEnabledNow = currentMs > vm.preferencesHelper.thirdPromptTime
                val cstRatePrompt = logRateEnabled
                if (!cstShowTime && isCstRateEnabled && cstRateEnabledNow && cstRatePrompt) {
                    val promptLevel: PromptLevel = PromptLevel.OFF_70
                    val payload = PromoPayload(promptLevel)
                    val event = ShowPromoEvent(data = payload)
                    val appConnectorEmitter = vm.appConnectorEmitter as AppConnectorEmitterImpl
                    val events = appConnectorEmitter.events
                    events.tryEmit(event)
                }
            }
        }
    }
}
