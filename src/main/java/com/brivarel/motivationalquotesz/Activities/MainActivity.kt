/*
 * Hosts the main screen. Four bottom-bar icons each swap a new fragment into R.id.container, and
 * home is shown on a fresh start. onCreate stores this instance in a companion field so fragments
 * can reach it through static calls. It also makes sure DataHelper.blockedList is non-null, then
 * fetches the blocked ids that replace that list once the reply parses. The companion calls
 * dereference the field with !!, so they need a live MainActivity. onDestroy clears the field only
 * while it still points at the instance being destroyed.
 */
package com.brivarel.motivationalquotesz.Activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.android.volley.Request
import com.brivarel.motivationalquotesz.Fragments.DataHelper
import com.brivarel.motivationalquotesz.Fragments.HomeFragment
import com.brivarel.motivationalquotesz.Fragments.MessageFragment
import com.brivarel.motivationalquotesz.Fragments.ProfileFragment
import com.brivarel.motivationalquotesz.Fragments.UsersFragment
import com.brivarel.motivationalquotesz.R
import com.brivarel.motivationalquotesz.Utils.GF
import com.brivarel.motivationalquotesz.databinding.ActivityMainBinding
import com.google.gson.Gson
import com.cydatec.usanikah.Networking.ApiRequest
import com.cydatec.usanikah.Networking.ResponseCallback
import com.cydatec.usanikah.Networking.ServerEP
import com.cydatec.usanikah.Utils.SPHelper
import org.json.JSONException
import org.json.JSONObject

/**
 * Main screen: home, users, messages and profile fragments behind the bottom bar.
 */
class MainActivity : AppCompatActivity() {
    companion object {
        // The running main screen, for the fragments' static calls below.
        @SuppressLint("StaticFieldLeak")
        private var activity: MainActivity? = null

        /**
         * Starts the quote maker from whichever main screen is running. It throws if none is
         * alive.
         */
        fun goToPostShare() {
            activity!!.startActivity(Intent(activity, QuoteMakerActivity::class.java))
        }

        /**
         * The profile tab's image, which ProfileFragment fills with the user's picture.
         */
        fun getImageViewBottom(): ImageView {
            // The field is set only after binding is inflated in onCreate, so a non-null activity
            // always has its binding ready.
            return activity!!.binding.ivProfile
        }
    }

    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.hide()
        GF.transparentStatusbar(this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Assigned after the binding exists, which the companion's getImageViewBottom relies on.
        activity = this

        // MessageAdapter reads this list, so it must not be null before the ids arrive.
        if (DataHelper.blockedList == null) {
            DataHelper.blockedList = mutableListOf()
        }
        blockedIdsList()

        // savedInstanceState is non-null only on recreation, when the fragment manager restores
        // the fragment that was showing. Adding home again here would reset the tab.
        if (savedInstanceState == null) {
            showFragment(HomeFragment())
        }
        // Every tap builds a new fragment, even for the tab already shown, so that tab starts
        // over.
        binding.ivHome.setOnClickListener { showFragment(HomeFragment()) }
        binding.ivUsers.setOnClickListener { showFragment(UsersFragment()) }
        binding.ivMessage.setOnClickListener { showFragment(MessageFragment()) }
        binding.ivProfile.setOnClickListener { showFragment(ProfileFragment()) }
    }

    private fun showFragment(fragment: Fragment) {
        // replace drops whatever fragment is in the container. No back-stack entry is added, so
        // Back leaves the activity instead of returning to the previous tab.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    private fun blockedIdsList() {
        // A GET with the stored user id appended to the URL and an empty JSON body.
        ApiRequest.callApiWithParamsAndHeaders(Request.Method.GET,
            this,
            ServerEP.iOrTheyBlockedList + SPHelper.getValue(this, "id"),
            JSONObject(),
            SPHelper.getValue(this, "access_token").toString(),
            object : ResponseCallback {
                override fun response(resp: String) {
                    if (resp.contains("success")) {
                        // A malformed reply is dropped, leaving the empty or earlier list in
                        // place.
                        val response = try { JSONObject(resp) } catch (e: JSONException) { return }
                        if (response.optBoolean("success")) {
                            // A reply without a blocks array leaves the list unchanged.
                            val jsonArray = response.optJSONArray("blocks") ?: return
                            val list = Gson().fromJson(jsonArray.toString(), Array<String>::class.java)
                            // Replaces the whole list, so the ids in the latest reply are the full
                            // blocked set.
                            DataHelper.blockedList = list.toMutableList()
                        }
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // If a newer MainActivity has already taken the field, destroying an older one leaves the
        // newer one reachable.
        if (activity == this) {
            activity = null
        }
    }
}
