package filesystem

import java.io.IOException

// okio's FileSystem and Path under the translator's names, handing on to okio: a directory's
// children, a path's metadata (whether it is a directory) and a delete.
class FileStore(@JvmField val fileSystem: okio.FileSystem) {
    @Throws(IOException::class)
    fun list(ref: FileRef): List<FileRef> = fileSystem.list(ref.path).map { FileRef(it) }

    @Throws(IOException::class)
    fun stat(ref: FileRef): Stat = Stat(fileSystem.metadata(ref.path).isDirectory)

    @Throws(IOException::class)
    fun delete(ref: FileRef) = fileSystem.delete(ref.path)

    class Stat(@JvmField val isDirectory: Boolean)
}

class FileRef(@JvmField val path: okio.Path)
