package x2;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Stand-in for ComposeUiNode.Companion under its shrunk name: the real node constructor and node
// setters (ComposeUiNode is published but internal to Kotlin, so this one is Java).
public final class g {
    private g() {}
    public static final f_2 b = new f_2(ComposeUiNode.Companion.getConstructor());
    public static final Function2 d = ComposeUiNode.Companion.getSetModifier();
    public static final Function2 e = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 f = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 g = ComposeUiNode.Companion.getSetCompositeKeyHash();
    /** The block handed to Updater.init after the key hash; this Compose version has none to run. */
    public static final Function1 h = node -> kotlin.Unit.INSTANCE;
}
