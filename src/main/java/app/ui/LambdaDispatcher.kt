/*
 * Implements a one-argument function whose behavior is fixed by the integer kind given at
 * construction. Each call casts its argument to the type that branch expects, so an argument of
 * the wrong type fails at the cast. The branches read a composition local and pick TV or handheld
 * defaults, test pointer types and night mode, set semantics roles and flags, and configure a
 * keyframe animation. Others pick Typography styles, log a DataStore corruption and fall back to
 * defaults, or clip drawing around content. Each branch returns either a computed value or Unit.
 */
package app.ui

import android.content.Context
import android.content.res.Resources
import android.util.Log
import animation.KeyframesConfig
import drawing.DrawContext
import drawing.DrawTransform
import easing.Easings
import graphics.DrawUtils
import input.PointerType
import material.ParentSemanticsNode
import node.ContentDrawScope
import node.NodeUtils
import platform.AndroidLocals
import runtime.Composables
import runtime.Composer
import semantics.SemanticsActions
import semantics.SemanticsKeys
import semantics.SemanticsReceiver
import sessions.SessionConfigs
import stages.Stage
import theme.Typography

// Runs one of several small callbacks, selected by kind.
class LambdaDispatcher(val kind: Int) : (Any?) -> Any? {
    /**
     * kind never changes after construction, so an instance always takes the same branch, and any
     * kind outside 0 to 28 falls to the drawing branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Reads LocalContext through the Composer passed as the argument, so this branch
                // works only when it is called with a live Composer.
                val context = Composables.readLocal(p1 as Composer, AndroidLocals.LocalContext) as Context
                // android.software.leanback is the Android TV feature, so devices without it get
                // the handheld defaults.
                return if (!context.packageManager.hasSystemFeature("android.software.leanback")) {
                    HandheldDefaults.value
                } else {
                    TvDefaults.value
                }
            }

            1 -> return true

            2 -> {
                // A null type yields true, and only a type whose value is 2 yields false.
                val type = p1 as PointerType?
                return !(type != null && type.value == 2)
            }

            3 -> return Unit

            4 -> return (p1 as Stage).label()

            // Returns the argument's runtime class name, and a null argument throws because of the
            // !! assertion.
            5 -> return p1!!.javaClass.simpleName

            6 -> {
                // Kinds 6, 7, 10 and 11 all set role 0 on the receiver, and kind 8 sets role 1.
                SemanticsActions.setRole(p1 as SemanticsReceiver, 0)
                return Unit
            }

            7 -> {
                SemanticsActions.setRole(p1 as SemanticsReceiver, 0)
                return Unit
            }

            8 -> {
                SemanticsActions.setRole(p1 as SemanticsReceiver, 1)
                return Unit
            }

            9 -> {
                SemanticsActions.markNode(p1 as SemanticsReceiver)
                return Unit
            }

            10 -> {
                SemanticsActions.setRole(p1 as SemanticsReceiver, 0)
                return Unit
            }

            11 -> {
                SemanticsActions.setRole(p1 as SemanticsReceiver, 0)
                return Unit
            }

            12 -> return true

            13 -> {
                SemanticsActions.markNode(p1 as SemanticsReceiver)
                return Unit
            }

            14 -> {
                (p1 as SemanticsReceiver).set(SemanticsKeys.UNIT_FLAG, Unit)
                return Unit
            }

            15 -> return Unit

            16 -> {
                val config = p1 as KeyframesConfig
                // Quarter turns over a 6000 ms cycle: each 90-degree step is reached 300 ms after
                // the previous hold ends and then held 1200 ms. For example, 90 is reached at 300
                // ms and held until 1500, then 180 is reached at 1800. Only the first keyframe
                // gets an explicit easing.
                config.durationMillis = 6000
                config.at(90f, 300).easing = Easings.DEFAULT
                config.at(90f, 1500)
                config.at(180f, 1800)
                config.at(180f, 3000)
                config.at(270f, 3300)
                config.at(270f, 4500)
                config.at(360f, 4800)
                config.at(360f, 6000)
                return Unit
            }

            17 -> {
                (p1 as SemanticsReceiver).set(SemanticsKeys.BOOLEAN_FLAG, true)
                return Unit
            }

            18 -> return Unit

            19 -> {
                val resources = p1 as Resources
                // Masks the night-mode bits (0x30) of the standard Android uiMode field and
                // compares them with the night-yes value 0x20, so true means the dark theme is
                // active.
                return (resources.configuration.uiMode and 0x30) == 32
            }

            20 -> return Unit

            21 -> {
                val node = p1 as ParentSemanticsNode
                // Semantics are invalidated right after the node is disabled so the change is
                // picked up, and false is returned to the caller.
                node.enabled = false
                NodeUtils.invalidateSemantics(node)
                return false
            }

            22 -> {
                // Serves as the fallback for a corrupt session configs store: the error is logged
                // and default configs are returned instead of the exception being rethrown.
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", p1 as Throwable)
                return SessionConfigs.DEFAULT
            }

            // Kinds 23 to 28 each select one Typography style from the argument.
            23 -> return (p1 as Typography).bodySmall

            24 -> return (p1 as Typography).titleLarge

            25 -> return (p1 as Typography).displayMedium

            26 -> return (p1 as Typography).headlineSmall

            27 -> return (p1 as Typography).displaySmall

            28 -> return (p1 as Typography).headlineMedium

            else -> {
                val scope = p1 as ContentDrawScope
                val drawContext = scope.canvasScope.drawContext
                // The size is captured before save so the finally block can restore both the
                // canvas state and this size, even if drawContent throws.
                val previousSize = drawContext.currentSize()
                drawContext.canvas().save()
                // In the clip rectangle only the second bound is finite (0f) and the others span
                // the whole float range, so drawing is cut on that one edge and left unbounded in
                // every other direction.
                try {
                    ((drawContext.transform as DrawTransform).owner as DrawContext).canvas()
                        .clipRect(-3.4028235E38f, 0.0f, Float.MAX_VALUE, Float.MAX_VALUE, 1)
                    scope.drawContent()
                } finally {
                    DrawUtils.restoreCanvas(drawContext, previousSize)
                }
                return Unit
            }
        }
    }
}
