@file:JvmName("HttpUrlBuilderNames")
package okhttp3

// OkHttp's HttpUrl.Builder members under their shrunk names, as Kotlin code calls them; each hands
// on to the real member (b = addQueryParameter, c = build).
fun HttpUrl.Builder.b(name: String, value: String?): HttpUrl.Builder = addQueryParameter(name, value)
fun HttpUrl.Builder.c(): HttpUrl = build()
// a = addPathSegments, f = removeAllQueryParameters
fun HttpUrl.Builder.a(pathSegments: String): HttpUrl.Builder = addPathSegments(pathSegments)
fun HttpUrl.Builder.f(name: String): HttpUrl.Builder = removeAllQueryParameters(name)
