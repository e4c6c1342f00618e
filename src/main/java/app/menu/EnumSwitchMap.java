/*
 * Static lookup table built once when the class loads. The published array has one slot per
 * FieldFocusState constant, with ordinals 0, 1 and 2 holding 1, 2 and 3. Each store is wrapped to
 * tolerate NoSuchFieldError.
 */
package app.menu;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$app$menu$AnchorKind;

    static {
        int[] iArr = new int[AnchorKind.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            AnchorKind[] kinds = AnchorKind.$VALUES;
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        // The table is sized by FieldFocusState's constant count and filled by ordinal, so slot i
        // holds i + 1.
        int[] iArr2 = new int[FieldFocusState.values().length];
        try {
            iArr2[0] = 1;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            FieldFocusState focusState = FieldFocusState.Focused;
            iArr2[1] = 2;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            FieldFocusState focusState = FieldFocusState.Focused;
            iArr2[2] = 3;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$app$menu$AnchorKind = iArr2;
    }
}
