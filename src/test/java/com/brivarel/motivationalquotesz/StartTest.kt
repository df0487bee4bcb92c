/*
 * Covers launch up to the main screen: SplashActivity's routing and its forced-update dialog, the
 * onboarding pager, and MainActivity's tabs and post button. launch clears DataHelper's cached
 * configuration so the splash has to fetch it. It then returns the one screen the splash started
 * and checks that a pause and resume start nothing more. The onboarding flag lives in the "Quotly"
 * preferences under "boarding", and the route follows from that flag and from a stored sign-in.
 */
package com.brivarel.motivationalquotesz

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.brivarel.motivationalquotesz.Activities.LoginActivity
import com.brivarel.motivationalquotesz.Activities.MainActivity
import com.brivarel.motivationalquotesz.Activities.OnBoardingActivity
import com.brivarel.motivationalquotesz.Activities.QuoteMakerActivity
import com.brivarel.motivationalquotesz.Activities.SplashActivity
import com.brivarel.motivationalquotesz.Fragments.DataHelper
import com.brivarel.motivationalquotesz.Fragments.HomeFragment
import com.brivarel.motivationalquotesz.Fragments.MessageFragment
import com.brivarel.motivationalquotesz.Fragments.ProfileFragment
import com.brivarel.motivationalquotesz.Fragments.UsersFragment
import com.brivarel.motivationalquotesz.databinding.PagerRowBinding
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Launch, onboarding and the main screen. */
class StartTest : AppTest() {

    private val boardingPrefs get() = app.getSharedPreferences("Quotly", Context.MODE_PRIVATE)

    /** Opens the splash with no configuration cached; returns the one screen it routes to once the reply is in. */
    private fun launch(): String {
        DataHelper.configuration = ""
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val shadow = shadowOf(splash.get())
        waitFor("the splash to route") { shadow.peekNextStartedActivity() != null }
        val route = shadow.nextStartedActivity.component!!.className
        assertTrue(splash.get().isFinishing)
        // A later resume of the same open does not route again.
        splash.pause().resume()
        idle()
        assertNull(shadow.nextStartedActivity)
        return route
    }

    @Test
    fun splashRoutesByStoredIdThenBoardingFlagAfterTheConfigurationArrives() {
        // The routes come in order: nothing stored opens onboarding, boarding 1 opens login, and a
        // signed-in user opens main. The fetched configuration is kept in DataHelper.
        assertEquals(OnBoardingActivity::class.java.name, launch())
        assertEquals("quotes_example", JSONObject(DataHelper.configuration).getString("twitterhandle"))

        boardingPrefs.edit().putInt("boarding", 1).commit()
        assertEquals(LoginActivity::class.java.name, launch())

        signIn("fb-ava")
        assertEquals(MainActivity::class.java.name, launch())
    }

    @Test
    fun forcedUpdateShowsOnlyAboveVersion52WithForceUpdateOn() {
        // app_version 53 with force_update 1 shows Update Required and routes nowhere. Its
        // positive button opens a market: URI while the splash stays open. The loop then checks
        // that 52 with force 1, and 53 with force 0, route to onboarding as usual.
        backend.configuration.addProperty("app_version", 53)
        backend.configuration.addProperty("force_update", 1)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("the update dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Update Required", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertNull(shadowOf(splash).nextStartedActivity)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("market", shadowOf(splash).nextStartedActivity.data!!.scheme)
        assertFalse(splash.isFinishing)

        for ((version, force) in listOf(52 to 1, 53 to 0)) {
            backend.configuration.addProperty("app_version", version)
            backend.configuration.addProperty("force_update", force)
            assertEquals(OnBoardingActivity::class.java.name, launch())
        }
    }

    @Test
    fun onboardingSkipOrGetStartedStoresBoardingAndOpensLogin() {
        val first = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        assertEquals(3, first.binding.viewPager.adapter!!.count)
        // Skip on the first visible row stores boarding 1, opens login and finishes onboarding.
        rows(first).first { it.tvSkip.visibility == View.VISIBLE }.tvSkip.performClick()
        assertEquals(1, boardingPrefs.getInt("boarding", 0))
        assertEquals(LoginActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        assertTrue(first.isFinishing)

        // Clearing the preferences resets the flag. On page 2, the last, Skip is hidden and Get
        // Started stores the same flag.
        boardingPrefs.edit().clear().commit()
        val second = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        second.binding.viewPager.currentItem = 2
        idle()
        val last = rows(second).first { it.cvv.visibility == View.VISIBLE }
        assertEquals(View.GONE, last.tvSkip.visibility)
        last.btnGetStart.performClick()
        assertEquals(1, boardingPrefs.getInt("boarding", 0))
        assertEquals(LoginActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
    }

    /**
     * Binds each child view the pager currently holds, so only pages it has already created
     * appear.
     */
    private fun rows(activity: OnBoardingActivity) = activity.binding.viewPager.let { pager ->
        (0 until pager.childCount).map { PagerRowBinding.bind(pager.getChildAt(it)) }
    }

    @Test
    fun mainScreenLoadsBlockedIdsSwitchesTabsAndOpensThePostMaker() {
        signIn("fb-dan") // Dan blocked Chloe
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun shown() = main.supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(shown() is HomeFragment)
        // Dan's blocked ids arrive asynchronously in DataHelper.blockedList, which must become
        // exactly ["3"].
        waitFor("the blocked ids") { DataHelper.blockedList == listOf("3") }

        main.binding.ivUsers.performClick(); idle()
        assertTrue(shown() is UsersFragment)
        main.binding.ivMessage.performClick(); idle()
        assertTrue(shown() is MessageFragment)
        main.binding.ivProfile.performClick(); idle()
        assertTrue(shown() is ProfileFragment)
        main.binding.ivHome.performClick(); idle()
        assertTrue(shown() is HomeFragment)

        // Tabs left at once, before their replies arrive (a feed, a grid and followers with more pages, a banned profile), drop them.
        val ben = backend.issueToken("2")
        repeat(13) { makePost(ben, "Quote+$it") }
        repeat(11) {
            // Each extra user comes from a firebaselogin reply. Its user id and access token make
            // that user's follow request to user 4.
            val reply = post("firebaselogin", JSONObject().put("fb_id", "fb-extra$it"))
            post("follow", JSONObject().put("from", reply.getJSONObject("user").getString("id")).put("to", "4"), reply.getString("access_token"))
        }
        // User 4 is the signed-in Dan, so his profile tab now gets a banned reply.
        backend.user("4")!!.active = "0"
        // executePendingTransactions commits each switch at once, so every tab is left before its
        // replies can arrive.
        for (tab in listOf(main.binding.ivHome, main.binding.ivUsers, main.binding.ivMessage, main.binding.ivProfile, main.binding.ivHome)) {
            tab.performClick()
            main.supportFragmentManager.executePendingTransactions()
        }
        val home = shown() as HomeFragment
        // The home feed, left and reopened, is expected to settle at 20 cards.
        waitFor("the feed") { home.binding.cardStackViewMain.adapter!!.itemCount == 20 }
        idle()

        MainActivity.goToPostShare()
        assertEquals(QuoteMakerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
