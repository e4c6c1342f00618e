package ads

import app.wallpaper5.AdManager

/** The rewarded ads' preload callback of [manager] ("one4wall_rewarded"). */
class RewardedPreloadCallback(val manager: AdManager)
