package app.coroutines;

// kotlin.coroutines' Continuation under a translated name, as the compiled form of a suspend call
// takes it.
public interface SuspendContinuation<T> extends kotlin.coroutines.Continuation<T> {
}
