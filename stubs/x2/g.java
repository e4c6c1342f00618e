package x2;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Stand-in for ComposeUiNode.Companion under its shrunk name: the real node constructor and node
// setters as the shrunk setter types e_2/d_2 (ComposeUiNode is published but internal to Kotlin, so
// this one is Java).
public final class g {
    private g() {}

    private static e_2 setter(Function2 real) {
        return real::invoke;
    }
    public static final f_2 b = new f_2(ComposeUiNode.Companion.getConstructor());
    public static final e_2 d = setter(ComposeUiNode.Companion.getSetModifier());
    public static final e_2 e = setter(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final e_2 f = setter(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final e_2 g = setter(ComposeUiNode.Companion.getSetCompositeKeyHash());
    /** The block handed to Updater.init after the key hash; this Compose version has none to run. */
    public static final d_2 h = node -> kotlin.Unit.INSTANCE;
}
