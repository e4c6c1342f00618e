/*
 * Turns one untyped argument into a result chosen by the kind fixed at construction. Each branch
 * casts with as, so a wrong type, or null where a non-null type is expected, throws instead of
 * returning. The branches cover escaping text into cl.ilike filter strings, hex and number
 * formatting, AccessRules lookups, packing Size to and from PackedSize, and reads from a
 * CompositionLocalMap; several kinds share identical code.
 */
package app.input

import android.content.Context
import app.access.AccessRules
import app.callback.ValueCallback
import app.chars.CharUtils
import app.context.ContextElement
import app.ctx.LocalContext
import app.ctx.LocalDensity
import app.deeplink.HomeDeepLink
import app.density.DensityScope
import app.dispatch2.ComposeStateFactory
import app.dispatch2.CompositionLocalMap
import app.dispatch2.PageRefresher
import app.geometry.Size
import app.layout.ListDefaults
import app.layout.ListScope
import app.layout.ListScopeHelper
import app.lazy.ItemSpan
import app.lazy.LazyItemScope
import app.lifecycle.Disposable
import app.lifecycle.Handle
import app.pager.PagerUtils
import app.state.UserRepository
import app.strings.StringUtils
import app.text.ImeEvent
import app.ui3.GenerateViewModel
import app.ui3.ViewDescriptor
import app.ui3.ViewEntry
import app.ui3.ViewKeys
import app.ui3.ViewLocals
import app.units.PackedSize
import app.wallpaper.compose.ComposeNode
import app.wallpaper5.BrowseEntity
import app.wallpaper5.Wallpaper

class ValueMapper(val kind: Int) : ValueCallback {
    /**
     * Kinds 0, 1, 19 and 20 only check the argument's type and return Unit.
     */
    override fun invoke(p1: Any?): Any? { return when (kind) { 0 -> { val commands: List<*> = p1 as List<*>
        Unit }
            1 -> { val event: ImeEvent = p1 as ImeEvent
                Unit }
            // Only the first character is title-cased, so "hello" gives "Hello"; an empty string
            // comes back unchanged.
            2 -> { var s: String = p1 as String
                if (s.length > 0) {
                    val first = CharUtils.titlecase(s[0]); val rest = s.substring(1)
                    s = (first.toString() + rest)
                }
                s }
            // Backslash, % and _ are escaped before the % wrapping, then backslashes and quotes
            // are escaped again, doubling the first pass's backslashes: "a_b" gives
            // cl.ilike."%a\\_b%".
            3 -> { val regex: String = p1 as String
                "cl.ilike.\"%" + (((((regex).replace("\\", "\\\\")).replace("%", "\\%")).replace("_", "\\_")) + "%").replace("\\", "\\\\").replace("\"", "\\\"") + "\"" }
            // Kinds 4, 13 and 14 print two lowercase hex digits; Formatter treats a negative Byte
            // as unsigned, so 10 gives 0a and -1 gives ff.
            4 -> { val byteValue: Byte = p1 as Byte
                String.format("%02x", byteValue) }
            // Kinds 5 and 6 escape backslashes before adding the ones for quotes, % and _, so
            // those are not doubled: "50%" gives cl.ilike."%50\%%".
            5 -> { val h: String = p1 as String
                "cl.ilike.\"%" + (h).replace("\\", "\\\\").replace("\"", "\\\"").replace("%", "\\%").replace("_", "\\_") + "%\"" }
            6 -> { val e: String = p1 as String
                "cl.ilike.\"%" + (e).replace("\\", "\\\\").replace("\"", "\\\"").replace("%", "\\%").replace("_", "\\_") + "%\"" }
            // Math.round rounds half up to an Int, so 0.25f gives "250".
            7 -> { val f: Float = p1 as Float
                Math.round(f * 1000.0f).toString() }
            // Kinds 8 to 10 test the whole string; kinds 11 and 12 test only the substringBefore
            // result for ':' against two different sets.
            8 -> AccessRules.fullNames.contains(p1 as String)
            9 -> AccessRules.fullNames.contains(p1 as String)
            10 -> AccessRules.fullNames.contains(p1 as String)
            11 -> AccessRules.prefixes.contains(StringUtils.substringBefore(p1 as String, ':'))
            12 -> AccessRules.secondaryPrefixes.contains(StringUtils.substringBefore(p1 as String, ':'))
            13 -> { val byteValue: Byte = p1 as Byte
                String.format("%02x", byteValue) }
            14 -> { val byteValue: Byte = p1 as Byte
                String.format("%02x", byteValue) }
            15 -> { val handle: Handle = p1 as Handle
                true }
            // Array values print their contents, so key "ids" with arrayOf(1, 2) gives "ids : [1,
            // 2]"; a null key prints as null.
            16 -> { val entry: Map.Entry<*, *> = p1 as Map.Entry<*, *>
                val key: String? = entry.key as String?
                var value = entry.value
                if (value is Array<*>) value = value.contentToString()
                key + " : " + value }
            // A ContextElement that is not a ComposeNode gives null rather than throwing.
            17 -> (p1 as ContextElement) as? ComposeNode
            18 -> { val disposable: Disposable = p1 as Disposable
                disposable.dispose()
                Unit }
            19 -> { val deepLink: HomeDeepLink = p1 as HomeDeepLink
                Unit }
            20 -> { val value: Long = p1 as Long
                Unit }
            // Builds a ViewDescriptor from the context, density and entry read from the locals;
            // with no entry present the result is null.
            21 -> { val locals: CompositionLocalMap = p1 as CompositionLocalMap
                val key: Int = ViewKeys.key
                val contextLocal: PageRefresher = LocalContext.contextLocal
                val context: Context = ComposeStateFactory.read(locals, contextLocal) as Context
                val density: DensityScope = ComposeStateFactory.read(locals, LocalDensity.densityLocal) as DensityScope
                val entry: ViewEntry? = (ComposeStateFactory.read(locals, ViewLocals.entryLocal) as ViewEntry?)
                if (entry != null) ViewDescriptor(context, density, entry.first, entry.second) else null }
            22 -> { val scope: ListScope = p1 as ListScope
                ListScopeHelper.configure(scope, ListDefaults.standard)
                Unit }
            23 -> { val value: Int = p1 as Int
                GenerateViewModel(value) }
            24 -> { val packed: PackedSize = p1 as PackedSize
                // Both sign bits are masked off before the compare. When the value differs from
                // the marker, the high 32 bits become the width and the low 32 bits the height as
                // raw float bits; otherwise fallbackSize is returned.
                val bits = packed.packedValue
                // The masked marker value stands for an unspecified size.
                val isSpecified = (0x7fffffff7fffffffL and bits) != 9205357640488583168L
                if (isSpecified) Size(java.lang.Float.intBitsToFloat((bits shr 32).toInt()), java.lang.Float.intBitsToFloat((packed.packedValue and 4294967295L).toInt())) else UserRepository.fallbackSize }
            // Inverse of kind 24: Size(1f, 2f) packs to 0x3F80000040000000, with the width in the
            // high half.
            25 -> { val size: Size = p1 as Size
                PackedSize((size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xffffffffL)) }
            // Kinds 26 and 28 ignore the scope and return a span keyed by defaultKey.
            26 -> { val scope: LazyItemScope = p1 as LazyItemScope
                ItemSpan(PagerUtils.toKey(LazyItemScope.defaultKey)) }
            // Every kind not listed, negatives included, reaches the last branch and yields
            // "album:" followed by the entity id.
            27 -> { val wallpaper: Wallpaper = p1 as Wallpaper
                wallpaper.id }
            28 -> { val scope: LazyItemScope = p1 as LazyItemScope
                ItemSpan(PagerUtils.toKey(LazyItemScope.defaultKey)) }
            else -> { val entity: BrowseEntity = p1 as BrowseEntity
                "album:${entity.id}" }
        } } }
