/*
 * Fetches a photo list over the network and passes every entry, mapped to an artwork record, to an
 * object obtained for the app's own authority. enqueue schedules a one-time run that waits for a
 * connection. doWork performs that run and asks WorkManager to retry when the call throws or the
 * list is null or empty.
 */
package cyvinix.wallpaper.one4wall.data

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import api.One4WallApi

/**
 * Worker responsible for loading Artwork from the API and
 * adding it to the art provider
 */
class One4WallWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {


    override fun doWork(): Result {
        // Read response from API
        val response =
            try {
                // Any exception returns here, so the check below only sees a call that completed.
                One4WallApi.getClient().getPhotos().execute().body()
            } catch (e: Exception) {
                Log.w(LOG_TAG, "Error reading response", e)
                return Result.retry()
            }

        // Ensure data response is valid
        response?.takeIf { it.isNotEmpty() }?.also { apiPhotos ->
            Log.d(LOG_TAG, "Found total photos: ${apiPhotos.size}")
            val one4wallArtProvider = h1.e_2.c(applicationContext, "cyvinix.wallpaper.one4wall")
            // Each photo's URL fills three fields, once as text and once as a parsed Uri, and
            // every photo shares the same page link.
            one4wallArtProvider.a(apiPhotos.map { apiPhoto ->
                h1.a_2(
                    apiPhoto.title,
                    "by ${apiPhoto.author}",
                    apiPhoto.description,
                    apiPhoto.url,
                    Uri.parse(apiPhoto.url),
                    Uri.parse("https://www.walls-maker.example/apps/wallpapers"),
                    apiPhoto.url
                )
            })
        } ?: run {
            // The logged size is null when there was no body, and 0 for an empty list.
            Log.w(LOG_TAG, "Error reading response: Photo response is invalid or empty: ${response?.size}")
            return Result.retry()
        }
        return Result.success()
    }

    companion object {
        private const val LOG_TAG = "One4WallWorker"

        /**
         * Enqueues a one-time loading job that requires a network connection.
         */
        fun enqueue(context: Context) {
            val request = OneTimeWorkRequest.Builder(
                One4WallWorker::class.java
            )
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            // Each call adds a separate request, and nothing merges repeated calls.
            WorkManager.getInstance(context)
                .enqueue(request)
        }
    }
}
