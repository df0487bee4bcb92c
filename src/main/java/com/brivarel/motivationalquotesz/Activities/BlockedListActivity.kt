/*
 * Shows the signed-in user's blocked users in a vertical list. onCreate attaches a BlockedAdapter
 * to the RecyclerView, then fetches the block list from the server once and hands the parsed users
 * to that adapter.
 */
package com.brivarel.motivationalquotesz.Activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.Request
import com.brivarel.motivationalquotesz.Adapters.BlockedAdapter
import com.brivarel.motivationalquotesz.Models.UserModel
import com.brivarel.motivationalquotesz.Utils.GF
import com.brivarel.motivationalquotesz.databinding.ActivityBlockedListBinding
import com.google.gson.Gson
import com.cydatec.usanikah.Networking.ApiRequest
import com.cydatec.usanikah.Networking.ResponseCallback
import com.cydatec.usanikah.Networking.ServerEP
import com.cydatec.usanikah.Utils.SPHelper
import org.json.JSONObject

class BlockedListActivity : AppCompatActivity() {
    lateinit var binding: ActivityBlockedListBinding
    lateinit var blockedAdapter: BlockedAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.hide()
        GF.transparentStatusbar(this)
        binding = ActivityBlockedListBinding.inflate(layoutInflater)
        val view = binding.getRoot()
        setContentView(view)
        // The adapter must be assigned before blockedListRequest runs, because the response
        // callback submits straight to blockedAdapter.
        blockedAdapter = BlockedAdapter(this)
        binding.rvBlocked.adapter = blockedAdapter
        binding.rvBlocked.layoutManager = LinearLayoutManager(this)

        blockedListRequest()
    }

    private fun blockedListRequest() {
        val dialog = GF.showDialog(this)
        dialog.show()
        // Sends a GET to the block-list endpoint with the stored user id appended, an empty JSON
        // body and the stored access token.
        ApiRequest.callApiWithParamsAndHeaders(
            Request.Method.GET,
            this,
            ServerEP.showBlockList + SPHelper.getValue(this, "id"),
            JSONObject(),
            "${SPHelper.getValue(this, "access_token")}",
            object : ResponseCallback {
                override fun response(resp: String) {
                    // The dialog is dismissed first, so it closes whatever the response body
                    // holds.
                    dialog.dismiss()
                    // The substring test skips parsing for any reply that never mentions success,
                    // and the parsed success flag must also be true. In every other case the list
                    // is left as it was.
                    if (resp.contains("success")) {
                        val json = JSONObject(resp)
                        if (json.optBoolean("success")){
                            val jsonArray = json.getJSONArray("block_list")
                            // Gson maps each element of block_list to a UserModel, so an empty
                            // array submits an empty list.
                            val array = Gson().fromJson(jsonArray.toString(), Array<UserModel>::class.java)
                            val list = array.toList()
                            blockedAdapter.submitList(list.toMutableList())
                        }
                    }
                }
            })
    }
}
