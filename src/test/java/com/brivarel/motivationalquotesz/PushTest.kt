/*
 * Exercises the messaging service by handing it RemoteMessage objects directly and reading the
 * posted notifications from a shadowed NotificationManager. A push carries a title and a JSON
 * "message" holding type, body and sender. deliver cancels earlier notifications first, so each
 * call returns only what that one push showed. The tests check three things: switches stored in
 * SPHelper gate the message, follow and like types; an open chat silences messages from its
 * partner; and a block push closes the chat with the blocker.
 */
package com.brivarel.motivationalquotesz

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.brivarel.motivationalquotesz.Activities.ChatActivity
import com.brivarel.motivationalquotesz.Activities.LoginActivity
import com.cydatec.usanikah.Notification.MyFirebaseMessagingService
import com.cydatec.usanikah.Utils.SPHelper
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** MyFirebaseMessagingService's token and received pushes. */
class PushTest : AppTest() {
    /**
     * Created lazily once per test instance, so every delivery within a test reaches the same
     * service.
     */
    private val service by lazy { Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get() }
    private val manager get() = app.getSystemService(NotificationManager::class.java)

    private fun push(title: String, message: JSONObject): RemoteMessage =
        RemoteMessage.Builder("device-token-ava").addData("title", title).addData("message", message.toString()).build()

    /** Delivers a push of [type] and returns the notifications it showed, as "title: text". */
    private fun deliver(type: String, body: String, fromId: String = "2"): List<String> {
        manager.cancelAll()
        service.onMessageReceived(push("Title $type", JSONObject().put("type", type).put("body", body).put("fromID", fromId)))
        // Each notification becomes "title: text", and the assertions compare these as whole
        // lists.
        return shadowOf(manager).allNotifications.map {
            "${it.extras.getString(Notification.EXTRA_TITLE)}: ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}"
        }
    }

    private fun openChat(toId: String): ChatActivity =
        Robolectric.buildActivity(ChatActivity::class.java, Intent(app, ChatActivity::class.java).putExtra("toId", toId))
            .setup().get()

    @Test
    fun theDeviceTokenIsStored() {
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        val token = FirebaseMessaging.getInstance().token.result
        // The token is stored asynchronously after the login screen starts, hence the wait.
        // onNewToken then overwrites it at once.
        waitFor("the messaging token") { SPHelper.getValue(app, "device_token") == token }
        service.onNewToken("a-new-token")
        assertEquals("a-new-token", SPHelper.getValue(app, "device_token"))
    }

    @Test
    fun pushesShowNotificationsWhenTheirSwitchIsOn() {
        signIn("fb-ava")
        for (type in listOf("message", "follow", "like")) SPHelper.saveBoolean(app, type, true)
        assertEquals(listOf("Title message: Hi"), deliver("message", "Hi"))
        assertEquals(listOf("Title follow: Ben follows you"), deliver("follow", "Ben follows you"))
        assertEquals(listOf("Title like: Ben liked your post"), deliver("like", "Ben liked your post"))
        // admin pushes show whatever the switches hold; the repeat with all three switches off
        // still shows one.
        assertEquals(listOf("Title admin: News"), deliver("admin", "News"))

        for (type in listOf("message", "follow", "like")) SPHelper.saveBoolean(app, type, false)
        for (type in listOf("message", "follow", "like")) assertEquals(listOf<String>(), deliver(type, "Off"))
        assertEquals(listOf("Title admin: News"), deliver("admin", "News"))
    }

    @Test
    fun noMessageNotificationForTheChatThatIsOpen() {
        signIn("fb-ava")
        SPHelper.saveBoolean(app, "message", true)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, Intent(app, ChatActivity::class.java).putExtra("toId", "2"))
            .setup()
        // While the chat with user 2 is resumed, a message from 2 is dropped and one from 3 shows.
        // After pause, messages from 2 show again.
        assertEquals(listOf<String>(), deliver("message", "From Ben", fromId = "2"))
        assertEquals(listOf("Title message: From Chloe"), deliver("message", "From Chloe", fromId = "3"))
        chat.pause()
        assertEquals(listOf("Title message: From Ben"), deliver("message", "From Ben", fromId = "2"))
    }

    @Test
    fun aBlockPushClosesTheChatWithTheBlocker() {
        signIn("fb-chloe")
        val chatWithBen = openChat("2")
        val chatWithDan = openChat("4")
        manager.cancelAll()
        // As SendNotification.sendBlockNotification sends it when Dan blocks Chloe.
        service.onMessageReceived(push("Block", JSONObject().put("type", "block").put("body", "block").put("from", "4").put("to", "3")))
        idle()
        assertTrue(chatWithDan.isFinishing)
        assertFalse(chatWithBen.isFinishing)
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }
}
