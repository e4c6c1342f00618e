package r6

// Plain stand-in for media3's MediaSource.MediaPeriodId under a shrunk name: the period's uid.
class MediaPeriodId(@JvmField val periodUid: Any?)
