/*
 * Shows posts from the server as a swipeable card stack and sends a like or dislike for each
 * swiped card. onViewCreated sets up the CardStackLayoutManager and PostAdapter, then requests
 * page 1. Each successful reply merges its posts into postModelList, inserts a blank PostModel
 * every ten positions, resubmits the list and requests the next page, so pages load one after
 * another until the last. onCardSwiped reads postModelList by the manager's top position, so that
 * list must stay in step with what the adapter shows.
 */
package com.brivarel.motivationalquotesz.Fragments

import android.animation.Animator
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.android.volley.Request
import com.brivarel.motivationalquotesz.Activities.MainActivity
import com.brivarel.motivationalquotesz.Adapters.PostAdapter
import com.brivarel.motivationalquotesz.Models.PostModel
import com.brivarel.motivationalquotesz.databinding.FragmentHomeBinding
import com.google.gson.Gson
import com.cydatec.usanikah.Networking.ApiRequest
import com.cydatec.usanikah.Networking.ResponseCallback
import com.cydatec.usanikah.Networking.ServerEP
import com.cydatec.usanikah.Utils.SPHelper
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.StackFrom

import org.json.JSONObject

class HomeFragment : Fragment(), CardStackListener {

    lateinit var binding: FragmentHomeBinding
    private lateinit var cardStackViewMain: CardStackView
    /**
     * Assigned in setupViews; the swipe handler relies on it being set before any card can be
     * swiped.
     */
    private var manager: CardStackLayoutManager? = null
    private var quoteStackAdapter: PostAdapter? = null
    /**
     * The page to request next. It equals 1 only for the first reply, which is why that reply
     * replaces the list while later replies append to it.
     */
    private var currentPage = 1
    /**
     * Parsed from each reply's last_page; paging stops once currentPage reaches it.
     */
    private var lastPage = 1
    /**
     * Assigned by the first successful page reply. It holds the posts plus the inserted blank
     * entries, in the order the adapter shows them.
     */
    private lateinit var postModelList: MutableList<PostModel>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        // The shimmer serves as the loading state until a successful page reply stops and hides
        // it.
        binding.shimmer.startShimmerAnimation()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // setupViews must run first so that the adapter exists when the reply calls submitList.
        fetchPostList(currentPage)
        binding.btnAddPost.setOnClickListener {
            MainActivity.goToPostShare()
        }
    }

    override fun onCardAppeared(view: View, position: Int) {}

    override fun onCardCanceled() {}

    override fun onCardDisappeared(view: View, position: Int) {}

    override fun onCardDragging(direction: Direction, ratio: Float) {}

    override fun onCardSwiped(direction: Direction) {
        // After a swipe, the top position already points at the next card, so subtracting one
        // gives the index of the card just swiped. For example, swiping the first card leaves
        // topPosition at 1 and reads index 0.
        val position = manager!!.topPosition - 1
        val currentPost = postModelList[position]

        when (direction) {
            Direction.Left -> {
                // Left swipes send "0" for every card but the ad placeholders.
                if (position == 0 || position % 10 != 0) {
                    likeDislikePost("0", currentPost.id.toString())
                }
            }

            Direction.Right -> {
                // Every tenth position holds an ad placeholder, which is not liked
                if (position == 0 || position % 10 != 0) {
                    startLikeAnimation()
                    likeDislikePost("1", currentPost.id.toString())
                }
            }

            else -> {
            }
        }
    }

    /**
     * Sends the post id and the flag with the user id and access token stored in SPHelper. The
     * reply is only logged, so it never changes the card stack.
     */
    private fun likeDislikePost(likeDislike: String, postId: String) {
        val params = JSONObject()
        params.put("post_id", postId)
        params.put("like", likeDislike)
        params.put("user_id", SPHelper.getValue(requireContext(), "id").toString())
        ApiRequest.callApiWithParamsAndHeaders(
            Request.Method.POST, requireContext(), ServerEP.like, params,
            SPHelper.getValue(requireContext(), "access_token").toString(),
            object : ResponseCallback {
                override fun response(resp: String) {
                    Log.d("Response", resp)
                }
            }

        )
    }

    override fun onCardRewound() {}

    private fun setupViews() {
        cardStackViewMain = binding.cardStackViewMain
        quoteStackAdapter = PostAdapter(requireContext())
        cardStackViewMain.layoutManager = CardStackLayoutManager(requireContext(), this)
        manager = cardStackViewMain.layoutManager as CardStackLayoutManager
        // Five cards are laid out at once. A swipe counts once the drag passes the 0.2 threshold
        // ratio, and stacked cards are offset by 5 from the top.
        manager!!.setVisibleCount(5)
        manager!!.setSwipeThreshold(0.2f)
        manager!!.setTranslationInterval(5f)
        manager!!.setStackFrom(StackFrom.Top)
        cardStackViewMain.adapter = quoteStackAdapter
    }

    private fun fetchPostList(page: Int) {
        val params = JSONObject()
        params.put("page", page.toString())

        ApiRequest.callApiWithParamsAndHeaders(
            Request.Method.POST,
            requireContext(),
            ServerEP.postList,
            params,
            SPHelper.getValue(requireContext(), "access_token").toString(),
            object : ResponseCallback {
                override fun response(resp: String) {
                    // A reply that arrives after the tab was left is dropped.
                    if (isAdded) handlePostListResponse(resp)
                }
            }
        )
    }

    private fun handlePostListResponse(response: String) {
        try {
            val jsonObject = JSONObject(response)
            // A reply without success set to true is ignored, which leaves the shimmer and the
            // current list as they are.
            if (jsonObject.optBoolean("success")) {
                val postsObject = jsonObject.optJSONObject("posts")
                val dataArray = postsObject?.optJSONArray("data")
                val nextPageUrl = postsObject?.optString("next_page_url")
                // A missing or non-numeric last_page gives 0, which makes currentPage < lastPage
                // false and so ends paging.
                lastPage = postsObject?.optString("last_page")?.toIntOrNull() ?: 0

                val newPosts = Gson().fromJson(dataArray?.toString(), Array<PostModel>::class.java).toList()

                if (currentPage == 1) {
                    postModelList = newPosts.toMutableList()
                } else {
                    postModelList.addAll(newPosts)
                }

                // Insert Ad placeholders every 10 posts
                for (i in 0..(postModelList.size - 1) / 10) {
                    val position = i * 10
                    val adPlaceholder= PostModel()
                    Log.d("AdPosition", "$position")
                    if (position != 0 && postModelList[position].id != 0) { // Skip 0 and slots an earlier page filled
                        postModelList.add(position, adPlaceholder)
                    }
                }

                quoteStackAdapter?.submitList(postModelList)
                binding.shimmer.stopShimmerAnimation()
                binding.shimmer.visibility = View.GONE

                // Load next page if available
                if (!nextPageUrl.isNullOrEmpty() && currentPage < lastPage) {
                    currentPage++
                    fetchPostList(currentPage)
                }
                // The add-post button shows only after a successful reply that leaves the list
                // empty.
                if(postModelList.size==0){
                    binding.btnAddPost.visibility=View.VISIBLE
                }else{
                    binding.btnAddPost.visibility=View.GONE
                }

            }
        } catch (e: Exception) {
            // Any JSON or parsing failure ends here. If no page has succeeded yet, the shimmer
            // keeps running behind the toast.
            e.printStackTrace()
            Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_SHORT).show()
        }
    }

    private fun startLikeAnimation() {
        val animationView = binding.animationView
        animationView.visibility = View.VISIBLE
        animationView.playAnimation()
        // Old listeners are removed before a new one is added, so repeated right swipes do not
        // pile up listeners on the same view.
        animationView.removeAllAnimatorListeners()
        animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Hides the view again when the animation ends, so it is visible only while the like
            // animation plays.
            override fun onAnimationEnd(animation: Animator) {
                animationView.clearAnimation()
                animationView.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
