/*
 * Function1 taking a Number index. Every kind runs the same code: it calls list.get with that
 * index and returns null.
 */
package app.ui4;

import java.util.ArrayList;

public final class ListIndexAction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ArrayList list;

    public ListIndexAction(int i, ArrayList arrayList) {
        this.kind = i;
        this.list = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                int index = ((Number) obj).intValue();
                // ArrayList.get throws IndexOutOfBoundsException for a negative index or one at or
                // past size, so an empty list rejects every index.
                this.list.get(index);
                return null;
            }
            case 1: {
                int index = ((Number) obj).intValue();
                this.list.get(index);
                return null;
            }
            default: {
                int index = ((Number) obj).intValue();
                this.list.get(index);
                return null;
            }
        }
    }
}
