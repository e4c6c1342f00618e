/*
 * Draws the battery item named batteryName, choosing its layout by kind. Kind 0 shows only the
 * name as text. Any other kind builds one row node holding an asset image and a "Free" or "Pro"
 * label. In both branches, when composer.S with the change flags returns false, nothing is emitted
 * and only composer.V() runs.
 */
package app.ui2

class BatteryIconContent(
    val batteryName: String,
    val kind: Int,
) : Function2<h1.h0_2, Int, Unit> {

    override operator fun invoke(composer: h1.h0_2, changed: Int) {
        when (kind) {
            0 -> {
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    c1.y8_2.b(batteryName, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
            }
            else -> {
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val verticalAlignment = x1.b_2.N
                    val rowPolicy = e0.x_2.a(e0.i_2.c, verticalAlignment, composer, 48)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val modifier = x1.n_2.a
                    val materialized = x1.a_2.c(composer, modifier)
                    val factory = x2.g.b
                    // f0 opens the node and p(true) closes it, so the two must stay paired. When
                    // the S property is true the node is created from the factory; otherwise the
                    // existing node is reused through p0.
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    h1.q_2.L(composer, rowPolicy, x2.g.f)
                    h1.q_2.L(composer, localMap, x2.g.e)
                    h1.q_2.L(composer, keyHash, x2.g.g)
                    h1.q_2.H(composer, x2.g.h)
                    h1.q_2.L(composer, materialized, x2.g.d)
                    // The image path comes straight from the name, so "bear" loads
                    // battery/bear.png from the app assets at 48 units. A name with no matching
                    // asset file still produces this request.
                    ka.k.b("file:///android_asset/battery/$batteryName.png", batteryName, e0.c2_2.l(modifier, 48f), null, composer, 384, 4088)
                    // The label is "Free" only for the exact name "bear". Any other name,
                    // including differently cased ones, shows "Pro".
                    c1.y8_2.b(
                        if (batteryName == "bear") "Free" else "Pro", null, 0L, 0L, null, 0L, null,
                        null, 0L, 0, false, 0, 0, (composer.j(c1.s9_2.a) as c1.r9_2).o, composer, 0, 0, 131070,
                    )
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
        }
    }
}
