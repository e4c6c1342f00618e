/*
 * Immutable holder of five floats, with equality and hashing over all five fields in order.
 */
package app.ui2;

public final class FloatTuple5 {
    public final float first;
    public final float second;
    public final float third;
    public final float fourth;
    public final float fifth;

    public FloatTuple5(float first, float second, float third, float fourth, float fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference is equal at once; null and any other type are unequal.
        if (this != other) {
            if (other != null && other instanceof FloatTuple5) {
                FloatTuple5 that = (FloatTuple5) other;
                // All five fields must match under u3.f_2.c; the first mismatch ends the check.
                if (u3.f_2.c(this.first, that.first) && u3.f_2.c(this.second, that.second) && u3.f_2.c(this.third, that.third) && u3.f_2.c(this.fourth, that.fourth) && u3.f_2.c(this.fifth, that.fifth)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts as the first float's hash times 31 and feeds through rh.e_2.b with each
        // middle field. The fifth float's hash is added last with no further multiply.
        int result = Float.hashCode(this.first) * 31;
        int withSecond = rh.e_2.b(this.second, result, 31);
        int withThird = rh.e_2.b(this.third, withSecond, 31);
        int withFourth = rh.e_2.b(this.fourth, withThird, 31);
        return Float.hashCode(this.fifth) + withFourth;
    }
}
