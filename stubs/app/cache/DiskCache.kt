// Coil's disk cache (coil.disk.DiskCache) under the translator's name.
package app.cache

typealias DiskCache = coil.disk.DiskCache
