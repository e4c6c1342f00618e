package photoapi

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URI

/**
 * Replacement for the photo API server (api.One4WallApi) on 127.0.0.1: GET /photos lists the
 * photos of the data file (stubs/photoapi/photos.json), each url made absolute against this
 * server, and GET /images/NAME serves the placeholder image NAME from the images folder beside
 * the data file. Point the app at it with the system property one4wall.api.url = [url].
 */
class PhotoServer(private val dataFile: File = File("stubs/photoapi/photos.json"), port: Int = 8089) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/photos") { exchange -> exchange.use { photos(it) } }
        server.createContext("/images/") { exchange -> exchange.use { image(it) } }
        server.start()
    }

    private fun photos(exchange: HttpExchange) {
        if (exchange.requestURI.path != "/photos") return exchange.sendResponseHeaders(404, -1)
        val photos = Gson().fromJson(dataFile.readText(), JsonArray::class.java)
        for (photo in photos) {
            val obj = photo as JsonObject
            obj.addProperty("url", URI(url).resolve(obj.get("url").asString).toString())
        }
        send(exchange, "application/json", photos.toString().toByteArray())
    }

    private fun image(exchange: HttpExchange) {
        val name = exchange.requestURI.path.removePrefix("/images/")
        val file = File(dataFile.parentFile, "images/$name")
        if (name.contains('/') || !file.isFile) return exchange.sendResponseHeaders(404, -1)
        send(exchange, "image/png", file.readBytes())
    }

    private fun send(exchange: HttpExchange, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.write(body)
    }

    override fun close() = server.stop(0)
}
