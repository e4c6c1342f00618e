/*
 * A named preset of float matrix and blur; equality compares the array by reference.
 */
package app.wallpaper5

data class CreationPreset(val id: String, val name: String, val matrix: FloatArray, val blur: Float)
