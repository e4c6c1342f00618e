/*
 * Value pair of a reminder kind and the time at which it is planned, with equality, hashing and
 * toString over both fields.
 */
package app.wallpaper5;

public final class StreakReminderPlan {

    public final ReminderKind kind;

    public final long at;

    public StreakReminderPlan(ReminderKind kind, long at) {
        this.kind = kind;
        this.at = at;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StreakReminderPlan)) {
            return false;
        }
        StreakReminderPlan streakReminderPlan = (StreakReminderPlan) obj;
        return this.kind == streakReminderPlan.kind && this.at == streakReminderPlan.at;
    }

    @Override
    public final int hashCode() {
        // Mixes the kind's hash times 31 with the hash of at, the same two fields that equals
        // compares, so equal plans hash equally.
        return (this.kind.hashCode() * 31) + Long.hashCode(this.at);
    }

    @Override
    public final String toString() {
        ReminderKind reminderKind = this.kind;
        long j = this.at;
        return "StreakReminderPlan(kind=" + reminderKind + ", at=" + j + ")";
    }
}
