/*
 * Shows another user's profile, with counts, posts, follow state, chat, block and report actions.
 * initViews reads the intent extras into the fields, and each onResume sends the detail and post
 * requests, whose callbacks fill the views. Those callbacks also set theyFollow, iFollow and
 * nextUserDeviceToken, and they may preload a rewarded ad. The click handlers read these fields
 * later, so a tap before the replies arrive sees their defaults. Chat opens directly when the
 * other user follows back; otherwise it opens only after a rewarded ad is earned. Blocking runs a
 * chain: confirm, block request, notification, blocked-list refresh, then the activity finishes.
 */
package com.brivarel.motivationalquotesz.Activities

import android.content.DialogInterface
import android.content.Intent
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.brivarel.motivationalquotesz.Adapters.UserPostAdapter
import com.brivarel.motivationalquotesz.Fragments.DataHelper
import com.brivarel.motivationalquotesz.Models.UserModel
import com.brivarel.motivationalquotesz.Models.UserPostModel
import com.brivarel.motivationalquotesz.R
import com.brivarel.motivationalquotesz.Utils.GF
import com.brivarel.motivationalquotesz.Utils.GF.showToast
import com.brivarel.motivationalquotesz.Utils.ReportAccount
import com.brivarel.motivationalquotesz.databinding.ActivityUserdetailsBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.gson.Gson
import com.cydatec.usanikah.Networking.ApiRequest
import com.cydatec.usanikah.Networking.ResponseCallback
import com.cydatec.usanikah.Networking.ServerEP.Companion.blockUser
import com.cydatec.usanikah.Networking.ServerEP.Companion.follow
import com.cydatec.usanikah.Networking.ServerEP.Companion.iOrTheyBlockedList
import com.cydatec.usanikah.Networking.ServerEP.Companion.removefollow
import com.cydatec.usanikah.Networking.ServerEP.Companion.userDetail
import com.cydatec.usanikah.Networking.ServerEP.Companion.userPosts
import com.cydatec.usanikah.Notification.SendNotification.Companion.sendBlockNotification
import com.cydatec.usanikah.Utils.SPHelper
import com.cydatec.usanikah.Utils.SPHelper.Companion.getValue
import org.json.JSONException
import org.json.JSONObject

class UserDetailsActivity : AppCompatActivity() {
    lateinit var binding: ActivityUserdetailsBinding
    /**
     * Id of the profile being shown, taken from the "id" extra in initViews; it is lateinit, so
     * initViews must run before any request builds a URL or body from it.
     */
    lateinit var nextUserId: String
    var name = ""
    var image = ""

    lateinit var userPostAdapter: UserPostAdapter
    var recyclerView: RecyclerView? = null

    /**
     * Whether the signed-in user follows this profile; set from the details reply and flipped
     * locally by the follow button.
     */
    var iFollow = false
    /**
     * Whether this profile follows the signed-in user; it stays false until the details reply says
     * "1", and it decides between direct chat and the ad dialog.
     */
    var theyFollow = false


    /**
     * Holds the loaded rewarded ad between loadRewardAd and showAdDialog; it is cleared in the
     * dismiss callback, so each ad is shown at most once.
     */
    var rewardedAd: RewardedAd? = null
    /**
     * Push token of the viewed user, passed to sendBlockNotification; it is kept as an empty
     * string rather than null when the server sends none.
     */
    var nextUserDeviceToken = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the theme gives this activity no support action bar.
        supportActionBar!!.hide()
        GF.transparentStatusbar(this)
        binding = ActivityUserdetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        SPHelper.setFromProfile(false)
        binding.ivChat.setOnClickListener {
            // Before the details reply arrives theyFollow is still false, so an early tap goes to
            // the ad dialog even for a mutual follower.
            if (theyFollow) {
                val intent = Intent(this, ChatActivity::class.java)
                intent.putExtra("toId", nextUserId)
                intent.putExtra("image", image)
                intent.putExtra("name", name)
                startActivity(intent)
            } else {
                showAdDialog()

            }
        }

        binding.ivBlock.setOnClickListener {
            blockDialog()
        }
        binding.tvFollowers.setOnClickListener {
            val intent = Intent(this, PostLikesActivity::class.java)
            intent.putExtra("showType", "follower")
            intent.putExtra("nexID", nextUserId)
            startActivity(intent)
        }
        binding.tvFollowing.setOnClickListener {
            val intent = Intent(this, PostLikesActivity::class.java)
            intent.putExtra("showType", "following")
            intent.putExtra("nexID", nextUserId)
            startActivity(intent)
        }
        binding.ivFollow.setOnClickListener {
            // The icon and flag change before the request is sent, and followRequest only logs the
            // reply, so the screen shows the new state whatever the server answers.
            if (iFollow) {
                binding.ivFollow.setImageResource(R.drawable.ic_follow)
                iFollow = false
                followRequest(removefollow)
            } else {
                binding.ivFollow.setImageResource(R.drawable.ic_unfollow)
                iFollow = true
                followRequest(follow)
            }
        }

        binding.ivReport.setOnClickListener {
            // Passes the display name for the dialog text and the id of the account being
            // reported.
            ReportAccount(this).showDialog("You are reporting user (${name})",nextUserId)
        }
    }


    /**
     * Builds a non-cancelable, full-width dialog that offers to unlock chat with a rewarded ad.
     * Choosing unlock either shows the loaded ad or starts a new load.
     */
    private fun showAdDialog() {
        // Local to this dialog; the earn-reward lambda sets it, and the dismiss callback reads it
        // to decide whether chat opens.
        var watchedAd = false
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.reward_ad_dialog_layout);

        val layoutParams = WindowManager.LayoutParams()
        // Copies the window's current attributes first so that only width and height are changed.
        layoutParams.copyFrom(dialog.window?.attributes)
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = layoutParams
        dialog.show()

        val tvUnblock: TextView = dialog.findViewById(R.id.tvUnblock)
        val tvDescription: TextView = dialog.findViewById(R.id.tvDesc)
        val tvCancel: TextView = dialog.findViewById(R.id.tvCancel)
        tvDescription.text =
            "You can chat if ${name} follows you, but you can still unlock the chat by watching ad.\n" +
                    "You will be only allowed to send 2 messages if you get reply you can continue chatting"

        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        tvUnblock.setOnClickListener {
            dialog.dismiss()

            if (rewardedAd != null && !watchedAd) {
                // The lambda runs when the user earns the reward; closing the ad early leaves
                // watchedAd false, so no chat opens on dismiss.
                rewardedAd?.show(this) {
                    watchedAd = true
                }
            } else {
                // With no ad loaded, this only starts a load; rewardedAd is still null on the next
                // line, so no callback is attached and the user has to tap chat again once the ad
                // arrives.
                loadRewardAd()
            }
            rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    // Called when a click is recorded for an ad.
                    Log.d("TAG", "Ad was clicked.")
                }

                override fun onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    // Set the ad reference to null so you don't show the ad a second time.
                    // Chat opens from the dismiss callback once the reward was earned. rewardedAd
                    // is then cleared, so the next unlock needs a new loadRewardAd().
                    if (watchedAd) {
                        val intent = Intent(this@UserDetailsActivity, ChatActivity::class.java)
                        intent.putExtra("toId", nextUserId)
                        intent.putExtra("image", image)
                        intent.putExtra("name", name)
                        startActivity(intent)
                    }
                    // Resets the flag whether or not chat was opened, so a later showing starts
                    // unrewarded.
                    watchedAd = false
                    Log.d("TAG", "Ad dismissed fullscreen content.")
                    rewardedAd = null
                }

                override fun onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    Log.d("TAG", "Ad recorded an impression.")
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d("TAG", "Ad showed fullscreen content.")
                }
            }
        }
    }

    /**
     * Posts a from/to pair of user ids to the given endpoint, either follow or removefollow; the
     * reply is only logged and never changes the UI.
     */
    private fun followRequest(url: String) {
        val jsonObject = JSONObject()
        jsonObject.put("from", getValue(this, "id"))
        jsonObject.put("to", nextUserId)
        ApiRequest.callApiWithParamsAndHeaders(Request.Method.POST,
            this@UserDetailsActivity,
            url,
            jsonObject,
            getValue(this, "access_token").toString(),
            object : ResponseCallback {
                override fun response(resp: String) {
                    Log.d("Response", resp)
                }

            })
    }


    private fun initViews() {
        // A missing extra becomes the text "null" through Kotlin's nullable toString rather than
        // throwing, so nextUserId is always initialised here.
        name = intent.getStringExtra("name").toString()
        nextUserId = intent.getStringExtra("id").toString()
        image = intent.getStringExtra("image").toString()
        GF.loadImageWithGlide(binding.imageView, image, this)
        binding.tvName.text = name

        // Only the exact string "1" hides the chat button; any other value, or no extra, leaves it
        // as laid out.
        if (intent.getStringExtra("fromChat").toString() == "1") {
            binding.ivChat.visibility = View.GONE
        }

        userPostAdapter = UserPostAdapter(this)
        binding.recyclerView.adapter = userPostAdapter
        // The two-column grid shows the posts that userPostsRequest hands to the adapter.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
    }

    /**
     * Fetches the profile by appending nextUserId to the userDetail endpoint. A success reply
     * fills the counters, the device token and both follow flags.
     */
    private fun userDetailsRequest() {
        val jsonObject = JSONObject()
        ApiRequest.callApiWithParamsAndHeaders(Request.Method.GET,
            this@UserDetailsActivity,
            userDetail + nextUserId,
            jsonObject,
            getValue(this, "access_token").toString(),
            object : ResponseCallback {
                override fun response(resp: String) {
                    // A cheap substring test gates parsing; the real decision is the boolean
                    // "success" field checked just below.
                    if (resp.contains("success")) {
                        val jsonResponse = JSONObject(resp)
                        if (jsonResponse.optBoolean("success")) {
                            val model = Gson()
                                .fromJson(
                                    jsonResponse.getJSONObject("user").toString(),
                                    UserModel::class.java
                                )

                            // Each label puts its title and count on two lines, e.g.
                            // "Followers\n12".
                            binding.tvFollowers.text = "Followers\n" + model.follower.toString()
                            binding.tvFollowing.text = "Following\n" + model.following.toString()
                            binding.tvLikes.text = "Likes\n" + model.like.toString()
                            binding.tvPosts.text = "Posts\n" + model.post_count.toString()

                            val deviceToken = model.device_token
                            // A null or empty token both end up as an empty string.
                            nextUserDeviceToken =
                                if (!deviceToken.isNullOrEmpty()) deviceToken else ""

                            // The follow and chat buttons are made visible only once a successful
                            // reply has arrived.
                            binding.ivFollow.visibility = View.VISIBLE
                            binding.ivChat.visibility = View.VISIBLE

                            // Only the string "1" counts as following; iFollow is only ever set to
                            // true here, never back to false.
                            if (jsonResponse.optString("iFollow") == "1") {
                                iFollow = true
                                binding.ivFollow.setImageResource(R.drawable.ic_unfollow)
                            }
                            if (jsonResponse.optString("theyFollow") == "1") {
                                theyFollow = true
                                binding.tvFollowsYou.visibility = View.VISIBLE
                            } else {
                                // The ad is preloaded only when the user does not follow back,
                                // because only then does the chat button lead to the ad dialog.
                                loadRewardAd()
                                binding.tvFollowsYou.visibility = View.GONE
                            }
                        }

                    }
                }
            })
    }

    /**
     * Fetches this user's posts and replaces the adapter's content when the reply reports success.
     */
    private fun userPostsRequest() {
        val jsonObject = JSONObject()
        ApiRequest.callApiWithParamsAndHeaders(Request.Method.GET,
            this@UserDetailsActivity,
            userPosts + nextUserId,
            jsonObject,
            getValue(this, "access_token").toString(),
            object : ResponseCallback {
                override fun response(resp: String) {
                    if (resp.contains("success")) {
                        val jsonResponse = JSONObject(resp)
                        if (jsonResponse.optBoolean("success")) {
                            // Gson maps the "post" array into model objects, which are turned into
                            // a list for the adapter.
                            val posts = Gson()
                                .fromJson(
                                    jsonResponse.getJSONArray("post").toString(),
                                    Array<UserPostModel>::class.java
                                )
                            userPostAdapter.submitList(posts.toList())
                        }
                    }
                }
            })
    }

    /**
     * Both requests run on every resume, so coming back from chat or a follower list refreshes the
     * counts, follow state and posts.
     */
    override fun onResume() {
        super.onResume()
        userDetailsRequest()
        userPostsRequest()
    }


    //Dialog Show
    private fun blockDialog() {
        val builder = AlertDialog.Builder(this)
        //set title for alert dialog
        builder.setTitle("Block " + name)
        //set message for alert dialog
        builder.setMessage("Are you sure you want to block $name you and they won't be able to chat and see each other feed")
        builder.setCancelable(true)
        builder.setIcon(R.drawable.logo)

        // The negative button carries the blocking action and the positive button cancels, so the
        // labels, not the button roles, give each one its meaning.
        builder.setNegativeButton("Yes Block") { dialogInterface: DialogInterface, which: Int ->
            dialogInterface.dismiss()

            blockUserRequest()
        }


        builder.setPositiveButton("Cancel") { dialogInterface: DialogInterface, which: Int ->
            dialogInterface.dismiss()
        }

        val alertDialog = builder.create()
        alertDialog.show()

    }


    /**
     * Posts a from/to pair of ids to the blockUser endpoint. On success it notifies the blocked
     * user through their stored device token, shows a toast and then refreshes the blocked list,
     * which closes the activity.
     */
    private fun blockUserRequest() {
        val jsonObject = JSONObject()
        jsonObject.put("from", getValue(this, "id"))
        jsonObject.put("to", nextUserId)
        ApiRequest.callApiWithParamsAndHeaders(Request.Method.POST,
            this@UserDetailsActivity,
            blockUser,
            jsonObject,
            getValue(this, "access_token").toString(),
            object : ResponseCallback {
                override fun response(resp: String) {
                    if (resp.contains("success")) {
                        val respObject = JSONObject(resp)
                        val success = respObject.optBoolean("success")
                        if (success) {
                            sendBlockNotification(
                                this@UserDetailsActivity,
                                getValue(this@UserDetailsActivity, "id").toString(),
                                nextUserId,nextUserDeviceToken
                            )
                            showToast(this@UserDetailsActivity, "User block successfully")
                            // The activity is not finished here; blockedIdsList calls finish only
                            // after its own request succeeds.
                            blockedIdsList()
                        }
                    }
                }
            })
    }

    /**
     * Loads a rewarded ad asynchronously using the ad unit id from resources; the result arrives
     * only in the callbacks, so rewardedAd is still unchanged when this returns.
     */
    fun loadRewardAd() {
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(this,
            resources.getString(R.string.admob_reward_id),
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("", adError.toString())
                    // The user is told when loading fails, and rewardedAd keeps its previous
                    // value.
                    showToast(this@UserDetailsActivity, "Ad not available")
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                    Log.d("TAG", "Ad was loaded.")

                }
            })
    }


    /**
     * Fetches the ids of users that the signed-in user blocked or was blocked by, stores them in
     * DataHelper and then finishes this activity.
     */
    fun blockedIdsList() {
        val jsonObject = JSONObject()
        ApiRequest.callApiWithParamsAndHeaders(Request.Method.GET,
            this@UserDetailsActivity,
            iOrTheyBlockedList + getValue(this, "id"),
            jsonObject,
            getValue(this, "access_token").toString(),
            object : ResponseCallback {
                override fun response(resp: String) {
                    if (resp.contains("success")) {
                        // Here malformed JSON is caught and the callback returns silently, so the
                        // activity stays open.
                        val response = try { JSONObject(resp) } catch (e: JSONException) { return }
                        val success = response.optBoolean("success")
                        if (success) {
                            // A missing "blocks" array also returns before the list is replaced or
                            // the activity finished.
                            val jsonArray = response.optJSONArray("blocks") ?: return
                            val list = Gson().fromJson(
                                jsonArray.toString(),
                                Array<String>::class.java)
                            // Replaces the whole list held on DataHelper, which outlives this
                            // activity, instead of appending the new block.
                            DataHelper.blockedList = list.toMutableList()

                            finish()
                        }
                    }
                }
            })

    }

}
