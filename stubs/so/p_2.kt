// okio's FileSystem under its shrunk name: a is FileSystem.SYSTEM.
package so

import okio.FileSystem

object p_2 {
    @JvmField val a: FileSystem = FileSystem.SYSTEM
}
