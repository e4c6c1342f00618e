/*
 * Holds five one-argument bodies selected by the wrapper number: building action handlers, drawing
 * an optionally mirrored path over content, ending a worker's async trace on failure, and filling
 * a grid or a lazy row with the templates that match a tag. The general constructors take the
 * wrapper number from the caller, while the three-lambda constructor always sets 0. Each body
 * casts the untyped fields back to the types it expects, so the values stored must match the
 * wrapper chosen.
 */
package app.ui2

import android.os.Build
import android.os.Trace
import app.drawing.DrawingSupport
import app.drawscope.DrawTransform
import app.graphics.GraphicsBrush
import app.graphics.GraphicsPath
import app.lazy.KeyedItemsLambda
import app.lazy.LazyItemsScope
import app.lazygrid.GridItemsScope
import app.node.LayoutDrawScope
import app.dispatch2.MutableState2
import app.tracing.AsyncTraceApi29
import app.tracing.TraceHelper
import app.ui.surface.ComposableLambda
import app.ui4.CategoryListComposable
import app.ui4.CreationController
import app.ui4.KeyFunction
import app.ui4.ListIndexAction
import app.wallpaper5.CreationTemplate
import app.work.WorkRunner
import app.work.WorkStoppedError
import app.work.WorkerTask

/** Several one-argument lambda bodies; [wrapper] selects which one runs. */
class TraceAwareLambda : (Any?) -> Any {
    /**
     * Selects the body. Values 0 to 3 have their own branches, and any other value runs the
     * lazy-row branch.
     */
    @JvmField
    val wrapper: Int
    /**
     * Despite its name, this holds a different object per case: the first lambda, the visibility
     * lambda, the WorkerTask or the CreationController.
     */
    @JvmField
    val isActive: Any?
    @JvmField
    val value: Boolean
    @JvmField
    val state: Any?
    @JvmField
    val state2: Any?

    constructor(isActive: Any?, value: Boolean, state: Any?, state2: Any?, wrapper: Int) {
        this.wrapper = wrapper
        this.isActive = isActive
        this.value = value
        this.state = state
        this.state2 = state2
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any {
        when (this.wrapper) {
            0 -> {
                val first = this.isActive as () -> Any?
                val second = this.state as () -> Any?
                val callback = this.state2 as (Any?) -> Any?
                val target = p0 as ActionTarget
                // This is the only case that returns something other than Unit.
                return ActionHandlers(value, first, second, target, callback)
            }
            1 -> {
                val isVisible = this.isActive as () -> Any?
                val path = this.state as GraphicsPath
                val brush = this.state2 as GraphicsBrush
                val drawScope = p0 as LayoutDrawScope
                // The node's own content is drawn first, so the path always lands on top of it.
                drawScope.drawContent()
                val canvasScope = drawScope.canvasScope
                // The visibility lambda is read on every draw, so a change in its result takes
                // effect on the next draw pass.
                if (isVisible.invoke() as Boolean) {
                    if (value) {
                        // Mirror the drawing horizontally around its center.
                        val center = canvasScope.center()
                        val context = canvasScope.drawContext
                        val size = context.size()
                        context.canvas().save()
                        try {
                            (context.transform as DrawTransform).scale(-1.0f, 1.0f, center)
                            canvasScope.drawPath(path, brush)
                        } finally {
                            // Runs in finally, so the canvas save above is still matched by an end
                            // even if drawPath throws.
                            DrawingSupport.endTransform(context, size)
                        }
                    } else {
                        canvasScope.drawPath(path, brush)
                    }
                }
                return Unit
            }
            2 -> {
                val worker = this.isActive as WorkerTask
                val traceName = this.state as String?
                val runner = this.state2 as WorkRunner
                val throwable = p0 as Throwable
                // Only a WorkStoppedError stops the worker, using the reason carried by the error.
                // Any other throwable just ends tracing.
                if (throwable is WorkStoppedError) {
                    worker.stop(throwable.stopReason)
                }
                if (value && traceName != null) {
                    // Android pairs an async trace end with its begin by name and cookie. Here the
                    // cookie is derived from the work id's hashCode.
                    val cookie = runner.workId.hashCode()
                    if (Build.VERSION.SDK_INT >= 29) {
                        AsyncTraceApi29.endSection(cookie, TraceHelper.truncatedName(traceName))
                    } else {
                        // Before API 29 the async trace end is only reachable by reflection.
                        val name = TraceHelper.truncatedName(traceName)
                        try {
                            // The reflected method is looked up once and cached in TraceHelper for
                            // later calls.
                            if (TraceHelper.asyncTraceEndMethod == null) {
                                TraceHelper.asyncTraceEndMethod = Trace::class.java.getMethod(
                                    "asyncTraceEnd",
                                    Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType)
                            }
                            TraceHelper.asyncTraceEndMethod.invoke(null, TraceHelper.traceTag, name, cookie)
                        } catch (e: Exception) {
                            // Any reflection failure is passed to the handler instead of being
                            // thrown from this failure callback.
                            TraceHelper.handleError(e)
                        }
                    }
                }
                return Unit
            }
            3 -> {
                val controller = this.isActive as CreationController
                val query = this.state as MutableState2
                val selection = this.state2 as MutableState2
                val gridScope = p0 as GridItemsScope

                val templates = controller.templates
                val list = ArrayList<Any?>()
                val size = templates.size
                var i = 0
                // Keeps templates whose tags contain the current query string, preserving their
                // order. The query state is read again for each template.
                while (i < size) {
                    val item = templates[i]
                    i++
                    if ((item as CreationTemplate).tags.contains(query.value as String)) {
                        list.add(item)
                    }
                }
                val keyFunction = KeyFunction(7)
                val size1 = list.size
                val keyLambda = KeyedItemsLambda(12, keyFunction, list)
                val indexAction = ListIndexAction(0, list)
                val itemContent = CategoryListComposable(list, value, selection, controller, 0)
                // The grid variant passes index-action case 0 and item case 0. The lazy-row
                // variant below passes 1 for both, over the same kind of filtered list.
                gridScope.items(size1, keyLambda, indexAction, ComposableLambda(-1117249557, itemContent, true))
            }
            else -> {
                val controller = this.isActive as CreationController
                val tag = this.state as String
                val selection = this.state2 as MutableState2
                val rowScope = p0 as LazyItemsScope

                val templates = controller.templates
                val list = ArrayList<Any?>()
                val size = templates.size
                var i = 0
                while (i < size) {
                    val item = templates[i]
                    i++
                    if ((item as CreationTemplate).tags.contains(tag)) {
                        list.add(item)
                    }
                }
                val keyFunction = KeyFunction(9)
                val size1 = list.size
                val keyLambda = KeyedItemsLambda(14, keyFunction, list)
                val indexAction = ListIndexAction(1, list)
                val itemContent = CategoryListComposable(list, value, selection, controller, 1)
                rowScope.items(size1, keyLambda, indexAction, ComposableLambda(802480018, itemContent, true))
            }
        }
        return Unit
    }

    constructor(isActive: CreationController, state: Any?, value: Boolean, state2: MutableState2, wrapper: Int) {
        this.wrapper = wrapper
        this.isActive = isActive
        this.state = state
        this.value = value
        this.state2 = state2
    }

    /**
     * Always builds the action-handler case. The flag is passed through to the handlers as their
     * first argument.
     */
    constructor(value: Boolean, isActive: () -> Any?, state: () -> Any?, state2: (Any?) -> Any?) {
        wrapper = 0
        this.value = value
        this.isActive = isActive
        this.state = state
        this.state2 = state2
    }
}
