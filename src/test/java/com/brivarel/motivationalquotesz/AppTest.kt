package com.brivarel.motivationalquotesz

import android.app.Application
import android.os.Looper
import com.brivarel.motivationalquotesz.Fragments.DataHelper
import com.brivarel.motivationalquotesz.Utils.GF
import com.cydatec.usanikah.Networking.ApiRequest
import com.cydatec.usanikah.Utils.SPHelper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubbackend.StubBackend
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.time.Duration

/**
 * Base of the app's tests: one stub backend for the test JVM, the app pointed at it, the process-wide state reset
 * before each test, and helpers to sign in and to wait for asynchronous replies on the main looper.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        val backend: StubBackend by lazy { StubBackend().start().also { it.pointApp() } }
    }

    val app: Application get() = RuntimeEnvironment.getApplication()

    private val servers = ArrayList<HttpServer>()

    @Before
    fun resetState() {
        backend.reset()
        DataHelper.configuration = ""
        DataHelper.blockedList = null
        GF.fromAppOpen = false
        FirebaseDatabase.resetForTests()
        FirebaseAuth.getInstance().signOut()
    }

    @After
    fun stopServers() = servers.forEach { it.stop(0) }

    /** A server on this machine that answers every request with [body], a reply the stub backend never gives; its URL. */
    fun answering(body: String): String {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            ex.sendResponseHeaders(200, body.toByteArray().size.toLong())
            ex.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
        servers.add(server)
        return "http://127.0.0.1:${server.address.port}/"
    }

    /** Counts, from now on, the app's requests to urls starting with [prefix] that were answered and handled. */
    fun handled(prefix: String): () -> Int {
        var count = 0
        ApiRequest.queue(app).addRequestFinishedListener<Any> { if (it.url.startsWith(prefix)) count++ }
        return { count }
    }

    /** Signs in as the seeded user with this fb_id through firebaselogin and stores what the app stores. */
    fun signIn(fbId: String): JSONObject {
        val reply = post("firebaselogin", JSONObject().put("fb_id", fbId).put("device", "android"))
        val user = reply.getJSONObject("user")
        SPHelper.saveValue(app, "id", user.getString("id"))
        SPHelper.saveValue(app, "access_token", reply.getString("access_token"))
        SPHelper.saveValue(app, "user", user.toString())
        return user
    }

    /** Calls the stub backend directly, as another client would. */
    fun post(path: String, body: JSONObject, token: String? = null): JSONObject {
        val connection = URL(backend.apiBaseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        if (token != null) connection.setRequestProperty("Authorization", "Bearer $token")
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }

    /** Runs the main looper, letting time pass, until the condition holds; fails after the timeout. */
    fun waitFor(what: String = "condition", timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()
}
