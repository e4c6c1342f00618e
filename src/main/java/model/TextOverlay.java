package model;

/**
 * A text laid over the editor's canvas, as ActionDispatcher kind 0 (its one reader) keeps it in a
 * state: the text, four numbers and a flag. Kind 0 copies it through copy$default with mask 62, so
 * only the text changes; which placement each number is, no file says, so they keep neutral names.
 */
public final class TextOverlay {
    public final String text;
    public final float value1;
    public final float value2;
    public final float value3;
    public final float value4;
    public final boolean flag;

    public TextOverlay(String text, float value1, float value2, float value3, float value4, boolean flag) {
        this.text = text;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.flag = flag;
    }

    /** A data class's copy with defaults: a set bit i of mask keeps field i's current value. */
    public static TextOverlay copy$default(TextOverlay overlay, String text, float value1, float value2, float value3,
                                           float value4, boolean flag, int mask) {
        return new TextOverlay(
                (mask & 1) != 0 ? overlay.text : text,
                (mask & 2) != 0 ? overlay.value1 : value1,
                (mask & 4) != 0 ? overlay.value2 : value2,
                (mask & 8) != 0 ? overlay.value3 : value3,
                (mask & 16) != 0 ? overlay.value4 : value4,
                (mask & 32) != 0 ? overlay.flag : flag);
    }
}
