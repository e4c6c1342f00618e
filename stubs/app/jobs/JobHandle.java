package app.jobs;

// Plain stand-in for the handle that a composable keeps in a state for FlagResetCoroutine kind 1 (the real type
// can't be identified from its callers): a marker type; CancellableJob is the form that kind 1 drives.
public interface JobHandle {}
