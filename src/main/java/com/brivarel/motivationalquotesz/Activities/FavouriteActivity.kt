/*
 * Loads the signed-in user's liked posts page by page into a two-column grid. onCreate sets up the
 * adapter and a scroll listener, then asks for page 1. Each request sends the page number with the
 * stored access token. The reply's posts.data array is parsed into PostModel items, which the
 * adapter appends. currentPage, lastPage and loading are shared by the scroll listener and the
 * reply callback, so at most one page is requested at a time and paging stops at the last page the
 * server reports.
 */
package com.brivarel.motivationalquotesz.Activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.brivarel.motivationalquotesz.Adapters.FavouriteAdapter
import com.brivarel.motivationalquotesz.Models.PostModel
import com.brivarel.motivationalquotesz.Utils.GF
import com.brivarel.motivationalquotesz.databinding.ActivityFavouriteBinding
import com.google.gson.Gson
import com.cydatec.usanikah.Networking.ApiRequest
import com.cydatec.usanikah.Networking.ResponseCallback
import com.cydatec.usanikah.Networking.ServerEP
import com.cydatec.usanikah.Utils.SPHelper
import org.json.JSONObject

/**
 * The posts the signed-in user liked, paged from the liked-posts list.
 */
class FavouriteActivity : AppCompatActivity() {
    /**
     * Set in onCreate before the adapter or listener can touch it.
     */
    lateinit var binding: ActivityFavouriteBinding
    lateinit var favouriteAdapter: FavouriteAdapter

    /**
     * The highest page requested so far. It starts at 1 and only grows, in the scroll listener.
     */
    private var currentPage = 1
    /**
     * Stays 1 until the first reply replaces it, so the listener asks for nothing before the real
     * page count is known.
     */
    private var lastPage = 1
    /**
     * True from the moment a request is sent until its reply callback runs.
     */
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.hide()
        GF.transparentStatusbar(this)
        binding = ActivityFavouriteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        favouriteAdapter = FavouriteAdapter(this)
        binding.recyclerView.adapter = favouriteAdapter
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)

        // The next page loads once the grid is scrolled to its end.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once nothing is left below. Example: with
                // currentPage 2 and lastPage 3, reaching the bottom while idle asks for page 3;
                // after that 3 < 3 fails and scrolling no longer pages.
                if (!loading && currentPage < lastPage && !recyclerView.canScrollVertically(1)) {
                    currentPage += 1
                    likedPostsRequest(currentPage)
                }
            }
        })
        likedPostsRequest(currentPage)
    }

    private fun likedPostsRequest(page: Int) {
        // Set before the call, so further scroll events during the request cannot send the same
        // page twice.
        loading = true
        val params = JSONObject()
        params.put("page", page.toString())
        ApiRequest.callApiWithParamsAndHeaders(
            Request.Method.POST,
            this,
            ServerEP.likedPosts,
            params,
            SPHelper.getValue(this, "access_token").toString(),
            object : ResponseCallback {
                override fun response(resp: String) {
                    // Cleared before the reply is checked, so a reply without success still lets
                    // later scrolling ask for the next page.
                    loading = false
                    // A cheap substring test before parsing; replies that lack the word are
                    // dropped unparsed.
                    if (resp.contains("success")) {
                        val jsonObject = JSONObject(resp)
                        if (jsonObject.optBoolean("success")) {
                            val posts = jsonObject.optJSONObject("posts")
                            val dataArray = posts?.optJSONArray("data")
                            // A missing or non-numeric last_page becomes 0, which stops paging.
                            lastPage = posts?.optString("last_page")?.toIntOrNull() ?: 0
                            val list = Gson().fromJson(dataArray?.toString(), Array<PostModel>::class.java).toList()
                            // submitList appends, so each page adds cards below the earlier ones
                            // instead of replacing them.
                            favouriteAdapter.submitList(list)
                        }
                    }
                }
            })
    }
}
