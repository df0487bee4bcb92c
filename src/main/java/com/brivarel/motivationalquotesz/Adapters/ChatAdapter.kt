/*
 * Shows one chat conversation from a list of Firebase ChatData entries, using a separate bubble
 * layout for messages whose sender_id matches myId. getItemViewType picks the layout,
 * onCreateViewHolder inflates it, and onBindViewHolder fills in the text and a clock time only for
 * messages of type "text". loadMoreMessages queries the database for up to 30 messages whose keys
 * come before the first shown message and prepends them. isLoadingFlag keeps a second load from
 * starting while one is pending. Taps on a row are passed to the OnItemClickListener.
 */
package com.brivarel.motivationalquotesz.Adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brivarel.motivationalquotesz.Models.ChatData
import com.brivarel.motivationalquotesz.R
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ChatAdapter(
    private val context: Context,
    private val chatData: MutableList<ChatData?>,
    private val myId: String,
    dbRef: DatabaseReference,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val MY_CHAT_TEXT = 1
    private val YOUR_CHAT_TEXT = 2
    /**
     * Database location that loadMoreMessages pages through; its children are read as ChatData,
     * and each child's key is stored as that message's pushKey.
     */
    private var databaseRef = dbRef
    /**
     * Stays true from the start of a page query until its reply or cancellation, so repeated calls
     * while scrolling issue only one query.
     */
    private var isLoadingFlag = false

    // Define the interface
    interface OnItemClickListener {
        fun onItemClick(item: ChatData, view: View)
    }

    // Define the ViewHolder class
    inner class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val message: TextView = itemView.findViewById(R.id.message)
        val dateTime: TextView = itemView.findViewById(R.id.date_time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = when (viewType) {
            MY_CHAT_TEXT -> {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_my_chat, parent, false)
            }
            YOUR_CHAT_TEXT -> {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_your_chat, parent, false)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
        return ChatViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chat = chatData[position]
        chat?.let {
            if (it.type == "text") {
                holder as ChatViewHolder
                val timeStamp = getFormattedDateTime(it.timestamp.toString())
                holder.dateTime.text = timeStamp
                holder.message.text = it.text.toString()
            }
        }
        holder.itemView.setOnClickListener { view ->
                chat?.let {
                    listener.onItemClick(it, view)
                }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val chat = chatData[position]
        // A null entry has no sender, so it never matches myId and gets the other party's layout.
        return if (chat?.sender_id == myId) {
            MY_CHAT_TEXT
        } else {
            YOUR_CHAT_TEXT
        }
    }

    override fun getItemCount(): Int {
        return chatData.size
    }

    /**
     * Expects epoch milliseconds as text, and a value that is not a whole number makes toLong
     * throw. Only the 12-hour clock time is kept; for example, 1700000000000 in a UTC zone becomes
     * "10:13 PM".
     */
    private fun getFormattedDateTime(timestamp: String): String {
        val millis = timestamp.toLong()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        return timeFormat.format(calendar.time)
    }

    fun loadMoreMessages() {

        val oldestMessage = chatData.firstOrNull()
        // Nothing is loaded while the list is empty, because there is no key to page back from.
        if (oldestMessage != null && !isLoadingFlag) {
            isLoadingFlag = true

            // Load older messages before the one currently displayed at the beginning of the list
            val query: Query = databaseRef.orderByKey().endBefore(oldestMessage.pushKey).limitToLast(30)
            query.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val newMessages = mutableListOf<ChatData?>()
                    // Children arrive in ascending key order. They are reversed here and reversed
                    // back at insertion, so the prepended block stays oldest-first. For example,
                    // if k51 is shown first and k1..k50 are stored, the query returns k21..k50,
                    // which take positions 0 to 29.
                    for (childSnapshot in snapshot.children.reversed()) {
                        val message = childSnapshot.getValue(ChatData::class.java)
                        message?.pushKey = childSnapshot.key
                        Log.d("NewChatMessage", message?.text.toString())
                        newMessages.add(message)

                    }
                    if (newMessages.isNotEmpty()) {
                        chatData.addAll(0, newMessages.reversed())
                        notifyItemRangeInserted(0, newMessages.size)
                    }
                    isLoadingFlag = false
                }

                override fun onCancelled(error: DatabaseError) {
                    // Clearing the flag here as well lets a later call retry after a failed query.
                    isLoadingFlag = false
                }
            })
        }
    }

}
