/*
 * Robolectric tests of messaging: the inbox and followers strip that MessageFragment shows inside
 * MainActivity, and sending and receiving in ChatActivity. Chat data lives in the Firebase
 * Realtime Database under inbox/<owner>/<other> and chats/<pair>/messages. The tests write it with
 * setValue and read it back through rtdb, a one-shot listener that idle() drains. openChat starts
 * a chat and reads a private field by reflection to wait until the other user's details have
 * loaded, since the pushes later carry that device token. Several tests check that lists stop
 * listening once their tab is left or their chat is destroyed.
 */
package com.brivarel.motivationalquotesz

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.NetworkDispatcher
import com.brivarel.motivationalquotesz.Activities.ChatActivity
import com.brivarel.motivationalquotesz.Activities.MainActivity
import com.brivarel.motivationalquotesz.Fragments.DataHelper
import com.brivarel.motivationalquotesz.Fragments.MessageFragment
import com.brivarel.motivationalquotesz.Models.ChatData
import com.cydatec.usanikah.Networking.ServerEP
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The inbox and followers strip of MessageFragment, and chatting in ChatActivity. */
class MessagesTest : AppTest() {
    /**
     * A getter, so each use takes the reference from the current FirebaseDatabase instance.
     */
    private val root get() = FirebaseDatabase.getInstance().reference

    /** What the Realtime Database holds at this path now. */
    private fun rtdb(path: String): Any? {
        // The listener fills this local; it stays null if the callback has not run, the path holds
        // nothing, or the read is cancelled.
        var value: Any? = null
        root.child(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                value = snapshot.value
            }

            override fun onCancelled(error: DatabaseError) {}
        })
        // idle() lets the single-value callback run before the value is returned; without it,
        // value would be read while still null.
        idle()
        return value
    }

    /**
     * A missing path gives an empty list. Otherwise the text field of each stored message is
     * taken.
     */
    private fun texts(chatId: String) = (rtdb("chats/$chatId/messages") as Map<*, *>?).orEmpty().values.map { (it as Map<*, *>)["text"] }

    /** The text of view [id] in the row at [position], or null while that row is not laid out. */
    private fun RecyclerView.text(position: Int, id: Int): String? =
        findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(id)?.text?.toString()

    /**
     * This throws when the row is not laid out, unlike text, which returns null.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    private fun openChat(toId: String, name: String): ChatActivity {
        val intent = Intent(app, ChatActivity::class.java).putExtra("toId", toId).putExtra("name", name)
            .putExtra("image", "images/user$toId.png")
        val chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        // The other's details (device token, whether they follow) arrive from userdetail with no visible sign.
        val token = ChatActivity::class.java.getDeclaredField("toUserDeviceToken").apply { isAccessible = true }
        waitFor("$name's details") { token.get(chat) != "" }
        return chat
    }

    private fun send(chat: ChatActivity, text: String) {
        // Sending reads its text from etMessage, so the text is set before the click; idle() then
        // lets the writes and requests run.
        chat.binding.etMessage.setText(text)
        chat.binding.sendMessage.performClick()
        idle()
    }

    @Test
    fun inboxShowsChatsNewestFirstWithUnreadCountsBlockedUsersMaskedAndFollowers() {
        signIn("fb-chloe") // followed by Ava; blocked by Dan
        val now = System.currentTimeMillis()
        // Inbox entries sit under inbox/<owner>/<other>, with times as epoch-millis strings: one
        // hour ago here, one minute ago next, now last. Newest first, the order is user 2, user 4,
        // user 1.
        root.child("inbox/3/1").setValue(ChatData("1", "3", "Morning!", "${now - 3_600_000}", "text", "images/user1.png", "Ava Stone", "2"))
        // The last argument is the unread counter; this masked row holds 1 but is still expected
        // to hide its badge.
        root.child("inbox/3/4").setValue(ChatData("4", "3", "Hey", "${now - 60_000}", "text", "images/user4.png", "Dan Evans", "1"))
        // This entry has no counter and shows no badge.
        root.child("inbox/3/2").setValue(ChatData("3", "2", "See you", "$now", "text", "images/user2.png", "Ben Carter"))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.ivMessage.performClick()
        idle()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.container) as MessageFragment
        val inbox = fragment.binding.messageRv
        // Both conditions are needed: row 1 must show the mask, and row 2 must be bound before the
        // assertions read it.
        waitFor("the inbox with Dan masked") { inbox.text(1, R.id.textViewname) == "#User" && inbox.text(2, R.id.textViewname) != null }
        assertEquals(listOf("Ben Carter", "#User", "Ava Stone"), (0..2).map { inbox.text(it, R.id.textViewname) })
        // The masked row hides its last message as well as its name.
        assertEquals(listOf("See you", "", "Morning!"), (0..2).map { inbox.text(it, R.id.textViewmessage) })
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), (0..2).map { inbox.row(it).findViewById<View>(R.id.countCard).visibility })
        assertEquals("2", inbox.text(2, R.id.count))

        val followers = fragment.binding.rvFollower
        waitFor("the followers strip") { followers.text(0, R.id.tvName) != null }
        assertEquals("Ava Stone", followers.text(0, R.id.tvName))
        assertEquals(1, followers.adapter!!.itemCount)
        assertEquals(View.VISIBLE, fragment.binding.tvFollows.visibility)

        // A masked row opens nothing; Ava's opens her chat, which marks it read.
        inbox.row(1).performClick()
        assertNull(shadowOf(main).nextStartedActivity)
        inbox.row(2).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, opened.component!!.className)
        assertEquals("1", opened.getStringExtra("toId"))
        assertEquals("Ava Stone", opened.getStringExtra("name"))
        // The started intent is launched for real so ChatActivity's startup runs; that startup is
        // what resets the counter.
        Robolectric.buildActivity(ChatActivity::class.java, opened).setup()
        idle()
        // The counter is stored as the string "0".
        assertEquals("0", rtdb("inbox/3/1/counter"))

        // Once the tab is left, its inbox no longer listens.
        main.binding.ivHome.performClick()
        idle()
        // This entry is written after the tab was left, so the adapter must stay at three rows.
        root.child("inbox/3/5").setValue(ChatData("5", "3", "Hi", "$now", "text", "images/user5.png", "Eve Frost", "1"))
        idle()
        assertEquals(3, inbox.adapter!!.itemCount)
    }

    @Test
    fun followersStripHoldsEveryPageFromTheFirstEachTimeItResumes() {
        fun newFollower(n: Int) {
            // Each new user signs in through firebaselogin and then follows user 3, the one signed
            // in below.
            val reply = post("firebaselogin", JSONObject().put("fb_id", "fb-fan$n"))
            post("follow", JSONObject().put("from", reply.getJSONObject("user").getString("id")).put("to", "3"), reply.getString("access_token"))
        }
        (1..11).forEach { newFollower(it) }
        signIn("fb-chloe") // followed by Ava and 11 more: two pages
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().binding.ivMessage.performClick()
        idle()
        val followers = (controller.get().supportFragmentManager.findFragmentById(R.id.container) as MessageFragment).usersAdapter!!
        // 11 new followers plus the existing one make 12.
        waitFor("both pages") { followers.itemCount == 12 }

        // A follower added while the screen is open only appears if the strip reloads on resume.
        newFollower(12)
        controller.pause().resume()
        // Counting distinct ids catches a missing follower; the exact item count below catches
        // duplicates from pages appended onto the old list.
        waitFor("every follower again") { followers.userModelList.map { it.id }.toSet().size == 13 }
        // idle() lets any late page replies land, so the count of 13 also rules out doubled rows.
        idle()
        assertEquals(13, followers.itemCount)
    }

    @Test
    fun aBlockListReplyWithoutTheListChangesNothing() {
        signIn("fb-dan")
        // Seeding the shared list makes any change by a reply that lacks the list visible.
        DataHelper.blockedList = mutableListOf("3")
        // The endpoint is shared state, so the original is saved here and restored in finally.
        val saved = ServerEP.iOrTheyBlockedList
        // The endpoint now answers with success but no list.
        ServerEP.iOrTheyBlockedList = answering("{\"success\":true}")
        try {
            val replies = handled(ServerEP.iOrTheyBlockedList)
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            main.binding.ivMessage.performClick()
            // MainActivity and the inbox tab each call the endpoint, so the test waits for both
            // replies before checking.
            waitFor("the main screen's and the inbox's replies") { replies() == 2 }
            assertEquals(listOf("3"), DataHelper.blockedList)
        } finally {
            ServerEP.iOrTheyBlockedList = saved
        }
    }

    @Test
    fun sendingStoresAndShowsTheMessageUpdatesBothInboxesAndPushesToTheOther() {
        signIn("fb-ava")
        val chat = openChat("2", "Ben Carter") // Ben follows Ava, so more than two messages may go
        val list = chat.binding.chatRcv
        // Counts live Volley NetworkDispatcher threads; comparing the counts before and after
        // shows whether the pushes started a request queue of their own.
        fun dispatchers() = Thread.getAllStackTraces().keys.count { it is NetworkDispatcher && it.isAlive }
        val running = dispatchers()
        listOf("Hello Ben", "Are you there?", "Call me").forEachIndexed { i, text ->
            send(chat, text)
            // Each send raises the receiver's unread counter by one. Waiting after each send makes
            // every write land before the next message.
            waitFor("Ben's unread counter at ${i + 1}") { rtdb("inbox/2/1/counter") == "${i + 1}" }
        }
        waitFor("the messages in the chat") { list.text(2, R.id.message) != null }
        assertEquals(listOf("Hello Ben", "Are you there?", "Call me"), (0..2).map { list.text(it, R.id.message) })
        // The messages are stored under chat 1-2, which pairs the two users' ids.
        assertEquals(listOf("Hello Ben", "Are you there?", "Call me"), texts("1-2"))

        val mine = rtdb("inbox/1/2") as Map<*, *>
        assertEquals(listOf("Call me", "Ben Carter", "1", "2"), listOf(mine["text"], mine["name"], mine["sender_id"], mine["receiver_id"]))
        // The sender's own inbox entry has no counter; only the receiver's entry counts unread
        // messages.
        assertNull(mine["counter"])
        val bens = rtdb("inbox/2/1") as Map<*, *>
        // The receiver's entry shows the sender's name and avatar.
        assertEquals(listOf("Call me", "Ava Stone", "images/user1.png"), listOf(bens["text"], bens["name"], bens["avatar"]))

        // One push is sent for each of the three messages.
        waitFor("the pushes") { backend.sentPushes.size == 3 }
        assertTrue("pushes start no request threads of their own", dispatchers() <= running)
        val push = backend.sentPushes.last()
        assertEquals("device-token-ben", push.to)
        assertEquals("2", push.userId)
        val data = push.data!!
        assertEquals("Message From Ava Stone", data.get("title").asString)
        val message = data.getAsJsonObject("message")
        // The push's message object carries the type, the body and the sender's id.
        assertEquals(listOf("message", "Call me", "1"), listOf("type", "body", "fromID").map { message.get(it).asString })
    }

    @Test
    fun onlyTwoMessagesGoUntilTheOtherReplies() {
        signIn("fb-ava")
        val chat = openChat("4", "Dan Evans") // neither follows the other
        send(chat, "Hi Dan")
        send(chat, "Loved your post")
        send(chat, "Hello?")
        // The third message is refused with a toast naming the other user, since neither user
        // follows the other and there is no reply yet.
        assertEquals("Wait until you get message from Dan Evans", latestToast())
        assertEquals(listOf("Hi Dan", "Loved your post"), texts("1-4"))
        // The refused text is left in the input.
        assertEquals("Hello?", chat.binding.etMessage.text.toString())

        // A reply written straight into the database as user 4 lifts the limit.
        root.child("chats/1-4/messages").push().setValue(ChatData("4", "1", "Hi Ava", "${System.currentTimeMillis()}", "text", "", ""))
        waitFor("Dan's reply in the chat") { chat.binding.chatRcv.adapter!!.itemCount == 3 }
        send(chat, "Hello?")
        // The refused text now goes through after the reply.
        assertEquals(listOf("Hi Dan", "Loved your post", "Hi Ava", "Hello?"), texts("1-4"))
    }

    @Test
    fun aClosedChatNoLongerListens() {
        signIn("fb-ava")
        val controller = Robolectric.buildActivity(ChatActivity::class.java,
            Intent(app, ChatActivity::class.java).putExtra("toId", "4").putExtra("name", "Dan Evans")).setup()
        val list = controller.get().binding.chatRcv
        controller.pause().stop().destroy()
        // The message is pushed after destroy, so it must not reach the adapter.
        root.child("chats/1-4/messages").push().setValue(ChatData("4", "1", "Hi Ava", "${System.currentTimeMillis()}", "text", "", ""))
        idle()
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun scrollingToTheTopLoadsOlderMessages() {
        signIn("fb-ava")
        val start = System.currentTimeMillis() - 3_600_000
        // 35 messages with alternating senders, one second apart from an hour ago, give a fixed
        // order.
        for (i in 1..35) {
            val from = if (i % 2 == 0) "2" else "1"
            root.child("chats/1-2/messages").push()
                .setValue(ChatData(from, if (from == "1") "2" else "1", "Message $i", "${start + i * 1000}", "text", "", ""))
        }
        val list = openChat("2", "Ben Carter").binding.chatRcv
        // Opening loads only a recent batch of at least 30; scrolling to the top then fetches the
        // rest.
        waitFor("the latest messages") { list.adapter!!.itemCount >= 30 }
        list.scrollToPosition(0)
        waitFor("the older messages") { list.adapter!!.itemCount == 35 }
        // The older messages are inserted above, so the list scrolls to the new top before rows 0
        // to 2 are read.
        list.scrollToPosition(0)
        waitFor("the top of the chat") { list.text(2, R.id.message) != null }
        // The oldest messages sit at the top.
        assertEquals(listOf("Message 1", "Message 2", "Message 3"), (0..2).map { list.text(it, R.id.message) })
    }
}
