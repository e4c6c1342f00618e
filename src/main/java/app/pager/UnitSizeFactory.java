/*
 * Creates a new UnitScale with both components set to 1.0.
 */
package app.pager;

import app.unit.UnitScale;

public abstract class UnitSizeFactory {
    public static UnitScale createUnitSize() {
        return new UnitScale(1.0F, 1.0F);
    }
}
