package app.wallpaper5

import com.google.android.gms.ads.OnInitializationCompleteListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** Resumes the waiting initialization with true once the ads SDK has started. */
class InitCompleteListener(val continuation: CancellableContinuation<Boolean>) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: Any?) {
        if (continuation.isActive) continuation.resume(true)
    }
}
