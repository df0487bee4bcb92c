/*
 * Lists users who liked something, showing a picture, a name and an online badge, and opens that
 * user's profile through GF.showProfile on tap. submitList appends to the existing list and
 * redraws all rows, so resubmitting users already shown lists them twice.
 */
package com.brivarel.motivationalquotesz.Adapters

import android.content.Context
import android.util.Log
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

class LikesAdapter(var context: Context) : RecyclerView.Adapter<LikesAdapter.ViewHolder>() {
    var userModelList: MutableList<UserModel> = mutableListOf()

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var relBg: RelativeLayout = v.findViewById(R.id.relBg)
        var tvName: TextView = v.findViewById(R.id.tvName)
        var tvOnline: TextView = v.findViewById(R.id.tvOnline)
        var imageView: ImageView = v.findViewById(R.id.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_users, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = userModelList[position]

        // An empty image string skips the Glide load for this row.
        if (!model.image.isEmpty()) {
            GF.loadImageWithGlide(holder.imageView, model.image, context)
        }

        holder.tvName.text = model.name
        Log.d("OnlineValue","Val "+model.online)
        // This compares with the text "null", not Kotlin null. A null online value passes this
        // test and reaches the inner check, which hides the badge. Only the literal text "null"
        // leaves the badge as it was.
        if (model.online != "null") {
            if (model.online == "Online") {
                holder.tvOnline.visibility = View.VISIBLE
                holder.tvOnline.text = "Online"
            } else {
                holder.tvOnline.visibility = View.GONE
            }
        }
        holder.itemView.setOnClickListener {
            // Handle item click
            GF.showProfile(context, model.id, model.name, model.image, "0")
        }
    }

    override fun getItemCount(): Int {
        return userModelList.size
    }

    fun submitList(userModelList: List<UserModel>) {
        this.userModelList.addAll(userModelList)
        notifyDataSetChanged()
    }
}
