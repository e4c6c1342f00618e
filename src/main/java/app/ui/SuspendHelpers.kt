/*
 * Keeps one shared dispatcher and three shared detector instances, plus two static helpers.
 * awaitOffset suspends while a TimedActionJob, given the offset and a fresh x_2 holder, runs
 * through the controller's runWithDispatcher on h1_2.Default. It then converts the holder's float
 * through fromAxisFloat into a b_2. createModifier passes its arguments unchanged into a new
 * DragModifierElement.
 */
package app.ui

import c0.i_2
import d2.b_2
import kotlin.jvm.internal.x_2
import app.onboarding.f1_2
import x1.q_2
import app.ui3.h1_2

abstract class SuspendHelpers {
    companion object {
        @JvmField
        val pointerBuffer: LambdaDispatcher = LambdaDispatcher(2)
        @JvmField
        val dragDetector: WallpaperFetcher = WallpaperFetcher()
        @JvmField
        val flingDetector: FlingDetector = FlingDetector()
        @JvmField
        val scrollDetector: ScrollDetector = ScrollDetector()

        @JvmStatic
        suspend fun awaitOffset(controller: ScrollFlingController, offset: Long): b_2 {
            val x = x_2()
            controller.runWithDispatcher(h1_2.Default, TimedActionJob(0, controller, offset, x, null))
            return b_2(controller.fromAxisFloat(x.a))
        }

        @JvmStatic
        fun createModifier(
            selectableState: f1_2,
            dragHandler: DragHandler,
            enabled: Boolean,
            reverseDirection: Boolean,
            callback: i_2
        ): q_2 {
            return DragModifierElement(selectableState, dragHandler, enabled, reverseDirection, callback)
        }
    }
}
