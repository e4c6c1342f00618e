package app.ui2;

import androidx.compose.material3.SheetValue;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function1;

/**
 * material3's anchored-drag state of a sheet (its internal AnchoredDraggableState) under the
 * translator's field names, handing on to the real one: confirmValueChange is the sheet's own
 * check of a new value, currentValue a state of the value the sheet has settled at.
 */
public final class SheetDraggable {
    public final Function1<SheetValue, Boolean> confirmValueChange;
    public final State<SheetValue> currentValue;

    public SheetDraggable(androidx.compose.material3.SheetState sheet) {
        // The sheet may replace its anchored state, so each check reads the current one.
        confirmValueChange = value -> sheet.getAnchoredDraggableState$material3().getConfirmValueChange$material3().invoke(value);
        currentValue = SnapshotStateKt.derivedStateOf(sheet::getCurrentValue);
    }
}
