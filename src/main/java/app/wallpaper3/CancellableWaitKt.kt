/*
 * Runs a timed action under a coroutine timeout and turns a non-true result or an unexpected
 * exception into SubjectModelException, while cancellation passes through untouched. It also
 * lazily builds and caches a black "Filled.VisibilityOff" icon on a 24-unit grid. The icon getter
 * follows the same build-once, store, return pattern as the other icon getters in this package.
 */
package app.wallpaper3

import action.ActionScope
import app.focus.ReferenceInvoker
import app.ui.PathFactory
import app.ui.TimedActionJob
import app.ui2.CoroutineTask
import app.wallpaper5.SubjectModelException
import graphics.Colors
import graphics.SolidColorBrush
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeout
import vector.ImageVector
import vector.ImageVectorBuilder
import vector.VectorDefaults

/**
 * while_loop is the timeout in milliseconds handed to withTimeout, and time_seconds goes into the
 * TimedActionJob that does the work.
 */
public suspend fun ActionScope.withTimeoutChecked(
    success: CoroutineTask,
    failure: ReferenceInvoker,
    while_loop: Long,
    time_seconds: Long
): kotlin.Unit = try {
    // Only a result equal to true counts as success; false or null falls through to the throw.
    if (withTimeout(
        while_loop,
        TimedActionJob(this, success, failure, time_seconds, null)
    ) == true) {
    } else {
        throw SubjectModelException(null)
    }
} catch (coroutinePause: CancellationException) {
    throw coroutinePause
} catch (invoker: SubjectModelException) {
    throw invoker
} catch (invoker: Exception) {
    throw SubjectModelException(invoker)
}

private var visibilityOffIcon: ImageVector? = null
public val visibilityOff: ImageVector
    get() {
        visibilityOffIcon?.let { return it }
        val builder = ImageVectorBuilder("Filled.VisibilityOff", 24.0f, 24.0f, 24.0f, 24.0f)
        val fillType = VectorDefaults.fillType
        val fill = SolidColorBrush(Colors.black)
        // Four subpaths follow, the first beginning at (12,7); each is ended by close.
        val path = PathFactory.startAt(12.0f, 7.0f)
        path.curveToRelative(2.76f, 0.0f, 5.0f, 2.24f, 5.0f, 5.0f)
        path.curveToRelative(0.0f, 0.65f, -0.13f, 1.26f, -0.36f, 1.83f)
        path.lineToRelative(2.92f, 2.92f)
        path.curveToRelative(1.51f, -1.26f, 2.7f, -2.89f, 3.43f, -4.75f)
        path.curveToRelative(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
        path.curveToRelative(-1.4f, 0.0f, -2.74f, 0.25f, -3.98f, 0.7f)
        path.lineToRelative(2.16f, 2.16f)
        path.curveTo(10.74f, 7.13f, 11.35f, 7.0f, 12.0f, 7.0f)
        path.close()
        // This subpath includes the diagonal strip. It runs lines from (2,4.27) to (19.73,22),
        // then (21,20.73), then (3.27,3) and back, a band about 1.27 units wide that crosses the
        // grid.
        path.moveTo(2.0f, 4.27f)
        path.lineToRelative(2.28f, 2.28f)
        path.lineToRelative(0.46f, 0.46f)
        path.curveTo(3.08f, 8.3f, 1.78f, 10.02f, 1.0f, 12.0f)
        path.curveToRelative(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
        path.curveToRelative(1.55f, 0.0f, 3.03f, -0.3f, 4.38f, -0.84f)
        path.lineToRelative(0.42f, 0.42f)
        path.lineTo(19.73f, 22.0f)
        path.lineTo(21.0f, 20.73f)
        path.lineTo(3.27f, 3.0f)
        path.lineTo(2.0f, 4.27f)
        path.close()
        path.moveTo(7.53f, 9.8f)
        path.lineToRelative(1.55f, 1.55f)
        path.curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
        path.curveToRelative(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
        path.curveToRelative(0.22f, 0.0f, 0.44f, -0.03f, 0.65f, -0.08f)
        path.lineToRelative(1.55f, 1.55f)
        path.curveToRelative(-0.67f, 0.33f, -1.41f, 0.53f, -2.2f, 0.53f)
        path.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
        path.curveToRelative(0.0f, -0.79f, 0.2f, -1.53f, 0.53f, -2.2f)
        path.close()
        path.moveTo(11.84f, 9.02f)
        path.lineToRelative(3.15f, 3.15f)
        path.lineToRelative(0.02f, -0.16f)
        path.curveToRelative(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
        path.lineToRelative(-0.17f, 0.01f)
        path.close()
        ImageVectorBuilder.addPath(builder, path.nodes, fill)
        // The cache is filled here, so only the first read pays for building the path.
        return builder.build().also {
            visibilityOffIcon = it
        }
    }
