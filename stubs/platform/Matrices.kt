// Stand-ins for Compose UI's internal matrix helpers (CalculateMatrixToWindow and the 4x4
// float-array matrix maths it uses; internal to ui-android, so not reachable from here).
package platform

import android.view.View

interface MatrixToWindowCalculator {
    fun calculateMatrixToWindow(view: View, matrix: FloatArray)
}

object MatrixUtils {
    /** matrix = other x matrix (row-major 4x4, points as row vectors): [other] applies first. */
    @JvmStatic fun preTransform(matrix: FloatArray, other: FloatArray) {
        val result = FloatArray(16)
        for (row in 0 until 4) for (col in 0 until 4) {
            var sum = 0f
            for (k in 0 until 4) sum += other[row * 4 + k] * matrix[k * 4 + col]
            result[row * 4 + col] = sum
        }
        result.copyInto(matrix)
    }
}
