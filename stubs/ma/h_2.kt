// Coil 2's RealDiskCache (internal to coil-base) under its shrunk name: a disk cache of maxSize
// bytes in directory, built through Coil's public DiskCache.Builder.
package ma

import coil.disk.DiskCache
import kotlinx.coroutines.CoroutineDispatcher
import okio.FileSystem
import okio.Path

class h_2(maxSize: Long, fileSystem: FileSystem, directory: Path, cleanupDispatcher: CoroutineDispatcher) :
    DiskCache by DiskCache.Builder()
        .directory(directory)
        .fileSystem(fileSystem)
        .maxSizeBytes(maxSize)
        .cleanupDispatcher(cleanupDispatcher)
        .build()
