// Gson's SerializedName under the translator's name (the older generation's catalog DTOs name their JSON keys with it).
package json

typealias JsonName = com.google.gson.annotations.SerializedName
