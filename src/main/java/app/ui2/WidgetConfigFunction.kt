/*
 * Serves as a single `Function2` type for six composable bodies, selected by `kind`. Kinds 0–3
 * cast their five stored values and forward them to a fixed composable, passing the stored int
 * with its lowest bit set through `updateChangedFlags`. Kind 4 reads theme preferences and wraps
 * `WidgetConfigContent` in `AppTheme`. Every other kind value builds a padded layout node holding
 * an apply `PrimaryButton`, whose click action is remembered and rebuilt only when its inputs
 * change. Kinds 4 and 5 skip their body when the composer reports no execution is needed.
 */
package app.ui2

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import composable.ComposableBlock
import composable.ComposableLambdaHelper
import image.ButtonScreens
import ui.painter.NotificationHandler
import layout.BoxPolicies
import layout.HorizontalArrangement
import layout.LayoutModifiers
import layout.Modifiers
import layout.OverflowPolicy
import layout.VerticalArrangement
import lists.ItemContent
import lists.ItemLayout
import lists.ItemScreens
import lists.ItemState
import measure.ContentScale
import modifier.Alignment
import modifier.AlignmentValue
import modifier.BaseModifier
import modifier.Modifier
import modifier.ModifierHelper
import node.NodeFactory
import cyvinix.wallpaper.one4wall.widgets.WidgetConfigActivity
import app.prefs.AppPreferences
import app.dispatch2.Composer
import app.dispatch2.Composer2
import app.dispatch2.MutableState2
import runtime.Remembered
import app.ui4.PrimaryButton
import screens.StreakNotificationStrings
import app.ui4.AppTheme
import tags.ModifierUtils
import widget.WidgetConfigAction
import widget.WidgetKind

class WidgetConfigFunction : Function2<Any?, Any?, Any?> {
    /**
     * Set to 4 or 5 by the typed constructors, or to any Int by the generic one. Any value outside
     * 0–4 falls into the last branch.
     */
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val appWidgetId: Int
    /**
     * The meaning of each slot depends on the constructor used. For example, the manager is
     * `fourth` for kind 4 but `first` for kind 5, so the casts in `invoke` must match the
     * constructor that built the instance.
     */
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?

    // Kind 4: themed content.
    constructor(
        appPrefs: AppPreferences,
        activity: WidgetConfigActivity,
        kind: WidgetKind,
        appWidgetId: Int,
        manager: AppWidgetManager,
        component: ComponentName
    ) {
        this.kind = 4
        this.first = appPrefs
        this.second = activity
        this.third = kind
        this.appWidgetId = appWidgetId
        this.fourth = manager
        this.fifth = component
    }

    // Kind 5: apply button content.
    constructor(
        appWidgetId: Int,
        manager: AppWidgetManager,
        component: ComponentName,
        openPaywall: MutableState2,
        activity: WidgetConfigActivity,
        kind: WidgetKind
    ) {
        this.kind = 5
        this.first = manager
        this.appWidgetId = appWidgetId
        this.second = component
        this.third = activity
        this.fourth = openPaywall
        this.fifth = kind
    }

    /**
     * Used for kinds 0–3; `seventh` lands in `appWidgetId` and is used only as changed flags,
     * never as a widget id.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        seventh: Int,
        kind: Int
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.appWidgetId = seventh
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Local aliases for `fifth` and `fourth`, read once before the branch.
        val handler = fifth
        val restartGroup = fourth
        return when (kind) {
            // With a stored int of 6, `6 or 1` gives 7, which is passed to `updateChangedFlags`.
            0 -> {
                val value = first as LayoutSpec
                val m = second as ColorSpec
                val alignment = third as ShapeSpec
                val webView = restartGroup as StyleSpec
                val requestInteraction = handler as ComposableBlock
                val composer = p1 as Composer
                ComposableHolder.show(
                    value,
                    m,
                    alignment,
                    webView,
                    requestInteraction,
                    composer,
                    Composer2.updateChangedFlags(appWidgetId or 1)
                )
                Unit
            }
            1 -> {
                val handler = first as Modifier
                val active = second as HorizontalArrangement
                val selectedTheme = third as VerticalArrangement
                val paywallCallback = restartGroup as OverflowPolicy
                val startPurchase = fifth as ComposableBlock
                val completion = p1 as Composer
                Modifiers.arrangedLayout(
                    handler,
                    active,
                    selectedTheme,
                    paywallCallback,
                    startPurchase,
                    completion,
                    Composer2.updateChangedFlags(appWidgetId or 1)
                )
                Unit
            }
            2 -> {
                val h = first as Modifier
                val d = second as NotificationHandler
                val i = third as String
                val j = restartGroup as AlignmentValue
                val h2 = handler as ContentScale
                val composer = p1 as Composer
                ButtonScreens.image(
                    h,
                    d,
                    i,
                    j,
                    h2,
                    composer,
                    Composer2.updateChangedFlags(appWidgetId or 1)
                )
                Unit
            }
            // The third and fourth slots are passed on uncast, as whatever type the caller stored.
            3 -> {
                val h = first as ItemState
                val field5 = second as ItemLayout
                val i = third
                val field7 = fourth
                val h2 = handler as ItemContent
                val length = p1 as Composer
                val n = appWidgetId or 1
                val length2 = Composer2.updateChangedFlags(n)
                ItemScreens.items(
                    h,
                    field5,
                    i,
                    field7,
                    h2,
                    length,
                    length2
                )
                Unit
            }
            4 -> {
                val appPrefs = first as AppPreferences
                val activity = second as WidgetConfigActivity
                val kind = third as WidgetKind
                val manager = fourth as AppWidgetManager
                val component = fifth as ComponentName
                val h0 = p1 as Composer
                val bits = p2 as Int
                // Gets bit 0 of `p2` and whether its two low bits differ from 2. For example, `p2`
                // = 2 yields (0, false) and `p2` = 3 yields (1, true).
                if (h0.shouldExecute(bits and 1, (bits and 3) != 2)) {
                    // Reads the theme, accent and `material_you` settings, passing "Dark", null
                    // and false as the default arguments.
                    val themeName = appPrefs.prefs.getString("theme", "Dark")!!
                    val accent = appPrefs.prefs.getString("accent", null)
                    val materialYou = appPrefs.prefs.getBoolean("material_you", false)
                    // The themed body is a `WidgetConfigContent` built from the same activity,
                    // kind, id, manager and component, so this kind only adds the theme wrapper.
                    AppTheme(
                        themeName,
                        accent,
                        materialYou,
                        ComposableLambdaHelper.lambdaInstance(
                            976975756,
                            WidgetConfigContent(activity, kind, appWidgetId, manager, component),
                            h0
                        ),
                        h0,
                        3072
                    )
                } else {
                    h0.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val manager = first as AppWidgetManager
                val component = second as ComponentName
                val activity = third as WidgetConfigActivity
                val openPaywall = fourth as MutableState2
                val kind = fifth as WidgetKind
                val h0 = p1 as Composer
                val bits = p2 as Int
                if (h0.shouldExecute(bits and 1, (bits and 3) != 2)) {
                    val h = BaseModifier
                    // Fills the width, pads for system bars and then the IME insets, and finally
                    // adds side padding of 16.
                    val m = Modifiers.sidePadding(
                        Modifiers.insetsPadding(
                            Modifiers.insetsPadding(
                                LayoutModifiers.fillMaxWidth(h, 1.0f),
                                Modifiers.systemBarsInsets
                            ),
                            Modifiers.imeInsets
                        ),
                        16
                    )
                    // The box content is aligned top-start.
                    val horizontal = BoxPolicies.measurePolicy(Alignment.topStart, false)
                    val lastCommit = java.lang.Long.hashCode(h0.compoundKeyHash)
                    val vertical = h0.currentLocalMap()
                    val modifier = ModifierHelper.materialize(h0, m)
                    val x = NodeFactory.factory
                    // This opens a node that must be closed by the `endNode` call after the
                    // button. The setters below apply to this node, so they must stay between the
                    // two calls.
                    h0.startReusableNode()
                    // Creates a node from the factory while inserting; otherwise the existing node
                    // is reused.
                    if (h0.inserting) {
                        h0.createNode(x)
                    } else {
                        h0.useNode()
                    }
                    Composer2.set(h0, horizontal, NodeFactory.setMeasurePolicy)
                    Composer2.set(h0, vertical, NodeFactory.setLocals)
                    Composer2.set(h0, lastCommit, NodeFactory.setKeyHash)
                    Composer2.initialize(h0, NodeFactory.applyKeyHash)
                    Composer2.set(h0, modifier, NodeFactory.setModifier)
                    // The button label is looked up by the key "apply" through the composer.
                    val applyLabel = StreakNotificationStrings.localized("apply", emptyArray(), h0)

                    // Every check runs so the composer records each input.
                    val changed = h0.changedInstance(manager) or
                        h0.changedInt(appWidgetId) or
                        h0.changedInstance(component) or
                        h0.changedInstance(activity) or
                        h0.changedValue(openPaywall) or
                        // The kind is compared by its ordinal, so an unchanged enum constant
                        // counts as unchanged.
                        h0.changedInt(kind.ordinal)

                    // Holds the action stored in this slot by an earlier pass, or
                    // `Remembered.EMPTY` when nothing is stored yet.
                    var onApply = h0.rememberedValue()
                    // A new `WidgetConfigAction` is built when any input changed or nothing is
                    // stored, for example after `appWidgetId` changes. Otherwise the stored
                    // instance is reused, so the button keeps the same callback.
                    if (changed || onApply === Remembered.EMPTY) {
                        val config = WidgetConfigAction(
                            appWidgetId,
                            manager,
                            component,
                            openPaywall,
                            activity,
                            kind
                        )
                        h0.updateRememberedValue(config)
                        onApply = config
                    }
                    // The remembered value is cast to `() -> Unit`, so `WidgetConfigAction` must
                    // be usable as a no-argument function.
                    PrimaryButton(
                        applyLabel,
                        onApply as () -> Unit,
                        ModifierUtils.testTag(
                            LayoutModifiers.fillMaxWidth(
                                LayoutModifiers.widthIn(h, Float.NaN, 600),
                                1.0f
                            ),
                            "widget-config-apply"
                        ),
                        false,
                        null,
                        0.0f,
                        null,
                        h0,
                        384,
                        120
                    )
                    // Closes the node opened by `startReusableNode`.
                    h0.endNode(true)
                } else {
                    // When execution is not needed, the rest of this group is skipped.
                    h0.skipToGroupEnd()
                }
                Unit
            }
        }
    }

}
