package ui

/** Recomposes one titled section with the arguments it was first called with (the first commit's SettingsRenderAction, mode 1). */
class SectionUpdate(val title: String, val content: r1.d_2, val flags: Int) : (h1.h0_2, Int) -> Any? {
    override fun invoke(composer: h1.h0_2, changed: Int): Any? = app.ui4.SettingsRenderAction(title, content, flags).invoke(composer, changed)
}
