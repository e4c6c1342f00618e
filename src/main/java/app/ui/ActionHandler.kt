/*
 * Dispatches a two-argument callback to one of five bodies chosen by variant, each working on the
 * bound receiver held in a. Variants 0 and 1 read a packed velocity and launch a FlingLaunchBlock
 * on the host node's scope; they differ only in the last argument passed (2 versus 1). Variants 2
 * and 3 write a string key and ProtoValue into the entries of a ValueMap or EntryMap builder.
 * Every other variant renders a ComposableBody.
 */
package app.ui

import com.google.protobuf.b0_2
import composition.UiComposer
import kotlinx.coroutines.launch
import lambdas.ComposableBody
import proto.EntryMap
import proto.EntryMapBuilder
import proto.ProtoValue
import proto.ValueMap
import proto.ValueMapBuilder
import unit.VelocityValue

/**
 * Two-argument function reference; [variant] selects which call on the bound receiver is made.
 */
public class ActionHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    public val variant: Int
) : kotlin.jvm.internal.a_2(arity, flags, owner, receiver, name, signature), (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val velocity = (p1 as VelocityValue).packed
                val node = this.a as ScrollHostNode
                // launch does not wait for the block, so invoke returns Unit while the fling may
                // still be running.
                node.host.launchScope().launch(block = FlingLaunchBlock(node, velocity, null, 2))
                return Unit
            }
            1 -> {
                val velocity = (p1 as VelocityValue).packed
                val node = this.a as ScrollHostNode
                node.host.launchScope().launch(block = FlingLaunchBlock(node, velocity, null, 1))
                return Unit
            }
            2 -> {
                val key = p1 as String
                val value = p2 as ProtoValue
                val builder: b0_2 = this.a as ValueMapBuilder
                // d() is called on the builder before the entries of builder.b are written, and
                // variant 3 keeps the same order.
                builder.d()
                ValueMap.mutableEntries(builder.b as ValueMap).put(key, value)
                return Unit
            }
            3 -> {
                val key = p1 as String
                val value = p2 as ProtoValue
                val builder: b0_2 = this.a as EntryMapBuilder
                builder.d()
                EntryMap.mutableEntries(builder.b as EntryMap).put(key, value)
                return Unit
            }
            else -> {
                val composer = p1 as UiComposer
                // The change flags arrive as a boxed Number and are narrowed to Int; render takes
                // them before the composer, the reverse of invoke's argument order.
                val changed = (p2 as Number).toInt()
                (this.a as ComposableBody).render(changed, composer)
                return Unit
            }
        }
    }
}
