package node

// Another translation's names for ComposeUiNode.Companion (see app.node.NodeFactory, which it hands on
// to): the layout node's constructor, its setters and its init block, under the field and type names
// that the files of this translation read them by.
interface NodeConstructor : Function0<Any?>
interface NodeSetter : Function2<Any?, Any?, Unit>
interface NodeUpdater : Function1<Any?, Unit>

/** A node setter of this translation: hands on to app.node's [real]. */
class UiNodeSetter(private val real: app.node.UiNodeSetter) : NodeSetter {
    override fun invoke(node: Any?, value: Any?) = real.invoke(node, value)
}

/** A node init block of this translation: hands on to app.node's [real]. */
class UiNodeInit(private val real: app.node.UiNodeInit) : NodeUpdater {
    override fun invoke(node: Any?) = real.invoke(node)
}

/** The node constructor; its companion holds the setters. */
open class NodeFactory(private val real: Function0<*>) : NodeConstructor {
    override fun invoke(): Any? = real.invoke()

    companion object {
        @JvmField val Constructor: NodeFactory = NodeFactory(app.node.NodeFactory.CONSTRUCTOR)
        @JvmField val constructor: NodeFactory = Constructor
        @JvmField val factory: NodeFactory = Constructor

        @JvmField val SetModifier: UiNodeSetter = UiNodeSetter(app.node.NodeFactory.SET_MODIFIER)
        @JvmField val setModifier: UiNodeSetter = SetModifier
        @JvmField val SetResolvedCompositionLocals: UiNodeSetter = UiNodeSetter(app.node.NodeFactory.SET_COMPOSITION_LOCAL_MAP)
        @JvmField val setLocals: UiNodeSetter = SetResolvedCompositionLocals
        @JvmField val SetMeasurePolicy: UiNodeSetter = UiNodeSetter(app.node.NodeFactory.SET_MEASURE_POLICY)
        @JvmField val setMeasurePolicy: UiNodeSetter = SetMeasurePolicy
        @JvmField val SetCompositeKeyHash: UiNodeSetter = UiNodeSetter(app.node.NodeFactory.SET_COMPOSITE_KEY_HASH)
        @JvmField val setKeyHash: UiNodeSetter = SetCompositeKeyHash

        @JvmField val ApplyCompositeKeyHash: UiNodeInit = UiNodeInit(app.node.NodeFactory.SET_BLOCK)
        @JvmField val applyKeyHash: UiNodeInit = ApplyCompositeKeyHash
        @JvmField val finishSetup: UiNodeInit = ApplyCompositeKeyHash
    }
}

/** The same members under the holder's name (its Companion read only for the non-null check). */
class NodeHolder private constructor() {
    companion object {
        @JvmField val factory: NodeFactory = NodeFactory.Constructor
        @JvmField val setModifier: UiNodeSetter = NodeFactory.SetModifier
        @JvmField val setLocals: UiNodeSetter = NodeFactory.SetResolvedCompositionLocals
        @JvmField val setPolicy: UiNodeSetter = NodeFactory.SetMeasurePolicy
        @JvmField val setKeyHash: UiNodeSetter = NodeFactory.SetCompositeKeyHash
        @JvmField val updateHash: UiNodeInit = NodeFactory.ApplyCompositeKeyHash
    }
}
