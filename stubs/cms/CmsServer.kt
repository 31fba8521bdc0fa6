// Stand-in for the CMS and legal-aid HTTP servers, which can't be had here. It answers from
// cms.json beside it; an unknown path or id answers 404.
package cms

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.UUID

object CmsServer {
    private var server: HttpServer? = null

    /** Listens on the address of serverUrl, unless already running. */
    @JvmStatic
    @Synchronized
    fun start(serverUrl: String) {
        if (server != null) return
        val data = JsonParser.parseString(File("stubs/cms/cms.json").readText()).asJsonObject
        val uri = URI.create(serverUrl)
        server = HttpServer.create(InetSocketAddress(uri.host, uri.port), 0).apply {
            createContext("/") { exchange ->
                val query = (exchange.requestURI.rawQuery ?: "").split("&").associate {
                    it.substringBefore("=") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
                }
                val answer = answer(data, exchange.requestURI.path, query)
                val body = answer.toString().toByteArray()
                exchange.sendResponseHeaders(if (answer == null) 404 else 200, body.size.toLong())
                exchange.responseBody.write(body)
                exchange.close()
            }
            start()
        }
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun answer(data: JsonObject, path: String, query: Map<String, String>): JsonElement? = when (path) {
        "/live/list" -> {
            val live = data.getAsJsonArray("live")
            val pageSize = query.getValue("pagesize").toInt()
            val from = (query.getValue("page").toInt() - 1) * pageSize
            JsonObject().apply {
                add("lists", JsonArray().apply { (from until minOf(from + pageSize, live.size())).forEach { add(live[it]) } })
                addProperty("nextpage", from + pageSize < live.size())
            }
        }
        "/special" -> data.getAsJsonObject("specials")[query["contentid"]]
        "/poster" -> data.getAsJsonObject("posters")[query["id"]]
        "/legal/token" -> JsonObject().apply {
            addProperty("token", query["memberid"].orEmpty().ifEmpty { "guest" } + "-" + UUID.randomUUID())
        }
        else -> null
    }
}
