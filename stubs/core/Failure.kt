package core

// Kotlin's Result.Failure under the translator's name: the failure that a result holds.
class Failure(@JvmField val exception: Throwable)
