/*
 * Shows the signed-in user's conversation inbox and a horizontal row of followers, and on Android
 * 13 and later asks for notification permission. Each time the screen resumes, it asks the server
 * for the blocked id list, attaches a Firebase listener to the inbox node under the stored user
 * id, and starts loading follower pages. The follower paging state is kept in currentPage and
 * lastPage, which handleFollowerListResponse advances one request at a time until the server
 * reports no further page. The inbox listener and its reference are kept in fields so that onPause
 * can detach exactly the listener that onResume attached.
 */
package com.brivarel.motivationalquotesz.Fragments

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.volley.Request
import com.brivarel.motivationalquotesz.Adapters.FollowersAdapter
import com.brivarel.motivationalquotesz.Adapters.MessageAdapter
import com.brivarel.motivationalquotesz.Models.ChatData
import com.brivarel.motivationalquotesz.Models.UserModel
import com.brivarel.motivationalquotesz.databinding.FragmentMessageBinding
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.cydatec.usanikah.Networking.ApiRequest
import com.cydatec.usanikah.Networking.ResponseCallback
import com.cydatec.usanikah.Networking.ServerEP
import com.cydatec.usanikah.Utils.SPHelper
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions

import org.json.JSONException
import org.json.JSONObject

class MessageFragment : Fragment() {

    /**
     * The follower page most recently requested; onResume resets it to 1 and
     * handleFollowerListResponse raises it by one per extra page.
     */
    private var currentPage = 1
    /**
     * The "last_page" value from the latest follower reply; a missing or non-numeric value gives
     * 0, which ends paging.
     */
    private var lastPage = 1

    private lateinit var messageAdapter: MessageAdapter
    var usersAdapter: FollowersAdapter? = null

    private val database: FirebaseDatabase = FirebaseDatabase.getInstance()
    private val inboxRef: DatabaseReference = database.getReference("inbox")
    /**
     * Set together with inboxListener in fetchFirebaseInboxData and read by onPause to detach that
     * same listener.
     */
    private var inboxUserRef: DatabaseReference? = null
    private var inboxListener: ValueEventListener? = null

    lateinit var binding: FragmentMessageBinding

    /**
     * The permissions library shows this text in its rationale dialog before asking again.
     */
    var rationale =
        "Please provide push notification permission, to receive notification when you get a message. You can turn if off from app settings later"
    var options: Permissions.Options? =
        Permissions.Options().setRationaleDialogTitle("Info").setSettingsDialogTitle("Warning")
    var permissions = arrayOf(
        Manifest.permission.POST_NOTIFICATIONS
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Passing false for attach leaves adding the root view to the fragment manager.
        binding = FragmentMessageBinding.inflate(inflater,container,false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        usersAdapter = FollowersAdapter(requireActivity())
        binding.rvFollower.adapter = usersAdapter
        binding.rvFollower.layoutManager =  LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        binding.messageRv.setHasFixedSize(true)
        binding.messageRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        messageAdapter = MessageAdapter()
        binding.messageRv.adapter = messageAdapter

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Permissions.check(
                requireContext(),
                permissions,
                rationale,
                options,
                object : PermissionHandler() {
                    // Neither outcome changes anything on this screen.
                    override fun onGranted() { }
                    override fun onDenied(
                        context: Context,
                        deniedPermissions: ArrayList<String?>
                    ) { }
                })
        }
    }

    /**
     * All three requests run again each time the screen resumes, so coming back to it reloads the
     * inbox, blocks and followers from the first page. The inbox listener is dropped on pause.
     */
    override fun onResume() {
        super.onResume()
        blockedIdsListReq()
        fetchFirebaseInboxData()
        currentPage = 1
        fetchData(currentPage, ServerEP.follower + SPHelper.getValue(requireContext(), "id"),"follower")
    }

    override fun onPause() {
        super.onPause()
        // onResume adds a new listener each time, so without this removal the listeners would pile
        // up and each would update the list.
        inboxListener?.let { inboxUserRef?.removeEventListener(it) }
    }

    private fun fetchFirebaseInboxData() {
        // The user id read from preferences is turned into a string and used as the child key
        // under "inbox".
        val inboxUserRef = inboxRef.child(SPHelper.getValue(requireContext(),"id").toString())
        this.inboxUserRef = inboxUserRef

        // The listener fires once with the current data and then again after every change under
        // this user's node.
        inboxListener = inboxUserRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val chatDataList = mutableListOf<ChatData>()

                // Each child holds one conversation entry; children whose value maps to null are
                // skipped.
                for (messageSnapshot in dataSnapshot.children) {
                    messageSnapshot.getValue(ChatData::class.java)?.let { chatDataList.add(it) }
                }

                // Newest first, for example timestamps 5, 9, 7 become 9, 7, 5.
                if (chatDataList.size > 1) {
                    chatDataList.sortByDescending { it.timestamp }
                }
                // The spinner is hidden on the first result, whether the list is empty or not.
                binding.pb.visibility = View.GONE
                messageAdapter.submitList(chatDataList)
                if(chatDataList.size>0){
                    binding.tvNo.visibility = View.GONE
                }else{
                    binding.tvNo.visibility = View.VISIBLE
                }
            }

            // On a cancelled read the adapter keeps whatever list it already had.
            override fun onCancelled(databaseError: DatabaseError) {
                binding.pb.visibility = View.GONE
                Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun fetchData(currentPage: Int, url:String, listKey:String) {
        // Only the page number goes in the body; the user id is already part of the URL.
        val params = JSONObject()
        params.put("page", currentPage.toString())

        ApiRequest.callApiWithParamsAndHeaders(
            Request.Method.POST,
            requireContext(),
            url, // Dynamic URL
            params,
            SPHelper.getValue(requireContext(), "access_token").toString(),
            object : ResponseCallback {
                override fun response(resp: String) {
                    // A reply that arrives after the tab was left is dropped.
                    if (isAdded) handleFollowerListResponse(resp, url, listKey) // Pass dynamic info
                }
            }
        )
    }

    private fun handleFollowerListResponse(resp: String, url: String, listKey: String) {
        try {
            val jsonObject = JSONObject(resp)
            // A missing "success" key reads as false, so the reply is ignored.
            val success = jsonObject.optBoolean("success")

            if (success) {
                // listKey picks the object that holds "data", "next_page_url" and "last_page", for
                // example "follower" as passed from onResume.
                var users = jsonObject.optJSONObject(listKey)
                val dataArray = users?.optJSONArray("data")
                val nextPageUrl = users?.optString("next_page_url")
                lastPage = users?.optString("last_page")?.toIntOrNull() ?: 0

                // If there is no data array, Gson returns null for the null string and the toList
                // call throws, which ends in the catch below.
                val dataArrayList = Gson().fromJson(
                    dataArray?.toString(),
                    Array<UserModel>::class.java
                ).toList()

                // Update RecyclerView: the first page replaces the list, later pages append to it.
                usersAdapter!!.submitList(if (currentPage == 1) dataArrayList else usersAdapter!!.userModelList + dataArrayList)
                // The followers heading is hidden when no page has any users.
                if(usersAdapter!!.userModelList.isEmpty()){
                    binding.tvFollows.visibility = View.GONE
                }else{
                    binding.tvFollows.visibility = View.VISIBLE
                }

                // Check if there is a next page
                if (!nextPageUrl.isNullOrEmpty() && currentPage < lastPage) {
                    // This updates the field, not the parameter of fetchData, so the next reply's
                    // page check sees the new number.
                    this.currentPage += 1
                    fetchData(this.currentPage, url, listKey) // Recursive call for pagination
                }
            }
        } catch (e: Exception) {
            // Parse errors and failures while reading the follower list all end here with a toast,
            // and no further page is requested.
            e.printStackTrace()
            Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_SHORT).show()
        }
    }

    private fun blockedIdsListReq() {
        // The request sends no parameters; the user id is appended to the endpoint URL.
        val params = JSONObject()
        ApiRequest.callApiWithParamsAndHeaders(
            Request.Method.GET,
            requireContext(),
            ServerEP.iOrTheyBlockedList + SPHelper.getValue(requireContext(), "id"),
            params,
            SPHelper.getValue(requireContext(), "access_token").toString(),
            object : ResponseCallback {
                override fun response(resp: String) {
                    // Replies that do not contain the word "success" are dropped before any
                    // parsing.
                    if (resp.contains("success")) {
                        // A reply that is not valid JSON ends the callback silently.
                        val jsonObject = try { JSONObject(resp) } catch (e: JSONException) { return }
                        val success = jsonObject.optBoolean("success")
                        if (success) {
                            // A reply without the list leaves the stored ids as they were.
                            val ids = jsonObject.optJSONArray("blocks") ?: return
                            // The blocked ids arrive as a JSON array of strings.
                            val blockedIdsList = Gson().fromJson(
                                ids.toString(),
                                Array<String>::class.java
                            ).toMutableList()

                            messageAdapter.notifyDataSetChanged()

                            // The whole stored list is replaced, not merged with earlier ids.
                            DataHelper.blockedList = blockedIdsList
                        }
                    }
                }
            }
        )
    }

}
