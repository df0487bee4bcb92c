/*
 * Shows blocked users as rows with a picture, a name and an unblock control, and sends an unblock
 * request when that control is tapped. submitList adds users to userModelList and redraws every
 * row. A tap removes the row from that list at once and then calls unblockRequest with the user's
 * id. The server reply only decides whether a confirmation toast appears, so the row stays removed
 * whatever the reply is.
 */
package com.brivarel.motivationalquotesz.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.brivarel.motivationalquotesz.Models.UserModel
import com.brivarel.motivationalquotesz.R
import com.brivarel.motivationalquotesz.Utils.GF
import com.cydatec.usanikah.Networking.ApiRequest
import com.cydatec.usanikah.Networking.ResponseCallback
import com.cydatec.usanikah.Networking.ServerEP
import com.cydatec.usanikah.Utils.SPHelper

import org.json.JSONObject

class BlockedAdapter(var context: Context) : RecyclerView.Adapter<BlockedAdapter.ViewHolder>() {
    /**
     * Backing list for the rows; nothing here clears it, so submitting the same users twice shows
     * them twice.
     */
    var userModelList: MutableList<UserModel> = mutableListOf()
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var tvUnblock: TextView = v.findViewById(R.id.tvUnblock)
        var tvName: TextView = v.findViewById(R.id.tvName)
        var imageView: ImageView = v.findViewById(R.id.imageView)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_blocked, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = userModelList[position]

        if (!model.image.isNullOrEmpty()) {
            GF.loadImageWithGlide(holder.imageView, model.image, context)
        }

        holder.tvName.text = model.name
        holder.tvUnblock.setOnClickListener {
            // The bound position goes stale once earlier rows are removed
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) {
                userModelList.removeAt(current)
                notifyItemRemoved(current)
            }
            // Runs even when the row is already gone from the adapter, using the id captured when
            // the row was bound.
            unblockRequest(model.id)
        }
    }

    override fun getItemCount(): Int {
        return userModelList.size
    }

    fun submitList(userModelList: List<UserModel>) {
        this.userModelList.addAll(userModelList)
        notifyDataSetChanged()
    }
    private fun unblockRequest(blockId: String?) {

        val jsonObject = JSONObject()

        // Sends a GET to the unblock endpoint with the id appended to its path, an empty JSON body
        // and the stored access token; a null id is appended as the text "null".
        ApiRequest.callApiWithParamsAndHeaders(
            Request.Method.GET,
            context, ServerEP.unblockUser + blockId,
            jsonObject,
            SPHelper.getValue(context, "access_token").toString(),
            object : ResponseCallback {
                override fun response(resp: String) {
                    // The substring check runs first, so only replies that mention success are
                    // parsed, and the toast also needs the parsed success flag to be true.
                    if (resp.contains("success") && JSONObject(resp).optBoolean("success")) {
                        GF.showToast(context, "User unblock successfully")
                    }
                }
            })
    }
}
