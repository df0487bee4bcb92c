/*
 * Fills a feed of posts in which every row inflates the same layout, holding both a post card and
 * an ad banner. Positions 10, 20, 30 and so on hide the card and load a new banner. Every other
 * position binds the name, tag, like count, decoded caption, relative time, post image and profile
 * avatar, with taps leading to the likes list, the full image and the profile. A caption starts at
 * one line. After layout, a posted check shows View More when the last line is cut off, and View
 * More then toggles between one line and unlimited lines. submitList copies the incoming list and
 * redraws all rows.
 */
package com.brivarel.motivationalquotesz.Adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivarel.motivationalquotesz.Activities.FullImageActivity
import com.brivarel.motivationalquotesz.Activities.PostLikesActivity
import com.brivarel.motivationalquotesz.Models.PostModel
import com.brivarel.motivationalquotesz.R
import com.brivarel.motivationalquotesz.Utils.GF
import com.brivarel.motivationalquotesz.Utils.TimeAgo
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import java.net.URLDecoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class PostAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_AD = 1

    private var postModelList: MutableList<PostModel> = mutableListOf()
    /**
     * Replaced with a fresh request each time an ad row is bound.
     */
    private var adRequest = AdRequest.Builder().build()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.item_encounters, parent, false)
        // Only one layout and holder type exist, so the ad and the post share each inflated view.
        return ItemViewHolder(itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val postModel = postModelList[position]
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
        val itemViewHolder = holder as ItemViewHolder

        // Position 0 is never an ad; at 10, 20, 30 the post stored at that index is not shown, and
        // none of its post fields or listeners are rebound.
        if (position > 0 && position % 10 == 0) {
            itemViewHolder.relItem.visibility = View.GONE
            itemViewHolder.relAd.visibility = View.VISIBLE

            adRequest = AdRequest.Builder().build()
            itemViewHolder.adView.loadAd(adRequest)

        } else{
            itemViewHolder.relItem.visibility = View.VISIBLE
            itemViewHolder.relAd.visibility = View.GONE

            itemViewHolder.tvName.text = postModel.name
            itemViewHolder.tvTag.text = postModel.tag
            // A null or empty like count shows "0".
            if (postModel.p_like.isNullOrEmpty()) {
                itemViewHolder.tvLikes.text = "0"
            } else {
                itemViewHolder.tvLikes.text = postModel.p_like
            }
            // An empty caption is hidden. URLDecoder turns "+" into a space and each %XX sequence
            // into its UTF-8 character, so "Keep%20going" reads "Keep going".
            if (postModel.caption.isNullOrEmpty()) {
                itemViewHolder.tvCaption.visibility = View.GONE
            } else {
                // caption is stored URL-encoded
                val caption = URLDecoder.decode(postModel.caption, "UTF-8")
                itemViewHolder.tvCaption.text = caption
                itemViewHolder.tvCaption.visibility = View.VISIBLE
            }

            itemViewHolder.tvLikes.setOnClickListener{
                val intent = Intent(context, PostLikesActivity::class.java)
                intent.putExtra("postId",postModel.id.toString())
                context.startActivity(intent)
            }

            // The UTC text time is turned into epoch milliseconds, which TimeAgo receives as a
            // string; a parse failure sends "0".
            itemViewHolder.tvTime.text = TimeAgo.dateDifference(timeInMillis(postModel.time).toString())

            GF.loadImageWithGlide(itemViewHolder.imageView, postModel.p_image,context)

            // An empty profile picture skips loading and shows the plain avatar.
            if (!postModel.profile_picture.isNullOrEmpty()){
                GF.loadImageWithGlide(itemViewHolder.ivProfile, postModel.profile_picture,context)
            } else {
                // Clearing cancels any Glide request still pending on this recycled view from an
                // earlier post, so it cannot replace the default avatar afterwards.
                Glide.with(context).clear(itemViewHolder.ivProfile)
                itemViewHolder.ivProfile.setImageResource(R.drawable.ic_avatar_profile)
            }

            itemViewHolder.imageView.setOnClickListener{
                val intent = Intent(context, FullImageActivity::class.java)
                intent.putExtra("imageUrl",postModel.p_image)
                intent.putExtra("name", postModel.name)
                intent.putExtra("id", postModel.id.toString())
                context.startActivity(intent)
            }

            // A recycled holder starts collapsed, without View More.
            itemViewHolder.tvCaption.maxLines = 1
            itemViewHolder.tvMore.text = "View More"
            itemViewHolder.tvMore.visibility = View.GONE
            // Set the caption text first, then measure
            itemViewHolder.tvCaption.post {
                val textLayout = itemViewHolder.tvCaption.layout
                if (textLayout != null) {
                    // Number of laid-out lines
                    val lineCount = textLayout.lineCount
                    if (lineCount > 0) {
                        // Check if the text is ellipsized at the last line
                        if (textLayout.getEllipsisCount(lineCount - 1) > 0) {
                            // Text is truncated, so show "View More" button
                            itemViewHolder.tvMore.visibility = View.VISIBLE
                        }
                    }
                }
            }

            itemViewHolder.tvMore.setOnClickListener {
                // Int.MAX_VALUE marks the expanded state, so each tap switches between one line
                // with "View More" and all lines with "Show Less".
                if (itemViewHolder.tvCaption.maxLines == Int.MAX_VALUE) {
                    itemViewHolder.tvCaption.maxLines = 1
                    itemViewHolder.tvMore.text = "View More" // Change button text
                } else {
                    itemViewHolder.tvCaption.maxLines = Int.MAX_VALUE
                    itemViewHolder.tvMore.text = "Show Less" // Change button text
                }
            }

            itemViewHolder.ivProfile.setOnClickListener{
                GF.showProfile(context, postModel.u_id.toString(), postModel.name, postModel.profile_picture, "0")
            }
        }
    }

    override fun getItemCount(): Int = postModelList.size

    /**
     * Always returns the same type, so VIEW_TYPE_AD never reaches onCreateViewHolder and ads are
     * switched on inside the shared layout.
     */
    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_ITEM
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.imageView)
        var ivProfile: ImageView = itemView.findViewById(R.id.ivProfile)
        var tvName: TextView = itemView.findViewById(R.id.tvName)
        var tvCaption: TextView = itemView.findViewById(R.id.tvCaption)
        var tvMore: TextView = itemView.findViewById(R.id.tvViewMore)
        var tvLikes: TextView = itemView.findViewById(R.id.tvLikes)
        var tvTag: TextView = itemView.findViewById(R.id.tvTag)
        var tvTime: TextView = itemView.findViewById(R.id.tvTime)
        var relItem: RelativeLayout = itemView.findViewById(R.id.relItem)
        var relAd: RelativeLayout = itemView.findViewById(R.id.relAd)
        var adView: AdView = itemView.findViewById(R.id.adView)

    }

    /**
     * Replaces the shown cards; the home feed passes its whole list, ads included, after each page.
     */
    fun submitList(mList: List<PostModel>) {
        // Copied into a new mutable list, so later changes to the caller's list do not reach the
        // adapter until the next submitList.
        this.postModelList = mList.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" as UTC, then formats and re-parses it in the device zone.
     * Because both steps use the same zone, the round trip keeps the instant, and the result
     * equals the UTC-parsed time in epoch milliseconds.
     */
    fun timeInMillis(dateTimeString: String): Long {

        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")

        try {

            val date: Date? = inputFormat.parse(dateTimeString)

            val outputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            outputFormat.timeZone = TimeZone.getDefault()

            val localTime = outputFormat.format(date)
            return outputFormat.parse(localTime)?.time!!

        } catch (e: ParseException) {
            // A ParseException is only logged, and execution falls through to return 0.
            e.printStackTrace()
        }

        return 0
    }


}
