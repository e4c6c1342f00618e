// Stand-ins for Compose UI's Matrix operations on its 4x4 float array (row-major, points as row
// vectors, translation in the last row) and its conversion from android.graphics.Matrix.
package graphics

object MatrixOps {
    @JvmStatic fun reset(m: FloatArray) {
        for (i in 0 until 16) m[i] = if (i % 5 == 0) 1f else 0f
    }

    /** Translates before [m]'s own transform. */
    @JvmStatic fun translate(m: FloatArray, x: Float, y: Float) {
        for (col in 0 until 4) m[12 + col] += x * m[col] + y * m[4 + col]
    }
}

object MatrixConversions {
    /** Copies the 3x3 [source] into the 4x4 [m]; z passes through unchanged. */
    @JvmStatic fun setFrom(source: android.graphics.Matrix, m: FloatArray) {
        val v = FloatArray(9).also(source::getValues)
        floatArrayOf(
            v[0], v[3], 0f, v[6],
            v[1], v[4], 0f, v[7],
            0f, 0f, 1f, 0f,
            v[2], v[5], 0f, v[8],
        ).copyInto(m)
    }
}
