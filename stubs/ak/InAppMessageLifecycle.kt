// OneSignal's IInAppMessageLifecycleListener (ak.g) and its four events (ak.i_2 will display,
// ak.f_2 did display, ak.h_2 will dismiss, ak.e_2 did dismiss) under their shrunk names; plain stand-ins.
package ak

interface g {
    fun onWillDisplay(event: i_2)
    fun onDidDisplay(event: f_2)
    fun onWillDismiss(event: h_2)
    fun onDidDismiss(event: e_2)
}

class i_2
class f_2
class h_2
class e_2
