/*
 * Lists followers with a picture, a name and an online badge, and opens a chat with a follower
 * when their row is tapped. submitList swaps in the given list as a whole and redraws every row.
 * onBindViewHolder sets the badge's visibility in every branch, because rows are reused and would
 * otherwise keep an earlier user's badge.
 */
package com.brivarel.motivationalquotesz.Adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brivarel.motivationalquotesz.Activities.ChatActivity
import com.brivarel.motivationalquotesz.Models.UserModel
import com.brivarel.motivationalquotesz.R
import com.brivarel.motivationalquotesz.Utils.GF

class FollowersAdapter(var context: Context) : RecyclerView.Adapter<FollowersAdapter.ViewHolder>() {
    /**
     * After submitList this holds the caller's own list object, not a copy, so later edits by the
     * caller only appear once the adapter is notified again.
     */
    var userModelList: List<UserModel> = mutableListOf()

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var relBg: RelativeLayout = v.findViewById(R.id.relBg)
        var tvName: TextView = v.findViewById(R.id.tvName)
        var tvOnline: TextView = v.findViewById(R.id.tvOnline)
        var imageView: ImageView = v.findViewById(R.id.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_user_follower, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = userModelList[position]

        if (!model.image.isNullOrEmpty()) {
            GF.loadImageWithGlide(holder.imageView, model.image, context)
        }

        holder.tvName.text = model.name
        // Only "Online" shows the badge; any other value, null or empty included, hides it.
        if (!model.online.isNullOrEmpty()) {
            if (model.online == "Online") {
                holder.tvOnline.visibility = View.VISIBLE
                holder.tvOnline.text = "Online"
            } else {
                holder.tvOnline.visibility = View.GONE
            }
        } else {
            holder.tvOnline.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            // Handle item click
                val intent = Intent(context, ChatActivity::class.java)
                intent.putExtra("toId", model.id)
                intent.putExtra("image", model.image)
                intent.putExtra("name", model.name)
                context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return userModelList.size
    }

    fun submitList(userModelList: List<UserModel>) {
        this.userModelList = userModelList
        notifyDataSetChanged()
    }
}
