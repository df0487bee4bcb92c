/*
 * Binds each post in an in-memory list to a row that shows only its image, loaded through GF when
 * a URL exists. submitList fills the list, and getItemCount and onBindViewHolder read it. Changes
 * made to the public list outside submitList are not announced to RecyclerView. Tapping a row
 * opens MyPostActivity with that post's fields as extras.
 */
package com.brivarel.motivationalquotesz.Adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.brivarel.motivationalquotesz.Activities.MyPostActivity
import com.brivarel.motivationalquotesz.Models.UserPostModel
import com.brivarel.motivationalquotesz.R
import com.brivarel.motivationalquotesz.Utils.GF
import com.bumptech.glide.Glide

/**
 * Shows a user's posts; submitList replaces the rows with the given list.
 */
class UserPostAdapter(var context: Context) : RecyclerView.Adapter<UserPostAdapter.ViewHolder>() {
    /**
     * Backing rows: the index in this list is the adapter position.
     */
    var userPostModelList = mutableListOf<UserPostModel>()

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_user_post, parent, false))
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var imageView: ImageView
        init {
            imageView = v.findViewById(R.id.imageView)
        }
    }

    override fun getItemCount(): Int {
        return userPostModelList.size
    }

    @SuppressLint("SetTextI18n", "ServiceCast")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = userPostModelList[position]

        // No image load is started for a null or empty URL; the row is cleared instead.
        if (!model.image.isNullOrEmpty()) {
            GF.loadImageWithGlide(holder.imageView, model.image, context)
        } else {
            // Clearing cancels any pending load for the post this recycled holder showed before,
            // so its old image cannot appear here.
            Glide.with(context).clear(holder.imageView)
        }

        holder.imageView.setOnClickListener {
            // Extras come from the model captured at bind time, and the position is sent as a
            // String, so row 3 sends "3".
            context.startActivity(Intent(context, MyPostActivity::class.java).apply {
                putExtra("imageUrl", model.image)
                // When the caption is empty the extra is left out entirely, so the receiver sees
                // no caption rather than a blank one.
                if (!model.caption.isNullOrEmpty()) putExtra("caption", model.caption)
                putExtra("id", model.id)
                putExtra("position", position.toString())
                putExtra("like", model.like)
                putExtra("tag", model.tag)
            })
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(userPostModelList: List<UserPostModel>) {
        this.userPostModelList.clear()
        // The elements are copied into this adapter's own list, so later edits to the caller's
        // list do not reach it.
        this.userPostModelList.addAll(userPostModelList)
        // This redraws every row, with no per-item animations.
        notifyDataSetChanged()
    }
}
