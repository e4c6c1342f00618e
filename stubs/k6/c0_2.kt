// Plain stand-ins for a media player handle under its shrunk names (media3's player, as the k6 package
// is elsewhere): k is the handle that a state holds and c0_2 the player that it is; t() stops it.
// StateResetAction kind 4 stops the held player; nothing in this build creates one.
package k6

interface k

abstract class c0_2 : k {
    abstract fun t()
}
