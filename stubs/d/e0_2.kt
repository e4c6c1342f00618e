// androidx.activity's SystemBarStyle under its shrunk name (the bar styles that the edge-to-edge
// window set-up, app.wallpaper3.DialogWindowHelper, takes): the served class itself.
package d

typealias e0_2 = androidx.activity.SystemBarStyle
