/*
 * Robolectric tests of the home feed's card stack, run against the backend held by AppTest.
 * makePost stores posts through a hand-built multipart request. openFeed starts MainActivity and
 * takes its first fragment as the HomeFragment. swipe drives the stack with synthetic touch
 * events, so CardStackLayoutManager judges each drag as it would on a device. Each test seeds data
 * first, then opens the feed, then waits for the replies before asserting. One test changes the
 * JVM-wide default TimeZone and restores it in finally.
 */
package com.brivarel.motivationalquotesz

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.brivarel.motivationalquotesz.Activities.FullImageActivity
import com.brivarel.motivationalquotesz.Activities.MainActivity
import com.brivarel.motivationalquotesz.Activities.PostLikesActivity
import com.brivarel.motivationalquotesz.Activities.QuoteMakerActivity
import com.brivarel.motivationalquotesz.Activities.UserDetailsActivity
import com.brivarel.motivationalquotesz.Adapters.PostAdapter
import com.brivarel.motivationalquotesz.Fragments.HomeFragment
import com.brivarel.motivationalquotesz.Models.PostModel
import com.cydatec.usanikah.Utils.SPHelper
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.util.TimeZone

/** Makes a post as the holder of [token] through the backend's multipart "post" call; returns its id. */
fun AppTest.makePost(token: String, caption: String): Int {
    // Posts go straight to the backend's HTTP API, not through the app, so the feed under test
    // finds them already stored.
    val connection = URL(AppTest.backend.apiBaseUrl + "post").openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    // The boundary b0 declared here must match every --b0 delimiter written below; the closing
    // --b0-- ends the body.
    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0")
    connection.setRequestProperty("Authorization", "Bearer $token")
    connection.outputStream.use {
        // The caption goes out verbatim; callers pass '+' for spaces, and the feed checks expect
        // those shown as spaces.
        it.write("--b0\r\nContent-Disposition: form-data; name=\"caption\"\r\n\r\n$caption\r\n".toByteArray())
        it.write("--b0\r\nContent-Disposition: form-data; name=\"image\"; filename=\"q.png\"\r\n\r\n".toByteArray())
        // This is a relative path, so it resolves against the JVM's working directory.
        it.write(File("stubs/backend/images/post1.png").readBytes())
        it.write("\r\n--b0--\r\n".toByteArray())
    }
    // Reading inputStream sends the request, and an error status makes it throw. The reply's
    // post.id is what the tests use to like or find this post.
    return JSONObject(connection.inputStream.bufferedReader().readText()).getJSONObject("post").getInt("id")
}

class FeedTest : AppTest() {

    private fun openFeed(): HomeFragment {
        // setup() drives create, start and resume; idle() then lets queued work, such as the first
        // feed requests, run.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Assumes the home fragment is the first one attached right after launch.
        return activity.supportFragmentManager.fragments.first() as HomeFragment
    }

    private fun HomeFragment.cards() = binding.cardStackViewMain

    /**
     * The cast throws if no view holder is bound at that position.
     */
    private fun HomeFragment.card(position: Int) =
        cards().findViewHolderForAdapterPosition(position) as PostAdapter.ItemViewHolder

    /** Drags the top card sideways by [share] of the stack's width with real touch events. */
    private fun HomeFragment.swipe(share: Float) {
        val stack = cards()
        // The down time stays fixed for the whole gesture while each event's time advances, as in
        // a real drag.
        val start = SystemClock.uptimeMillis()
        val x = stack.width / 2f
        val y = stack.height / 2f
        fun send(action: Int, dx: Float) {
            val event = MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x + dx, y, 0)
            // Events go to the stack view itself, so its own touch handling decides whether the
            // drag counts as a swipe.
            stack.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, 0f)
        // Five equal steps: for share 0.5 on a 1000 px wide stack, the moves land at x+100, x+200
        // and so on up to x+500.
        for (step in 1..5) send(MotionEvent.ACTION_MOVE, stack.width * share * step / 5)
        // The finger lifts at the full offset; a positive share drags right and a negative one
        // drags left.
        send(MotionEvent.ACTION_UP, stack.width * share)
    }

    /**
     * topPosition is the adapter index of the card now on top, so it rises by one for each
     * accepted swipe.
     */
    private fun HomeFragment.top() = (cards().layoutManager as CardStackLayoutManager).topPosition

    @Test
    fun feedPagesPostsWithAdsAndSwipesLikeOrDislike() {
        // The posts are made as user 2, with a token the backend issues directly, so they appear
        // in the signed-in user's feed.
        val ben = backend.issueToken("2")
        // makePost returns ids oldest first; reversing them puts the id of Quote 13, the card
        // expected on top, at newest[0].
        val newest = (1..13).map { makePost(ben, "Quote+$it") }.reversed()
        signIn("fb-ava")
        val token = SPHelper.getValue(app, "access_token")!!
        // Pre-liking the second-newest post lets the later left swipe on it show that a dislike
        // removes an existing like.
        post("like", JSONObject().put("post_id", newest[1]).put("like", "1"), token)

        val home = openFeed()
        // 21 posts over three pages, with ads in slots 10 and 20.
        waitFor("all pages") { home.cards().adapter!!.itemCount == 23 && home.binding.shimmer.visibility == View.GONE }
        // The add-post button only shows for an empty feed, as emptyFeedOffersAddPost checks.
        assertEquals(View.GONE, home.binding.btnAddPost.visibility)
        assertEquals("Quote 13", home.card(0).tvCaption.text.toString())

        // A half-width drag to the right passes the swipe threshold, so the top card leaves as a
        // like.
        home.swipe(0.5f)
        assertEquals(1, home.top())
        // The animation is asserted visible right after the swipe and gone once the backend has
        // recorded the like.
        assertEquals(View.VISIBLE, home.binding.animationView.visibility)
        // User "1" is the signed-in user's id.
        waitFor("like") { backend.likes("1", newest[0].toString()) }
        assertEquals(View.GONE, home.binding.animationView.visibility)

        home.swipe(-0.5f)
        // newest[1] was liked earlier, so this waits for the left swipe to remove that like.
        waitFor("dislike") { !backend.likes("1", newest[1].toString()) }
        assertEquals(View.GONE, home.binding.animationView.visibility)

        // A short drag is not a swipe: the card stays on top.
        home.swipe(0.1f)
        assertEquals(2, home.top())

        // Eight more left swipes move the top from 2 to 10, the first ad slot. idle() lets each
        // swipe settle before the next drag.
        repeat(8) { home.swipe(-0.5f); idle() }
        // An ad card shows relAd and hides relItem; together these two checks tell an ad from a
        // post.
        waitFor("ad card") { home.top() == 10 && home.card(10).relAd.visibility == View.VISIBLE }
        assertEquals(View.GONE, home.card(10).relItem.visibility)
        home.swipe(0.5f)
        // A right swipe on an ad shows no like animation.
        assertEquals(View.GONE, home.binding.animationView.visibility)
        // Slots 0 to 9 hold Quote 13 down to Quote 4, and slot 10 is the ad, so slot 11 holds
        // Quote 3.
        assertEquals("Quote 3", home.card(11).tvCaption.text.toString())
    }

    @Test
    fun emptyFeedOffersAddPost() {
        // A new user who blocks everyone else has nothing in the feed.
        val me = signIn("fb-new")
        val token = SPHelper.getValue(app, "access_token")!!
        // Blocks users 1 to 5 from the new user's id, which leaves the feed with no author to
        // show.
        for (other in 1..5) post("add_block", JSONObject().put("from", me.getString("id")).put("to", "$other"), token)

        val home = openFeed()
        // The wait is on the button, not the item count, because the count is already zero before
        // any reply arrives.
        waitFor("empty feed") { home.binding.btnAddPost.visibility == View.VISIBLE }
        assertEquals(0, home.cards().adapter!!.itemCount)
        home.binding.btnAddPost.performClick()
        // nextStartedActivity takes the intent off Robolectric's queue of started activities.
        val started = shadowOf(home.requireActivity()).nextStartedActivity
        assertEquals(QuoteMakerActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun postCardOpensLikesImageAndProfileAndShowsTimeAndCaption() {
        signIn("fb-ben")
        // Here '+' stands for a space, as in the other makePost captions; four repeats make the
        // caption run well past one line.
        val long = "Every+long+road+begins+with+one+small+step+and+keeps+going+one+step+at+a+time+".repeat(4)
        val id = makePost(SPHelper.getValue(app, "access_token")!!, long)
        // The zone is saved so that finally can restore it, because setDefault changes it for the
        // whole JVM.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo")) // times arrive in UTC whatever the device zone
        try {
            val home = openFeed()
            waitFor("feed") { home.cards().adapter!!.itemCount == 9 }
            val mine = home.card(0)
            // The caption is shown URL-decoded, so each '+' becomes a space.
            assertEquals(URLDecoder.decode(long, "UTF-8"), mine.tvCaption.text.toString())
            // A post made moments ago reads "just now" even with the device zone ahead of UTC.
            assertEquals("just now", mine.tvTime.text.toString())
            // (Whether the one-line caption is cut off needs real text measuring, which Robolectric's
            // legacy graphics lack, so View More's visibility is not checked.)
            mine.tvMore.performClick()
            assertEquals("Show Less", mine.tvMore.text.toString())
            // Expanding sets maxLines to Int.MAX_VALUE; collapsing sets it back to 1.
            assertEquals(Int.MAX_VALUE, mine.tvCaption.maxLines)
            mine.tvMore.performClick()
            assertEquals("View More", mine.tvMore.text.toString())
            assertEquals(1, mine.tvCaption.maxLines)

            val shadow = shadowOf(home.requireActivity())
            mine.tvLikes.performClick()
            // peek leaves the intent queued, so the next line can take it and read its extras.
            assertEquals(PostLikesActivity::class.java.name, shadow.peekNextStartedActivity().component!!.className)
            assertEquals("$id", shadow.nextStartedActivity.getStringExtra("postId"))
            mine.imageView.performClick()
            val full = shadow.nextStartedActivity
            assertEquals(FullImageActivity::class.java.name, full.component!!.className)
            assertEquals("$id", full.getStringExtra("id"))
            assertEquals("Ben Carter", full.getStringExtra("name"))
            // The full-image screen receives the stored image path of the last entry in
            // backend.postList, the post just made.
            assertEquals(backend.postList.last().image, full.getStringExtra("imageUrl"))
            mine.ivProfile.performClick() // one's own avatar opens nothing
            assertNull(shadow.nextStartedActivity)

            val dans = home.card(1) // post 8: no caption, two and more years old
            assertEquals(View.GONE, dans.tvCaption.visibility)
            // The message argument reports the actual text if the match fails; "years?" accepts
            // both "year" and "years".
            assertTrue(dans.tvTime.text.toString(), dans.tvTime.text.matches(Regex("\\d+ years? ago")))
            dans.ivProfile.performClick()
            val profile = shadow.nextStartedActivity
            assertEquals(UserDetailsActivity::class.java.name, profile.component!!.className)
            // The profile intent carries the post author's id as a String.
            assertEquals("4", profile.getStringExtra("id"))

            // Rebound to a post whose author has no picture, the card shows the plain avatar, not the last one.
            val adapter = home.cards().adapter as PostAdapter
            // The same holder that showed the user's own post is bound again by hand, so any
            // avatar left from that bind would show.
            adapter.submitList(listOf(PostModel("", 99, "Eve Frost", "images/post1.png", "0", "", "", "2024-01-01 10:00:00", 5)))
            adapter.onBindViewHolder(mine, 0)
            // createdFromResId tells which drawable resource the ImageView was set from.
            assertEquals(R.drawable.ic_avatar_profile, shadowOf(mine.ivProfile.drawable).createdFromResId)
        } finally {
            // This runs even when an assertion fails, so later tests keep the original zone.
            TimeZone.setDefault(zone)
        }
    }
}
