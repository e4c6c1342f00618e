/*
 * Implements a single-argument function whose behaviour is picked by the integer kind, with two
 * values captured at construction (first, second) and the call argument p1, each branch casting
 * them to the types it needs. Branches draw content and then fill paths, rectangles or recorded
 * layers; forward interaction, key and drop events; add items to collections and return
 * RemovalEffect objects; place children in a PlacingScope; merge link styles; shut down a loop;
 * and resolve fonts through caches with a platform fallback. No branch reads state left by another
 * call. Passing a kind with the wrong kind of arguments fails with a ClassCastException only when
 * invoke runs.
 */
package app.dispatch2

import android.os.Build
import android.view.SurfaceView
import app.onboarding.ImageLoader
import app.onboarding.LayerDrawing
import app.ui.surface.SurfaceSyncCoroutine
import collections.SimpleCache
import com.google.android.gms.internal.ads.LruStore
import com.google.android.gms.internal.firebase_auth_api.ResultCache
import draw.ContentDrawAction
import drawing.ContentDrawer
import drag.DropEvent
import effects.RemovalEffect
import fonts.AsyncFontLoad
import fonts.AsyncResult
import fonts.CacheEntry
import fonts.DefaultFamily
import fonts.FontKey
import fonts.FontListFamily
import fonts.FontRequest
import fonts.FontResolver
import fonts.FontVariations
import fonts.GenericFamily
import fonts.ImmutableDeferred
import fonts.PlatformTypefaces
import fonts.ResourceFont
import fonts.TypefaceResult
import fonts.Weight
import geometry.PackedOffset
import gestures.ActiveTracker
import gestures.GestureNode
import gestures.NoOpDisposable
import gestures.NodeHandler
import gestures.NodeObserver
import gestures.TrackedItem
import handlers.HandlerDispatcher
import input.InputEvent
import interaction.CancelEvent
import interaction.InteractionRegistry
import interaction.ReleaseEvent
import jobs.ObserveTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import layers.LayerHolder
import layouts.PlaceAllAction
import measure.ContentSlot
import nodes.AttachState
import nodes.AttachedNode
import nodes.PositionEvent
import nodes.RegistryEntryHolder
import paint.LayerScope
import paint.PaintBrush
import paint.PathData
import paint.PathOutline
import placement.PlaceableItem
import placement.PlacingScope
import prefs.MutablePreferences
import render.RecordAction
import resources.FontResources
import saveable.SaveableEntry
import saveable.StateRegistry
import sheets.DismissibleSheet
import storage.PreferenceWriter
import targets.EventTarget
import tasks.LinkStyleAction
import tasks.SuspendAction
import text.AnnotatedSpan
import text.LinkTarget
import text.TextLayout
import textfield.HighlightState
import textfield.LinkObserver
import textfield.LinkScope
import textfield.PathShape
import textfield.PlaceholderLayout
import textfield.StyleAnnotator
import tracking.PositionSource
import work.PendingTask
import java.util.concurrent.CancellationException

/**
 * kind selects the branch in invoke, and any kind not listed there falls through to the
 * layer-drawing else branch; first and second are read only by that branch.
 */
class ActionDispatcher(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
	@Suppress("unused", "KotlinRedundantDiagnosticSuppress")
	constructor(scope: LinkScope, range: AnnotatedSpan, observer: LinkObserver): this(13, range, observer)
	/**
	 * The return value depends on the branch: Unit for most, a Boolean for the key and drop
	 * branches, a removal object for registration branches, a deferred font result for kind 7, and
	 * null for kind 9.
	 */
	override fun invoke(p1: Any?): Any? {
		when(kind) {
			// onDismiss always runs first; the sheet is closed only if shouldClose is null or
			// returns true, and a non-Boolean result throws.
			27 -> {
				val onDismiss = first as () -> Any?
				val shouldClose = second as (() -> Any?)?
				val sheet = p1 as DismissibleSheet
				onDismiss.invoke()
				if(
					if(shouldClose != null)
						shouldClose.invoke() as Boolean
					else true
				) sheet.close()
				return Unit
			}
			22 -> {
				val path = first as PathData
				val brush = second as PaintBrush
				val drawer = p1 as ContentDrawer
				// Content is drawn before the fill so the path paints over it.
				drawer.drawContent()
				drawer.fillPath(path, brush)
				return Unit
			}
			23 -> {
				val outline = first as PathOutline
				val brush = second as PaintBrush
				val drawer = p1 as ContentDrawer
				drawer.drawContent()
				// Same as kind 22, except the path is taken from the outline.
				drawer.fillPath(outline.path, brush)
				return Unit
			}
			26 -> {
				val registry = first as InteractionRegistry
				val event = second as CancelEvent
				registry.emit(event)
				return Unit
			}
			// Font resolution: a FontListFamily is narrowed to fonts with the exact weight and
			// style; failing that, to the closest weight among fonts of the same style (or among
			// all fonts if none share the style). The first match is then loaded through the
			// caches. Any other family leaves result null and goes to the platform typefaces
			// below.
			7 -> {
				val resolver = first as FontResolver
				val request = second as FontRequest
				val onAsyncCompletion = p1 as (Any?) -> Any?
				val asyncLoader = resolver.asyncLoader
				val platformLoader = resolver.platformLoader
				val fallback = resolver.fallback
				val family = request.family
				var result: Any?
				if (family !is FontListFamily) {
					result = null
				} else {
					val fonts = family.fonts
					val weight = request.weight
					val style = request.style
					var matched = ArrayList<Any?>(fonts.size)
					for (i in 0 until fonts.size) {
						val font = fonts[i]
						if ((font as ResourceFont).weight == weight && font.style == style) {
							matched.add(font)
						}
					}
					// Runs only when no font matches both weight and style exactly.
					if (matched.isEmpty()) {
						val styleMatched = ArrayList<Any?>(fonts.size)
						for (i in 0 until fonts.size) {
							if ((fonts[i] as ResourceFont).style == style) {
								styleMatched.add(fonts[i])
							}
						}
						// An empty style match widens the search to every font in the family, so
						// style is given up before weight.
						val candidates: List<*> = if (!styleMatched.isEmpty()) styleMatched else fonts
						val belowRegular = weight.compareTo(Weight.Regular)
						val target = weight.value
						// Pick the closest available weight: lighter ones first below Regular,
						// heavier ones first above Medium, and within Medium otherwise.
						if (belowRegular < 0) {
							var lighter: Weight? = null
							var heavier: Weight? = null
							for (i in 0 until candidates.size) {
								val candidate = (candidates[i] as ResourceFont).weight
								val value = candidate.value
								if (value < target) {
									if (lighter == null || value > lighter.value) {
										lighter = candidate
									}
								} else {
									// Reached only when value is not below target, so this means
									// an exact weight; it sets both bounds and ends the search at
									// once.
									if (value <= target) {
										lighter = candidate
										heavier = lighter
										break
									}
									if (heavier == null || value < heavier.value) {
										heavier = candidate
									}
								}
							}
							// Below Regular the closest lighter weight wins, and the closest
							// heavier one is used only when nothing lighter exists. For example,
							// with target 300 and candidates 200 and 500, lighter ends as 200 and
							// heavier as 500, so 200 is chosen.
							if (lighter == null) {
								lighter = heavier
							}
							matched = ArrayList(candidates.size)
							for (i in 0 until candidates.size) {
								val font = candidates[i]
								if ((font as ResourceFont).weight == lighter) {
									matched.add(font)
								}
							}
						} else {
							val medium = Weight.Medium
							if (weight.compareTo(medium) > 0) {
								var lighter: Weight? = null
								var heavier: Weight? = null
								for (i in 0 until candidates.size) {
									val candidate = (candidates[i] as ResourceFont).weight
									val value = candidate.value
									if (value < target) {
										if (lighter == null || value > lighter.value) {
											lighter = candidate
										}
									} else {
										if (value <= target) {
											lighter = candidate
											heavier = lighter
											break
										}
										if (heavier == null || value < heavier.value) {
											heavier = candidate
										}
									}
								}
								// Above Medium the preference is reversed: the closest heavier
								// weight wins, and the closest lighter one is used only when
								// nothing heavier exists.
								if (heavier != null) {
									lighter = heavier
								}
								matched = ArrayList(candidates.size)
								for (i in 0 until candidates.size) {
									val font = candidates[i]
									if ((font as ResourceFont).weight == lighter) {
										matched.add(font)
									}
								}
							} else {
								var lighter: Weight? = null
								var heavier: Weight? = null
								for (i in 0 until candidates.size) {
									val candidate = (candidates[i] as ResourceFont).weight
									// Between Regular and Medium, this first pass considers only
									// weights at or below Medium and prefers the closer heavier
									// one.
									if (candidate.value <= medium.value) {
										val value = candidate.value
										if (value < target) {
											if (lighter == null || value > lighter.value) {
												lighter = candidate
											}
										} else {
											if (value <= target) {
												lighter = candidate
												heavier = lighter
												break
											}
											if (heavier == null || value < heavier.value) {
												heavier = candidate
											}
										}
									}
								}
								if (heavier != null) {
									lighter = heavier
								}
								matched = ArrayList(candidates.size)
								for (i in 0 until candidates.size) {
									val font = candidates[i]
									if ((font as ResourceFont).weight == lighter) {
										matched.add(font)
									}
								}
								// If that pass found nothing, a second pass considers only weights
								// at or above Medium and uses the same heavier-first rule.
								if (matched.isEmpty()) {
									val lowerBound = Weight.Medium
									var fallbackLighter: Weight? = null
									var fallbackHeavier: Weight? = null
									for (i in 0 until candidates.size) {
										val candidate = (candidates[i] as ResourceFont).weight
										if (lowerBound == null || candidate.value >= lowerBound.value) {
											val value = candidate.value
											if (value < target) {
												if (fallbackLighter == null || value > fallbackLighter.value) {
													fallbackLighter = candidate
												}
											} else {
												if (value <= target) {
													fallbackLighter = candidate
													fallbackHeavier = fallbackLighter
													break
												}
												if (fallbackHeavier == null || value < fallbackHeavier.value) {
													fallbackHeavier = candidate
												}
											}
										}
									}
									if (fallbackHeavier != null) {
										fallbackLighter = fallbackHeavier
									}
									matched = ArrayList(candidates.size)
									for (i in 0 until candidates.size) {
										val font = candidates[i]
										if ((font as ResourceFont).weight == fallbackLighter) {
											matched.add(font)
										}
									}
								}
							}
						}
					}
					val cache = asyncLoader.cache
					val pair: Pair<List<*>?, Any?>
					// Only the first matching font is loaded, even when several share the chosen
					// weight.
					if (matched.size > 0) {
						val font = matched[0] as ResourceFont
						// Under the cache lock, the result cache is checked before the miss cache.
						// A recorded miss gives an entry whose result is null, which then falls
						// through to the fallback below without loading again.
						val entry = synchronized(cache.lock) {
							val key = FontKey(font)
							var found = (cache.resultCache as LruStore).get(key) as CacheEntry?
							if (found == null) {
								found = (cache.missCache as SimpleCache).get(key) as CacheEntry?
							}
							found
						}
						val loaded: Any? = if (entry != null) {
							entry.result
						} else {
							// A failed load is replaced by the fallback's result, and that result
							// is then cached under this font's key like a real load.
							val computed: Any? = try {
								val context = platformLoader.context
								if (font is ResourceFont) {
									val typeface = FontResources.loadFont(context, font.resId)!!
									val settings = font.variationSettings
									// Variation settings are applied only on API 26 and above;
									// older versions use the typeface unchanged.
									if (Build.VERSION.SDK_INT >= 26) {
										FontVariations.applyTo(typeface, settings, context)
									} else {
										typeface
									}
								} else {
									null
								}
							} catch (e: Exception) {
								fallback.invoke(request)
							}
							val key = FontKey(font)
							// A null result goes to the miss cache and any other result to the
							// result cache, so later requests for the same font skip loading.
							synchronized(cache.lock) {
								if (computed == null) {
									(cache.missCache as SimpleCache).put(key, CacheEntry(null))
								} else {
									(cache.resultCache as LruStore).put(key, CacheEntry(computed))
								}
							}
							computed
						}
						// A null cached result or a null load both end in the fallback before
						// synthesis is applied.
						val typeface = if (loaded == null) fallback.invoke(request) else loaded
						val synthesized = ImageLoader.synthesize(request.synthesis, typeface, font, request.weight, request.style)
						pair = Pair(null, synthesized)
					} else {
						pair = Pair(null, fallback.invoke(request))
					}
					val pending = pair.first
					val value = pair.second
					// When there is no pending part, the value is wrapped as an already-complete
					// ImmutableDeferred. Otherwise an AsyncFontLoad is started undispatched on the
					// loader's scope and wrapped in an AsyncResult.
					if (pending == null) {
						result = ImmutableDeferred(value, true)
					} else {
						val load = AsyncFontLoad(pending, value, request, asyncLoader.cache, onAsyncCompletion, platformLoader)
						asyncLoader.scope.launch(start = CoroutineStart.UNDISPATCHED, block = SuspendAction(load, null, 10))
						result = AsyncResult(load)
					}
				}
				// A null family or DefaultFamily gives the platform default; a GenericFamily gives
				// a named platform typeface; any other family has no fallback and throws.
				if (result == null) {
					val platform = resolver.platformAdapter.delegate as PlatformTypefaces
					val requestFamily = request.family
					val requestStyle = request.style
					val requestWeight = request.weight
					val platformResult: ImmutableDeferred?
					if (requestFamily != null && requestFamily !is DefaultFamily) {
						platformResult = if (requestFamily !is GenericFamily) {
							null
						} else {
							ImmutableDeferred(platform.createNamed(requestFamily, requestWeight, requestStyle), true)
						}
					} else {
						platformResult = ImmutableDeferred(platform.createDefault(requestStyle, requestWeight), true)
					}
					if (platformResult == null) {
						throw IllegalStateException("Could not load font")
					}
					result = platformResult
				}
				return result
			}
			4 -> {
				val scope = first as CoroutineScope
				val holder = second as MutableHolder
				val view = p1 as SurfaceView
				// The surface sync coroutine is started only when SDK_INT is exactly 34 and the
				// build fingerprint lacks "robolectric"; otherwise nothing happens.
				if(Build.VERSION.SDK_INT == 34 && !Build.FINGERPRINT.contains("robolectric")) {
					scope.launch(Dispatchers.Main, block = SurfaceSyncCoroutine(view, holder, null))
				}
				return Unit
			}
			17 -> {
				val scope = first as CoroutineScope
				val node = second as GestureNode
				// Runs ObserveTask undispatched, so it executes up to its first suspension before
				// launch returns. The returned NoOpDisposable does nothing when disposed, so the
				// job's life follows the scope, not this return value.
				scope.launch(start = CoroutineStart.UNDISPATCHED, block = ObserveTask(node, null))
				return NoOpDisposable()
			}
			12 -> {
				val holder = first as MutableHolder
				val registry = second as InteractionRegistry
				// Nothing is registered here; only the removal object for holder and registry is
				// built.
				return RemovalEffect(4, holder, registry)
			}
			0 -> {
				val loop = first as RecomposeLoop
				var cause = second as Throwable?
				val throwable = p1 as Throwable?
				synchronized(loop.stateLock) {
					// The throwable is attached as suppressed only when a cause exists and the
					// throwable is not a CancellationException; a null cause stays null.
					cause = cause?.apply {
						if(throwable != null && throwable !is CancellationException)
							addSuppressed(throwable)
					}
					// The close cause is stored and the state is set to ShutDown inside the same
					// lock, so readers holding stateLock see both together.
					loop.closeCause = cause
					loop.stateFlow.value = LoopState.ShutDown
				}
				return Unit
			}
			28 -> {
				val dispatcher = first as HandlerDispatcher
				val task = second as PendingTask
				// Removes the pending task from the handler's queue, so a task not yet run will
				// not run.
				dispatcher.handler.removeCallbacks(task)
				return Unit
			}
			21 -> {
				val registry = first as InteractionRegistry
				val event = second as ReleaseEvent
				registry.emit(event)
				return Unit
			}
			25 -> {
				val event = first as InputEvent
				val handled = second as Ref.BooleanRef
				// dispatchKey runs even when an earlier target already handled the event. The
				// shared flag is OR-ed so it never goes from true back to false, and the result is
				// true only while no target has accepted the event so far.
				val accepted = (p1 as EventTarget).dispatchKey(event)
				val result = handled.element || accepted
				handled.element = result
				return !result
			}
			2 -> {
				val holder = first as RegistryEntryHolder
				val key = second
				// Registration and the returned RemovalEffect (kind 2) take the same holder and
				// key, so the effect is bound to exactly this entry.
				holder.entries.register(key)
				return RemovalEffect(2, holder, key)
			}
			10 -> {
				val state = first as HighlightState
				val brush = second as PaintBrush
				val drawer = p1 as ContentDrawer
				drawer.drawContent()
				// The rectangle is filled over the content only when the highlight or the
				// selection is visible.
				if((state.highlightVisible.value as Boolean) || (state.selectionVisible.value as Boolean))
					drawer.fillRect(brush)
				return Unit
			}
			20 -> {
				val node = first as GestureNode
				val handler = second as NodeHandler
				// The handler is added now, and the returned RemovalEffect kind 9 is bound to the
				// same node and handler.
				node.handlers.add(handler)
				return RemovalEffect(9, node, handler)
			}
			18 -> {
				val node = first as GestureNode
				val child = second as GestureNode
				// The child is added now, and the returned RemovalEffect kind 7 is bound to the
				// same node and child.
				node.childNodes.add(child)
				return RemovalEffect(7, node, child)
			}
			19 -> {
				val node = first as GestureNode
				val observer = second as NodeObserver
				// The observer is added now, and the returned RemovalEffect kind 8 is bound to the
				// same node and observer.
				node.observers.add(observer)
				return RemovalEffect(8, node, observer)
			}
			24 -> {
				val event = first as DropEvent
				val handled = second as Ref.BooleanRef
				// Same accumulate-and-negate rule as the key branch, applied to drop events.
				val accepted = (p1 as EventTarget).dispatchDrop(event)
				val result = handled.element || accepted
				handled.element = result
				return !result
			}
			5 -> {
				val callback = first as (Any?, Any?) -> Any?
				val source = second as PositionSource
				// The callback gets the event's position first and the source's current offset
				// second.
				callback.invoke((p1 as PositionEvent).position, source.currentPosition().offset)
				return Unit
			}
			16 -> {
				val tracker = first as ActiveTracker
				val item = second as TrackedItem
				tracker.items.add(item)
				// Each added item sets active to true, even if it was already true.
				tracker.active.value = true
				return RemovalEffect(6, tracker, item)
			}
			14 -> {
				val scope = first as LinkScope
				val range = second as AnnotatedSpan
				val layer = p1 as LayerScope
				val text = scope.text
				val layoutState = scope.layoutState
				val layoutText = (layoutState.value as TextLayout?)?.input?.text
				// Clipping is applied only when the current layout was built from this scope's
				// text, so a layout for older text never clips.
				val clipPath = if (text == layoutText) {
					val layout = layoutState.value as TextLayout?
					if (layout != null) {
						val paragraphs = layout.paragraphs
						val span = LinkScope.clippedRange(range, layout)
						if (span != null) {
							val end = span.end
							val start = span.start
							val path = layout.pathForRange(start, end)
							val startBox = layout.boxAt(start)
							// The span end is exclusive, so the last character's box is at end -
							// 1. For a span from 3 to 7, the boxes at 3 and 6 are read.
							val last = end - 1
							val endBox = layout.boxAt(last)
							// On a single line, the path's left edge is the smaller of the two
							// boxes' left edges; a span over several lines keeps left at 0.
							val left = if (paragraphs.lineOf(start) == paragraphs.lineOf(last)) Math.min(endBox.left, startBox.left) else 0.0f
							val top = startBox.top
							// Packs (left, top) and flips the sign of both halves to move the path back to the origin.
							path.translate(
								((left.toRawBits().toLong() shl 32)
									or (top.toRawBits().toLong() and 0xffffffffL)) xor (Long.MIN_VALUE or 0x80000000L)
							)
							path
						} else null
					} else null
				} else null
				// Without a path, the layer's shape and clip are left as they were.
				if (clipPath != null) {
					val shape = PathShape(clipPath)
					layer.shape = shape
					layer.clip = true
				}
				return Unit
			}
			6 -> {
				val holder = first as MutableHolder
				val children = second as ArrayList<*>
				val scope = p1 as PlacingScope
				val placeAll = PlaceAllAction(0, children)
				// The placing flag is true only while the children are placed and is reset
				// afterwards.
				scope.placing = true
				placeAll.invoke(scope)
				scope.placing = false
				holder.value
				return Unit
			}
			13 -> {
				val range = first as AnnotatedSpan
				val flags = (second as LinkObserver).state
				val annotator = p1 as StyleAnnotator
				val link = range.item as LinkTarget
				val styles = link.styles()
				val normal = if (styles != null) styles.normal else null
				// Bit 1 selects focused, bit 2 hovered and bit 4 pressed. Flags 5, for example,
				// take the focused and pressed styles and skip hovered.
				var focused = if ((flags.intValue and 1) != 0) link.styles()?.focused else null
				if (normal != null) {
					// Each present style is merged onto the result of the earlier ones, in the
					// order normal, focused, hovered, pressed. When focused ends null, hovered is
					// used without merging.
					focused = normal.merge(focused)
				}
				var hovered = if ((flags.intValue and 2) != 0) link.styles()?.hovered else null
				if (focused != null) {
					hovered = focused.merge(hovered)
				}
				val pressed = if ((4 and flags.intValue) != 0) link.styles()?.pressed else null
				val style = if (hovered != null) hovered.merge(pressed) else pressed
				val stateRef = Ref.BooleanRef()
				annotator.appliedStyle = annotator.styleBuilder.build(LinkStyleAction(9, stateRef, range, style))
				return Unit
			}
			1 -> {
				val node = first as AttachedNode
				val state = second as AttachState
				// The registration is disposed and cleared, and the completion is completed once
				// and cleared, so a second run finds both null and does nothing.
				node.registration?.dispose()
				node.registration = null
				state.completion?.complete(Unit)
				state.completion = null
				return Unit
			}
			9 -> {
				val writer = first as PreferenceWriter
				val value = second as String
				val preferences = p1 as MutablePreferences
				// The value is stored in preferences before the writer is called with the same
				// value.
				preferences.set(PreferenceWriter.KEY, value)
				writer.write(preferences, value)
				return null
			}
			11 -> {
				val measurables = first as List<*>
				val slot = second as ContentSlot
				val scope = p1 as PlacingScope
				val placements = PlaceholderLayout.measureChildren(measurables, slot.offsetProvider as () -> Any?)
				// A null result from measureChildren places nothing.
				if (placements != null) {
					for (i in 0 until placements.size) {
						val entry = placements[i] as Pair<*, *>
						val placeable = entry.first as PlaceableItem
						val offset = entry.second as (() -> Any?)?
						PlacingScope.place(
							scope,
							placeable, if (offset != null) (offset.invoke() as PackedOffset).packed else 0L)
					}
				}
				return Unit
			}
			3 -> {
				val registry = first as StateRegistry
				val entry = second as SaveableEntry
				val map = p1 as Map<*, *>
				return RegistryEntryHolder(registry, map, entry)
			}
			8 -> {
				val cache = first as ResultCache
				val request = second as FontRequest
				val typefaceResult = p1 as TypefaceResult
				synchronized(cache.lock) {
					// Cacheable results are stored under the request; any other result removes the
					// request's entry, so an older result is not served again.
					if (typefaceResult.isCacheable())
						(cache.store as LruStore).put(request, typefaceResult)
					else (cache.store as LruStore).remove(request)
				}
				return Unit
			}
			15 -> {
				val placed = first as List<*>?
				val deferred = second as List<*>?
				val scope = p1 as PlacingScope
				// Children with fixed offsets are placed before the deferred ones, whose offsets
				// are computed only now; a null list is skipped.
				if(placed != null) {
					for (i in 0 until placed.size) {
						val entry = placed[i] as Pair<*, *>
						PlacingScope.place(
							scope,
							entry.first as PlaceableItem, (entry.second as PackedOffset).packed)
					}
				}
				if(deferred != null) {
					for (i in 0 until deferred.size) {
						val entry = deferred[i] as Pair<*, *>
						val placeable = entry.first as PlaceableItem
						val offset = entry.second as (() -> Any?)?
						PlacingScope.place(
							scope,
							placeable, if (offset != null) (offset.invoke() as PackedOffset).packed else 0L)
					}
				}
				return Unit
			}
			else -> {
				val isEnabled = first as () -> Any?
				val holder = second as LayerHolder?
				val drawer = p1 as ContentDrawer
				// When isEnabled returns false, nothing is drawn, not even the content.
				if (isEnabled.invoke() as Boolean) {
					// Without a layer holder, content is drawn directly; with one, it is recorded
					// into the layer and then the layer is drawn.
					if (holder == null) {
						drawer.drawContent()
					} else {
						val layer = holder.layer
						val drawAction = ContentDrawAction(drawer, 29)
						val packedSize = drawer.canvas.size()
						// Converts the packed float size into a packed integer size.
						val intSize = (Float.fromBits((packedSize shr 32).toInt()).toInt().toLong() shl 32) or
							(Float.fromBits((packedSize and 0xffffffffL).toInt()).toInt().toLong() and 0xffffffffL)
						val node = drawer.node
						layer.record(drawer, drawer.layoutDirection, intSize, RecordAction(3, drawer, node, drawAction))
						LayerDrawing.drawLayer(drawer, layer)
					}
				}
				return Unit
			}
		}
	}
}
