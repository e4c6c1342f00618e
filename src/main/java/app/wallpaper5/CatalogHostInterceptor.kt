package app.wallpaper5

import android.content.Context
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the catalog's REST requests (paths under /rest/v1/) and its image CDN to the catalog
 * that the setting `base_url` in the preferences `one4wall_catalog` names; unset, requests go
 * where the code addresses them.
 */
class CatalogHostInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val base = context.getSharedPreferences("one4wall_catalog", Context.MODE_PRIVATE)
            .getString("base_url", null)?.toHttpUrlOrNull()
        val url = request.url
        // The account backend goes where the setting `backend_url` of the same preferences points.
        val backend = context.getSharedPreferences("one4wall_catalog", Context.MODE_PRIVATE)
            .getString("backend_url", null)?.toHttpUrlOrNull()
        if (backend != null && url.host == "api.example") {
            return chain.proceed(request.newBuilder().url(url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build()).build())
        }
        if (base == null || !(url.encodedPath.startsWith("/rest/v1/") || url.host == "cdn.app.example")) {
            return chain.proceed(request)
        }
        val target = url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        return chain.proceed(request.newBuilder().url(target).build())
    }
}
