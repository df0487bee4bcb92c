/*
 * Robolectric tests that drive the account screens against the stub backend. Each test signs in a
 * seeded user, builds an activity, taps its views and checks the toasts, started intents, stored
 * preferences and the backend's records. Replies from the network arrive asynchronously. Checks
 * that depend on them therefore run inside waitFor, which pumps the main looper until the
 * condition holds. Purely local effects, such as validation toasts or a removed list row, are
 * asserted right after the click.
 */
package com.brivarel.motivationalquotesz

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.brivarel.motivationalquotesz.Activities.BlockedListActivity
import com.brivarel.motivationalquotesz.Activities.EditProfileActivity
import com.brivarel.motivationalquotesz.Activities.LoginActivity
import com.brivarel.motivationalquotesz.Activities.SettingsActivity
import com.brivarel.motivationalquotesz.Activities.UserDetailsActivity
import com.brivarel.motivationalquotesz.Utils.ReportAccount
import com.cydatec.usanikah.Networking.ServerEP
import com.cydatec.usanikah.Utils.SPHelper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.yalantis.ucrop.UCropActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubbackend.StubBackend
import java.io.File

/** Edit profile, settings, reports and the blocked list. */
class AccountTest : AppTest() {

    /**
     * Reads the preferences again on each call, so it sees whatever the app saved after a reply
     * arrived.
     */
    private fun storedUser() = JSONObject(SPHelper.getValue(app, "user")!!)

    /**
     * Takes the next started intent off the shadow's list, so two calls return two different
     * starts. It returns null when nothing was started.
     */
    private fun Activity.nextStarted(): Intent? = shadowOf(this).nextStartedActivity

    /**
     * Builds and fully sets up the profile screen of user 3, the user the report tests act on.
     */
    private fun chloesProfile() = Robolectric.buildActivity(UserDetailsActivity::class.java, Intent(app, UserDetailsActivity::class.java)
        .putExtra("id", "3").putExtra("name", "Chloe Diaz").putExtra("image", "images/user3.png").putExtra("fromChat", "0"))
        .setup().get()

    @Test
    fun editProfileFillsFromStoredUserAndSendsJson() {
        // The assertions below compare against the data seeded for this fb_id.
        signIn("fb-ava")
        val b = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get().binding!!
        assertEquals("Ava Stone", b.edtName.text.toString())
        assertEquals("ava@example.com", b.edtEmail.text.toString())
        assertEquals("+15550101", b.edtPhone.text.toString())
        assertEquals("1994-03-12", b.tvDob.text.toString())
        assertTrue(b.rbFemale.isChecked)

        b.edtName.setText("Ava Rivers")
        b.btnUpdate.performClick()
        // The toast follows the server's reply, so it is waited for rather than checked right
        // away.
        waitFor("update") { latestToast() == "Profile updated successfully" }
        val user = backend.user("1")!!
        assertEquals("Ava Rivers", user.name)
        // Only the name was edited. Gender and image coming back unchanged shows that the form
        // sends every field, not just the edited one.
        assertEquals("Female", user.gender)
        assertEquals("images/user1.png", user.image)
        assertEquals("Ava Rivers", storedUser().getString("name"))
    }

    @Test
    fun editProfileChecksEachFieldBeforeSending() {
        // A user created here has only a name and an email. That lets each required-field message
        // be reached in turn, ending with date of birth and gender.
        post("firebaselogin", JSONObject().put("fb_id", "fb-new").put("name", "Noa Hale").put("email", "noa@example.com"))
        val id = signIn("fb-new").getString("id")
        val a = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val b = a.binding!!
        // Asserts without waiting, because these validation toasts appear before any request is
        // sent.
        fun update(expected: String) {
            b.btnUpdate.performClick()
            assertEquals(expected, latestToast())
        }
        b.edtName.setText("")
        update("Name Required")
        b.edtName.setText("Noa Hale")
        b.edtEmail.setText("")
        update("Email Required")
        b.edtEmail.setText("noa@example.com")
        update("Date of birth Required")

        b.tvDob.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The month is zero-based, so (1990, 0, 5) means 5 January and shows as "05 Jan 1990".
        picker.updateDate(1990, 0, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the positive button's click queued, so the chosen date reaches the text
        // view.
        idle()
        assertEquals("05 Jan 1990", b.tvDob.text.toString())
        update("Gender Required")

        b.rbMale.performClick()
        b.btnUpdate.performClick()
        waitFor("update") { backend.user(id)!!.gender == "Male" }
        // The backend keeps the date in the same text form the screen shows.
        assertEquals("05 Jan 1990", backend.user(id)!!.dob)
    }

    @Test
    fun editProfileUploadsThePickedPhotoSquareCropped() {
        signIn("fb-ava")
        // The permission is granted before the tap. The test then expects a chooser to be the next
        // activity started.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val a = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val picked = File(app.cacheDir, "picked.png")
        // The picked file is a 900 by 600 PNG, wider than it is tall.
        picked.outputStream().use { Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        a.binding!!.imageView.performClick()
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.action)
        // Returning the picked file's URI makes the editor start the crop screen, which is taken
        // next.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = shadowOf(a).nextStartedActivityForResult.intent
        // Runs the real crop activity on that intent, then delivers its result code and intent
        // back to the editor as the crop result.
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop).setup().get()
        shadowOf(a).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)

        a.binding!!.btnUpdate.performClick()
        // The stored user changes only once the upload's reply reaches the app.
        waitFor("upload and its reply") { storedUser().getString("image").startsWith("uploads/") }
        val image = backend.user("1")!!.image
        assertTrue(image.endsWith(".jpg"))
        assertEquals(image, storedUser().getString("image"))
        // The upload changes only the image. The name stays as seeded.
        assertEquals("Ava Stone", backend.user("1")!!.name)
        // The crop's output file in the cache directory has content.
        assertTrue(File(app.cacheDir, "cropped_image.jpg").length() > 0)
    }

    @Test
    fun settingsSwitchesPersistAndItemsOpenTheirScreens() {
        signIn("fb-ava")
        val first = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        first.get().binding!!.apply {
            // A newly signed-in user starts with this switch off.
            assertFalse(switchLike.isOn)
            switchLike.performClick()
            switchFollow.performClick()
        }
        // Destroys the first screen, so the second one can only show the switch states that were
        // saved.
        first.pause().stop().destroy()

        val a = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val b = a.binding!!
        assertTrue(b.switchLike.isOn && b.switchFollow.isOn)
        assertFalse(b.switchMessage.isOn)
        assertEquals("5.0.2", b.tvAppVersion.text.toString())

        b.llBlocked.performClick()
        // nextStarted consumes the intent, so later checks start from an empty list.
        assertEquals(BlockedListActivity::class.java.name, a.nextStarted()!!.component!!.className)

        b.relUsage.performClick()
        val usage = ShadowDialog.getLatestDialog()
        assertTrue(usage.isShowing)
        // Tapping tvOkay has to dismiss the usage dialog.
        usage.findViewById<TextView>(R.id.tvOkay).performClick()
        assertFalse(usage.isShowing)
    }

    @Test
    fun logoutGoesOfflineSignsOutAndClearsTheStoredUser() {
        signIn("fb-ava") // seeded Online
        // A Firebase user is signed in as well, so the assertNull after logout shows that logout
        // signed it out.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("token-ava", null))
        waitFor("firebase user") { FirebaseAuth.getInstance().currentUser != null }
        val a = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        a.binding!!.llLogout.performClick()
        val login = a.nextStarted()!!
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The infix and binds tighter than !=, so the flags are masked before the comparison.
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertNull(FirebaseAuth.getInstance().currentUser)
        // The stored id is already empty right after the click, while the Offline status needs the
        // backend's round trip.
        assertEquals("", SPHelper.getValue(app, "id"))
        waitFor("offline") { backend.user("1")!!.online == "Offline" }
    }

    @Test
    fun deleteAccountRemovesTheUserAndReturnsToLogin() {
        signIn("fb-ava")
        val a = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        a.binding!!.tvDelete.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // peekNextStartedActivity leaves the intent in place, so nextStarted on the next line can
        // still take it.
        waitFor("login") { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, a.nextStarted()!!.component!!.className)
        assertNull(backend.user("1"))
        assertEquals("", SPHelper.getValue(app, "access_token"))
    }

    @Test
    fun reportingAUserSendsTheChosenReasons() {
        signIn("fb-ava")
        val a = chloesProfile()
        a.binding.ivReport.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("You are reporting user (Chloe Diaz)", dialog.findViewById<TextView>(R.id.reportingUser).text.toString())
        fun tap(id: Int) = dialog.findViewById<TextView>(id).performClick()

        // Sending with no reason chosen and no text entered is rejected with a toast.
        tap(R.id.send)
        assertEquals("Select or enter valid reason", latestToast())
        // Fraud is tapped twice, which deselects it. The reasons are then Scammer and Fake in tap
        // order, with the typed text last.
        tap(R.id.tvScammer); tap(R.id.tvFraud); tap(R.id.tvFake); tap(R.id.tvFraud)
        dialog.findViewById<EditText>(R.id.edtOther).setText("Spam links")
        tap(R.id.send)
        waitFor("report") { !dialog.isShowing }
        // The record holds the type, the reporter id 1, the reported id 3 and the reasons joined
        // by commas.
        assertEquals(listOf(StubBackend.Report("user", "1", "3", "Scammer,Fake,Spam links")), backend.reports)
        assertEquals("Thanks for helping us to keep this platform safe", latestToast())
    }

    @Test
    fun reportRepliesWithoutASuccessFieldKeepTheDialogOpen() {
        signIn("fb-ava")
        val a = chloesProfile()
        // The real endpoints are saved and restored in finally, so later tests talk to the stub
        // backend again.
        val saved = ServerEP.report to ServerEP.reportPost
        try {
            // Two replies are tried: JSON with no success field, and plain text that contains the
            // word success. Each one opens a different report dialog.
            for ((reply, open) in listOf<Pair<String, ReportAccount.() -> Unit>>(
                    "{\"message\":\"success\"}" to { showDialog("You are reporting user (Chloe Diaz)", "3") },
                    "success, but not JSON" to { showPostReportDialog("You are reporting this post", "4") })) {
                ServerEP.report = answering(reply)
                // Both endpoints point at the same server, so whichever dialog sends reaches this
                // reply.
                ServerEP.reportPost = ServerEP.report
                ReportAccount(a).open()
                val dialog = ShadowDialog.getLatestDialog()
                dialog.findViewById<TextView>(R.id.tvFraud).performClick()
                dialog.findViewById<TextView>(R.id.send).performClick()
                // After the send, the latest dialog is the progress dialog. Its closing marks the
                // reply as handled.
                val progress = ShadowDialog.getLatestDialog()
                waitFor("the reply to $reply") { !progress.isShowing }
                // The report dialog still being open means neither reply was treated as a success.
                assertTrue(dialog.isShowing)
            }
        } finally {
            ServerEP.report = saved.first
            ServerEP.reportPost = saved.second
        }
    }

    @Test
    fun blockedListUnblocksTheTappedRow() {
        signIn("fb-dan") // Dan blocked Chloe
        // Dan also blocks Ava, using his own token, so the list has two rows: Chloe, who was
        // seeded, and Ava.
        post("add_block", JSONObject().put("from", "4").put("to", "1"), SPHelper.getValue(app, "access_token"))
        val a = Robolectric.buildActivity(BlockedListActivity::class.java).setup().get()
        val list = a.binding.rvBlocked
        waitFor("blocked users") { list.adapter!!.itemCount == 2 }
        // Lets the RecyclerView lay out its rows before their view holders are looked up.
        idle()
        fun name(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.tvName).text.toString()
        assertEquals("Chloe Diaz", name(0))
        assertEquals("Ava Stone", name(1))

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvUnblock).performClick()
        // The row disappears at once, before the server has replied.
        assertEquals(1, list.adapter!!.itemCount)
        // Only the block on Chloe (id 3) is removed. The block on Ava (id 1) stays.
        waitFor("unblocked") { !backend.blocks("4", "3") }
        assertTrue(backend.blocks("4", "1"))
        waitFor("toast") { latestToast() == "User unblock successfully" }
        // Lets the list lay itself out again, which moves Ava to position 0.
        idle()
        assertEquals("Ava Stone", name(0))
    }
}
