package og

// Plain stand-in for Crashlytics' report sender under a shrunk name: the transport it sends reports on.
class CrashReporter(@JvmField val transport: tb.Transport)
