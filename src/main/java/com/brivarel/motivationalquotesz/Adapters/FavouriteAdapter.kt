/*
 * Backs the favourites grid. postModelList is the adapter's only data: submitList grows it page by
 * page and the heart tap shrinks it. Each card loads its post image with Glide when it has a URL.
 * Tapping the image opens FullImageActivity with the image URL, name and post id. The heart sends
 * like=0 for that post with the stored user id and access token; the reply is only logged.
 */
package com.brivarel.motivationalquotesz.Adapters

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.brivarel.motivationalquotesz.Activities.FullImageActivity
import com.brivarel.motivationalquotesz.Models.PostModel
import com.brivarel.motivationalquotesz.Utils.GF
import com.brivarel.motivationalquotesz.databinding.ItemLikedIqBinding
import com.cydatec.usanikah.Networking.ApiRequest
import com.cydatec.usanikah.Networking.ResponseCallback
import com.cydatec.usanikah.Networking.ServerEP
import com.cydatec.usanikah.Utils.SPHelper
import org.json.JSONObject

/**
 * Shows the posts the user liked. The heart removes the card at once and then sends the un-like,
 * without waiting for the server's answer; the image opens the post full screen.
 */
class FavouriteAdapter(var context: Context) : RecyclerView.Adapter<FavouriteAdapter.ViewHolder>() {
    /**
     * Changed in place by submitList and the heart tap; adapter positions index straight into it.
     */
    var postModelList: MutableList<PostModel> = mutableListOf()

    inner class ViewHolder(val binding: ItemLikedIqBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemLikedIqBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = postModelList[position]

        // Posts with a null or empty p_image skip the Glide call.
        if (!model.p_image.isNullOrEmpty()) {
            GF.loadImageWithGlide(holder.binding.imageView, model.p_image, context)
        }

        holder.binding.imageView.setOnClickListener {
            val intent = Intent(context, FullImageActivity::class.java)
            intent.putExtra("imageUrl", model.p_image)
            intent.putExtra("name", model.name)
            // The id travels as a string extra.
            intent.putExtra("id", model.id.toString())
            context.startActivity(intent)
        }

        // model is captured at bind time, so the un-like goes to the post this card showed even
        // after removals shift positions.
        holder.binding.imgFav.setOnClickListener {
            // The bound position goes stale once earlier cards are removed.
            val current = holder.adapterPosition
            // NO_POSITION means the holder is no longer attached to a position, for example during
            // its own removal. The list is then left alone, but the request below still goes out.
            if (current != RecyclerView.NO_POSITION) {
                postModelList.removeAt(current)
                notifyItemRemoved(current)
            }
            unlikeRequest(model.id.toString())
        }
    }

    override fun getItemCount(): Int {
        return postModelList.size
    }

    /**
     * Appends to the existing cards, one page at a time.
     */
    fun submitList(postModelList: List<PostModel>) {
        this.postModelList.addAll(postModelList)
        // Rebinds every card, not only the new page.
        notifyDataSetChanged()
    }

    private fun unlikeRequest(postId: String) {
        val params = JSONObject()
        params.put("post_id", postId)
        // "0" marks the request as an un-like.
        params.put("like", "0")
        params.put("user_id", SPHelper.getValue(context, "id").toString())
        ApiRequest.callApiWithParamsAndHeaders(
            Request.Method.POST, context, ServerEP.like, params,
            SPHelper.getValue(context, "access_token").toString(),
            object : ResponseCallback {
                override fun response(resp: String) {
                    // Only logged. The removed card stays removed whatever the reply says.
                    Log.d("Response", resp)
                }
            })
    }
}
