/*
 * Shows one of three paged user lists in a two-column grid, chosen in onCreate by the showType
 * extra. onCreate sets the title, the endpoint (listUrl) and the reply key (listKey), starts the
 * shimmer, and requests page 1. The scroll listener and the reply share currentPage, lastPage and
 * loading, so one page loads at a time and paging ends at last_page. handleResponse reads the
 * listKey object's data array into UserModel items, appends them, and hides the shimmer.
 */
package com.brivarel.motivationalquotesz.Activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.brivarel.motivationalquotesz.Adapters.LikesAdapter
import com.brivarel.motivationalquotesz.Models.UserModel
import com.brivarel.motivationalquotesz.Utils.GF
import com.brivarel.motivationalquotesz.databinding.ActivityPostLikesBinding
import com.google.gson.Gson
import com.cydatec.usanikah.Networking.ApiRequest
import com.cydatec.usanikah.Networking.ResponseCallback
import com.cydatec.usanikah.Networking.ServerEP
import com.cydatec.usanikah.Utils.SPHelper
import org.json.JSONObject

/**
 * Lists users: who liked the post in the "postId" extra, or the followers or followings
 * ("showType") of the user in the "nexID" extra.
 */
class PostLikesActivity : AppCompatActivity() {
    lateinit var binding: ActivityPostLikesBinding
    lateinit var likesAdapter: LikesAdapter

    private var currentPage = 1
    private var lastPage = 1
    private var loading = false
    /**
     * Set once in onCreate. Follower and following lists append the user id to the endpoint; the
     * likes list uses the bare endpoint.
     */
    private var listUrl = ""
    // The reply's key holding the page of users.
    private var listKey = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.hide()
        GF.transparentStatusbar(this)
        binding = ActivityPostLikesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        likesAdapter = LikesAdapter(this)
        binding.recyclerView.adapter = likesAdapter
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.shimmer.startShimmerAnimation()

        // Any other value, including a missing extra, falls through to the likes list.
        when (intent.getStringExtra("showType")) {
            "follower" -> {
                binding.tvTitle.text = "Followers"
                // Example: showType "follower" with nexID "42" gives ServerEP.follower + "42" and
                // reads the reply's "follower" object.
                listUrl = ServerEP.follower + intent.getStringExtra("nexID")
                listKey = "follower"
            }
            "following" -> {
                binding.tvTitle.text = "Following"
                listUrl = ServerEP.following + intent.getStringExtra("nexID")
                listKey = "following"
            }
            else -> {
                binding.tvTitle.text = "Likes"
                listUrl = ServerEP.postLikes
                listKey = "users"
            }
        }

        // The next page loads once the list is scrolled to its end.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: with currentPage 1 and lastPage 2, reaching the bottom while idle asks
                // for page 2; then 2 < 2 fails and paging stops.
                if (!loading && currentPage < lastPage && !recyclerView.canScrollVertically(1)) {
                    currentPage += 1
                    fetchData(currentPage)
                }
            }
        })
        fetchData(currentPage)
    }

    private fun fetchData(page: Int) {
        // Set before the call so scroll events during the request cannot send the same page again.
        loading = true
        val params = JSONObject()
        params.put("page", page.toString())
        // Only the likes list needs the post id in the body; the other lists carry their user id
        // in the URL.
        if (listKey == "users") {
            params.put("post_id", intent.getStringExtra("postId"))
        }
        ApiRequest.callApiWithParamsAndHeaders(
            Request.Method.POST,
            this,
            listUrl,
            params,
            SPHelper.getValue(this, "access_token").toString(),
            object : ResponseCallback {
                override fun response(resp: String) {
                    // Cleared before the reply is read, so a failed page does not block later
                    // scrolling.
                    loading = false
                    handleResponse(resp)
                }
            })
    }

    private fun handleResponse(resp: String) {
        if (resp.contains("success")) {
            val jsonObject = JSONObject(resp)
            if (jsonObject.optBoolean("success")) {
                // The page object sits under a key that depends on the list kind: follower,
                // following or users.
                val users = jsonObject.optJSONObject(listKey)
                val dataArray = users?.optJSONArray("data")
                // A missing or non-numeric last_page becomes 0, which stops paging.
                lastPage = users?.optString("last_page")?.toIntOrNull() ?: 0
                val list = Gson().fromJson(dataArray?.toString(), Array<UserModel>::class.java).toList()
                // submitList is given only this page's users, so the grid grows one page at a
                // time.
                likesAdapter.submitList(list)
                // The shimmer is hidden only after a successful page; later pages repeat these
                // calls on a view that is already hidden.
                binding.shimmer.stopShimmerAnimation()
                binding.shimmer.visibility = View.GONE
            }
        }
    }
}
