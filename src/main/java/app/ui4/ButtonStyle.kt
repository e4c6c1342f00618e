package app.ui4

/** How a [PaywallButton] looks: Primary (solid on the background colour), Accent (primary colour) or Glass (translucent, bordered). */
enum class ButtonStyle { Primary, Accent, Glass }
