/*
 * An OkHttp interceptor that rewrites caching headers on successful GET responses whose path
 * starts with /rest/v1/, letting a cache keep them for 120 seconds; any other response is returned
 * untouched.
 */
package app.wallpaper5

import okhttp3.Interceptor
import okhttp3.Response

class CacheControlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request()).let { response ->
            if (
                chain.request().method == "GET" &&
                chain.request().url.encodedPath.startsWith("/rest/v1/") &&
                response.isSuccessful
            ) {
                response.newBuilder()
                    .removeHeader("Cache-Control")
                    .addHeader("Cache-Control", "max-age=120")
                    .removeHeader("Pragma")
                    .removeHeader("Expires")
                    .build()
            } else {
                response
            }
        }
    }
}
