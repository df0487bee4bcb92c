/*
 * Shows one post full screen, filled from the launching intent's extras, and lets the user open
 * its likes list, expand its caption, and report or delete it. The options icon opens a context
 * menu with a single report item, and the shared SPHelper.fromProfile flag decides, both when the
 * menu is built and when the item is picked, whether that item reports the post or calls
 * deletePost. deletePost sends the post id with the stored access token and closes the screen once
 * the server confirms.
 */
package com.brivarel.motivationalquotesz.Activities

import android.content.Intent
import android.os.Bundle
import android.view.ContextMenu
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.brivarel.motivationalquotesz.R
import com.brivarel.motivationalquotesz.Utils.GF
import com.brivarel.motivationalquotesz.Utils.ReportAccount
import com.brivarel.motivationalquotesz.databinding.ActivityMyPostBinding
import com.cydatec.usanikah.Networking.ApiRequest
import com.cydatec.usanikah.Networking.ResponseCallback
import com.cydatec.usanikah.Networking.ServerEP
import com.cydatec.usanikah.Utils.SPHelper
import java.net.URLDecoder
import org.json.JSONObject

class MyPostActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMyPostBinding
    /**
     * Holds the "id" extra; toString turns a missing extra into the text "null" rather than null.
     */
    private var postID: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = ActivityMyPostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        postID = intent.getStringExtra("id").toString()
        binding.tvTag.text = intent.getStringExtra("tag").toString()
        // The imageUrl extra must be present, as the non-null assertion throws when it is missing.
        GF.loadImageWithGlide(binding.imageView,intent.getStringExtra("imageUrl")!!,this)
        registerForContextMenu(binding.ivOptions)
        binding.tvLikes.setOnClickListener{
            val intent = Intent(this,PostLikesActivity::class.java)
            intent.putExtra("postId",postID)
            startActivity(intent)
        }
        binding.ivOptions.setOnClickListener{
            openContextMenu(it)
        }
        // String templates turn a missing extra into the text "null", which is what the checks
        // below compare against.
        val caption = "${intent.getStringExtra("caption")}"
        val like = "${intent.getStringExtra("like")}"


        if( !caption.equals("null")){
            // The caption arrives URL-encoded, so "Keep+going%21" is shown as "Keep going!".
            val decodedCaption = URLDecoder.decode(caption, "UTF-8")
            binding.tvCaption.text = decodedCaption
        }
        if( !like.equals("null")){
            binding.tvLikes.text = like
        }else{
            binding.tvLikes.text = "0"
        }
        // Show "View More" only when the caption's last line is ellipsized
        binding.tvCaption.post {
            // Posting the check defers it until the TextView has been laid out; if the layout is
            // still null, View More stays hidden.
            if (binding.tvCaption.layout != null) {
                val layout = binding.tvCaption.layout
                val lineCount = layout.lineCount
                if (lineCount > 0) {
                    // A non-zero ellipsis count on the last visible line means text was cut off,
                    // e.g. a one-line limit on a three-line caption.
                    val ellipsisCount = layout.getEllipsisCount(lineCount - 1)
                    if (ellipsisCount > 0) {
                        binding.tvMore.visibility = View.VISIBLE
                    }
                }
            }
        }
        binding.tvMore.setOnClickListener {
            // Int.MAX_VALUE marks the expanded state, so each tap flips between one line and no
            // limit and swaps the label to match.
            if (binding.tvCaption.maxLines == Int.MAX_VALUE) {
                binding.tvCaption.maxLines = 1
                binding.tvMore.text = "View More"
            } else {
                binding.tvCaption.maxLines = Int.MAX_VALUE
                binding.tvMore.text = "Show Less"
            }
        }
    }
    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        menuInflater.inflate(R.menu.post_report_menu, menu)
        // From the user's profile the report item is relabelled Delete; onContextItemSelected
        // branches on the same flag, so the label and the action agree.
        if (SPHelper.fromProfile) {
            menu.findItem(R.id.report).title = "Delete"
        }
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.post_report_menu, menu)
        return true
    }
    override fun onContextItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.report -> {
                if (!SPHelper.fromProfile) {
                    ReportAccount(this).showPostReportDialog("You are reporting this post",postID.toString())
                } else {
                    deletePost()
                }
                // The selection counts as handled whether it reported or deleted.
                true
            }

            else -> super.onContextItemSelected(item)
        }
    }
    private fun deletePost() {
        val params = JSONObject()
        // The post id is appended to the delete endpoint and sent as a GET with an empty body,
        // authorised by the stored access token.
        ApiRequest.callApiWithParamsAndHeaders(Request.Method.GET,this,
            ServerEP.deletePost+postID,params, SPHelper.getValue(this, "access_token").toString(),
            object : ResponseCallback {
                override fun response(resp: String) {
                    // Responses without the text "success" are dropped silently; optBoolean reads
                    // a missing or non-boolean field as false, which leads to the error toast.
                    if (resp.contains("success")) {
                        val json = JSONObject(resp)
                        val success = json.optBoolean("success")
                        if (success) {
                            finish()
                            GF.showToast(this@MyPostActivity, "Post Deleted")
                        } else {
                            GF.showToast(this@MyPostActivity, "Something went wrong")
                        }
                    }
                }
            })
    }
}
