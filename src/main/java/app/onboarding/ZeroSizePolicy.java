/*
 * Measure policies that always report the largest size the constraints allow. Mode 0 measures
 * every child with the incoming constraints and places them all; any other mode ignores the
 * children and places nothing. RowPolicy and ColumnPolicy are shared instances of modes 0 and 1,
 * and TextSpanContent uses RowPolicy for its span nodes.
 */
package app.onboarding;

import app.measure.Painter;

import app.measure.LayoutResult;

import app.measure.LayoutScope;

import app.measure.MeasurableChild;

import app.placement.PlaceAllLambda;

import app.layoutlambdas.LayoutLambda;

import app.unit.Constraints;

import kotlin.collections.EmptyMap;

import java.util.ArrayList;
import java.util.List;

public final class ZeroSizePolicy implements Painter {

    public static final ZeroSizePolicy RowPolicy = new ZeroSizePolicy(0);
    public static final ZeroSizePolicy ColumnPolicy = new ZeroSizePolicy(1);
    public static final LayoutLambda EmptyPlacement = new LayoutLambda(19);

    public final int mode;

    public ZeroSizePolicy(int modeId) {
        mode = modeId;
    }

    @Override
    public LayoutResult measure(LayoutScope scope, List measurables, long constraints) {

        switch (mode) {

            default: {

                LayoutLambda alignment = ZeroSizePolicy.EmptyPlacement;

                int width = Constraints.maxWidth(constraints);
                int height = Constraints.maxHeight(constraints);

                return scope.layout(
                    width,
                    height,
                    EmptyMap.INSTANCE,
                    alignment
                );
            }

            case 0: {

                // Each child is measured with the parent's constraints unchanged, so a child may
                // be as large as the layout itself.
                int count = measurables.size();

                ArrayList items = new ArrayList(count);

                for (int i = 0; i < count; i++) {
                    MeasurableChild node =
                        (MeasurableChild) measurables.get(i);

                    items.add(node.measure(constraints));
                }

                // For constraints with a maximum width of 200 and a maximum height of 40, the
                // layout is 200 by 40 whatever size the children measure.
                int width = Constraints.maxWidth(constraints);
                int height = Constraints.maxHeight(constraints);

                PlaceAllLambda mapper = new PlaceAllLambda(1, items);

                return scope.layout(
                    width,
                    height,
                    EmptyMap.INSTANCE,
                    mapper
                );
            }
        }
    }
}
