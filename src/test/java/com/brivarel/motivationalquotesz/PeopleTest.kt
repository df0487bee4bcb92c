/*
 * Robolectric tests of the people screens: the users grid in MainActivity, another user's profile
 * in UserDetailsActivity, the likes, followers and following lists in PostLikesActivity, and the
 * signed-in user's own profile tab. Each test signs in as a seeded user, opens a screen and waits
 * for the backend's replies. It then checks texts, drawable resource ids and the intents that
 * clicks start, read through Robolectric shadows. Several tests change backend data and then pause
 * and resume a controller, so that the screen must reload from the first page rather than append a
 * second copy.
 */
package com.brivarel.motivationalquotesz

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.brivarel.motivationalquotesz.Activities.ChatActivity
import com.brivarel.motivationalquotesz.Activities.EditProfileActivity
import com.brivarel.motivationalquotesz.Activities.FavouriteActivity
import com.brivarel.motivationalquotesz.Activities.LoginActivity
import com.brivarel.motivationalquotesz.Activities.MainActivity
import com.brivarel.motivationalquotesz.Activities.PostLikesActivity
import com.brivarel.motivationalquotesz.Activities.QuoteMakerActivity
import com.brivarel.motivationalquotesz.Activities.SettingsActivity
import com.brivarel.motivationalquotesz.Activities.UserDetailsActivity
import com.brivarel.motivationalquotesz.Adapters.LikesAdapter
import com.brivarel.motivationalquotesz.Adapters.UsersAdapter
import com.brivarel.motivationalquotesz.Fragments.DataHelper
import com.brivarel.motivationalquotesz.Models.UserModel
import com.cydatec.usanikah.Utils.SPHelper
import com.google.gson.Gson
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The users grid, another user's profile, lists of people and the own profile. */
class PeopleTest : AppTest() {

    private fun profileIntent(id: String, name: String) = Intent(app, UserDetailsActivity::class.java)
        .putExtra("id", id).putExtra("name", name).putExtra("image", "images/user$id.png").putExtra("fromChat", "0")

    private fun RecyclerView.itemAt(position: Int): View {
        // Scrolling binds the row, and idle() lets layout run before the holder is looked up.
        scrollToPosition(position)
        idle()
        // This throws if the position is still not laid out.
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A view of the fragment MainActivity shows. */
    private fun <T : View> MainActivity.shown(id: Int): T = supportFragmentManager.findFragmentById(R.id.container)!!.requireView().findViewById(id)

    /**
     * Each call takes one intent off the queue and returns null once the queue is empty.
     */
    private fun Activity.nextStarted(): Intent? = shadowOf(this).nextStartedActivity

    /**
     * This only identifies drawables that were set from a resource id.
     */
    private fun drawableRes(view: ImageView) = shadowOf(view.drawable).createdFromResId

    /** Makes users through firebaselogin with new fb_ids; returns their access tokens. */
    private fun newUsers(count: Int): List<String> = (1..count).map {
        // Each fb_id is new, so firebaselogin creates a user named "Extra n".
        post("firebaselogin", JSONObject().put("fb_id", "fb-extra$it").put("name", "Extra $it")).getString("access_token")
    }

    @Test
    fun usersTabPagesEveryoneButSelfAndBlocked() {
        // Nine extra users push the grid past one page.
        newUsers(9)
        signIn("fb-dan") // Dan blocked Chloe
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.binding.ivUsers.performClick()
        idle()
        val grid = main.shown<RecyclerView>(R.id.recyclerView)
        val adapter = grid.adapter as UsersAdapter
        // 3 seeded users and 9 new ones: two pages of getuser
        waitFor("both pages") { adapter.itemCount == 12 }
        val names = adapter.userModelList.map { it.name }
        // 12 distinct names show that no user repeats across the two pages.
        assertEquals(12, names.toSet().size)
        assertTrue(names.containsAll(listOf("Ava Stone", "Ben Carter", "Eve Frost")))
        // Neither the signed-in user nor the user they blocked is listed.
        assertFalse("Dan Evans" in names || "Chloe Diaz" in names)

        // Row 0 is expected to hold user 1.
        grid.itemAt(0).performClick()
        val opened = main.nextStarted()!!
        assertEquals(UserDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals("1", opened.getStringExtra("id"))
        assertEquals("Ava Stone", opened.getStringExtra("name"))
        assertEquals("0", opened.getStringExtra("fromChat"))

        // Back from the profile, the grid is loaded afresh: a newcomer is added, nobody doubled
        post("firebaselogin", JSONObject().put("fb_id", "fb-late").put("name", "Late Comer"))
        // Pausing and then resuming stands in for returning from the profile.
        controller.pause().resume()
        // 13 means the newcomer arrived. idle() below lets late replies land before the distinct
        // count is taken.
        waitFor("reloaded grid") { adapter.itemCount == 13 }
        idle()
        assertEquals(13, adapter.userModelList.map { it.name }.toSet().size)

        // A row rebound to a user without a picture or status keeps neither from its last user.
        val row = grid.findViewHolderForAdapterPosition(0) as UsersAdapter.ViewHolder
        // Row 0 is bound twice, first with a picture and "Online", then with both empty, so the
        // second bind must clear what the first set.
        for ((image, online) in listOf("images/user1.png" to "Online", "" to "")) {
            adapter.userModelList[0] = Gson().fromJson("{\"id\":\"1\",\"image\":\"$image\",\"online\":\"$online\"}", UserModel::class.java)
            adapter.onBindViewHolder(row, 0)
        }
        assertEquals(View.GONE, row.tvOnline.visibility)
        assertEquals(R.drawable.ic_avatar_profile, drawableRes(row.imageView))
    }

    @Test
    fun anotherUsersProfileShowsCountsPostsAndFollows() {
        signIn("fb-ava")
        // Profile of user 2, viewed by the signed-in user 1.
        val controller = Robolectric.buildActivity(UserDetailsActivity::class.java, profileIntent("2", "Ben Carter")).setup()
        val a = controller.get()
        val b = a.binding
        // Each count shows as its label, a newline and the number; the wait covers both the
        // details reply and the posts reply.
        waitFor("details and posts") { b.tvPosts.text.toString() == "Posts\n2" && a.userPostAdapter.itemCount == 2 }
        assertEquals("Ben Carter", b.tvName.text.toString())
        assertEquals("Followers\n2", b.tvFollowers.text.toString())
        assertEquals("Following\n1", b.tvFollowing.text.toString())
        assertEquals("Likes\n2", b.tvLikes.text.toString())
        // "Follows you" shows because user 2 follows user 1.
        assertEquals(View.VISIBLE, b.tvFollowsYou.visibility)
        // ic_unfollow is the icon while user 1 already follows. Each click swaps it at once, and
        // the waits after each click confirm that the backend agrees.
        assertEquals(R.drawable.ic_unfollow, drawableRes(b.ivFollow))

        b.ivFollow.performClick()
        assertEquals(R.drawable.ic_follow, drawableRes(b.ivFollow))
        waitFor("unfollow") { !backend.follows("1", "2") }
        b.ivFollow.performClick()
        assertEquals(R.drawable.ic_unfollow, drawableRes(b.ivFollow))
        waitFor("follow") { backend.follows("1", "2") }

        // Ben follows Ava: the chat opens directly
        b.ivChat.performClick()
        val chat = a.nextStarted()!!
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("2", chat.getStringExtra("toId"))

        // Both counts open PostLikesActivity, with showType naming the list and nexID the
        // profile's user.
        for ((view, type) in listOf(b.tvFollowers to "follower", b.tvFollowing to "following")) {
            view.performClick()
            val list = a.nextStarted()!!
            assertEquals(PostLikesActivity::class.java.name, list.component!!.className)
            assertEquals(type, list.getStringExtra("showType"))
            assertEquals("2", list.getStringExtra("nexID"))
        }

        // Back on the screen, the grid shows the server's posts again, not twice over
        post("removepost/6", JSONObject(), backend.issueToken("2"))
        controller.pause().resume()
        waitFor("refreshed posts") { b.tvPosts.text.toString() == "Posts\n1" && a.userPostAdapter.itemCount == 1 }
        // idle() lets late replies land, so the final check would catch a doubled grid.
        idle()
        assertEquals(1, a.userPostAdapter.itemCount)
    }

    @Test
    fun chatWithSomeoneWhoDoesNotFollowGoesThroughTheRewardedAd() {
        signIn("fb-ava")
        val a = Robolectric.buildActivity(UserDetailsActivity::class.java, profileIntent("4", "Dan Evans")).setup().get()
        // The wait covers both the details and the loaded rewarded ad, because the chat path for
        // this user goes through the ad.
        waitFor("details and ad") { a.binding.ivChat.visibility == View.VISIBLE && a.rewardedAd != null }
        assertEquals(View.GONE, a.binding.tvFollowsYou.visibility)

        a.binding.ivChat.performClick()
        // No chat starts at once; a dialog opens instead.
        assertNull(a.nextStarted())
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvUnblock).performClick()
        // Closed before its reward, the ad opens no chat; played to the end, it does.
        a.rewardedAd!!.fullScreenContentCallback!!.onAdDismissedFullScreenContent()
        assertNull(a.nextStarted())
        // The chat intent comes later, so it is polled with peek and then taken.
        waitFor("chat after the ad") { shadowOf(a).peekNextStartedActivity() != null }
        val chat = a.nextStarted()!!
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("4", chat.getStringExtra("toId"))
    }

    @Test
    fun blockingAUserRecordsItNotifiesThemAndCloses() {
        signIn("fb-ava")
        val a = Robolectric.buildActivity(UserDetailsActivity::class.java, profileIntent("3", "Chloe Diaz")).setup().get()
        waitFor("details") { a.binding.ivChat.visibility == View.VISIBLE }

        // Blocking asks for confirmation, and in this dialog the negative button is the one that
        // blocks.
        a.binding.ivBlock.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The screen finishes itself once the block is done.
        waitFor("screen closes") { a.isFinishing }
        assertTrue(backend.blocks("1", "3"))
        // The shared block list now holds the blocked user's id.
        assertEquals(listOf("3"), DataHelper.blockedList)
        assertEquals("User block successfully", latestToast())
        waitFor("block push") { backend.sentPushes.isNotEmpty() }
        // single() also asserts that exactly one push was sent.
        val push = backend.sentPushes.single()
        assertEquals("3", push.userId)
        assertEquals("block", push.data!!.getAsJsonObject("message").get("type").asString)
    }

    @Test
    fun postLikersArePagedToTheLastPage() {
        // Each of the 11 new users likes post 1.
        for (token in newUsers(11)) post("like", JSONObject().put("post_id", "1").put("like", "1"), token)
        signIn("fb-ava")
        val a = Robolectric.buildActivity(PostLikesActivity::class.java, Intent(app, PostLikesActivity::class.java).putExtra("postId", "1"))
            .setup().get()
        assertEquals("Likes", a.binding.tvTitle.text.toString())
        val adapter = a.binding.recyclerView.adapter as LikesAdapter
        // 3 seeded likers and 11 new ones: page 1 holds 10, page 2 the other 4
        waitFor("page 1") { adapter.itemCount >= 10 }
        // Scrolling to the last row inside the wait asks for the next page and is repeated on
        // every poll until all 14 are in.
        waitFor("page 2") {
            a.binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
            adapter.itemCount == 14
        }
        // Scrolling to the end and idling gives an extra page request time to add rows, which the
        // exact counts below would catch.
        a.binding.recyclerView.scrollToPosition(13)
        idle()
        // 14 distinct ids and 14 items show that no page was added twice.
        assertEquals(14, adapter.userModelList.map { it.id }.toSet().size)
        assertEquals(14, adapter.itemCount)
    }

    @Test
    fun followersAndFollowingListsOpenProfilesButNotOnesOwn() {
        signIn("fb-ava")
        fun open(type: String, id: String) = Robolectric.buildActivity(PostLikesActivity::class.java,
            Intent(app, PostLikesActivity::class.java).putExtra("showType", type).putExtra("nexID", id)).setup().get()

        val following = open("following", "1")
        assertEquals("Following", following.binding.tvTitle.text.toString())
        // User 1 follows two users.
        waitFor("following") { following.likesAdapter.itemCount == 2 }
        assertEquals(setOf("Ben Carter", "Chloe Diaz"), following.likesAdapter.userModelList.map { it.name }.toSet())

        val followers = open("follower", "2")
        assertEquals("Followers", followers.binding.tvTitle.text.toString())
        waitFor("followers") { followers.likesAdapter.itemCount == 2 }
        val names = followers.likesAdapter.userModelList.map { it.name }
        assertEquals(setOf("Ava Stone", "Dan Evans"), names.toSet())
        // Rows are found by name, since the test does not fix the list's order.
        followers.binding.recyclerView.itemAt(names.indexOf("Ava Stone")).performClick()
        // The user's own row opens nothing.
        assertNull(followers.nextStarted())
        followers.binding.recyclerView.itemAt(names.indexOf("Dan Evans")).performClick()
        // Another user's row opens their profile with their id.
        assertEquals("4", followers.nextStarted()!!.getStringExtra("id"))
    }

    @Test
    fun ownProfileShowsCountsPostsAndOpensItsScreens() {
        signIn("fb-ava")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.binding.ivProfile.performClick()
        idle()
        fun text(id: Int) = main.shown<TextView>(id).text.toString()
        val grid = main.shown<RecyclerView>(R.id.recyclerView)
        // The wait covers both the counts and the grid of posts.
        waitFor("details and posts") { text(R.id.tvPosts) == "Posts\n2" && grid.adapter!!.itemCount == 2 }
        assertEquals("Ava Stone", text(R.id.tvName))
        assertEquals("Followers\n2", text(R.id.tvFollowers))
        assertEquals("Following\n2", text(R.id.tvFollowing))
        assertEquals("Likes\n3", text(R.id.tvLikes))
        // The add-post button stays hidden while the user has posts.
        assertEquals(View.GONE, main.shown<View>(R.id.btnAddPost).visibility)

        // Each view must open its screen; the followers count also passes the user's own id as
        // nexID.
        for ((id, screen) in listOf(R.id.ivEdit to EditProfileActivity::class.java, R.id.ivSetting to SettingsActivity::class.java,
                R.id.cvFav to FavouriteActivity::class.java, R.id.tvFollowers to PostLikesActivity::class.java)) {
            main.shown<View>(id).performClick()
            val started = main.nextStarted()!!
            assertEquals(screen.name, started.component!!.className)
            if (id == R.id.tvFollowers) assertEquals("1", started.getStringExtra("nexID"))
        }

        // Coming back after an edit (or another's profile) shows the stored name and the server's posts, and own posts offer Delete
        SPHelper.saveValue(app, "user", JSONObject(SPHelper.getValue(app, "user")!!).put("name", "Ava Rivers").toString())
        // Removes post 3 with the user's own token, so the refreshed grid holds one post.
        post("removepost/3", JSONObject(), SPHelper.getValue(app, "access_token"))
        // Another user's profile is opened before the resume, and SPHelper.fromProfile is asserted
        // true after it.
        Robolectric.buildActivity(UserDetailsActivity::class.java, profileIntent("2", "Ben Carter")).setup()
        controller.pause().resume()
        assertTrue(SPHelper.fromProfile)
        waitFor("refreshed") { text(R.id.tvName) == "Ava Rivers" && grid.adapter!!.itemCount == 1 }
        // idle() lets late replies land, so the final count would catch a doubled grid.
        idle()
        assertEquals(1, grid.adapter!!.itemCount)
    }

    @Test
    fun bannedUserWithoutPostsSeesAddPostAndIsSignedOut() {
        signIn("fb-eve")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.ivProfile.performClick()
        // The banned dialog appears only after the replies arrive, so the test waits for it to
        // show.
        waitFor("banned dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Account Banned", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // Behind the dialog, the tab shows the empty state with the add-post button.
        waitFor("no posts") { main.shown<View>(R.id.btnAddPost).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, main.shown<View>(R.id.tvNoPosts).visibility)
        main.shown<View>(R.id.btnAddPost).performClick()
        assertEquals(QuoteMakerActivity::class.java.name, main.nextStarted()!!.component!!.className)

        // The positive button signs out: LoginActivity starts and the stored id is cleared.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(LoginActivity::class.java.name, main.nextStarted()!!.component!!.className)
        assertEquals("", SPHelper.getValue(app, "id"))
    }
}
