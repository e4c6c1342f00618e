/*
 * A photo's image URI and its placement offset, scale and rotation.
 */
package app.wallpaper5

data class CreationPhoto(
    val uri: String? = null,
    val x: Float = 0f,
    val y: Float = 0f,
    val scale: Float = 1f,
    val rotation: Float = 0f,
)
