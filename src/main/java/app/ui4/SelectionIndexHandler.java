/*
 * Takes a u3.l_2 value and passes one 32-bit half of its long a to scrollController.i: axis 0 uses
 * the high half, and every other axis uses the low half.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionIndexHandler implements Function1 {
    public final int axis;
    public final h1.e1_2 scrollController;

    public SelectionIndexHandler(h1.e1_2 scrollController, int axis) {
        this.axis = axis;
        this.scrollController = scrollController;
    }

    @Override
    public final Object invoke(Object obj) {
        int i;
        u3.l_2 size = (u3.l_2) obj;
        switch (this.axis) {
            case 0:
                i = (int) (size.a >> 32);
                break;
            case 1:
                // Masking with 4294967295L keeps the low 32 bits. For example, a =
                // 0x0000006400000032 gives 100 for axis 0 and 50 for any other axis.
                i = (int) (size.a & 4294967295L);
                break;
            default:
                i = (int) (size.a & 4294967295L);
                break;
        }
        this.scrollController.i(i);
        return Unit.INSTANCE;
    }
}
