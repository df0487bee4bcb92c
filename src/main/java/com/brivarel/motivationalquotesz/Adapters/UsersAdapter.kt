/*
 * Binds each user in a list to a row with an avatar, a name and an online label. Avatars load
 * through GF, or fall back to a bundled avatar drawable. submitList appends to the rows already
 * held and refreshes the whole list, which getItemCount and onBindViewHolder both read. Tapping a
 * row opens that user's profile through GF.showProfile, but only when the user has an image URL.
 */
package com.brivarel.motivationalquotesz.Adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brivarel.motivationalquotesz.Models.UserModel
import com.brivarel.motivationalquotesz.R
import com.brivarel.motivationalquotesz.Utils.GF
import com.bumptech.glide.Glide

class UsersAdapter(var context: Context) : RecyclerView.Adapter<UsersAdapter.ViewHolder>() {
    /**
     * Nothing in this class removes entries, so the list only grows.
     */
    var userModelList = mutableListOf<UserModel>()

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_users, parent, false))
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var relBg: RelativeLayout
        var tvName: TextView
        var tvOnline: TextView
        var imageView: ImageView
        init {
            relBg = v.findViewById(R.id.relBg)
            tvName = v.findViewById(R.id.tvName)
            tvOnline = v.findViewById(R.id.tvOnline)
            imageView = v.findViewById(R.id.imageView)
        }
    }

    override  fun getItemCount(): Int {
        return userModelList.size
    }

    @SuppressLint("SetTextI18n", "ServiceCast")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = userModelList[position]
        if (!model.image.isNullOrEmpty()) {
            GF.loadImageWithGlide(holder.imageView, model.image, context)
        } else {
            Glide.with(context).clear(holder.imageView)
            // Clearing first stops a pending load for a recycled row from replacing this
            // placeholder afterwards.
            holder.imageView.setImageResource(R.drawable.ic_avatar_profile)
        }
        holder.tvName.text = model.name
        // When online is null or empty, the label is hidden.
        if (!model.online.isNullOrEmpty()) {
            // Only the exact string "Online" shows the label, and any other value, such as
            // "online" or "Offline", hides it. Each branch sets the visibility because recycled
            // holders keep the previous row's state.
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
            // For users without an image URL, the tap does nothing.
            if (!model.image.isNullOrEmpty()) {
                GF.showProfile(context, model.id, model.name, model.image, "0")
            }
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(userModelList: List<UserModel>) {
        // Each call adds after the existing rows, so submitting the same two users twice yields
        // four rows.
        this.userModelList.addAll(userModelList)
        notifyDataSetChanged()
    }
}
