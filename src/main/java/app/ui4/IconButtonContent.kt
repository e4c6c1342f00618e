/*
 * Composable lambda with two modes that both use the Long generationEngineProvider. Mode 0 draws a
 * vector icon at 64f. The icon is built once from path commands and kept in the static me.z5_2.a.
 * Any other mode shows the localized "streak_widget_how_works" text, with the Long passed as its
 * third argument. Both modes run their content only when composer.S returns true and otherwise
 * call composer.V.
 */
package app.ui4

class IconButtonContent(
    val generationEngineProvider: Long,
    val mode: Int,
) : (Any?, h1.h0_2, Int) -> Unit {
    override fun invoke(scope: Any?, composer: h1.h0_2, changed: Int) {
        when (mode) {
            0 -> {
                // changed = 16 masks to 16, so the second argument is false; changed = 17 masks to
                // 17, so it is true.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // The vector is built once and cached for later compositions.
                    var icon = me.z5_2.a
                    // Only the first composition that finds the field null builds the vector. The
                    // result is stored back, so later compositions and other instances reuse the
                    // same object.
                    if (icon == null) {
                        // The builder is named "Filled.NotificationsActive" and uses 24f for each
                        // of its four size arguments.
                        val builder = k2.e_2("Filled.NotificationsActive", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = k2.h0_2.a
                        val fill = e2.c1_2(e2.z_2.b)
                        val path = ba.m_2(1)
                        // The path has four subpaths. Each begins with a call to n and ends with
                        // f, and together they are attached to the builder as one path with a
                        // single fill.
                        path.n(7.58f, 4.08f)
                        path.l(6.15f, 2.65f)
                        path.g(3.75f, 4.48f, 2.17f, 7.3f, 2.03f, 10.5f)
                        path.k(2.0f)
                        path.h(0.15f, -2.65f, 1.51f, -4.97f, 3.55f, -6.42f)
                        path.f()
                        path.n(19.97f, 10.5f)
                        path.k(2.0f)
                        path.h(-0.15f, -3.2f, -1.73f, -6.02f, -4.12f, -7.85f)
                        path.m(-1.42f, 1.43f)
                        path.h(2.02f, 1.45f, 3.39f, 3.77f, 3.54f, 6.42f)
                        path.f()
                        path.n(18.0f, 11.0f)
                        path.h(0.0f, -3.07f, -1.64f, -5.64f, -4.5f, -6.32f)
                        path.l(13.5f, 4.0f)
                        path.h(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f)
                        path.p(-1.5f, 0.67f, -1.5f, 1.5f)
                        path.s(0.68f)
                        path.g(7.63f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f)
                        path.s(5.0f)
                        path.m(-2.0f, 2.0f)
                        path.s(1.0f)
                        path.k(16.0f)
                        path.s(-1.0f)
                        path.m(-2.0f, -2.0f)
                        path.s(-5.0f)
                        path.f()
                        path.n(12.0f, 22.0f)
                        path.h(0.14f, 0.0f, 0.27f, -0.01f, 0.4f, -0.04f)
                        path.h(0.65f, -0.14f, 1.18f, -0.58f, 1.44f, -1.18f)
                        path.h(0.1f, -0.24f, 0.15f, -0.5f, 0.15f, -0.78f)
                        path.k(-4.0f)
                        path.h(0.01f, 1.1f, 0.9f, 2.0f, 2.01f, 2.0f)
                        path.f()
                        k2.e_2.a(builder, path.a, fill)
                        icon = builder.b()
                        me.z5_2.a = icon
                    }
                    // The cached icon is drawn at 64f, and the Long is passed as its fourth
                    // argument.
                    c1.e3_2.b(icon, null, e0.c2_2.l(x1.n_2.a, 64f), generationEngineProvider, composer, 432, 0)
                } else {
                    composer.V()
                }
            }
            else -> {
                // This gate works the same way as in mode 0, so an unchanged call falls through to
                // composer.V.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    c1.y8_2.b(
                        ComposableStrings.localized("streak_widget_how_works", arrayOf<Pair<String, String>>(), composer),
                        null, generationEngineProvider, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262138,
                    )
                } else {
                    composer.V()
                }
            }
        }
    }
}
