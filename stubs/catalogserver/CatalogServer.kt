/*
 * Serves table rows from JSON files over loopback HTTP: handle routes each request, params decodes
 * the query, and query applies filters in order, with group and condition building row predicates
 * that share compare, like and split. It then sorts, slices and projects. A bad group or an
 * unknown operator throws IllegalArgumentException, which handle turns into a 400.
 */
package catalogserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import javax.imageio.ImageIO
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stand-in for the app's wallpaper catalog server, a PostgREST-style REST API, on 127.0.0.1. It
 * answers GET /rest/v1/<table> from the JSON files in [dataDir] (select, column filters eq, neq,
 * gt, gte, lt, lte, like, ilike, in, is, cs with not., or=/and= groups, order with nulls
 * first/last, limit, offset) and any other path with a plain placeholder PNG.
 */
class CatalogServer(private val dataDir: File, port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        if (!path.startsWith("/rest/v1/")) return reply(exchange, 200, "image/png", placeholder(path))
        val file = File(dataDir, path.removePrefix("/rest/v1/") + ".json")
        if (!file.isFile) return reply(exchange, 404, "application/json", """{"message":"no table"}""".toByteArray())
        val body = try {
            query(JSONArray(file.readText()), params(exchange.requestURI.rawQuery)).toString()
        } catch (e: IllegalArgumentException) {
            return reply(exchange, 400, "application/json", JSONObject().put("message", e.message).toString().toByteArray())
        }
        reply(exchange, 200, "application/json", body.toByteArray())
    }

    private fun reply(exchange: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun params(raw: String?): List<Pair<String, String>> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.map {
            val name = URLDecoder.decode(it.substringBefore('='), "UTF-8")
            name to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    private fun query(table: JSONArray, params: List<Pair<String, String>>): JSONArray {
        var rows = List(table.length()) { table.getJSONObject(it) }
        // A filter without a column name has nothing to apply to.
        for ((name, value) in params) {
            rows = when (name) {
                "select", "order", "limit", "offset", "" -> rows
                "or", "and" -> rows.filter(group(name, value))
                else -> rows.filter(condition(name, value))
            }
        }
        params.lastOrNull { it.first == "order" }?.second?.takeIf { it.isNotBlank() }?.let { rows = rows.sortedWith(order(it)) }
        val offset = params.lastOrNull { it.first == "offset" }?.second?.toInt() ?: 0
        val limit = params.lastOrNull { it.first == "limit" }?.second?.toInt() ?: Int.MAX_VALUE
        // Only plain column names are projected, and a name that a row lacks is dropped, with none
        // of PostgREST's renaming, embedding or unknown-column error.
        val columns = params.lastOrNull { it.first == "select" }?.second?.split(',')?.takeIf { it != listOf("*") }
        return JSONArray(rows.drop(offset).take(limit).map { row ->
            if (columns == null) row else JSONObject().apply { columns.forEach { if (row.has(it)) put(it, row.get(it)) } }
        })
    }

    /** `(a.eq.1,and(b.gt.2,c.is.null))` read as an or/and group. */
    private fun group(kind: String, list: String): (JSONObject) -> Boolean {
        require(list.startsWith("(") && list.endsWith(")")) { "bad $kind group: $list" }
        val parts = split(list.substring(1, list.length - 1)).map { part ->
            val negated = part.startsWith("not.")
            val p = part.removePrefix("not.")
            val test = when {
                p.startsWith("or(") -> group("or", p.substring(2))
                p.startsWith("and(") -> group("and", p.substring(3))
                else -> condition(p.substringBefore('.'), p.substringAfter('.'))
            }
            if (negated) { row: JSONObject -> !test(row) } else test
        }
        return if (kind == "or") { row -> parts.any { it(row) } } else { row -> parts.all { it(row) } }
    }

    /** Splits on the commas outside parentheses, braces and quotes. */
    private fun split(s: String): List<String> {
        val out = mutableListOf<String>()
        var depth = 0
        var quoted = false
        var start = 0
        s.forEachIndexed { i, ch ->
            when {
                ch == '"' -> quoted = !quoted
                quoted -> {}
                ch == '(' || ch == '{' -> depth++
                ch == ')' || ch == '}' -> depth--
                ch == ',' && depth == 0 -> { out += s.substring(start, i); start = i + 1 }
            }
        }
        out += s.substring(start)
        return out
    }

    private fun condition(column: String, expr: String): (JSONObject) -> Boolean {
        if (expr.startsWith("not.")) return condition(column, expr.removePrefix("not.")).let { t -> { row -> !t(row) } }
        val op = expr.substringBefore('.')
        val arg = expr.substringAfter('.', "").removeSurrounding("\"")
        // A column missing from a row reads as null, so its filters fail (is.null aside) instead
        // of giving PostgREST's unknown-column error; cs tests the value's comma-split text, not
        // an array.
        return { row ->
            val v = row.opt(column)?.takeIf { it != JSONObject.NULL }
            when (op) {
                "is" -> if (arg == "null") v == null else v?.toString() == arg
                "eq" -> v != null && compare(v, arg) == 0
                "neq" -> v != null && compare(v, arg) != 0
                "gt" -> v != null && compare(v, arg) > 0
                "gte" -> v != null && compare(v, arg) >= 0
                "lt" -> v != null && compare(v, arg) < 0
                "lte" -> v != null && compare(v, arg) <= 0
                "like", "ilike" -> v != null && like(arg, op == "ilike").matches(v.toString())
                "in" -> v != null && split(arg.removeSurrounding("(", ")")).any { compare(v, it.removeSurrounding("\"")) == 0 }
                "cs" -> v != null && split(arg.removeSurrounding("{", "}")).map { it.removeSurrounding("\"") }
                    .all { it in v.toString().split(',').map(String::trim) }
                else -> throw IllegalArgumentException("unknown operator $op")
            }
        }
    }

    /** Numbers compare as numbers, instants as instants, all else as text. */
    private fun compare(value: Any, arg: String): Int {
        // Comparison goes by the value's text shape, not by a column type as in PostgREST: the
        // string "9" against 10 compares as numbers, 9 < 10, while plain text compares code point
        // by code point.
        val s = value.toString()
        val a = s.toDoubleOrNull()
        val b = arg.toDoubleOrNull()
        if (a != null && b != null) return a.compareTo(b)
        val instants = runCatching { Instant.parse(s) to Instant.parse(arg) }.getOrNull()
        return instants?.let { it.first.compareTo(it.second) } ?: s.compareTo(arg)
    }

    /** LIKE pattern: `%` or `*` any run, `_` one character, a backslash makes the next one literal. */
    private fun like(pattern: String, ignoreCase: Boolean): Regex {
        val sb = StringBuilder()
        var i = 0
        while (i < pattern.length) {
            val ch = pattern[i]
            when {
                ch == '\\' && i + 1 < pattern.length -> sb.append(Regex.escape(pattern[++i].toString()))
                ch == '%' || ch == '*' -> sb.append(".*")
                ch == '_' -> sb.append('.')
                else -> sb.append(Regex.escape(ch.toString()))
            }
            i++
        }
        return if (ignoreCase) Regex(sb.toString(), setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
        else Regex(sb.toString(), RegexOption.DOT_MATCHES_ALL)
    }

    /** `a.desc.nullslast,b` : ascending by default, nulls last ascending and first descending. */
    private fun order(spec: String): Comparator<JSONObject> = spec.split(',').map { term ->
        val parts = term.split('.')
        val desc = "desc" in parts
        val nullsFirst = if ("nullsfirst" in parts) true else if ("nullslast" in parts) false else desc
        Comparator<JSONObject> { x, y ->
            val a = x.opt(parts[0])?.takeIf { it != JSONObject.NULL }
            val b = y.opt(parts[0])?.takeIf { it != JSONObject.NULL }
            when {
                a == null && b == null -> 0
                a == null -> if (nullsFirst) -1 else 1
                b == null -> if (nullsFirst) 1 else -1
                else -> compare(a, b.toString()).let { if (desc) -it else it }
            }
        }
    }.reduce { a, b -> a.then(b) }

    /** A small solid image whose colour follows the path, so that different images tell apart. */
    private fun placeholder(path: String): ByteArray {
        val image = BufferedImage(36, 64, BufferedImage.TYPE_INT_RGB)
        val rgb = java.awt.Color.HSBtoRGB((path.hashCode() and 0xffff) / 65536f, 0.55f, 0.8f)
        for (x in 0 until image.width) for (y in 0 until image.height) image.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    companion object {
        /** The data files shipped beside this server. */
        @JvmStatic fun start(port: Int = 0): CatalogServer = CatalogServer(File("stubs/catalogserver/data"), port)
    }
}
