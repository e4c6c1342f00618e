/*
 * Function1 whose invoke unboxes its argument as an int index, calls items.get(index), discards
 * the element and returns null. Its only observable effect is the exception List.get throws for an
 * out-of-range index.
 */
package app.ui4;

import java.util.List;

public final class ListItemSelector implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final List items;

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0, 1 and 2 and every other value run identical code.
        switch (this.kind) {
            case 0: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 1: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 2: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            default: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
        }
        return null;
    }

    public ListItemSelector(int i, List list) {
        this.kind = i;
        this.items = list;
    }
}
