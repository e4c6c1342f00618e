package app.wallpaper3

import com.google.android.gms.tasks.Task

/** A Play services task awaited from a coroutine, as app.ui2.CoroutineTask names it: hands on to [await]. */
object TaskAwaiter {
    suspend fun <T> await(task: Task<T>): T = task.await()
}

/** [key]'s value in [json] as a boolean; anything else (missing, a number, another string) throws a JSONException. */
fun readBoolean(key: String, json: org.json.JSONObject): Boolean = json.getBoolean(key)
