package com.google.android.gms.internal.ads

/**
 * Stand-in for the shrunk list-with-cursor holder that the Create editor keeps its undo history in
 * (R8 merged it under this name): [a] holds the snapshots, [b] the index of the current one, and
 * [a]() tells whether a snapshot after the current one can be restored. [kind] is the merged
 * class's constructor tag, unused here.
 */
class fd_2(@JvmField val kind: Int) {
    @JvmField val a: MutableList<app.wallpaper5.CreationProject> = ArrayList()
    @JvmField var b: Int = -1

    fun a(): Boolean = b < a.lastIndex
}
