/*
 * Reacts to values pushed by upstream flows, with one emit method that picks a behaviour from
 * caseIndex (0 to 11, plus a fallback) and casts payload and delegate to whatever that behaviour
 * needs. Some behaviours are small flow operators: forward while a predicate holds, capture the
 * first match, run an action before forwarding, and send a single start command. Others track
 * Compose interactions, either to drive an alpha animation or to fold them into a pressed, focused
 * or hover state. The rest update promotion history when the account changes, reset reward unlocks
 * when their key changes, animate an offset, and save a grid scroll position. Each construction
 * must pair an index with matching objects, since a mismatch only fails as a ClassCastException on
 * the first emit.
 */
package app.coroutines

import androidx.collection.MutableObjectList
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.lifecycle.viewModelScope
import access.AccessStatus
import app.access.ProProducts
import app.ui4.GridSaveJob
import app.ui4.WallpaperCatalogViewModel
import app.common.loadPromotionHistory
import app.common.matchesLegacyProfile
import app.common.readTimestampAttribute
import app.wallpaper.AccountState
import app.wallpaper.CustomerProfile
import app.wallpaper5.OfferType
import app.wallpaper5.PromoManager
import app.wallpaper5.PromotionHistory
import app.wallpaper5.RewardUnlockManager
import app.wallpaper5.RewardUnlockState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch

/**
 * Flow collector whose behaviour is selected by [caseIndex]; [payload] and [delegate]
 * carry the objects each variant works on.
 */
class PaywallEffectLambda(
    val caseIndex: Int,
    val payload: Any?,
    val delegate: Any?,
) : FlowCollector<Any?> {

    /**
     * Builds variant 2: the action is stored as payload and the downstream collector as delegate,
     * matching the casts made in that branch.
     */
    constructor(collector: FlowCollector<Any?>, action: suspend (Any?) -> Unit) : this(2, action, collector)

    /**
     * No branch stores its own state; all mutable state lives in the payload and delegate objects,
     * so that is where progress persists between emissions.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // Forwards values while the predicate holds, then aborts the flow.
                val predicate = payload as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (delegate as FlowCollector<Any?>).emit(value)
                } else {
                    throw bo.a_2(this)
                }
            }

            1 -> {
                // Keeps the first value that matches the predicate and aborts the flow.
                val predicate = payload as suspend (Any?) -> Boolean
                // A value that fails the predicate is dropped and collection continues, so the ref
                // keeps whatever it held before until a match arrives.
                if (predicate(value)) {
                    (delegate as Ref.ObjectRef<Any?>).element = value
                    throw bo.a_2(this)
                }
            }

            2 -> {
                val downstream = delegate as FlowCollector<Any?>
                val action = payload as suspend (Any?) -> Unit
                // The action finishes before the value is forwarded, so downstream never sees a
                // value whose action has not yet completed or has thrown.
                action(value)
                downstream.emit(value)
            }

            3 -> {
                // The upstream value must be a Number; it is treated as a count and may arrive as
                // any numeric type.
                emitStartIfNeeded((value as Number).toInt())
            }

            4 -> {
                val interaction = value as Interaction
                val node = payload as b1.a_2
                // Press interactions skip the state layer entirely: they go to S0 when W is true
                // and are otherwise added to X.
                if (interaction is PressInteraction) {
                    if (node.W) {
                        node.S0(interaction)
                    } else {
                        node.X.add(interaction)
                    }
                } else {
                    val scope = delegate as CoroutineScope
                    // The state layer is created lazily on the first non-press interaction: c
                    // starts as an Animatable at 0, d as an empty list, and draw is invalidated
                    // before T is set.
                    val stateLayer = node.T ?: run {
                        val bounded = node.P
                        val rippleAlpha = node.S
                        val created = b1.h_2()
                        created.a = bounded
                        created.b = rippleAlpha
                        created.c = Animatable(0f)
                        created.d = ArrayList<Interaction>()
                        node.invalidateDraw()
                        node.T = created
                        created
                    }

                    // d is a stack of active interactions; each end event removes its matching
                    // start event, so the last entry is the most recent one still active.
                    val interactions = stateLayer.d as ArrayList<Interaction>
                    if (interaction is HoverInteraction.Enter) {
                        interactions.add(interaction)
                    } else if (interaction is HoverInteraction.Exit) {
                        interactions.remove(interaction.enter)
                    } else if (interaction is FocusInteraction.Focus) {
                        interactions.add(interaction)
                    } else if (interaction is FocusInteraction.Unfocus) {
                        interactions.remove(interaction.focus)
                    } else if (interaction is DragInteraction.Start) {
                        interactions.add(interaction)
                    } else if (interaction is DragInteraction.Stop) {
                        interactions.remove(interaction.start)
                    } else {
                        // Interactions of any other kind leave the stack and the animation
                        // untouched.
                        if (interaction !is DragInteraction.Cancel) {
                            return
                        }
                        interactions.remove(interaction.start)
                    }

                    val newInteraction = interactions.lastOrNull()
                    // e records the interaction whose animation was last started, so an animation
                    // only begins when the top of the stack changes; repeating the same state does
                    // not restart it.
                    if (stateLayer.e as Interaction? != newInteraction) {
                        if (newInteraction != null) {
                            (stateLayer.b as () -> Any?).invoke()
                            val hovered = newInteraction is HoverInteraction.Enter
                            // Worked case: Focus over a Hover gives 0.1 with a 45 ms linear tween.
                            // Ending that focus exposes the hover again, which gives 0.08 with the
                            // f_2 spec.
                            val targetAlpha = if (hovered) {
                                0.08f
                            } else if (newInteraction is FocusInteraction.Focus) {
                                0.1f
                            } else if (newInteraction is DragInteraction.Start) {
                                0.16f
                            } else {
                                0f
                            }
                            val spec: TweenSpec<Float> = if (hovered) {
                                b1.f_2.a
                            } else if (newInteraction is FocusInteraction.Focus) {
                                TweenSpec(45, easing = LinearEasing)
                            } else if (newInteraction is DragInteraction.Start) {
                                TweenSpec(45, easing = LinearEasing)
                            } else {
                                b1.f_2.a
                            }
                            // The animation runs in the delegate scope, so emit returns without
                            // waiting, and a later launch on the same Animatable takes over from
                            // one still running.
                            scope.launch {
                                (stateLayer.c as Animatable<Float, AnimationVector1D>).animateTo(targetAlpha, spec)
                            }
                        } else {
                            // With an empty stack, alpha returns to 0. Only a drag ending uses the
                            // 150 ms linear tween; a hover or focus ending uses the f_2 spec.
                            val previous = stateLayer.e as Interaction?
                            val spec: TweenSpec<Float> =
                                if (previous !is HoverInteraction.Enter &&
                                    previous !is FocusInteraction.Focus &&
                                    previous is DragInteraction.Start
                                ) {
                                    TweenSpec(150, easing = LinearEasing)
                                } else {
                                    b1.f_2.a
                                }
                            scope.launch {
                                (stateLayer.c as Animatable<Float, AnimationVector1D>).animateTo(0f, spec)
                            }
                        }
                        stateLayer.e = newInteraction
                    }
                }
            }

            5 -> {
                (payload as ba.h_2).a(delegate as fa.p_2, value as ba.c_2)
            }

            6 -> {
                val interaction = value as Interaction
                // An Unfocus without a matching Focus removes nothing, so the list holds only
                // focus events still in effect.
                val focusInteractions = payload as ArrayList<Interaction>
                if (interaction is FocusInteraction.Focus) {
                    focusInteractions.add(interaction)
                } else if (interaction is FocusInteraction.Unfocus) {
                    focusInteractions.remove(interaction.focus)
                }
                (delegate as MutableState<Boolean>).value = !focusInteractions.isEmpty()
            }

            7 -> {
                val interaction = value as Interaction
                val pressCount = payload as Ref.IntRef
                if (interaction is PressInteraction.Press) {
                    // Release and Cancel both decrement, so Press, Press, Release leaves a count
                    // of 1, and the node is still treated as pressed.
                    pressCount.element++
                } else if (interaction is PressInteraction.Release) {
                    pressCount.element--
                } else if (interaction is PressInteraction.Cancel) {
                    pressCount.element--
                }
                val pressed = pressCount.element > 0
                val node = delegate as c1.b9_2
                // Measurement is only invalidated when the pressed flag actually flips, not on
                // every press event.
                if (node.R != pressed) {
                    node.R = pressed
                    node.invalidateMeasurement()
                }
            }

            8 -> {
                val interaction = value as Interaction
                val holder = delegate as n0.p0_2
                val interactions = payload as MutableObjectList<Interaction>
                // Start events are pushed onto the list, end events remove their matching start,
                // and all other interactions leave the list unchanged while still recomputing the
                // flags.
                if (interaction !is HoverInteraction.Enter &&
                    interaction !is FocusInteraction.Focus &&
                    interaction !is PressInteraction.Press
                ) {
                    if (interaction is HoverInteraction.Exit) {
                        interactions.remove(interaction.enter)
                    } else if (interaction is FocusInteraction.Unfocus) {
                        interactions.remove(interaction.focus)
                    } else if (interaction is PressInteraction.Release) {
                        interactions.remove(interaction.press)
                    } else if (interaction is PressInteraction.Cancel) {
                        interactions.remove(interaction.press)
                    }
                } else {
                    interactions.add(interaction)
                }
                // Bit flags: 1 = focused, 2 = hovered, 4 = pressed.
                var flags = 0
                // Flags are rebuilt from the whole list each time, so they combine. For example,
                // an active hover plus an active press gives 2 or 4 = 6.
                interactions.forEach { current ->
                    if (current is HoverInteraction.Enter) {
                        flags = flags or 2
                    } else if (current is FocusInteraction.Focus) {
                        flags = flags or 1
                    } else if (current is PressInteraction.Press) {
                        flags = flags or 4
                    }
                }
                holder.b.i(flags)
            }

            9 -> {
                val account = value as AccountState
                val profile = delegate as CustomerProfile?
                val manager = payload as PromoManager
                val signedIn = account.isSignedIn
                val access = account.access
                // Nothing happens unless the account is signed in and has a user id.
                if (signedIn) {
                    val userId = access.userId
                    if (userId != null) {
                        val previousUserId = manager.currentUserId
                        val application = manager.application
                        val preferences = manager.preferences
                        // When the user changes, cached history and offer state are cleared, any
                        // jobs still running for the old user are cancelled, and lastCheckTime is
                        // zeroed, so nothing from the previous user carries over.
                        if (previousUserId != userId) {
                            manager.currentUserId = userId
                            manager.historyState.value = null
                            manager.offerState.value = null
                            manager.historyJob?.cancel(null)
                            manager.offerJob?.cancel(null)
                            manager.lastCheckTime = 0L
                        }

                        // One-time import of the promotion history stored on the legacy profile.
                        if (profile != null && !preferences.getBoolean("legacy:" + userId, false)) {
                            // The legacy profile is accepted outright when its owner id equals the
                            // current user id. Otherwise it needs a primary id and a match by
                            // matchesLegacyProfile; strict matching is off whenever remote config
                            // is null.
                            val matches = if (profile.owner.userId == userId) {
                                true
                            } else {
                                val primaryId = account.primaryId
                                if (primaryId == null) {
                                    false
                                } else {
                                    val secondaryId = account.secondaryId
                                    val config = application.appGraph().remoteConfig().current
                                    matchesLegacyProfile(
                                        profile,
                                        primaryId,
                                        secondaryId,
                                        config != null && config.flags.strictLegacyMatch,
                                    )
                                }
                            }
                            if (matches) {
                                // If preferences already hold an entry under the user id, the
                                // legacy data is not imported, but the legacy flag below is still
                                // set.
                                if (!preferences.contains(userId)) {
                                    val attributes = profile.attributes
                                    val offers = listOf(
                                        Pair(OfferType.Winback, "winback"),
                                        Pair(OfferType.Sale70, "sale70"),
                                        Pair(OfferType.Sale50, "sale50"),
                                        Pair(OfferType.Sale20, "sale20"),
                                    )
                                    // Offers are checked in priority order, Winback first and
                                    // Sale20 last. The first one whose attribute, with surrounding
                                    // quotes trimmed, equals true becomes the saved offer. For
                                    // example, a stored value of "true" with its quotes still
                                    // matches.
                                    val shownOffer = offers.firstOrNull { offer ->
                                        val shown = attributes["@one4wall_show_" + offer.second + "_paywall"] as String?
                                        (shown?.trim('"')) == "true"
                                    }
                                    val offer = shownOffer?.first
                                    val lastAppOpen = readTimestampAttribute(attributes, "@one4wall_last_app_open")
                                    val wasPro = attributes["@one4wall_was_pro_subscriber"] as String?
                                    val wasProSubscriber = (wasPro?.trim('"')) == "true"
                                    val churnedDate = readTimestampAttribute(attributes, "@one4wall_pro_churned_date")
                                    val winbackShown =
                                        readTimestampAttribute(attributes, "@one4wall_winback_paywall_last_shown")
                                    manager.saveHistory(
                                        userId,
                                        PromotionHistory(lastAppOpen, wasProSubscriber, churnedDate, winbackShown, offer),
                                    )
                                }
                                // The flag is written only when the profile matched, so an
                                // unmatched profile is checked again on the next account emission.
                                preferences.edit().putBoolean("legacy:" + userId, true).apply()
                            }
                        }

                        // History is reconciled only once account loading has finished. Before
                        // that, the only effect is the user switch and import above.
                        if (!account.isLoading) {
                            val history = loadPromotionHistory(application, userId)
                            val customerInfo = account.customerInfo
                            // Product ids are compared up to their first colon, so an id of the
                            // form x:y is looked up in ProProducts.ids as x. A missing
                            // customerInfo counts as no purchase.
                            val hasProPurchase = customerInfo?.allPurchasedProductIds?.any { productId ->
                                ProProducts.ids.contains(productId.substringBefore(':'))
                            } == true
                            val status = access.status
                            val now = System.currentTimeMillis()
                            val wasProSubscriber = history.wasProSubscriber
                            // A confirmed pro keeps the earlier wasProSubscriber value or gains it
                            // from a purchase, and clears the churn date, winback timestamp and
                            // offer.
                            val updated = if (status == AccessStatus.ConfirmedPro) {
                                history.copy(
                                    wasProSubscriber = wasProSubscriber || hasProPurchase,
                                    proChurnedDate = 0L,
                                    winbackPaywallLastShown = 0L,
                                    offer = null,
                                )
                            } else if (status != AccessStatus.StreakPro &&
                                status != AccessStatus.MigratedProPending &&
                                status != AccessStatus.Unknown
                            ) {
                                // For every other status outside the three pending or unknown
                                // ones, the churn time is stamped only once: an earlier non-zero
                                // proChurnedDate is never overwritten.
                                if (wasProSubscriber && history.proChurnedDate == 0L) {
                                    history.copy(proChurnedDate = now)
                                } else {
                                    history
                                }
                            } else {
                                // StreakPro, MigratedProPending and Unknown only clear the offer
                                // and leave the dates as they are.
                                history.copy(offer = null)
                            }
                            // The history is saved only when the result differs from what was
                            // loaded, but refresh runs on every non-loading emission either way.
                            if (updated != history) {
                                manager.saveHistory(userId, updated)
                            }
                            manager.refresh()
                        }
                    }
                }
            }

            10 -> {
                val unlockManager = payload as RewardUnlockManager
                // The emitted value is ignored; each emission simply triggers a fresh comparison
                // against the manager's current key.
                val key = unlockManager.currentKey()
                val lastKey = delegate as Ref.ObjectRef<String?>
                // A repeated key does nothing. A new key cancels the running unlock job, installs
                // a fresh state for that key, and starts loading again.
                if (lastKey.element != key) {
                    lastKey.element = key
                    unlockManager.unlockJob?.cancel(null)
                    val newState = RewardUnlockState(key)
                    unlockManager.state.value = newState
                    unlockManager.load()
                }
            }

            11 -> {
                val target = value as Offset
                val animatable = payload as Animatable<Offset, AnimationVector2D>
                // The offset is animated only when both positions are specified and their y values
                // differ. A change in x alone, or any unspecified offset, jumps straight to the
                // target.
                if (animatable.value.isSpecified && target.isSpecified && animatable.value.y != target.y) {
                    val scope = delegate as CoroutineScope
                    scope.launch {
                        animatable.animateTo(target)
                    }
                } else {
                    // snapTo suspends in the collecting coroutine, whereas the animated path is
                    // launched in the delegate scope and does not hold up emit.
                    animatable.snapTo(target)
                }
            }

            else -> {
                val position = value as Pair<*, *>?
                if (position != null) {
                    val viewModel = payload as WallpaperCatalogViewModel
                    val key = delegate as String
                    val index = (position.first as Number).toInt()
                    val offset = (position.second as Number).toInt()
                    with(viewModel) {
                        // The position is stored synchronously first; then any pending save job is
                        // cancelled before a new one starts, so only the latest launch stays
                        // active.
                        positionStore.save(index, offset, key)
                        positionJob?.cancel(null)
                        positionJob = viewModelScope.launch(block = GridSaveJob(this, null, 5))
                    }
                }
            }
        }
    }

    /** Sends [SharingCommand.START] once, when the subscriber count first becomes positive. */
    suspend fun emitStartIfNeeded(count: Int): Any? {
        // Counts of zero or below do nothing, and only the first positive count sends START. For
        // example, counts 0, 1, 2, 0, 1 produce a single START at the first 1, because nothing
        // here resets the flag.
        if (count > 0) {
            val started = payload as Ref.BooleanRef
            if (!started.element) {
                // The flag is set before emitting, so a second positive count arriving during that
                // emit will not send START again.
                started.element = true
                (delegate as FlowCollector<SharingCommand>)
                    .emit(SharingCommand.START)
            }
        }
        return Unit
    }
}
