/*
 * Orders item indices for HitTestLambda by the cosine of each index's angle, which
 * PreviewComposablesKt.angleOf works out from the shared mapState and item list.
 */
package app.ui4;

import java.util.Comparator;
import java.util.List;

public final class AngleComparator implements Comparator {
    public final List items;
    public final j0.c_2 mapState;

    public AngleComparator(j0.c_2 mapState, List list) {
        this.mapState = mapState;
        this.items = list;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int intValue = ((Number) obj2).intValue();
        // Passes obj2's cosine first and obj's second, the reverse of the argument order.
        return me.i7_2.a((float) Math.cos((double) PreviewComposablesKt.angleOf(this.mapState, this.items, intValue)), (float) Math.cos((double) PreviewComposablesKt.angleOf(this.mapState, this.items, ((Number) obj).intValue())));
    }
}
