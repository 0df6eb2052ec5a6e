// Stand-in for the app's own backend (KodeAuth, the user API, bookmark sync, online translation, translation
// feedback, stats), which can't be had: a small working server on the JDK's HTTP server. It issues and checks tokens
// (access tokens expire, refresh tokens last until revoked), keeps users by e-mail, keeps bookmark edits per user and
// direction with revision numbers, translates word by word from WordTable, and stores feedback, visits and events.
// Everything is kept in memory. Tests start it in-process on a free loopback port; `main` starts it as a command.
package stubserver

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID

class StandInServer(
    port: Int = 0,
    private val clock: () -> Long = System::currentTimeMillis,
    private val accessTokenLifetimeMillis: Long = 10 * 60 * 1000L
) {
    class User(val id: String, var name: String, val email: String, var picture: String)
    class BookmarkEdit(val action: String, val bookmarkId: String, val wordId: Int, val revisionNumber: Long)
    data class Feedback(val email: String?, val sourceText: String, val translationResult: String, val dictionaryType: String, val userSuggestion: String?)
    data class Visit(val email: String?, val wordId: Int, val dictionaryType: String)
    data class Event(val email: String?, val name: String, val params: Map<*, *>)

    private class Status(val code: Int, message: String) : Exception(message)
    private class Access(val email: String, val expiresAt: Long)
    private class BookmarkLog(val edits: MutableList<BookmarkEdit> = mutableListOf(), val current: MutableMap<Int, String> = mutableMapOf())

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val users = mutableMapOf<String, User>()
    private val idTokens = mutableMapOf<String, String>()
    private val accessTokens = mutableMapOf<String, Access>()
    private val refreshTokens = mutableMapOf<String, String>()
    private val bookmarks = mutableMapOf<Pair<String, String>, BookmarkLog>()
    private val storedFeedback = mutableListOf<Feedback>()
    private val storedVisits = mutableListOf<Visit>()
    private val storedEvents = mutableListOf<Event>()

    val url: String get() = "http://${http.address.hostString}:${http.address.port}/"
    val feedback: List<Feedback> get() = synchronized(this) { storedFeedback.toList() }
    val visits: List<Visit> get() = synchronized(this) { storedVisits.toList() }
    val events: List<Event> get() = synchronized(this) { storedEvents.toList() }

    init {
        http.createContext("/") { exchange -> handle(exchange) }
    }

    fun start() = apply { http.start() }

    fun stop() = http.stop(0)

    private fun handle(exchange: HttpExchange) {
        val (code, answer) = try {
            val body = exchange.requestBody.readBytes().decodeToString()
            synchronized(this) { 200 to route(exchange, if (body.isBlank()) emptyMap<Any, Any>() else json.fromJson(body)) }
        } catch (e: Status) {
            e.code to mapOf("error" to e.message)
        } catch (e: Exception) {
            400 to mapOf("error" to e.toString())
        }
        val bytes = json.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(exchange: HttpExchange, body: Any?): Any {
        val request = body as? Map<*, *> ?: throw Status(400, "a JSON object is expected")
        val path = exchange.requestURI.path.trimEnd('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        return when ("${exchange.requestMethod} $path") {
            "POST /kodeauth/signin" -> kodeAuthSignIn(request.text("idToken"))
            "POST /kodeauth/token" -> mapOf("accessToken" to newAccessToken(refreshTokens[request.text("refreshToken")] ?: throw Status(401, "unknown refresh token")))
            "POST /kodeauth/revoke" -> { refreshTokens.remove(request.text("refreshToken")); emptyMap<String, Any>() }
            "POST /user/signin" -> userSignIn(request.text("idToken"))
            "POST /bookmark/edits" -> pushEdit(signedIn(exchange), request)
            "GET /bookmark/edits" -> pullEdits(signedIn(exchange), query["type"].orEmpty(), query["since"]?.toLongOrNull() ?: throw Status(400, "since"))
            "GET /translate" -> translate(query["word"].orEmpty(), query["dictionary"].orEmpty())
            "POST /feedback" -> {
                storedFeedback += Feedback(caller(exchange), request.text("sourceText"), request.text("translationResult"), request.text("dictionaryType"), request["userSuggestion"] as String?)
                emptyMap<String, Any>()
            }
            "POST /stats/visits" -> {
                storedVisits += Visit(caller(exchange), request.number("wordId").toInt(), direction(request.text("dictionaryType")))
                emptyMap<String, Any>()
            }
            else -> if (exchange.requestMethod == "POST" && path.startsWith("/stats/events/")) {
                storedEvents += Event(caller(exchange), path.substringAfterLast('/'), request)
                emptyMap<String, Any>()
            } else throw Status(404, "no such endpoint: ${exchange.requestMethod} $path")
        }
    }

    /** Takes the stand-in Google ID token ("stub-google-id-token." + base64url of {"email","name","picture"}). */
    private fun kodeAuthSignIn(googleIdToken: String): Map<String, String> {
        val account = try {
            json.fromJson(Base64.getUrlDecoder().decode(googleIdToken.removePrefix(GOOGLE_TOKEN_PREFIX)).decodeToString()) as Map<*, *>
        } catch (e: Exception) {
            null
        }
        val email = account?.get("email") as? String
        if (!googleIdToken.startsWith(GOOGLE_TOKEN_PREFIX) || email.isNullOrBlank()) throw Status(401, "not a Google ID token")
        val user = users.getOrPut(email) { User(UUID.randomUUID().toString(), "", email, "") }
        user.name = account["name"] as? String ?: email.substringBefore('@')
        user.picture = account["picture"] as? String ?: ""
        val idToken = newToken().also { idTokens[it] = email }
        val refreshToken = newToken().also { refreshTokens[it] = email }
        return mapOf("idToken" to idToken, "accessToken" to newAccessToken(email), "refreshToken" to refreshToken)
    }

    private fun userSignIn(kodeAuthIdToken: String): Map<String, String> {
        val user = users.getValue(idTokens[kodeAuthIdToken] ?: throw Status(401, "unknown ID token"))
        return mapOf("id" to user.id, "name" to user.name, "email" to user.email, "picture" to user.picture)
    }

    /** Appends one edit if the client holds the latest revision (else 433) and the edit applies (else 400). */
    private fun pushEdit(email: String, request: Map<*, *>): Map<String, Any> {
        val wordId = request.number("wordId").toInt()
        val action = request.text("editAction")
        val log = bookmarks.getOrPut(email to direction(request.text("dictionaryType"))) { BookmarkLog() }
        val clientRevision = request.number("currentRevision").toLong()
        if (clientRevision < log.edits.size) throw Status(433, "revision ${log.edits.size} is newer than $clientRevision")
        if (clientRevision > log.edits.size) throw Status(400, "no revision $clientRevision yet")
        val bookmarkId = when (action) {
            "Add" -> if (wordId in log.current) throw Status(400, "word $wordId is bookmarked already")
                else UUID.randomUUID().toString().also { log.current[wordId] = it }
            "Remove" -> log.current.remove(wordId) ?: throw Status(400, "word $wordId is not bookmarked")
            else -> throw Status(400, "no edit action $action")
        }
        val edit = BookmarkEdit(action, bookmarkId, wordId, log.edits.size + 1L).also { log.edits += it }
        return edit.toJson()
    }

    private fun pullEdits(email: String, type: String, since: Long) =
        bookmarks[email to direction(type)]?.edits.orEmpty().filter { it.revisionNumber > since }.map { it.toJson() }

    private fun BookmarkEdit.toJson() =
        mapOf("action" to action, "bookmarkId" to bookmarkId, "wordId" to wordId, "revisionNumber" to revisionNumber)

    /** Each word takes its first meaning; each other meaning of a word gives one alternative. */
    private fun translate(text: String, dictionary: String): Map<String, Any> {
        val table = when (dictionary) {
            "enid" -> WordTable.englishToIndonesian
            "iden" -> WordTable.indonesianToEnglish
            else -> throw Status(400, "no dictionary $dictionary")
        }
        val words = text.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        val meanings = words.map { word ->
            val bare = word.trim { !it.isLetterOrDigit() }
            table[bare.lowercase()]?.map { word.replace(bare, it) } ?: listOf(word)
        }
        val first = meanings.map { it.first() }
        val alternatives = meanings.flatMapIndexed { i, options ->
            options.drop(1).map { option -> first.toMutableList().also { it[i] = option }.joinToString(" ") }
        }
        return mapOf("translation" to first.joinToString(" "), "alts" to alternatives)
    }

    private fun newToken() = UUID.randomUUID().toString()

    private fun newAccessToken(email: String) = newToken().also { accessTokens[it] = Access(email, clock() + accessTokenLifetimeMillis) }

    /** The signed-in caller's e-mail, or null when no token is sent; a token sent that is unknown or expired is 401. */
    private fun caller(exchange: HttpExchange): String? {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") ?: return null
        val access = accessTokens[token]
        if (access == null || clock() >= access.expiresAt) throw Status(401, "access token unknown or expired")
        return access.email
    }

    private fun signedIn(exchange: HttpExchange) = caller(exchange) ?: throw Status(401, "sign in first")

    private fun direction(type: String) = type.takeIf { it == "EnId" || it == "IdEn" } ?: throw Status(400, "no dictionary type $type")

    private fun Map<*, *>.text(key: String) = this[key] as? String ?: throw Status(400, "$key is missing")

    private fun Map<*, *>.number(key: String) = (this[key] as? Double)?.takeIf { it % 1 == 0.0 } ?: throw Status(400, "$key is missing")

    companion object {
        const val GOOGLE_TOKEN_PREFIX = "stub-google-id-token."
    }
}

/** Starts the stand-in server on the port given (default: a free one) and prints its URL; runs until stopped. */
fun main(args: Array<String>) {
    val server = StandInServer(args.firstOrNull()?.toInt() ?: 0).start()
    println("Kamusku stand-in server: ${server.url}")
}
