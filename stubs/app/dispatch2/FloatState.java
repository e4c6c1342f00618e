package app.dispatch2;

// Another translation's name for Compose's MutableFloatState, as Java code declares it (app.ui4.FloatStateSetter).
public interface FloatState extends androidx.compose.runtime.MutableFloatState {}
