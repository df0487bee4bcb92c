/*
 * Drives the post screens through Robolectric against the stub backend: the full-image viewer, the
 * single-post screen, the quote maker and the favourites list. Each test signs in, builds its
 * activity from an Intent whose extras name the post to show, then clicks views and checks toasts,
 * started intents and the records the backend keeps. One helper counts saved JPEGs, so a save
 * shows up as a count that grows by one. Another opens a view's context menu and taps an entry by
 * title. Checks that follow a backend reply sit behind waitFor with a condition, not a fixed
 * delay.
 */
package com.brivarel.motivationalquotesz

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.drawable.GradientDrawable
import android.os.Environment
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.brivarel.motivationalquotesz.Activities.FavouriteActivity
import com.brivarel.motivationalquotesz.Activities.FullImageActivity
import com.brivarel.motivationalquotesz.Activities.MainActivity
import com.brivarel.motivationalquotesz.Activities.MyPostActivity
import com.brivarel.motivationalquotesz.Activities.PostLikesActivity
import com.brivarel.motivationalquotesz.Activities.QuoteMakerActivity
import com.brivarel.motivationalquotesz.Adapters.FavouriteAdapter
import com.brivarel.motivationalquotesz.Adapters.PostAdapter
import com.brivarel.motivationalquotesz.Fragments.HomeFragment
import com.cydatec.usanikah.Utils.SPHelper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import stubbackend.StubBackend
import java.io.File
import java.net.URLEncoder

class PostTest : AppTest() {

    /**
     * Lists the .jpg files in the public Pictures/Quotes folder. listFiles gives null when that
     * folder does not exist yet, and the null becomes an empty list, so the count before the first
     * save is 0.
     */
    private fun galleryJpegs(): List<File> =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Quotes")
            .listFiles { f -> f.name.endsWith(".jpg") }?.toList() ?: emptyList()

    /** Picks [title] from the context menu the view opens. */
    private fun pickFromContextMenu(view: View, title: String) {
        // The click opens the menu as an AlertDialog whose list adapter holds MenuItem entries.
        // The entry is found by title, not position, and the assertion names the title when it is
        // missing.
        view.performClick()
        val menu = ShadowAlertDialog.getLatestAlertDialog()
        val items = menu.listView.adapter
        val index = (0 until items.count).indexOfFirst { (items.getItem(it) as MenuItem).title == title }
        assertTrue("no $title in the menu", index >= 0)
        shadowOf(menu).clickOnItem(index)
        idle()
    }

    @Test
    fun fullImageSavesSharesAndReports() {
        signIn("fb-ava")
        val intent = Intent(app, FullImageActivity::class.java)
            .putExtra("imageUrl", "images/post4.png").putExtra("name", "Chloe Diaz").putExtra("id", "4")

        // Without storage permission the screen closes.
        val denied = Robolectric.buildActivity(FullImageActivity::class.java, intent).setup().get()
        // Built before any permission is granted, so the activity is expected to finish during
        // setup and toast the permission notice.
        assertTrue(denied.isFinishing)
        assertEquals("Permission is required", latestToast())

        // Both the media-images permission and the legacy storage permission are granted, so the
        // check passes whichever one the screen asks for on the running SDK level.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(FullImageActivity::class.java, intent).setup().get()
        idle()
        // Counting right before the click keeps the check independent of JPEGs saved earlier: with
        // 2 files present, the click must leave 3.
        val saved = galleryJpegs().size
        activity.binding.relDownload.performClick()
        assertEquals(saved + 1, galleryJpegs().size)
        assertEquals("Post saved in gallery", latestToast())

        // With no com.whatsapp package installed, the click only toasts. After a package of that
        // name is installed, the same click starts a chooser whose wrapped intent targets it.
        activity.binding.relWhatsapp.performClick()
        assertEquals("App not Installed", latestToast())
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        activity.binding.relWhatsapp.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("com.whatsapp", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.`package`)

        pickFromContextMenu(activity.binding.ivReport, "Report")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("You are reporting a post from Chloe Diaz", dialog.findViewById<TextView>(R.id.reportingUser).text)
        dialog.findViewById<View>(R.id.send).performClick()
        // Sending with no reason picked is refused with a toast, and the dialog stays usable for
        // the picks below.
        assertEquals("Select or enter valid reason", latestToast())
        // The reasons sent are the labels shown.
        val chosen = listOf(R.id.tvFraud, R.id.tvStalker, R.id.tvFlirting).map { dialog.findViewById<TextView>(it).apply { performClick() }.text }
        assertEquals("Fraud,Nudity,Sensitive", chosen.joinToString(","))
        dialog.findViewById<View>(R.id.send).performClick()
        // The dialog closing marks the reply. The backend must then hold exactly one report,
        // carrying the post id "4" from the intent and the three labels joined with commas.
        waitFor("report") { !dialog.isShowing }
        assertEquals(listOf(StubBackend.Report("post", "1", "4", "Fraud,Nudity,Sensitive")), backend.reports)
        assertEquals("Thanks for helping us to keep this platform safe", latestToast())
    }

    @Test
    fun myPostShowsThePostAndDeletesOwnOrReportsOthers() {
        signIn("fb-ava")
        // Builds MyPostActivity with the post's image path, id, position, like count and tag. The
        // caption extra is added only when non-null, so null gives an intent without that key.
        fun open(id: String, like: String, tag: String, caption: String?) = Robolectric.buildActivity(
            MyPostActivity::class.java, Intent(app, MyPostActivity::class.java).putExtra("imageUrl", "images/post$id.png")
                .putExtra("id", id).putExtra("position", "0").putExtra("like", like).putExtra("tag", tag)
                .apply { if (caption != null) putExtra("caption", caption) }
        ).setup().get()

        // Another user's post without a caption (the grid leaves the extra out): the menu reports it.
        SPHelper.setFromProfile(false)
        val other = open("8", "0", "Nature", null)
        assertEquals("", other.findViewById<TextView>(R.id.tvCaption).text.toString())
        pickFromContextMenu(other.findViewById(R.id.ivOptions), "Report")
        // With no name extra, the report dialog shows a line that names no one.
        assertEquals("You are reporting this post", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.reportingUser).text)

        // One's own post from the own profile: shown decoded, likes open the likers, the menu deletes it.
        SPHelper.setFromProfile(true)
        // The caption is passed form-encoded, with + for each space, and the screen is expected to
        // show it decoded.
        val mine = open("1", "3", "Motivation", "Small+steps+every+day+add+up+to+a+long+road.")
        assertEquals("Motivation", mine.findViewById<TextView>(R.id.tvTag).text.toString())
        assertEquals("Small steps every day add up to a long road.", mine.findViewById<TextView>(R.id.tvCaption).text.toString())
        val more = mine.findViewById<TextView>(R.id.tvMore)
        more.performClick()
        assertEquals("Show Less", more.text.toString())
        more.performClick()
        assertEquals("View More", more.text.toString())
        val likes = mine.findViewById<TextView>(R.id.tvLikes)
        assertEquals("3", likes.text.toString())
        // Tapping the like count starts PostLikesActivity with this post's id as postId.
        likes.performClick()
        val likers = shadowOf(mine).nextStartedActivity
        assertEquals(PostLikesActivity::class.java.name, likers.component!!.className)
        assertEquals("1", likers.getStringExtra("postId"))

        pickFromContextMenu(mine.findViewById(R.id.ivOptions), "Delete")
        // Delete finishes the screen once the backend answers. Post 1 is then gone from the
        // backend, and the report list is still empty.
        waitFor("deleted") { mine.isFinishing }
        assertTrue(backend.postList.none { it.id == 1 })
        assertEquals("Post Deleted", latestToast())
        assertEquals(listOf<StubBackend.Report>(), backend.reports)
    }

    @Test
    fun quoteMakerWritesSavesDiscardsAndPostsToTheFeed() {
        signIn("fb-ava")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // goToPostShare is called on the class and starts the maker from the open main screen. Its
        // intent is kept and reused for the discarded maker at the end.
        MainActivity.goToPostShare()
        val intent = shadowOf(main).nextStartedActivity
        val maker = Robolectric.buildActivity(QuoteMakerActivity::class.java, intent).setup().get()
        val b = maker.binding
        b.llPost.performClick()
        assertEquals("Please write your quote first", latestToast())

        b.addText.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Walks the dialog's view tree depth-first and returns the first EditText it meets, or
        // null when there is none.
        fun editText(v: View): EditText? =
            v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }
        // The entered text has leading and trailing spaces, and the quote view is expected to hold
        // it trimmed.
        editText(dialog.window!!.decorView)!!.setText("  Dream big, start small & keep going  ")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("Dream big, start small & keep going", b.txtQuote.text.toString())

        // The gradient colours are copied to a list before ivChange, so the list after the click
        // can be compared by value.
        val colors = (b.llBackground.background as GradientDrawable).colors!!.toList()
        b.ivChange.performClick()
        assertNotEquals(colors, (b.llBackground.background as GradientDrawable).colors!!.toList())

        val saved = galleryJpegs().size
        b.llQuoteSave.performClick()
        assertEquals(saved + 1, galleryJpegs().size)
        assertEquals("Quote saved in gallery", latestToast())

        b.llPost.performClick()
        waitFor("posted") { maker.isFinishing }
        assertEquals("Quote posted", latestToast())
        val made = backend.postList.last()
        // The caption reaches the backend URL-encoded: spaces become +, the comma %2C and & %26,
        // giving "Dream+big%2C+start+small+%26+keep+going". The poster's uId is 1.
        assertEquals(listOf("1", URLEncoder.encode("Dream big, start small & keep going", "UTF-8")), listOf("${made.uId}", made.caption))

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .supportFragmentManager.fragments.first() as HomeFragment
        // Once the fresh home feed holds 9 cards, the new quote is expected at position 0, shown
        // decoded.
        waitFor("feed") { (home.binding.cardStackViewMain.adapter?.itemCount ?: 0) == 9 }
        idle()
        val top = home.binding.cardStackViewMain.findViewHolderForAdapterPosition(0) as PostAdapter.ItemViewHolder
        assertEquals("Dream big, start small & keep going", top.tvCaption.text.toString())

        val discarded = Robolectric.buildActivity(QuoteMakerActivity::class.java, intent).setup().get()
        discarded.binding.llDiscard.performClick()
        assertTrue(discarded.isFinishing)
    }

    @Test
    fun favouritesPageLikedPostsUnlikeAndOpenImage() {
        signIn("fb-ava")
        val token = SPHelper.getValue(app, "access_token")!!
        // A token for user 2 is issued and three posts are made with it. bens holds their ids in
        // creation order, so bens[2], liked last, is the first card.
        val bens = backend.issueToken("2").let { ben -> (1..3).map { makePost(ben, "Quote+$it") } }
        // With 2, 4 and 7 from the seed, 11 liked posts: two pages, the latest like first.
        for (id in listOf(1, 3, 5, 6, 8) + bens) post("like", JSONObject().put("post_id", id).put("like", "1"), token)

        val activity = Robolectric.buildActivity(FavouriteActivity::class.java).setup().get()
        val list = activity.binding.recyclerView
        // The first page brings at least 10 items. Scrolling to position 9 loads the second page,
        // making 11 in all.
        waitFor("first page") { list.adapter!!.itemCount >= 10 }
        list.scrollToPosition(9)
        waitFor("second page") { list.adapter!!.itemCount == 11 }
        list.scrollToPosition(0)
        idle()
        fun card(i: Int) = list.findViewHolderForAdapterPosition(i) as FavouriteAdapter.ViewHolder

        // Unliking the top card, bens[2], removes it from the adapter at once, leaving 10 before
        // the backend reply. The wait then confirms the like is gone on the backend while bens[1]
        // stays liked.
        card(0).binding.imgFav.performClick()
        assertEquals(10, list.adapter!!.itemCount)
        waitFor("unliked") { !backend.likes("1", "${bens[2]}") }
        assertTrue(backend.likes("1", "${bens[1]}"))
        idle()

        // After that removal bens[1] is the first card. Its image opens FullImageActivity with
        // that post's id, its author's name and the image path stored on the backend.
        card(0).binding.imageView.performClick()
        val full = shadowOf(activity).nextStartedActivity
        assertEquals(FullImageActivity::class.java.name, full.component!!.className)
        assertEquals(listOf("${bens[1]}", "Ben Carter"), listOf(full.getStringExtra("id"), full.getStringExtra("name")))
        assertEquals(backend.postList.first { it.id == bens[1] }.image, full.getStringExtra("imageUrl"))
    }
}
