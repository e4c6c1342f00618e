/*
 * Wraps CustomerInfoParser.hasUnexpiredDate as a JSONObject-to-Boolean function, using the time
 * fixed at construction for every call.
 */
package app.wallpaper5

import app.wallpaper3.CustomerInfoParser
import org.json.JSONObject

class SubscriberAccessPredicate(
    private val timeMillis: Long,
) : (JSONObject) -> Boolean {
    override fun invoke(json: JSONObject): Boolean = CustomerInfoParser.hasUnexpiredDate(timeMillis, json)
}
