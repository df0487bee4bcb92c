// Stand-in for the app's REST server (the ServerEP endpoints) and for FCM's send endpoint: a small server on the
// JDK's HttpServer that keeps users, tokens, follows, blocks, posts, likes, reports and images in memory, seeded
// from <dataDir>/seed.json and <dataDir>/images, and answers every call from that state. Uses only the JDK and Gson.
// Tests: StubBackend().start().also { it.pointApp() }. By hand: java -cp <classes, gson, kotlin-stdlib>
// stubbackend.StubBackend [port, default 8080] [data dir, default stubs/backend]
package stubbackend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class StubBackend(val dataDir: File = File("stubs/backend")) {

    class User(val id: Int, val fbId: String) {
        var name = ""
        var email = ""
        var image = ""
        var dob = ""
        var gender = ""
        var phone = ""
        var device = ""
        var deviceToken = ""
        var active = "1"
        var online = "Offline"
        var createdAt = ""
        var updatedAt = ""
    }

    class Post(val id: Int, val uId: Int, val caption: String, val tag: String, val image: String, val time: String)

    /** type "user": user [from] reported user [to]; type "post": user [from] reported post [to]. */
    data class Report(val type: String, val from: String, val to: String, val reason: String)

    /** One request FCM's send endpoint received; [userId] owns the device token [to], null when nobody does. */
    data class SentPush(val to: String, val data: JsonObject?, val userId: String?)

    private val lock = Any()
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val users = LinkedHashMap<Int, User>()
    private val posts = LinkedHashMap<Int, Post>()
    private val tokens = HashMap<String, Int>()
    private val follows = LinkedHashSet<Pair<Int, Int>>() // from follows to
    private val blocks = LinkedHashSet<Pair<Int, Int>>() // from blocked to
    private val likes = LinkedHashSet<Pair<Int, Int>>() // user liked post
    private val reportList = ArrayList<Report>()
    private val pushes = ArrayList<SentPush>()
    private val images = HashMap<String, ByteArray>() // "images/a.png" or "uploads/1.jpg" -> bytes
    private var nextUserId = 1
    private var nextPostId = 1
    private var uploads = 0 // not reset, so an upload path never names two different images in one JVM
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** The configuration endpoint's object (app_version, force_update, term, ...); tests may change it. */
    var configuration = JsonObject()

    init {
        reset()
    }

    fun start(port: Int = 0): StubBackend {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "stub-backend").apply { isDaemon = true } }
        s.executor = executor
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
    }

    val port: Int get() = server!!.address.port
    val apiBaseUrl: String get() = "http://127.0.0.1:$port$API_PATH"
    val imageBaseUrl: String get() = "http://127.0.0.1:$port$IMAGE_PATH"
    val fcmUrl: String get() = "http://127.0.0.1:$port$FCM_PATH"

    /** Points ServerEP and SendNotification here; they read these properties when first loaded. */
    fun pointApp() {
        System.setProperty("serverEP.apiBaseUrl", apiBaseUrl)
        System.setProperty("serverEP.imageBaseUrl", imageBaseUrl)
        System.setProperty("sendNotification.fcmUrl", fcmUrl)
    }

    /** Back to the seed: users, posts, follows, blocks, likes, configuration; no tokens, reports, pushes or uploads. */
    fun reset() = synchronized(lock) {
        users.clear(); posts.clear(); tokens.clear(); follows.clear(); blocks.clear(); likes.clear()
        reportList.clear(); pushes.clear(); images.clear()
        val seed = JsonParser.parseString(File(dataDir, "seed.json").readText()).asJsonObject
        configuration = seed.getAsJsonObject("configuration")
        for (e in seed.getAsJsonArray("users")) {
            val o = e.asJsonObject
            val u = User(o.get("id").asInt, o.str("fb_id"))
            u.name = o.str("name"); u.email = o.str("email"); u.image = o.str("image"); u.dob = o.str("dob")
            u.gender = o.str("gender"); u.phone = o.str("phone"); u.device = o.str("device")
            u.deviceToken = o.str("device_token"); u.active = o.str("active"); u.online = o.str("online")
            u.createdAt = o.str("created_at"); u.updatedAt = o.str("created_at")
            users[u.id] = u
        }
        for (e in seed.getAsJsonArray("posts")) {
            val o = e.asJsonObject
            val p = Post(o.get("id").asInt, o.get("u_id").asInt, o.str("caption"), o.str("tag"), o.str("image"), o.str("time"))
            posts[p.id] = p
        }
        for ((key, set) in listOf("follows" to follows, "blocks" to blocks, "likes" to likes)) {
            for (e in seed.getAsJsonArray(key)) set.add(e.asJsonArray[0].asInt to e.asJsonArray[1].asInt)
        }
        nextUserId = (users.keys.maxOrNull() ?: 0) + 1
        nextPostId = (posts.keys.maxOrNull() ?: 0) + 1
        File(dataDir, "images").listFiles()?.forEach { images["images/" + it.name] = it.readBytes() }
    }

    // Read access for tests (ids as the app sends them, as strings).
    fun user(id: String): User? = synchronized(lock) { id.toIntOrNull()?.let { users[it] } }
    fun userByFbId(fbId: String): User? = synchronized(lock) { users.values.firstOrNull { it.fbId == fbId } }
    val postList: List<Post> get() = synchronized(lock) { posts.values.toList() }
    val reports: List<Report> get() = synchronized(lock) { reportList.toList() }
    val sentPushes: List<SentPush> get() = synchronized(lock) { pushes.toList() }
    fun follows(from: String, to: String): Boolean = synchronized(lock) { ids(from, to) in follows }
    fun blocks(from: String, to: String): Boolean = synchronized(lock) { ids(from, to) in blocks }
    fun likes(userId: String, postId: String): Boolean = synchronized(lock) { ids(userId, postId) in likes }

    /** A fresh access token for this user, as firebaselogin would give, for a test that skips signing in. */
    fun issueToken(userId: String): String = synchronized(lock) { newToken(userId.toInt()) }

    private fun ids(a: String, b: String) = (a.toIntOrNull() ?: 0) to (b.toIntOrNull() ?: 0)

    private fun newToken(userId: Int): String {
        val token = UUID.randomUUID().toString()
        tokens[token] = userId
        return token
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path
            val body = ex.requestBody.readBytes()
            when {
                path == FCM_PATH -> reply(ex, 200, JSON_TYPE, gson.toJson(fcm(body)).toByteArray())
                path.startsWith(API_PATH) -> reply(ex, 200, JSON_TYPE, gson.toJson(api(ex, path.removePrefix(API_PATH), body)).toByteArray())
                else -> {
                    val bytes = synchronized(lock) { images[path.removePrefix(IMAGE_PATH)] }
                    if (bytes == null) reply(ex, 404, "text/plain", "Not found".toByteArray())
                    else reply(ex, 200, if (path.endsWith(".png")) "image/png" else "image/jpeg", bytes)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            reply(ex, 500, JSON_TYPE, gson.toJson(fail(e.toString())).toByteArray())
        } finally {
            ex.close()
        }
    }

    private fun reply(ex: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    /** FCM's send: {to, data} -> success 1 when [to] is a user's device token, else failure 1. */
    private fun fcm(body: ByteArray): JsonObject = synchronized(lock) {
        val req = JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject
        val to = req.str("to")
        val owner = users.values.firstOrNull { to.isNotEmpty() && it.deviceToken == to }
        pushes.add(SentPush(to, req.get("data") as? JsonObject, owner?.id?.toString()))
        return if (owner != null) {
            obj("multicast_id" to pushes.size, "success" to 1, "failure" to 0, "results" to listOf(obj("message_id" to "m-${pushes.size}")))
        } else {
            obj("multicast_id" to pushes.size, "success" to 0, "failure" to 1, "results" to listOf(obj("error" to "NotRegistered")))
        }
    }

    private fun api(ex: HttpExchange, rest: String, body: ByteArray): JsonObject {
        val name = rest.substringBefore('/')
        val arg = rest.substringAfter('/', "")
        val f = HashMap<String, String>()
        val files = HashMap<String, Pair<String, ByteArray>>()
        ex.requestURI.rawQuery?.split('&')?.forEach {
            f[URLDecoder.decode(it.substringBefore('='), "UTF-8")] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        if (type.contains("multipart/form-data")) {
            parseMultipart(type, body, f, files)
        } else if (body.isNotEmpty()) {
            for ((k, v) in JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject.entrySet()) {
                if (!v.isJsonNull) f[k] = if (v.isJsonPrimitive) v.asString else v.toString()
            }
        }
        synchronized(lock) {
            if (name == "configuration") return ok("configuration" to configuration.deepCopy())
            if (name == "firebaselogin") return login(f)
            val token = (ex.requestHeaders.getFirst("Authorization") ?: "").removePrefix("Bearer ").trim()
            val me = tokens[token]?.let { users[it] } ?: return fail("Unauthenticated")
            val page = f["page"]?.toIntOrNull() ?: 1
            val argUser = arg.toIntOrNull()?.let { users[it] }
            return when (name) {
                "online" -> {
                    me.online = f["online"] ?: return fail("online required")
                    ok()
                }
                "userdetail" -> {
                    val u = argUser ?: return fail("Unknown user")
                    ok("user" to userJson(u), "iFollow" to flag(me.id to u.id in follows), "theyFollow" to flag(u.id to me.id in follows))
                }
                "getpost" -> {
                    val u = argUser ?: return fail("Unknown user")
                    ok("post" to newestFirst(posts.values.filter { it.uId == u.id }).map { userPostJson(it) })
                }
                "postlist" -> ok("posts" to page(newestFirst(posts.values.filter { !blockedEither(me.id, it.uId) }).map { postJson(it) }, page, rest))
                "like" -> {
                    val p = f["post_id"]?.toIntOrNull()?.let { posts[it] } ?: return fail("Unknown post")
                    when (f["like"]) {
                        "1" -> likes.add(me.id to p.id)
                        "0" -> likes.remove(me.id to p.id)
                        else -> return fail("like must be 1 or 0")
                    }
                    ok("p_like" to likeCount(p))
                }
                "getuser" -> ok("users" to page(users.values.filter { it.id != me.id && !blockedEither(me.id, it.id) }.map { userJson(it) }, page, rest))
                "follower", "following" -> {
                    val u = argUser ?: return fail("Unknown user")
                    val list = if (name == "follower") follows.filter { it.second == u.id }.map { it.first } else follows.filter { it.first == u.id }.map { it.second }
                    ok(name to page(list.mapNotNull { users[it] }.map { userJson(it) }, page, rest))
                }
                "follow", "removefollow", "add_block" -> {
                    val from = f["from"]?.toIntOrNull()?.let { users[it] } ?: return fail("Unknown from")
                    val to = f["to"]?.toIntOrNull()?.let { users[it] } ?: return fail("Unknown to")
                    if (from.id == to.id) return fail("Same user")
                    when (name) {
                        "follow" -> follows.add(from.id to to.id)
                        "removefollow" -> follows.remove(from.id to to.id)
                        else -> blocks.add(from.id to to.id)
                    }
                    ok()
                }
                "showBlock" -> {
                    val u = argUser ?: return fail("Unknown user")
                    ok("block_list" to blocks.filter { it.first == u.id }.mapNotNull { users[it.second] }.map { userJson(it) })
                }
                "remove_block" -> {
                    val u = argUser ?: return fail("Unknown user")
                    if (!blocks.remove(me.id to u.id)) return fail("Not blocked")
                    ok()
                }
                "blockedIds" -> {
                    val u = argUser ?: return fail("Unknown user")
                    ok("blocks" to blocks.filter { it.first == u.id || it.second == u.id }.map { (if (it.first == u.id) it.second else it.first).toString() }.distinct())
                }
                "removeuser" -> {
                    val u = argUser ?: return fail("Unknown user")
                    if (u.id != me.id) return fail("Not your account")
                    users.remove(u.id)
                    posts.values.removeIf { it.uId == u.id }
                    likes.removeIf { it.first == u.id || it.second !in posts }
                    follows.removeIf { it.first == u.id || it.second == u.id }
                    blocks.removeIf { it.first == u.id || it.second == u.id }
                    tokens.values.removeIf { it == u.id }
                    ok()
                }
                "removepost" -> {
                    val p = arg.toIntOrNull()?.let { posts[it] } ?: return fail("Unknown post")
                    if (p.uId != me.id) return fail("Not your post")
                    posts.remove(p.id)
                    likes.removeIf { it.second == p.id }
                    ok()
                }
                "updateuser" -> {
                    me.name = f["name"] ?: return fail("name required")
                    me.email = f["email"] ?: return fail("email required")
                    f["dob"]?.let { me.dob = it }
                    f["gender"]?.let { me.gender = it }
                    f["phone"]?.let { me.phone = it }
                    files["image"]?.let { me.image = store(it) }
                    me.updatedAt = now()
                    ok("data" to userJson(me))
                }
                "report" -> {
                    val to = f["to"]?.toIntOrNull()?.let { users[it] } ?: return fail("Unknown user")
                    reportList.add(Report("user", f["from"] ?: return fail("from required"), to.id.toString(), f["reason"] ?: return fail("reason required")))
                    ok()
                }
                "reportpost" -> {
                    val p = f["post_id"]?.toIntOrNull()?.let { posts[it] } ?: return fail("Unknown post")
                    reportList.add(Report("post", f["report_id"] ?: return fail("report_id required"), p.id.toString(), f["reason"] ?: return fail("reason required")))
                    ok()
                }
                "postlike" -> {
                    val p = f["post_id"]?.toIntOrNull()?.let { posts[it] } ?: return fail("Unknown post")
                    ok("users" to page(likes.filter { it.second == p.id }.mapNotNull { users[it.first] }.map { userJson(it) }, page, rest))
                }
                "post" -> {
                    val image = files["image"] ?: return fail("image required")
                    val p = Post(nextPostId++, me.id, f["caption"] ?: "", f["tag"] ?: "", store(image), now())
                    posts[p.id] = p
                    ok("post" to postJson(p))
                }
                "likedposts" -> ok("posts" to page(likes.filter { it.first == me.id }.reversed().mapNotNull { posts[it.second] }.map { postJson(it) }, page, rest))
                else -> fail("Unknown endpoint $name")
            }
        }
    }

    /** A new fb_id makes a user; a known one signs in again. Either way a fresh token. */
    private fun login(f: Map<String, String>): JsonObject {
        val fbId = f["fb_id"] ?: return fail("fb_id required")
        val u = users.values.firstOrNull { it.fbId == fbId } ?: User(nextUserId++, fbId).also {
            it.name = f["name"] ?: ""
            it.email = f["email"] ?: ""
            it.image = f["image"] ?: ""
            it.createdAt = now()
            users[it.id] = it
        }
        f["device"]?.let { u.device = it }
        f["device_token"]?.let { u.deviceToken = it }
        u.updatedAt = now()
        return ok("user" to userJson(u), "access_token" to newToken(u.id))
    }

    private fun store(file: Pair<String, ByteArray>): String {
        val path = "uploads/${++uploads}.${file.first.substringAfterLast('.', "jpg")}"
        images[path] = file.second
        return path
    }

    private fun parseMultipart(type: String, body: ByteArray, f: MutableMap<String, String>, files: MutableMap<String, Pair<String, ByteArray>>) {
        val boundary = "--" + type.substringAfter("boundary=").substringBefore(';').trim().trim('"')
        val text = String(body, Charsets.ISO_8859_1)
        var start = text.indexOf(boundary)
        while (start >= 0 && !text.startsWith("--", start + boundary.length)) {
            val end = text.indexOf(boundary, start + boundary.length)
            if (end < 0) break
            val part = text.substring(start + boundary.length, end).removePrefix("\r\n").removeSuffix("\r\n")
            val head = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n", "").toByteArray(Charsets.ISO_8859_1)
            val name = Regex("(?<!file)name=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            val filename = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            if (name != null) {
                if (filename != null) files[name] = filename to content else f[name] = String(content, Charsets.UTF_8)
            }
            start = end
        }
    }

    private fun blockedEither(a: Int, b: Int) = (a to b) in blocks || (b to a) in blocks

    private fun likeCount(p: Post) = likes.count { it.second == p.id }.toString()

    private fun newestFirst(list: Collection<Post>) = list.sortedWith(compareByDescending<Post> { it.time }.thenByDescending { it.id })

    /** UserModel: every field a string. like counts the likes this user's posts received. */
    private fun userJson(u: User) = obj(
        "active" to u.active, "created_at" to u.createdAt, "device" to u.device, "device_token" to u.deviceToken,
        "dob" to u.dob, "email" to u.email, "email_verified_at" to "", "fake" to "0", "fb_id" to u.fbId,
        "file_req" to "0", "follower" to follows.count { it.second == u.id }.toString(),
        "following" to follows.count { it.first == u.id }.toString(), "gender" to u.gender, "id" to u.id.toString(),
        "image" to u.image, "like" to likes.count { posts[it.second]?.uId == u.id }.toString(), "name" to u.name,
        "online" to u.online, "phone" to u.phone, "post_count" to posts.values.count { it.uId == u.id }.toString(),
        "updated_at" to u.updatedAt
    )

    /** PostModel: id and u_id numbers, the rest strings. */
    private fun postJson(p: Post): JsonObject {
        val u = users[p.uId]
        return obj(
            "caption" to p.caption, "id" to p.id, "name" to (u?.name ?: ""), "p_image" to p.image, "p_like" to likeCount(p),
            "profile_picture" to (u?.image ?: ""), "tag" to p.tag, "time" to p.time, "u_id" to p.uId
        )
    }

    /** UserPostModel: all strings. */
    private fun userPostJson(p: Post) = obj(
        "caption" to p.caption, "created_at" to p.time, "id" to p.id.toString(), "image" to p.image,
        "like" to likeCount(p), "tag" to p.tag
    )

    /** A page of [PAGE_SIZE] like the app's lists read it: data, next_page_url (null on the last page), last_page. */
    private fun page(items: List<JsonObject>, page: Int, rest: String): JsonObject {
        val lastPage = maxOf(1, (items.size + PAGE_SIZE - 1) / PAGE_SIZE)
        val p = maxOf(1, page)
        return obj(
            "current_page" to p, "data" to items.drop((p - 1) * PAGE_SIZE).take(PAGE_SIZE),
            "next_page_url" to (if (p < lastPage) "$apiBaseUrl$rest?page=${p + 1}" else null),
            "last_page" to lastPage, "per_page" to PAGE_SIZE, "total" to items.size
        )
    }

    private fun flag(b: Boolean) = if (b) "1" else "0"

    private fun ok(vararg kv: Pair<String, Any?>) = obj("success" to true, *kv)

    private fun fail(message: String) = obj("success" to false, "message" to message)

    private fun obj(vararg kv: Pair<String, Any?>): JsonObject {
        val o = JsonObject()
        for ((k, v) in kv) o.add(k, json(v))
        return o
    }

    private fun json(v: Any?): JsonElement = when (v) {
        null -> JsonNull.INSTANCE
        is JsonElement -> v
        is String -> JsonPrimitive(v)
        is Number -> JsonPrimitive(v)
        is Boolean -> JsonPrimitive(v)
        is List<*> -> JsonArray().also { a -> v.forEach { a.add(json(it)) } }
        else -> JsonPrimitive(v.toString())
    }

    private fun JsonObject.str(key: String): String = get(key)?.takeUnless { it.isJsonNull }?.asString ?: ""

    companion object {
        const val API_PATH = "/trends/public/api/"
        const val IMAGE_PATH = "/trends/public/"
        const val FCM_PATH = "/fcm/send"
        const val PAGE_SIZE = 10
        private const val JSON_TYPE = "application/json; charset=utf-8"

        fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())

        @JvmStatic
        fun main(args: Array<String>) {
            val backend = StubBackend(File(args.getOrElse(1) { "stubs/backend" })).start(args.getOrNull(0)?.toInt() ?: 8080)
            println("Stub backend: ${backend.apiBaseUrl} (images ${backend.imageBaseUrl}, FCM ${backend.fcmUrl})")
            Thread.currentThread().join()
        }
    }
}
