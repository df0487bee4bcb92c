/*
 * Shows one row per chat conversation in a RecyclerView, built from a list of ChatData that
 * submitList swaps in whole before redrawing every row. If the sender_id or receiver_id of a row
 * is in DataHelper.blockedList, the row is masked as "#User" with no time, counter or real avatar.
 * Other rows show the name, last text, a clock time, an unread counter and the avatar. Tapping an
 * unmasked row opens ChatActivity for the other party, chosen by comparing sender_id with the "id"
 * value read through SPHelper. The context captured when a holder is created is used both for
 * binding and for starting that activity.
 */
package com.brivarel.motivationalquotesz.Adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.brivarel.motivationalquotesz.Activities.ChatActivity
import com.brivarel.motivationalquotesz.Fragments.DataHelper
import com.brivarel.motivationalquotesz.Models.ChatData
import com.brivarel.motivationalquotesz.R
import com.brivarel.motivationalquotesz.Utils.GF
import com.cydatec.usanikah.Utils.SPHelper
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@SuppressLint("SetTextI18n")
class MessageAdapter : RecyclerView.Adapter<MessageAdapter.ViewHolder>() {

    private var chats: List<ChatData> = listOf()
    /**
     * Set from the parent each time a holder is created; binding and the click handler read it,
     * and RecyclerView always creates a holder before binding it.
     */
    lateinit var context: Context

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var userNameTxt: TextView = itemView.findViewById(R.id.textViewname)
        var timetxt: TextView = itemView.findViewById(R.id.time)
        var count: TextView = itemView.findViewById(R.id.count)
        var countCard: CardView = itemView.findViewById(R.id.countCard)
        var profileImageView: CircleImageView = itemView.findViewById(R.id.imageView)
        var textViewmessage: TextView = itemView.findViewById(R.id.textViewmessage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.message_layout, parent, false)
        context = parent.context
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Each bind writes every view it uses, because recycled holders keep whatever an earlier
        // row left in them.
        val chatData = chats[position]

        // Check if either sender_id or receiver_id is in the blocked list
        if (DataHelper.blockedList!!.contains(chatData.sender_id) ||
            DataHelper.blockedList!!.contains(chatData.receiver_id)) {

            // Update UI for blocked users
            holder.userNameTxt.text = "#User"
            holder.textViewmessage.text = ""
            // The masked branch returns before the counter and the click listener are set, so both
            // are hidden or left as they were rather than updated.
            holder.timetxt.visibility = View.GONE
            holder.countCard.visibility = View.GONE

            // Set default avatar image
            holder.profileImageView.setImageResource(R.drawable.ic_avatar_profile)

            // Return early to avoid setting other data
            return
        }

        // Set user data
        holder.userNameTxt.text = chatData.name
        holder.textViewmessage.text = chatData.text
        holder.timetxt.visibility = View.VISIBLE
        // toString turns a null timestamp into the text "null", which getFormattedDateTime maps to
        // an empty time.
        holder.timetxt.text = getFormattedDateTime(chatData.timestamp.toString())

        // Handle count display
        if (chatData.counter.isNullOrEmpty() || chatData.counter == "0") {
            holder.countCard.visibility = View.GONE
        } else {
            holder.countCard.visibility = View.VISIBLE
            holder.count.text = chatData.counter
        }

        // Load profile image
        GF.loadImageWithGlide(holder.profileImageView, chatData.avatar.toString(), context)

        // Set click listener
        holder.itemView.setOnClickListener {
            // A recycled holder that is now masked may still carry a listener from an earlier
            // unmasked bind, so the displayed name is checked before a chat is opened.
            if (holder.userNameTxt.text != "#User") {
                Intent(context, ChatActivity::class.java).apply {
                    // Pass the correct user ID based on current user's perspective
                    if (chatData.sender_id == SPHelper.getValue(context,"id")) {
                        //means current user is sender
                         putExtra("toId", chatData.receiver_id.toString())
                    } else {
                        //means current user is receiver
                        putExtra("toId", chatData.sender_id.toString())
                    }

                    putExtra("image", chatData.avatar)
                    putExtra("active", chatData.active)
                    putExtra("name", chatData.name)
                    context.startActivity(this)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return chats.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(chatList: List<ChatData>) {
        // The given list is kept as is, not copied, and every row is redrawn.
        this.chats = chatList
        notifyDataSetChanged()
    }

    private fun getFormattedDateTime(timestamp: String): String {
        // "null" is the text a missing timestamp becomes in onBindViewHolder. Any other value is
        // read as epoch milliseconds with toLong and shown as a 12-hour clock time with an AM/PM
        // marker in the default locale.
        if (timestamp == "null") return ""

        val millis = timestamp.toLong()
        val calendar = Calendar.getInstance().apply { timeInMillis = millis }
        val formatter = SimpleDateFormat("hh:mm a", Locale.getDefault())
        return formatter.format(calendar.time)
    }
}
