package app.wallpaper5

import kotlinx.coroutines.sync.Mutex

/** The lock under which the API client registers this device once per user before a request. */
class PendingRequests : Mutex by Mutex()
