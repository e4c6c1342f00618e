/*
 * Applies up to three layers to the scope it receives, then returns Unit.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DrawLayersLambda implements Function1 {
    public final v2.f1_2 firstLayer;
    public final int firstIndex;
    public final v2.f1_2 secondLayer;
    public final int secondStart;
    public final int secondEnd;
    public final v2.f1_2 thirdLayer;
    public final int thirdStart;
    public final int thirdEnd;

    public DrawLayersLambda(v2.f1_2 layer1, int index1, v2.f1_2 layer2, int start2, int end2, v2.f1_2 layer3, int start3, int end3) {
        firstLayer = layer1;
        firstIndex = index1;
        secondLayer = layer2;
        secondStart = start2;
        secondEnd = end2;
        thirdLayer = layer3;
        thirdStart = start3;
        thirdEnd = end3;
    }

    @Override
    public final Object invoke(Object builder) {
        v2.e1_2 scope = (v2.e1_2) builder;
        // The first layer is always applied, over the range 0 to firstIndex, and must not be null.
        v2.e1_2.j(scope, firstLayer, 0, firstIndex);
        v2.f1_2 secondLayer = this.secondLayer;
        // The second and third layers are optional: each one is skipped when null and otherwise
        // uses its own start and end.
        if (secondLayer != null) {
            v2.e1_2.j(scope, secondLayer, secondStart, secondEnd);
        }
        v2.f1_2 thirdLayer = this.thirdLayer;
        if (thirdLayer != null) {
            v2.e1_2.j(scope, thirdLayer, thirdStart, thirdEnd);
        }
        return Unit.INSTANCE;
    }
}
