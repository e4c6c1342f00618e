package config

import app.wallpaper5.AdsConfiguration
import app.wallpaper5.RemoteConfigManager
import kotlinx.coroutines.flow.StateFlow

/** The ads' switches and pacing limits, as the remote config gives them. */
class AdConfigSource(remoteConfig: RemoteConfigManager) {
    val config: StateFlow<AdsConfiguration> = remoteConfig.adsConfig
}
