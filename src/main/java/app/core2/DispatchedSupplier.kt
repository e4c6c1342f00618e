/*
 * Bundles many unrelated zero-argument actions into one function object: kind picks a branch of
 * invoke, and obj, cast to the type that branch needs, is its only input. A mismatched obj for a
 * kind throws ClassCastException at the cast. Branches that only act return Unit. PipelineStages
 * relies on kind 0 through a lazy, so its normalized stage list is built once, on first access.
 */
package app.core2

import android.app.RemoteAction
import android.database.sqlite.SQLiteOpenHelper

import androidx.lifecycle.o0_2
import androidx.lifecycle.z0

import actions.RemoteActions
import brush.ShaderBrushHolder
import cache.Entry
import cleanup.Cleanup
import dbsupport.Marker
import focus.FocusQueries
import focus.FocusTarget
import foundation.OffsetSource
import geometry.Bounds
import geometry.SizeValue
import handles.Handle
import ids.IdGenerator
import input.InputState
import layout.FractionProvider
import layout.LayoutDefaults
import layout.ProgressProvider
import material.ActionItem
import material.TriggerState
import material.ValueHolder
import mathutil.Interpolation
import owner.ComponentObserver
import owner.LifecycleComponent
import registry.ServiceRegistry
import schema.Descriptor
import schemautil.Descriptors
import scroll.OffsetNode
import scroll.ScrollController
import services.Service
import session.Session
import session.StateDefaults
import shared.ExtensionsLoader
import sqlite.PlatformDatabaseHelper
import sqlite.PlatformOpenHelper
import stages.Direction
import stages.Field
import stages.FieldList
import stages.OrderSensitiveStage
import stages.Ordering
import stages.SortStage
import stages.Stage
import sync.StartupGate
import text.TextSpec
import toggle.ToggleNode
import units.Dimension
import units.DimensionPair
import units.DimensionPairSource
import version.Version

import expo.modules.rnlivewallpaper.VideoLiveWallpaperService

import java.io.File
import java.lang.reflect.Modifier
import java.math.BigInteger
import java.util.UUID

class DispatchedSupplier(@JvmField val obj: Any, @JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val pipeline = obj as PipelineStages
                // Order-sensitive stages need a sort first; every sort is completed with an ordering on __name__
                buildList<Stage> {
                    // sortAdded records whether a sort is already in the output. Only the first
                    // order-sensitive stage gets SortStage.DEFAULT inserted before it, and a
                    // pipeline with no sort at all gets DEFAULT appended at the end. Example:
                    // stages A, O, S, where O is order-sensitive and S sorts on field a without
                    // __name__, become A, DEFAULT, O, then S with orderings a and
                    // Field.DOCUMENT_ID ascending; nothing is appended because sortAdded is true.
                    var sortAdded = false
                    for (element in pipeline.stages) {
                        val stage = element as Stage
                        if (stage !is OrderSensitiveStage) {
                            if (stage is SortStage) {
                                var sort: SortStage = stage
                                val orderings = sort.orderings
                                // Expressions that are not a Field are skipped by the safe cast.
                                // When no __name__ ordering is found, a new SortStage keeps the
                                // original orderings first, appends the ascending document-id
                                // ordering last and carries over the options.
                                val nameIndex = orderings.indexOfFirst { (it.expression as? Field)?.fieldName == "__name__" }
                                if (nameIndex < 0) {
                                    sort = SortStage(
                                        (orderings.asList() + Ordering(Field.DOCUMENT_ID, Direction.ASCENDING)).toTypedArray(),
                                        sort.options
                                    )
                                }
                                add(sort)
                                sortAdded = true
                                continue
                            }
                            add(stage)
                            continue
                        }
                        if (!sortAdded) {
                            add(SortStage.DEFAULT)
                            sortAdded = true
                        }
                        add(stage)
                    }
                    if (!sortAdded) {
                        add(SortStage.DEFAULT)
                    }
                }
            }
            1 -> o0_2.h(obj as z0)
            2 -> {
                Cleanup.release(obj as Handle)
                Unit
            }
            3 -> {
                (obj as ActionItem).onAction.invoke()
                Unit
            }
            // Kind 4 passes the provider's fraction to Interpolation.lerp between
            // LayoutDefaults.START and END and wraps the result in a Dimension.
            4 -> Dimension(Interpolation.lerp(LayoutDefaults.START, LayoutDefaults.END, (obj as FractionProvider).invoke()))
            5 -> (obj as ValueHolder).current
            6 -> {
                val state = obj as TriggerState
                // Kind 6 runs onTrigger only while locked holds false, and a null onTrigger does
                // nothing; a locked value that is not a Boolean makes the cast throw.
                if (!(state.locked.value as Boolean)) {
                    state.onTrigger?.invoke()
                }
                Unit
            }
            7 -> {
                val component = obj as LifecycleComponent
                component.m().a(ComponentObserver(component, 0))
                Unit
            }
            8 -> {
                // Kind 8 uses the generator only for the type check and returns a fresh random
                // UUID string on every call.
                obj as IdGenerator
                UUID.randomUUID().toString()
            }
            9 -> {
                (obj as StartupGate).latch.await()
                Unit
            }
            // Kind 10 maps progress to one of two values: 1.0 once progress reaches 1, otherwise
            // 0.3, so 0.99 gives 0.3.
            10 -> if ((obj as ProgressProvider).invoke() >= 1.0f) 1.0f else 0.3f
            11 -> {
                val helper = obj as PlatformDatabaseHelper
                val name = helper.name
                // With a name and useNoBackupDirectory set, the database is placed in the
                // context's no-backup files directory by absolute path; otherwise helper.name is
                // passed unchanged, including null. The returned helper also takes the wrapper's
                // write-ahead logging flag.
                val openHelper: SQLiteOpenHelper = if (name != null && helper.useNoBackupDirectory) {
                    val file = File(helper.context.noBackupFilesDir, name)
                    PlatformOpenHelper(helper.context, file.absolutePath, Marker(15), helper.callback, helper.allowDataLoss)
                } else {
                    PlatformOpenHelper(helper.context, helper.name, Marker(15), helper.callback, helper.allowDataLoss)
                }
                openHelper.setWriteAheadLoggingEnabled(helper.writeAheadLoggingEnabled)
                openHelper
            }
            // Kind 12 collects each field's key into a HashSet, so duplicate keys collapse to one
            // entry and order is lost.
            12 -> (obj as FieldList).fields.map { it.key() }.toHashSet()
            13 -> obj as Bounds
            14 -> (obj as ServiceRegistry).lazyService.value as Service
            // Kind 15 opens the service's SharedPreferences under that name; mode 0 is
            // Context.MODE_PRIVATE.
            15 -> (obj as VideoLiveWallpaperService).getSharedPreferences("rn_live_wallpaper_prefs", 0)
            16 -> {
                val node = obj as ToggleNode
                // Kind 16 hands the inverse of the node's current checked state to the change
                // callback instead of flipping checked itself.
                node.onCheckedChange.invoke(!node.checked)
                Unit
            }
            17 -> Entry.load(obj as Entry)
            18 -> {
                val descriptor = obj as Descriptor
                Descriptors.hash(descriptor, descriptor.elements)
            }
            19 -> obj as TextSpec
            20 -> (obj as ScrollController).current()
            21 -> OffsetNode(obj as OffsetSource, 0.0f)
            22 -> DimensionPair((obj as DimensionPairSource).packed())
            23 -> {
                val loader = obj as ExtensionsLoader
                // Kind 23 checks, through the loader's class loader, that WindowExtensionsProvider
                // declares a public getWindowExtensions whose return type is exactly
                // WindowExtensions. A missing class or method throws ClassNotFoundException or
                // NoSuchMethodException rather than giving false.
                val providerClass = (loader.classLoader as ClassLoader)
                    .loadClass("androidx.window.extensions.WindowExtensionsProvider")
                val getWindowExtensions = providerClass.getDeclaredMethod("getWindowExtensions")
                val extensionsClass = (loader.classLoader as ClassLoader).loadClass("androidx.window.extensions.WindowExtensions")
                getWindowExtensions.returnType == extensionsClass && Modifier.isPublic(getWindowExtensions.modifiers)
            }
            24 -> {
                // For version 1.2.3 the result is 1·2^64 + 2·2^32 + 3 = 18446744082299486211.
                val v = obj as Version
                // Packs the three parts into one number, 32 bits apart
                BigInteger.valueOf(v.major.toLong()).shiftLeft(32).or(BigInteger.valueOf(v.minor.toLong())).shiftLeft(32)
                    .or(BigInteger.valueOf(v.patch.toLong()))
            }
            25 -> (obj as InputState).snapshot()
            26 -> {
                (obj as Session).close()
                Unit
            }
            27 -> {
                RemoteActions.configure(obj as RemoteAction)
                Unit
            }
            28 -> {
                val holder = obj as ShaderBrushHolder
                // Kind 28 creates a shader only for a size that is set and not empty; otherwise it
                // returns null.
                val sizeState = holder.sizeState
                // 9205357640488583168L is the packed sentinel for a size without value
                if ((sizeState.value as SizeValue).packed != 9205357640488583168L &&
                    !SizeValue.isEmptySize((sizeState.value as SizeValue).packed)
                ) {
                    holder.shaderFactory.create((sizeState.value as SizeValue).packed)
                } else {
                    null
                }
            }
            else -> {
                // Any other kind, 29 included, treats obj as a FocusTarget: a detached target
                // reports StateDefaults.INACTIVE without querying FocusQueries.
                val target = obj as FocusTarget
                if (target.isAttached) FocusQueries.stateOf(target) else StateDefaults.INACTIVE
            }
        }
    }
}
