package app.unit;

// Compose's LayoutDirection under a translated name, as Java code names it.
public enum Direction {
    Ltr,
    Rtl
}
