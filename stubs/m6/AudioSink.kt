package m6

import android.content.Context
import android.media.AudioDeviceInfo

// Plain stand-ins for media3's audio sink internals under shrunk names (the build plays no audio
// through them): the sink's capabilities receiver, which keeps the routed device (I), the context (b)
// and the attributes (J) and takes new capabilities (e), and the capabilities read from a device.
class AudioSink(@JvmField val capabilitiesReceiver: AudioCapabilitiesReceiver?)

class AudioCapabilitiesReceiver(@JvmField val b: Any?, @JvmField var J: Any?) {
    @JvmField var I: Any? = null
    @JvmField var capabilities: AudioCapabilities? = null

    fun e(newCapabilities: AudioCapabilities) {
        if (newCapabilities != capabilities) capabilities = newCapabilities
    }
}

/** The encodings and the largest channel count that an output device takes. */
data class AudioCapabilities(val encodings: List<Int>, val maxChannelCount: Int) {
    companion object {
        @JvmStatic
        fun forDevice(context: Context?, attributes: d6.AudioAttributes?, device: AudioDeviceInfo): AudioCapabilities =
            AudioCapabilities(device.encodings.toList(), device.channelCounts.maxOrNull() ?: 2)
    }
}

/** Told when the audio output is routed to another device. */
interface RoutingListener
