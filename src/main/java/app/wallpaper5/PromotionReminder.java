/*
 * Value pair of an offer type and the time in ms at which it is due, as built by
 * PromotionHistory.buildReminders, with equality and hashing over both fields.
 */
package app.wallpaper5;

public final class PromotionReminder {
    public final OfferType offer;
    public final long at;

    public PromotionReminder(OfferType offer, long at) {
        this.offer = offer;
        this.at = at;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PromotionReminder)) {
            return false;
        }
        PromotionReminder promotionReminder = (PromotionReminder) obj;
        // Offers compare by identity, which matches equality for enum constants.
        return this.offer == promotionReminder.offer && this.at == promotionReminder.at;
    }

    @Override
    public final int hashCode() {
        return (this.offer.hashCode() * 31) + Long.hashCode(this.at);
    }

    @Override
    public final String toString() {
        OfferType offerType = this.offer;
        long j = this.at;
        return "PromotionReminder(offer=" + offerType + ", at=" + j + ")";
    }
}
