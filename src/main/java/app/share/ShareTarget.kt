package app.share

/** An app that an export is shared to: its package, or null for the system's share sheet. */
data class ShareTarget(val packageName: String? = null)
