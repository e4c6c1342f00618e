// Coil 2's request types (io.coil-kt:coil-base) under the names the shrunk code gives them.
package request

typealias LoadRequest = coil.request.ImageRequest
typealias DecodeOptions = coil.request.Options
typealias LoadError = coil.request.ErrorResult
typealias MissingDataException = coil.request.NullRequestDataException
typealias CacheMode = coil.request.CachePolicy
