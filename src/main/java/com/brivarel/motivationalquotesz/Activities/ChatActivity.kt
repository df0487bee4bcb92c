package com.brivarel.motivationalquotesz.Activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.brivarel.motivationalquotesz.Adapters.ChatAdapter
import com.brivarel.motivationalquotesz.Models.ChatData
import com.brivarel.motivationalquotesz.Models.UserModel
import com.brivarel.motivationalquotesz.Utils.GF
import com.brivarel.motivationalquotesz.databinding.ActivityChatBinding
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.cydatec.usanikah.Networking.ApiRequest
import com.cydatec.usanikah.Networking.ResponseCallback
import com.cydatec.usanikah.Networking.ServerEP
import com.cydatec.usanikah.Notification.SendNotification
import com.cydatec.usanikah.Utils.SPHelper
import org.json.JSONObject
import java.util.Calendar

class ChatActivity : AppCompatActivity() {
    lateinit var binding: ActivityChatBinding
    private lateinit var fromId: String
    private lateinit var toId: String
    private lateinit var fromName: String
    private lateinit var toName: String
    private lateinit var fromAvatar: String
    private lateinit var toAvatar: String
    private lateinit var databaseRef: DatabaseReference
    private lateinit var chatDataList: MutableList<ChatData?>
    private lateinit var adapter: ChatAdapter
    val ACTION_PUSH_NOTIFICATION = "com.trends.app.ACTION_PUSH_NOTIFICATION"
    private var toUserDeviceToken: String = ""

    private var active = false
    private var chatAllowed = false
    private lateinit var messagesListener: ChildEventListener
    private lateinit var statusListener: ValueEventListener
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        this.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupValues()
        binding.receiverImage.setOnClickListener {
            GF.showProfile(this, toId, toName, toAvatar, "1")
        }
        binding.llNameContainer.setOnClickListener {
            GF.showProfile(this, toId, toName, toAvatar, "1")
        }
        databaseRef = FirebaseDatabase.getInstance().reference.child("chats")
            .child(getChatId(fromId, toId)).child("messages")
        chatDataList = mutableListOf()
        adapter = ChatAdapter(
            this,
            chatDataList,
            fromId,
            databaseRef,
            object : ChatAdapter.OnItemClickListener {
                override fun onItemClick(item: ChatData, view: View) {

                }

            })
        binding.chatRcv.adapter = adapter
        binding.chatRcv.layoutManager = LinearLayoutManager(this)
        binding.chatRcv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisibleItem =
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                if (firstVisibleItem == 0) {
                    adapter.loadMoreMessages()
                }
            }
        })

        binding.sendMessage.setOnClickListener {
            ifMessageFromNextUser()
            val message = binding.etMessage.text.toString().trim()
            if (message.isNotEmpty()) {
                if (!chatAllowed) {
                    if (chatDataList.size >= 2) {
                        GF.showToast(this, "Wait until you get message from " + toName)
                        return@setOnClickListener
                    }
                }
                sendMessage(message)
                binding.etMessage.setText("")
            }
        }

        loadInitialMessages()

        messagesListener = databaseRef.limitToLast(30).addChildEventListener(object : ChildEventListener {
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {

                val message = snapshot.getValue(ChatData::class.java)
                val key: String = snapshot.key.toString()
                message?.pushKey = key
                Log.d("ChatMessage", "${message?.text}")
                binding.pb.visibility = View.GONE
                chatDataList.add(message)
                adapter.notifyItemInserted(chatDataList.size - 1)
                binding.chatRcv.scrollToPosition(chatDataList.size - 1)
            }

            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                binding.pb.visibility = View.GONE
            }

            override fun onChildRemoved(snapshot: DataSnapshot) {
                binding.pb.visibility = View.GONE
            }

            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
                binding.pb.visibility = View.GONE
            }

            override fun onCancelled(error: DatabaseError) {
                binding.pb.visibility = View.GONE
            }
        })

        val reference = FirebaseDatabase.getInstance().reference.child("user-status")
        statusListener = reference.child(toId).addValueEventListener(object :ValueEventListener{
            override fun onDataChange(snapshot: DataSnapshot) {
                val status = snapshot.value
                if (status != null && status == "Online"){
                    binding.tvOnline.text = status.toString()
                }else if (status != null){
                    binding.tvOnline.text = GF.convertTimeToAgo(status as Long)
                }else{
                    binding.tvOnline.visibility = View.GONE
                }
            }

            override fun onCancelled(error: DatabaseError) {
                TODO("Not yet implemented")
            }

        })
    }

    private fun ifMessageFromNextUser() {
        chatDataList.forEach {
            val senderID = it?.sender_id
            if (senderID == toId) {
                chatAllowed = true
                return
            }
        }
    }

    private fun setupValues() {
        toId = intent.getStringExtra("toId") ?: ""
        toAvatar = intent.getStringExtra("image") ?: ""
        toName = intent.getStringExtra("name") ?: ""
        active = intent.getBooleanExtra("active", true)

        SPHelper.saveValue(this, "openChatID", toId)
        nextUserToken()
        val user = SPHelper.getValue(this, "user")
        val userModel: UserModel = Gson().fromJson(user, UserModel::class.java)

        val intentFilter = IntentFilter(ACTION_PUSH_NOTIFICATION)
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter)
        fromId = userModel.id.toString()
        fromName = userModel.name.toString()
        fromAvatar = userModel.image.toString()
        resetUnreadCount()
        if (!active) {
            binding.sendLayout.visibility = View.GONE
            binding.tvOnline.visibility = View.GONE
            binding.tvName.text = "USER"
        } else {
            GF.loadImageWithGlide(binding.receiverImage, toAvatar, this)
            binding.tvName.text = toName
        }
    }

    private fun nextUserToken() {
        val token = SPHelper.getValue(this, "access_token").toString()
        val data = JSONObject()
        data.put("user_id", toId)
        Log.d("ToNextId", toId)
        ApiRequest.callApiWithParamsAndHeaders(
            Request.Method.GET,
            this,
            ServerEP.userDetail + toId,
            data,
            token,
            object : ResponseCallback {
                override fun response(resp: String) {
                    Log.d("ResponseDetailed", resp)
                    if (!resp.contains("success")) return
                    val respObject = JSONObject(resp)
                    if (respObject.optString("success") == "true") {
                        val userObject = respObject.getJSONObject("user")
                        val deviceToken = userObject.getString("device_token")
                        val theyFollow = respObject.optString("theyFollow")

                        if (theyFollow == "1")
                            chatAllowed = true

                        if (!deviceToken.isNullOrEmpty() && deviceToken != "null") {
                            toUserDeviceToken = deviceToken
                        } else {
                            toUserDeviceToken = ""
                        }
                    }
                }
            })
    }

    private fun loadInitialMessages() {
        val query = databaseRef.orderByChild("timestamp").limitToLast(30)

        query.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                binding.pb.visibility = View.GONE
            }

            override fun onCancelled(error: DatabaseError) {
            }
        })
    }

    private fun sendMessage(message: String) {
        val timestamp = Calendar.getInstance().timeInMillis.toString()
        val chatModel = ChatData(
            fromId, toId, message, timestamp,
            "text", "", ""
        )
        val pushKey = databaseRef.push().key
        if (pushKey != null) {
            databaseRef.child(pushKey).setValue(chatModel)
        }
        // server notification
        if (toUserDeviceToken.isNotEmpty()) {
            SendNotification.sendMessageNotification(
                this, "Message From $fromName", message,
                fromId, toUserDeviceToken
            )
        }
        val fromReference = FirebaseDatabase.getInstance().reference.child("inbox")
            .child(fromId).child(toId)
        val fromInboxData = ChatData(
            fromId, toId, message, timestamp, "text",
            toAvatar, toName
        )
        fromReference.setValue(fromInboxData)

        val toInboxRef = FirebaseDatabase.getInstance().reference.child("inbox")
            .child(toId).child(fromId)

        toInboxRef.child("counter").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val counter: String = "${snapshot.getValue(String::class.java)}"
                var count: Int = 0
                if (counter.isNotEmpty()) {
                    count = (if (counter == "null") "0" else counter).toInt() + 1
                } else {
                    count += 1
                }
                val sCount = count.toString()
                val toInboxData = ChatData(
                    fromId, toId, message, timestamp, "text",
                    fromAvatar, fromName, sCount
                )
                toInboxRef.setValue(toInboxData)
            }

            override fun onCancelled(error: DatabaseError) {
                TODO("Not yet implemented")
            }
        })
    }

    private fun getChatId(fromId: String, toId: String): String {
        return if (fromId < toId) {
            "$fromId-$toId"
        } else {
            "$toId-$fromId"
        }
    }

    private fun resetUnreadCount() {
        FirebaseDatabase.getInstance().reference
            .child("inbox")
            .child(fromId)
            .child(toId)
            .child("counter")
            .setValue("0")
    }


    private val broadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {

            if (intent?.action == ACTION_PUSH_NOTIFICATION) {
                val notificationData = intent?.getStringExtra("notificationData")
                if (notificationData != null) {
                    val obj = JSONObject(notificationData)
                    val nextId = obj.optString("from")
                    val fromId = obj.optString("to")
                    if (nextId == toId && fromId == this@ChatActivity.fromId) {
                        this@ChatActivity.finish()
                    }
                }
            }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        databaseRef.limitToLast(30).removeEventListener(messagesListener)
        FirebaseDatabase.getInstance().reference.child("user-status").child(toId).removeEventListener(statusListener)
    }

    override fun onResume() {
        super.onResume()
        SPHelper.saveValue(this, "openChatID", toId)
    }

    override fun onPause() {
        super.onPause()
        SPHelper.saveValue(this, "openChatID", "")
    }
}
