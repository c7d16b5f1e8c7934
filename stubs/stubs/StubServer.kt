// Stand-in for the app's REST backend, which is not here: an in-memory server on loopback with the
// calls the app's repositories make (JSON bodies, a bearer token for the signed-in user).
// Categories, areas, countries and places are seed data; users, tokens, orders and payments come
// from the requests. Start it alone with the command in the README; it prints its address.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.add
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.UUID

class StubServer {
    private class User(val id: Int, val name: String, val email: String, val password: String)
    private class Place(val id: Int, val name: String, val slug: String, val price: Int, val area: JsonObject, val category: String)
    private class Order(
        val id: Int, val user: User, val place: Place, val adult: Int, val kid: Int,
        val checkin: LocalDate, val checkout: LocalDate, val total: Double, val createdAt: String
    ) {
        var paid = 0
        var session: JsonObject? = null
    }

    private val seeded = Instant.now().toString()
    private val countries = listOf("Indonesia", "Japan").mapIndexed { i, name ->
        buildJsonObject { put("id", i + 1); put("name", name); put("created_at", seeded); put("updated_at", seeded) }
    }
    private val areas = listOf("Bali" to 0, "Lombok" to 0, "Kyoto" to 1).mapIndexed { i, (name, country) ->
        buildJsonObject { put("id", i + 1); put("name", name); put("country", countries[country]) }
    }
    private val categories = listOf("Beach" to "beach", "Cabins" to "cabins", "City" to "city").mapIndexed { i, (name, slug) ->
        buildJsonObject { put("id", i + 1); put("name", name); put("url_slug", slug); put("icon", "/icons/$slug.svg") }
    }
    private val places = listOf(
        Place(1, "Ocean Villa", "ocean-villa", 120, areas[0], "beach"),
        Place(2, "Sunset Bungalow", "sunset-bungalow", 80, areas[1], "beach"),
        Place(3, "Pine Cabin", "pine-cabin", 95, areas[2], "cabins"),
        Place(4, "Temple View Flat", "temple-view-flat", 70, areas[2], "city"),
    )
    private val users = mutableListOf<User>()
    private val tokens = mutableMapOf<String, User>()
    private val orders = mutableListOf<Order>()

    fun start(port: Int): HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext("/api/", ::handle)
        start()
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/api/").trim('/').split('/')
        val text = exchange.requestBody.readBytes().decodeToString()
        val (status, reply) = try {
            val body = if (text.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(text).jsonObject
            route(exchange.requestMethod, path, body, exchange.requestHeaders.getFirst("Authorization"))
        } catch (e: Exception) {
            400 to message(e.message ?: "Bad request")
        }
        val bytes = reply.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    @Synchronized
    private fun route(method: String, path: List<String>, body: JsonObject, auth: String?): Pair<Int, JsonElement> {
        val call = "$method ${path[0]}"
        val place = { places.find { it.slug == path.getOrNull(1) } }
        when {
            call == "POST register" -> return register(body.text("name"), body.text("email"), body.text("password"))
            call == "POST login" -> {
                val user = users.find { it.email == body.text("email") && it.password == body.text("password") }
                    ?: return 401 to message("Invalid email or password")
                val token = UUID.randomUUID().toString()
                tokens[token] = user
                return 200 to data(buildJsonObject { put("token", token) })
            }
            call == "GET categories" && path.size == 1 -> return 200 to data(buildJsonArray { categories.forEach { add(it) } })
            call == "GET categories" -> {
                if (categories.none { it.text("url_slug") == path[1] }) return 404 to message("Category not found")
                return 200 to data(buildJsonArray { places.filter { it.category == path[1] }.forEach { add(placeJson(it)) } })
            }
            call == "GET properties" -> {
                val found = place() ?: return 404 to message("Property not found")
                val booked = orders.filter { it.place == found }.flatMap { nights(it.checkin, it.checkout) }.sorted()
                return 200 to data(buildJsonObject {
                    put("booked", buildJsonArray { booked.forEach { add(it.toString()) } })
                    put("property", placeJson(found))
                })
            }
            call == "POST payments" && path.getOrNull(1) == "callback" -> {
                val order = orders.find { it.session?.text("paymentIntent") == body.text("payment_intent") }
                    ?: return 404 to message("Payment not found")
                order.paid = 1
                return 200 to message("Payment completed")
            }
        }
        val user = tokens[auth?.removePrefix("Bearer ")] ?: return 401 to message("Unauthenticated.")
        if (call == "GET orders" && path.size == 1) {
            return 200 to data(buildJsonArray { orders.filter { it.user == user }.forEach { add(orderJson(it)) } })
        }
        if (call == "POST orders" && path.size == 1) return order(user, body)
        val order = orders.find { it.user == user && it.id.toString() == path.getOrNull(1) && path[0] == "orders" }
            ?: return 404 to message("Not found")
        return when {
            method == "GET" && path.size == 2 -> 200 to data(orderJson(order))
            method == "POST" && path.getOrNull(2) == "payment-sheet" -> {
                if (order.paid == 1) return 422 to message("The order is already paid")
                val session = order.session ?: buildJsonObject {
                    put("customer", "cus_${user.id}")
                    put("ephemeralKey", "ek_${UUID.randomUUID()}")
                    put("paymentIntent", "pi_${order.id}_${UUID.randomUUID()}")
                    put("publishableKey", "pk_stub")
                }
                order.session = session
                200 to data(session)
            }
            else -> 404 to message("Not found")
        }
    }

    private fun register(name: String, email: String, password: String): Pair<Int, JsonElement> = when {
        name.isBlank() -> 422 to message("The name field is required.")
        !email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) -> 422 to message("The email must be a valid email address.")
        password.length < 8 -> 422 to message("The password must be at least 8 characters.")
        users.any { it.email == email } -> 422 to message("The email has already been taken.")
        else -> {
            val user = User(users.size + 1, name, email, password)
            users += user
            201 to buildJsonObject {
                put("message", "Registered")
                put("data", buildJsonObject { put("id", user.id); put("name", name); put("email", email) })
            }
        }
    }

    private fun order(user: User, body: JsonObject): Pair<Int, JsonElement> {
        val place = places.find { it.slug == body.text("propertyId") } ?: return 404 to message("Property not found")
        val adult = body["adult"]?.jsonPrimitive?.intOrNull ?: 0
        val kid = body["kid"]?.jsonPrimitive?.intOrNull ?: -1
        val checkin = runCatching { LocalDate.parse(body.text("checkin")) }.getOrNull()
        val checkout = runCatching { LocalDate.parse(body.text("checkout")) }.getOrNull()
        return when {
            adult < 1 || kid < 0 -> 422 to message("At least one adult, and no fewer than zero kids")
            checkin == null || checkout == null -> 422 to message("Check-in and check-out must be dates")
            !checkout.isAfter(checkin) -> 422 to message("Check-out must be after check-in")
            orders.any { it.place == place && it.checkin < checkout && checkin < it.checkout } ->
                422 to message("Those dates are already booked")
            else -> {
                val total = ChronoUnit.DAYS.between(checkin, checkout) * place.price.toDouble()
                val order = Order(orders.size + 1, user, place, adult, kid, checkin, checkout, total, Instant.now().toString())
                orders += order
                201 to data(orderJson(order))
            }
        }
    }

    private fun nights(checkin: LocalDate, checkout: LocalDate) =
        generateSequence(checkin) { it.plusDays(1) }.takeWhile { it < checkout }.toList()

    private fun placeJson(place: Place) = buildJsonObject {
        put("id", place.id)
        put("name", place.name)
        put("slug", place.slug)
        put("image", "https://images.example/${place.slug}.jpg")
        put("price", place.price)
        put("area", place.area)
    }

    private fun orderJson(order: Order) = buildJsonObject {
        put("id", order.id)
        put("adult", order.adult)
        put("kid", order.kid)
        put("checkin", order.checkin.toString())
        put("checkout", order.checkout.toString())
        put("total", order.total)
        put("paid", order.paid)
        put("created_at", order.createdAt)
        put("property", placeJson(order.place))
    }

    private fun JsonObject.text(key: String) = this[key]?.jsonPrimitive?.contentOrNull.orEmpty()
    private fun message(text: String) = buildJsonObject { put("message", text) }
    private fun data(payload: JsonElement) = buildJsonObject { put("data", payload) }
}

fun main(args: Array<String>) {
    val server = StubServer().start(args.firstOrNull()?.toInt() ?: 8000)
    println("Stub backend on http://127.0.0.1:${server.address.port}/api/")
}
