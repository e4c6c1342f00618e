package app.node

// Another translation's names for ComposeUiNode.Companion: the layout node's constructor (a Function0 that
// makes the node, as composer.createNode takes it), its setters (Updater.set's (node, value) blocks) and
// its init block (Updater.init's). Each hands on to the real ones through x2.g; the several field names of
// one member are the names that the translated files read it by, and the several interface names of one
// type are the types that they declare it as.
interface NodeApplier : Function0<Any?>
interface NodeConstructor : Function0<Any?>
interface Applier : Function0<Any?>
interface NodeSetter : Function2<Any?, Any?, Unit>
interface ValueSetter : Function2<Any?, Any?, Unit>
interface KeyHashSetter : Function2<Any?, Any?, Unit>
interface FactorySetter : Function1<Any?, Unit>
interface BlockSetter : Function1<Any?, Unit>
interface NodeInit : Function1<Any?, Unit>
interface NodeUpdate : Function1<Any?, Unit>

/** A node setter: hands the node and the value on to the real setter [real]. */
class UiNodeSetter(private val real: Function2<*, *, *>) : NodeSetter, ValueSetter, KeyHashSetter {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(node: Any?, value: Any?) { (real as Function2<Any?, Any?, Any?>).invoke(node, value) }
}

/** A node init block: runs the real block [real] on the new node. */
class UiNodeInit(private val real: Function1<*, *>) : FactorySetter, BlockSetter, NodeInit, NodeUpdate {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(node: Any?) { (real as Function1<Any?, Any?>).invoke(node) }
}

/** The node constructor (a real ComposeUiNode from [real]); its companion holds the setters. */
open class NodeFactory(private val real: Function0<*>) : NodeApplier, NodeConstructor, Applier {
    override fun invoke(): Any? = real.invoke()

    companion object {
        @JvmField val CONSTRUCTOR: NodeFactory = NodeFactory(x2.g.b.real)
        @JvmField val constructor: NodeFactory = CONSTRUCTOR
        @JvmField val nodeConstructor: NodeFactory = CONSTRUCTOR
        @JvmField val applier: NodeFactory = CONSTRUCTOR
        @JvmField val create: NodeFactory = CONSTRUCTOR
        @JvmField val factory: NodeFactory = CONSTRUCTOR

        @JvmField val SET_MODIFIER: UiNodeSetter = UiNodeSetter(x2.g.d)
        @JvmField val setModifier: UiNodeSetter = SET_MODIFIER
        @JvmField val SET_COMPOSITION_LOCAL_MAP: UiNodeSetter = UiNodeSetter(x2.g.e)
        @JvmField val setLocals: UiNodeSetter = SET_COMPOSITION_LOCAL_MAP
        @JvmField val setLocalMap: UiNodeSetter = SET_COMPOSITION_LOCAL_MAP
        @JvmField val SET_MEASURE_POLICY: UiNodeSetter = UiNodeSetter(x2.g.f)
        @JvmField val setMeasurePolicy: UiNodeSetter = SET_MEASURE_POLICY
        @JvmField val setValue: UiNodeSetter = SET_MEASURE_POLICY
        @JvmField val SET_COMPOSITE_KEY_HASH: UiNodeSetter = UiNodeSetter(x2.g.g)
        @JvmField val setKeyHash: UiNodeSetter = SET_COMPOSITE_KEY_HASH
        @JvmField val setCompositeHash: UiNodeSetter = SET_COMPOSITE_KEY_HASH
        @JvmField val setKey: UiNodeSetter = SET_COMPOSITE_KEY_HASH

        @JvmField val SET_BLOCK: UiNodeInit = UiNodeInit(x2.g.h)
        @JvmField val setFactory: UiNodeInit = SET_BLOCK
        @JvmField val onInit: UiNodeInit = SET_BLOCK
        @JvmField val applyKeyHash: UiNodeInit = SET_BLOCK
        @JvmField val attachCheck: UiNodeInit = SET_BLOCK
        @JvmField val finishSetup: UiNodeInit = SET_BLOCK
    }
}

/** ComposeUiNode's companion as other files name it (NodeSetters: the same members). */
object NodeSetters {
    @JvmField val factory: NodeFactory = NodeFactory.CONSTRUCTOR
    @JvmField val setModifier: UiNodeSetter = NodeFactory.SET_MODIFIER
    @JvmField val setLocals: UiNodeSetter = NodeFactory.SET_COMPOSITION_LOCAL_MAP
    @JvmField val setMeasurePolicy: UiNodeSetter = NodeFactory.SET_MEASURE_POLICY
    @JvmField val setKeyHash: UiNodeSetter = NodeFactory.SET_COMPOSITE_KEY_HASH
    @JvmField val applyKeyHash: UiNodeInit = NodeFactory.SET_BLOCK
}

/** The companion's holder, read only for its non-null check (`NodeHolder.Companion.getClass()`). */
class NodeHolder private constructor() {
    companion object {
        @JvmField val CONSTRUCTOR: NodeFactory = NodeFactory.CONSTRUCTOR
    }
}

/** The same holder under another name (`ComposeNode.COMPANION.getClass()`). */
object ComposeNode {
    @JvmField val COMPANION: ComposeNode = this
}
