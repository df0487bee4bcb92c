/*
 * Lists users in a two-column grid, loaded page by page from the userList endpoint with a POST
 * that carries the page number. onCreateView finds the views and starts the shimmer placeholder,
 * onViewCreated attaches the adapter, and onResume resets to page 1 and starts loading. Each
 * successful reply hides the shimmer and, while a further page exists, requests it straight away,
 * so one resume walks through every page in turn.
 */
package com.brivarel.motivationalquotesz.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.brivarel.motivationalquotesz.Adapters.UsersAdapter
import com.brivarel.motivationalquotesz.Models.UserModel
import com.brivarel.motivationalquotesz.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.cydatec.usanikah.Networking.ApiRequest
import com.cydatec.usanikah.Networking.ResponseCallback
import com.cydatec.usanikah.Networking.ServerEP
import com.cydatec.usanikah.Utils.SPHelper
import org.json.JSONObject

class UsersFragment : Fragment() {

    /**
     * Set in onCreateView and used with !! in onViewCreated, which runs after it.
     */
    var recyclerView: RecyclerView? = null
    lateinit var shimmer: ShimmerFrameLayout
    var usersAdapter: UsersAdapter? = null
    /**
     * Paging state lives on the fragment; each resume starts again from page 1.
     */
    private var currentPage = 1
    /**
     * Taken from each reply's last_page; it becomes 0 when that field is missing or not a number,
     * which stops further paging.
     */
    private var lastPage = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        usersAdapter = UsersAdapter(requireActivity())
        recyclerView!!.adapter = usersAdapter
        recyclerView!!.layoutManager = GridLayoutManager(context, 2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_users, container, false)

        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        shimmer = view.findViewById(R.id.shimmer)
        // The placeholder animates until the first successful reply hides it.
        shimmer.startShimmerAnimation()


        return view
    }

    private fun fetchUserList(page: Int) {

        val params = JSONObject()
        // The page number is sent as a string field in the POST body.
        params.put("page", page.toString())

        ApiRequest.callApiWithParamsAndHeaders(
            Request.Method.POST,
            requireContext(),
            ServerEP.userList,
            params,
            SPHelper.getValue(requireContext(), "access_token").toString(),
            object : ResponseCallback {
                override fun response(resp: String) {
                    // A reply that arrives after the tab was left is dropped.
                    if (isAdded) handleUserListResponse(resp)
                }
            })

    }

    private fun handleUserListResponse(response: String?) {
        try {
            val userJson = JSONObject(response)

            if (userJson.optBoolean("success")) {
                val data = userJson.optJSONObject("users")
                val dataJA = data?.optJSONArray("data")
                val nextPage = data?.optString("next_page_url")
                // E.g. last_page "3": pages 1, 2 and 3 are requested in a chain, and the check
                // below fails once currentPage reaches 3.
                lastPage = data?.optString("last_page")?.toIntOrNull() ?: 0
                val dataModels = Gson().fromJson(dataJA?.toString(),Array<UserModel>::class.java).toList()

                // The first page's reply replaces the rows; later pages append to them.
                if (currentPage == 1) usersAdapter?.userModelList?.clear()
                usersAdapter?.submitList(dataModels)

                shimmer.stopShimmerAnimation()
                shimmer.visibility = View.GONE

                // Needs both a non-empty next_page_url and currentPage below lastPage; the next
                // request starts from inside this handler, so pages load one reply at a time.
                if (!nextPage.isNullOrEmpty() && currentPage < lastPage) {
                    currentPage++
                    fetchUserList(currentPage)
                }
            }
        }  catch (e: Exception) {
            // A parse or adapter failure is logged and shown as a short toast; the shimmer stays
            // visible in that case because it is hidden only after parsing succeeds.
            e.printStackTrace()
            Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()

        // Reset so the first reply after resuming clears the old rows before the list is rebuilt.
        currentPage = 1
        fetchUserList(currentPage)

    }
}
