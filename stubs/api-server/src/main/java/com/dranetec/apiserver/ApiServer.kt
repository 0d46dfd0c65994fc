// Stand-in for the 003 SDK's REST backend: a local HTTP server (JDK com.sun.net.httpserver) that
// authenticates the publishable key it is given, stores device info, events and geotags, answers
// device-settings from what was set for the device, and serves configs.
package com.dranetec.apiserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.zip.GZIPInputStream

/**
 * Endpoints, under [baseUrl]: POST `authenticate` (Basic `<key>:`, body `{"device_id"}`, answers
 * `{"access_token"}`), PATCH `device-info/<id>` (also as PUT with X-HTTP-Method-Override), POST
 * `events`, POST `custom-events/<id>`, GET `device-settings` (all four with `Bearer <token>`), GET
 * `config/<name>` (no auth). Request bodies are JSON, gzipped when Content-Encoding says so.
 */
class ApiServer(private val publishableKey: String) : Closeable {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** device id of each token handed out */
    private val tokens = ConcurrentHashMap<String, String>()
    private val deviceInfo = ConcurrentHashMap<String, JsonObject>()
    private val events = CopyOnWriteArrayList<JsonObject>()
    private val geotags = CopyOnWriteArrayList<JsonObject>()
    private val deviceSettings = ConcurrentHashMap<String, JsonObject>()
    private val configs = ConcurrentHashMap<String, JsonObject>()

    val baseUrl: String
        get() = "http://${server.address.hostString}:${server.address.port}/"

    fun start(): ApiServer {
        server.executor = Executors.newCachedThreadPool { Thread(it, "api-server").apply { isDaemon = true } }
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                respond(exchange, 400, JsonObject().apply { addProperty("message", e.toString()) })
            }
        }
        server.start()
        return this
    }

    override fun close() = server.stop(0)

    /** The device's info as merged from every PATCH, or null while it isn't registered. */
    fun deviceInfo(deviceId: String): JsonObject? = deviceInfo[deviceId]?.deepCopy()

    /** Every event posted for the device, oldest first. */
    fun events(deviceId: String): List<JsonObject> = events.filter { it.deviceId() == deviceId }

    /** Every geotag posted for the device, oldest first. */
    fun geotags(deviceId: String): List<JsonObject> = geotags.filter { it.deviceId() == deviceId }

    /** What `device-settings` answers to the device from now on, e.g. `{"tracking":"STOP"}`. */
    fun setDeviceSettings(deviceId: String, settings: JsonObject) {
        deviceSettings[deviceId] = settings.deepCopy()
    }

    /** Serves [config] at the returned URL. */
    fun setConfig(name: String, config: JsonObject): String {
        configs[name] = config.deepCopy()
        return "${baseUrl}config/$name"
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/').split('/')
        val method = exchange.requestHeaders.getFirst("X-HTTP-Method-Override") ?: exchange.requestMethod
        val route = path.first()
        if (route == "config" && method == "GET" && path.size == 2) {
            val config = configs[path[1]]
            return if (config == null) respond(exchange, 404, message("no config ${path[1]}")) else respond(exchange, 200, config)
        }
        if (route == "authenticate" && method == "POST" && path.size == 1) {
            return authenticate(exchange)
        }
        val authorization = exchange.requestHeaders.getFirst("Authorization").orEmpty()
        val deviceId = tokens[authorization.removePrefix("Bearer ")]
        if (!authorization.startsWith("Bearer ") || deviceId == null) {
            return respond(exchange, 401, message("invalid token"))
        }
        when {
            route == "device-info" && method == "PATCH" && path.size == 2 -> {
                if (path[1] != deviceId) return respond(exchange, 403, message("token is for another device"))
                val info = body(exchange).asJsonObject
                deviceInfo.merge(deviceId, info) { old, new -> old.deepCopy().apply { new.entrySet().forEach { add(it.key, it.value) } } }
                respond(exchange, 200, deviceInfo.getValue(deviceId))
            }
            route == "events" && method == "POST" && path.size == 1 -> {
                val posted = ownObjects(body(exchange).asJsonArray, deviceId)
                    ?: return respond(exchange, 403, message("event of another device"))
                posted.forEach { require(it.has("type") && it.has("data")) { "event without type or data: $it" } }
                events.addAll(posted)
                respond(exchange, 200, JsonObject())
            }
            route == "custom-events" && method == "POST" && path.size == 2 -> {
                if (path[1] != deviceId) return respond(exchange, 403, message("token is for another device"))
                val posted = ownObjects(body(exchange).asJsonArray, deviceId)
                    ?: return respond(exchange, 403, message("geotag of another device"))
                geotags.addAll(posted)
                respond(exchange, 200, JsonObject())
            }
            route == "device-settings" && method == "GET" && path.size == 1 ->
                respond(exchange, 200, deviceSettings[deviceId] ?: JsonObject())
            else -> respond(exchange, 404, message("no route $method ${exchange.requestURI.path}"))
        }
    }

    private fun authenticate(exchange: HttpExchange) {
        val authorization = exchange.requestHeaders.getFirst("Authorization").orEmpty()
        val credentials = if (authorization.startsWith("Basic ")) {
            runCatching { String(Base64.getDecoder().decode(authorization.removePrefix("Basic "))) }.getOrNull()
        } else null
        if (publishableKey.isEmpty() || credentials != "$publishableKey:") {
            return respond(exchange, 401, message("invalid publishable key"))
        }
        val deviceId = body(exchange).asJsonObject.get("device_id")?.takeIf { it.isJsonPrimitive }?.asString
            ?: return respond(exchange, 400, message("device_id missing"))
        val token = UUID.randomUUID().toString()
        tokens[token] = deviceId
        respond(exchange, 200, JsonObject().apply { addProperty("access_token", token) })
    }

    /** The array's objects, or null if one of them names another device. */
    private fun ownObjects(array: JsonArray, deviceId: String): List<JsonObject>? {
        val objects = array.map { it.asJsonObject }
        return if (objects.all { it.deviceId() == deviceId }) objects else null
    }

    private fun JsonObject.deviceId(): String? = get("device_id")?.takeIf { it.isJsonPrimitive }?.asString

    private fun body(exchange: HttpExchange): JsonElement {
        val raw = exchange.requestBody
        val input = if (exchange.requestHeaders.getFirst("Content-Encoding") == "gzip") GZIPInputStream(raw) else raw
        return JsonParser.parseString(input.readBytes().toString(Charsets.UTF_8))
    }

    private fun message(text: String) = JsonObject().apply { addProperty("message", text) }

    private fun respond(exchange: HttpExchange, status: Int, body: JsonElement) {
        val bytes = body.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
