package app.jobs;

// Plain stand-in for the job that FlagResetCoroutine kind 1 drives (the real type can't be identified from its
// callers): reset() clears it, update(slot, flag) pushes a flag into a slot.
public interface CancellableJob extends JobHandle {
    void reset();
    void update(int slot, boolean flag);
}
