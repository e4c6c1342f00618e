/*
 * Receives incoming Binder transactions for the ads preload callback and turns each one into a
 * call on its own handler methods. i4 reads the arguments for codes 1 to 3 from the parcel, passes
 * them to onResponseInfo, onPreloadEnded or onPreloadResult, and then writes an empty success
 * reply. The handlers get their listener by casting the PreloadManager's callback to
 * PreloadListener.
 */
package ads

import android.os.Parcel

import com.google.android.gms.internal.ads.vh_2
import com.google.android.gms.internal.ads.wh_2

import adinfo.ResponseInfo

import adclient.AdPreloadCallback
import adclient.IResponseInfo
import adclient.PreloadResultParcel
import adclient.PreloadSource
import adclient.ResponseInfoProxy

import listener.PreloadListener

import shared.PreloadManager

class PreloadCallbackStub(source: PreloadSource, @JvmField val preloadManager: PreloadManager) :
    vh_2("com.google.android.gms.ads.internal.client.IAdPreloadCallbackV2"), AdPreloadCallback {

    override fun onPreloadEnded(preloadId: String) {
        preloadManager.callback as PreloadListener
    }

    override fun onPreloadResult(preloadId: String, result: PreloadResultParcel) {
        result.toResult()
        preloadManager.callback as PreloadListener
    }

    /**
     * Arguments are read in the order the sender wrote them: the id string first, then the binder
     * or parcelable. A null id makes the !! throw NullPointerException before any handler runs.
     * Codes other than 1, 2 and 3 return false and write no reply.
     */
    override fun i4(code: Int, data: Parcel, reply: Parcel): Boolean {
        if (code == 1) {
            val string = data.readString()
            val readStrongBinder = data.readStrongBinder()
            var responseInfo: IResponseInfo? = null
            // A binder from the same process resolves straight to its local IResponseInfo; a
            // remote one is wrapped in ResponseInfoProxy; a null binder leaves responseInfo null.
            if (readStrongBinder != null) {
                val queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo")
                responseInfo = if (queryLocalInterface is IResponseInfo) {
                    queryLocalInterface
                } else {
                    ResponseInfoProxy(readStrongBinder)
                }
            }
            wh_2.f(data)
            onResponseInfo(string!!, responseInfo)
        } else if (code == 2) {
            val string2 = data.readString()
            wh_2.f(data)
            onPreloadEnded(string2!!)
        } else if (code != 3) {
            return false
        } else {
            val string3 = data.readString()
            val result = wh_2.b(data, PreloadResultParcel.CREATOR) as PreloadResultParcel
            wh_2.f(data)
            onPreloadResult(string3!!, result)
        }
        reply.writeNoException()
        return true
    }

    override fun onResponseInfo(preloadId: String, responseInfo: IResponseInfo?) {
        if (responseInfo != null) {
            ResponseInfo(responseInfo)
        }
    }
}
