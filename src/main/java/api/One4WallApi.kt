package api

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/**
 * The photo API that feeds the Muzei art source. Its address is the setting (system property)
 * `one4wall.api.url`, by default the photo server on this machine.
 */
interface One4WallApi {
    @GET("photos")
    fun getPhotos(): Call<List<Photo>>

    data class Photo(val title: String?, val author: String?, val description: String?, val url: String)

    companion object {
        fun getClient(): One4WallApi = Retrofit.Builder()
            .baseUrl(System.getProperty("one4wall.api.url", "http://127.0.0.1:8089/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(One4WallApi::class.java)
    }
}
