/*
 * Immutable snapshot of promotion timing: last open, whether the user was a subscriber and when
 * they churned, the last winback, and a pending offer. buildReminders turns it into dated
 * reminders and toJson serialises it. copy derives an updated snapshot, with a bit mask choosing
 * which fields keep their old values.
 */
package app.wallpaper5;

import app.wallpaper3.ArrayOps;
import org.json.JSONException;
import org.json.JSONObject;
import rh.HashCombiner;
import java.util.List;

public final class PromotionHistory {
    public final long lastOpen;
    public final boolean wasSubscriber;
    public final long churnedAt;
    public final long lastWinback;
    public final OfferType pending;

    public PromotionHistory(long lastOpen, boolean wasSubscriber, long churnedAt, long lastWinback, OfferType pending) {
        this.lastOpen = lastOpen;
        this.wasSubscriber = wasSubscriber;
        this.churnedAt = churnedAt;
        this.lastWinback = lastWinback;
        this.pending = pending;
    }

    // each set bit in mask keeps the existing value; pending is cleared unless bit 0x10 is set
    public static PromotionHistory copy(PromotionHistory history, long lastOpen, boolean wasSubscriber, long churnedAt, long lastWinback, int mask) {
        // Example: mask 0x11 keeps lastOpen and pending, and the other three fields take the
        // passed values.
        long newLastOpen = (mask & 1) != 0 ? history.lastOpen : lastOpen;
        boolean newWasSubscriber = (mask & 2) != 0 ? history.wasSubscriber : wasSubscriber;
        long newChurnedAt = (mask & 4) != 0 ? history.churnedAt : churnedAt;
        long newLastWinback = (mask & 8) != 0 ? history.lastWinback : lastWinback;
        OfferType newPending = (mask & 0x10) != 0 ? history.pending : null;
        return new PromotionHistory(newLastOpen, newWasSubscriber, newChurnedAt, newLastWinback, newPending);
    }

    public final JSONObject toJson() throws JSONException {
        // pending is written by its enum name. When it is absent, JSONObject.put with null removes
        // the key, so pending is left out.
        return new JSONObject().put("lastOpen", this.lastOpen).put("wasSubscriber", this.wasSubscriber).put("churnedAt", this.churnedAt).put("lastWinback", this.lastWinback).put("pending", this.pending != null ? this.pending.name() : null);
    }

    /**
     * Reminder times are offsets in ms from stored timestamps: sales 14, 45 and 90 days after
     * lastOpen, and a winback 30 days after the later of churnedAt and lastWinback. Example:
     * churnedAt 5,000 and lastWinback 9,000 give a winback at 2,592,009,000. A lastOpen of 0 adds
     * no sale reminders.
     */
    public final List<PromotionReminder> buildReminders() {
        List<PromotionReminder> reminders = ArrayOps.newListBuilder();
        if (this.lastOpen > 0) {
            reminders.add(new PromotionReminder(OfferType.Sale20, this.lastOpen + 1209600000));
            reminders.add(new PromotionReminder(OfferType.Sale50, this.lastOpen + 3888000000L));
            reminders.add(new PromotionReminder(OfferType.Sale70, this.lastOpen + 7776000000L));
        }
        // A winback needs both the subscriber flag and a positive churn time.
        if (this.wasSubscriber && this.churnedAt > 0) {
            reminders.add(new PromotionReminder(OfferType.Winback, Math.max(this.churnedAt, this.lastWinback) + 2592000000L));
        }
        return ArrayOps.build(reminders);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PromotionHistory)) {
            return false;
        }
        PromotionHistory promotionHistory = (PromotionHistory) obj;
        return this.lastOpen == promotionHistory.lastOpen && this.wasSubscriber == promotionHistory.wasSubscriber && this.churnedAt == promotionHistory.churnedAt && this.lastWinback == promotionHistory.lastWinback && this.pending == promotionHistory.pending;
    }

    @Override
    public final int hashCode() {
        // Folds the same fields that equals compares, with multiplier 31 and 0 for a null pending,
        // so equal objects hash equally.
        int hash = HashCombiner.hashLong(HashCombiner.hashLong(HashCombiner.hashBoolean(Long.hashCode(this.lastOpen) * 31, 31, this.wasSubscriber), 31, this.churnedAt), 31, this.lastWinback);
        return hash + (this.pending == null ? 0 : this.pending.hashCode());
    }

    @Override
    public final String toString() {
        long j = this.lastOpen;
        boolean z = this.wasSubscriber;
        long j2 = this.churnedAt;
        return "PromotionHistory(lastOpen=" + j + ", wasSubscriber=" + z + ", churnedAt=" + j2 + ", lastWinback=" + this.lastWinback + ", pending=" + this.pending + ")";
    }
}
