package app.wallpaper3

// Plain stand-ins under the translator's names for ML Kit's logging types (ML Kit's logging is not
// rebuilt): the wrapped client event, the log source and a frame's processing state and image
// configuration, which EventPayload and FrameMetadata hold as they are given.
class ClientEventWrapper(@JvmField val event: Any?)

class LogSource

class ProcessingState

class ImageConfig
