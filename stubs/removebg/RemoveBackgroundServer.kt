package removebg

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URI
import java.net.URL
import java.util.Base64
import javax.imageio.ImageIO
import kotlin.math.abs

/**
 * Replacement for the remove-background server on 127.0.0.1: POST /api/v1/remove-background-from-url
 * with {"url": ...} fetches that image, makes the background transparent (the pixels close to the
 * mean colour of the image's border) and answers {"image": "data:image/png;base64,..."}.
 * [imagesOrigin] replaces the scheme, host and port of the urls it is sent, so that images come
 * from a server on this machine. Point the app at it with the system property
 * one4wall.removebg.url = [url] + "api/v1/remove-background-from-url".
 */
class RemoveBackgroundServer(private val imagesOrigin: String? = null, port: Int = 0) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/api/v1/remove-background-from-url") { exchange -> exchange.use { removeBackground(it) } }
        server.start()
    }

    private fun removeBackground(exchange: HttpExchange) {
        if (exchange.requestMethod != "POST") return exchange.sendResponseHeaders(405, -1)
        val source = runCatching { JSONObject(exchange.requestBody.readBytes().decodeToString()).getString("url") }.getOrNull()
            ?: return exchange.sendResponseHeaders(400, -1)
        val image = runCatching { ImageIO.read(URL(rebase(source))) }.getOrNull() ?: return exchange.sendResponseHeaders(422, -1)
        val png = ByteArrayOutputStream().also { ImageIO.write(cutOut(image), "png", it) }.toByteArray()
        val body = JSONObject().put("image", "data:image/png;base64," + Base64.getEncoder().encodeToString(png)).toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.write(body)
    }

    private fun rebase(source: String): String {
        val origin = imagesOrigin ?: return source
        val uri = URI(source)
        return URI(origin).resolve(uri.rawPath + (uri.rawQuery?.let { "?$it" } ?: "")).toString()
    }

    private fun cutOut(image: BufferedImage): BufferedImage {
        val width = image.width
        val height = image.height
        val border = ArrayList<Int>()
        for (x in 0 until width) { border.add(image.getRGB(x, 0)); border.add(image.getRGB(x, height - 1)) }
        for (y in 0 until height) { border.add(image.getRGB(0, y)); border.add(image.getRGB(width - 1, y)) }
        val red = border.sumOf { (it shr 16) and 0xff } / border.size
        val green = border.sumOf { (it shr 8) and 0xff } / border.size
        val blue = border.sumOf { it and 0xff } / border.size
        val out = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
        for (y in 0 until height) for (x in 0 until width) {
            val pixel = image.getRGB(x, y)
            val distance = abs(((pixel shr 16) and 0xff) - red) + abs(((pixel shr 8) and 0xff) - green) + abs((pixel and 0xff) - blue)
            out.setRGB(x, y, if (distance < 48) 0 else pixel or (0xff shl 24))
        }
        return out
    }

    override fun close() = server.stop(0)
}
