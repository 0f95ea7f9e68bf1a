// Stand-in for the add-on catalogue server (the real one can't be had): an HTTP server on 127.0.0.1
// that answers the posts list for the ids a request names, in that order, and serves the add-on
// images and download files, all from the data in stubs/catalogue.
package catalogue

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

object CatalogueServer {
    /** The port the app's addons_addr setting names. */
    const val PORT = 38089

    private class Entry(
        val id: Int,
        val title: String,
        val content: String,
        val image: String,
        val premiumLock: Boolean,
        val files: List<Map<String, String>>
    )

    private val gson = Gson()
    private var server: HttpServer? = null

    @JvmStatic
    @Synchronized
    fun start(dir: File = File("stubs/catalogue")) {
        if (server != null) return
        server = HttpServer.create(InetSocketAddress("127.0.0.1", PORT), 0).apply {
            createContext("/") { exchange -> exchange.use { answer(it, dir) } }
            start()
        }
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun answer(exchange: HttpExchange, dir: File) {
        val path = exchange.requestURI.path
        val base = "http://" + exchange.requestHeaders.getFirst("Host")
        val (status, body) = when {
            path == "/wp-json/wp/v2/posts" -> posts(exchange.requestURI.query, dir, base)
            path.startsWith("/media/") || path.startsWith("/files/") -> {
                val file = File(dir, path.substring(1))
                if (file.isFile) 200 to file.readBytes() else 404 to "no such file".toByteArray()
            }
            else -> 404 to "unknown path".toByteArray()
        }
        val type = if (path.startsWith("/wp-json/") && status == 200) "application/json; charset=utf-8" else "application/octet-stream"
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }

    /** The posts named by the query's include=id,id,… in that order; 400 when the list can't be read. */
    private fun posts(query: String?, dir: File, base: String): Pair<Int, ByteArray> {
        val include = query?.split('&')?.firstOrNull { it.startsWith("include=") }?.removePrefix("include=")
        val ids = include?.split(',')?.map { it.trim().toIntOrNull() }
        if (ids == null || ids.any { it == null }) return 400 to "include must list post ids".toByteArray()
        val entries: List<Entry> = gson.fromJson(File(dir, "addons.json").readText(), object : TypeToken<List<Entry>>() {}.type)
        val posts = ids.mapNotNull { id -> entries.firstOrNull { it.id == id } }.map { entry ->
            mapOf(
                "id" to entry.id,
                "title" to mapOf("rendered" to entry.title),
                "content" to mapOf("rendered" to entry.content),
                "jetpack_featured_media_url" to "$base/${entry.image}",
                "meta_box" to mapOf("download_files" to entry.files.map { it + ("url" to "$base/files/" + it["name"]) }),
                "premiumLock" to entry.premiumLock
            )
        }
        return 200 to gson.toJson(posts).toByteArray()
    }
}
