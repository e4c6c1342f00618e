package e0;

// Stand-in for RowScopeInstance.weight under its shrunk name: `a(weight)` is the weight modifier
// (LayoutWeightElement, filling) of a child in a Row. RowScopeInstance is one object, INSTANCE, that
// lowered row content receives.
public final class z1_2 {
    public static final z1_2 INSTANCE = new z1_2();
    private z1_2() {}
    public static x1.q_2 a(float weight) {
        return new k1_2(weight, true);
    }
}
