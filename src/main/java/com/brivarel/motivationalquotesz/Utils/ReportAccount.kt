/*
 * Builds full-screen report dialogs for an account or a post and sends the chosen reasons through
 * ApiRequest as a POST. Each dialog keeps six local toggle flags that its reason views' click
 * listeners capture, and reasonActive restyles a view whenever its flag flips. On send, the flags
 * and the free-text field are joined into one comma-separated reason string. That string goes to
 * reportAccount or reportPostRequest together with the open dialog. Those methods build a JSON
 * body from stored values and the target id, and close the report dialog only when the reply's
 * "success" field reads "true".
 */
package com.brivarel.motivationalquotesz.Utils

import android.app.Activity
import android.app.Dialog
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import com.android.volley.Request
import com.brivarel.motivationalquotesz.R
import com.cydatec.usanikah.Networking.ApiRequest
import com.cydatec.usanikah.Networking.ResponseCallback
import com.cydatec.usanikah.Networking.ServerEP
import com.cydatec.usanikah.Utils.SPHelper

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds only the Activity, which serves to create dialogs, read resources and stored values, and
 * pass to ApiRequest; no selection state is kept between calls.
 */
class ReportAccount(private val activity: Activity) {

    fun showDialog(
        title: String,
        reportUserID: String
    ) {
        // Selection state lives in these locals rather than in fields, so each call starts with
        // nothing selected and each dialog's listeners share only their own flags.
        var isScammer = false
        var isFraud = false
        var isFake = false
        var isStalker = false
        var isFlirting = false
        var isMisleading = false

        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        // requestWindowFeature has to come before setContentView, because Android throws if a
        // window feature is requested after content is set.
        dialog.setContentView(R.layout.report_dialog_layout)

        // Each cast throws if the layout lacks the id or holds another view type there, so
        // report_dialog_layout must define all nine of these views.
        val tvScammer = dialog.findViewById(R.id.tvScammer) as TextView
        val tvFraud = dialog.findViewById(R.id.tvFraud) as TextView
        val tvFake = dialog.findViewById(R.id.tvFake) as TextView
        val tvStalker = dialog.findViewById(R.id.tvStalker) as TextView
        val tvFlirting = dialog.findViewById(R.id.tvFlirting) as TextView
        val tvMisleading = dialog.findViewById(R.id.tvMisleading) as TextView

        val reportingUser = dialog.findViewById(R.id.reportingUser) as TextView
        val send = dialog.findViewById(R.id.send) as TextView
        val edtOther = dialog.findViewById(R.id.edtOther) as EditText

        // Copying the window's current attributes first keeps its other settings, and only the
        // width and height are changed so the dialog fills the screen.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window?.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = lp

        reportingUser.text = title

        // Each tap flips one flag and restyles its view to match, which keeps the flag and the
        // view's look in step; the five listeners below follow the same pattern.
        tvScammer.setOnClickListener {
            if (isScammer) {
                isScammer = false
                reasonActive(false, tvScammer)
            } else {
                isScammer = true
                reasonActive(true, tvScammer)
            }
        }

        tvFraud.setOnClickListener {
            if (isFraud) {
                isFraud = false
                reasonActive(false, tvFraud)
            } else {
                isFraud = true
                reasonActive(true, tvFraud)
            }
        }

        tvFake.setOnClickListener {
            if (isFake) {
                isFake = false
                reasonActive(false, tvFake)
            } else {
                isFake = true
                reasonActive(true, tvFake)
            }
        }

        tvStalker.setOnClickListener {
            if (isStalker) {
                isStalker = false
                reasonActive(false, tvStalker)
            } else {
                isStalker = true
                reasonActive(true, tvStalker)
            }
        }

        tvFlirting.setOnClickListener {
            if (isFlirting) {
                isFlirting = false
                reasonActive(false, tvFlirting)
            } else {
                isFlirting = true
                reasonActive(true, tvFlirting)
            }
        }

        tvMisleading.setOnClickListener {
            if (isMisleading) {
                isMisleading = false
                reasonActive(false, tvMisleading)
            } else {
                isMisleading = true
                reasonActive(true, tvMisleading)
            }
        }

        // Reasons are appended in a fixed order, each with a leading comma, whatever order they
        // were tapped in. For example, Scammer and Fake selected with "spam" typed builds
        // ",Scammer,Fake,spam", which is sent as "Scammer,Fake,spam".
        send.setOnClickListener {

            var reason = ""
            if (isScammer)
                reason += ",Scammer"
            if (isFraud)
                reason += ",Fraud"
            if (isFake)
                reason += ",Fake"
            if (isStalker)
                reason += ",Stalker"
            if (isFlirting)
                reason += ",Flirting"
            if (isMisleading)
                reason += ",Misleading"

            val others = edtOther.text.toString()
            // Typed text goes after the selected reasons exactly as entered; if nothing is
            // selected and this field is empty, reason stays empty.
            if (others.isNotEmpty())
                reason += ",$others"

            if (reason.isNotEmpty()) {
                // drop the leading comma
                reason = reason.substring(1)
                // The dialog is passed on so the request callback can close it once the reply
                // confirms success.
                reportAccount(reportUserID, reason, dialog)
            } else {
                // When there is no reason, the dialog stays open and no request is made.
                GF.showToast(activity, "Select or enter valid reason")
            }

        }

        dialog.show()
    }

    /**
     * Same flow as showDialog, but it inflates report_post_dialog_layout, which must define the
     * same nine ids, and it hands a post id to reportPostRequest.
     */
    fun showPostReportDialog(
        title: String,
        postId: String
    ) {
        var isScammer = false
        var isFraud = false
        var isFake = false
        var isStalker = false
        var isFlirting = false
        var isMisleading = false

        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.report_post_dialog_layout)

        val tvScammer = dialog.findViewById(R.id.tvScammer) as TextView
        val tvFraud = dialog.findViewById(R.id.tvFraud) as TextView
        val tvFake = dialog.findViewById(R.id.tvFake) as TextView
        val tvStalker = dialog.findViewById(R.id.tvStalker) as TextView
        val tvFlirting = dialog.findViewById(R.id.tvFlirting) as TextView
        val tvMisleading = dialog.findViewById(R.id.tvMisleading) as TextView

        val reportingUser = dialog.findViewById(R.id.reportingUser) as TextView
        val send = dialog.findViewById(R.id.send) as TextView
        val edtOther = dialog.findViewById(R.id.edtOther) as EditText

        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window?.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = lp

        reportingUser.text = title

        tvScammer.setOnClickListener {
            if (isScammer) {
                isScammer = false
                reasonActive(false, tvScammer)
            } else {
                isScammer = true
                reasonActive(true, tvScammer)
            }
        }

        tvFraud.setOnClickListener {
            if (isFraud) {
                isFraud = false
                reasonActive(false, tvFraud)
            } else {
                isFraud = true
                reasonActive(true, tvFraud)
            }
        }

        tvFake.setOnClickListener {
            if (isFake) {
                isFake = false
                reasonActive(false, tvFake)
            } else {
                isFake = true
                reasonActive(true, tvFake)
            }
        }

        tvStalker.setOnClickListener {
            if (isStalker) {
                isStalker = false
                reasonActive(false, tvStalker)
            } else {
                isStalker = true
                reasonActive(true, tvStalker)
            }
        }

        tvFlirting.setOnClickListener {
            if (isFlirting) {
                isFlirting = false
                reasonActive(false, tvFlirting)
            } else {
                isFlirting = true
                reasonActive(true, tvFlirting)
            }
        }

        tvMisleading.setOnClickListener {
            if (isMisleading) {
                isMisleading = false
                reasonActive(false, tvMisleading)
            } else {
                isMisleading = true
                reasonActive(true, tvMisleading)
            }
        }

        send.setOnClickListener {

            // the post layout reuses the account ids; stalker/flirting stand for nudity/sensitive here
            var reason = ""
            if (isScammer)
                reason += ",Scammer"
            if (isFraud)
                reason += ",Fraud"
            if (isFake)
                reason += ",Fake"
            if (isStalker)
                reason += ",Nudity"
            if (isFlirting)
                reason += ",Sensitive"
            if (isMisleading)
                reason += ",Misleading"

            val others = edtOther.text.toString()
            if (others.isNotEmpty())
                reason += ",$others"

            if (reason.isNotEmpty()) {
                // drop the leading comma
                reason = reason.substring(1)
                // With Stalker and Misleading selected and no text, the post id is sent with the
                // reason "Nudity,Misleading".
                reportPostRequest(postId, reason, dialog)
            } else {
                GF.showToast(activity, "Select or enter valid reason")
            }

        }

        dialog.show()
    }

    /**
     * Shared by both dialogs: the active state shows red text, the red_outline_bg background and
     * double_arrow on the left side. The inactive state restores black text and outline_bg and
     * clears the compound drawables, since passing 0 for a side means no drawable there.
     */
    private fun reasonActive(
        active: Boolean,
        textView: TextView
    ) {
        if (active) {
            textView.setTextColor(activity.resources.getColor(R.color.red_active))
            textView.background = activity.resources.getDrawable(R.drawable.red_outline_bg)
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.double_arrow, 0, 0, 0)
        } else {
            textView.setTextColor(activity.resources.getColor(R.color.black))
            textView.background = activity.resources.getDrawable(R.drawable.outline_bg)
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    fun reportAccount(
        userID: String,
        reason: String,
        dialog: Dialog
    ) {

        // This second dialog is shown before the request and dismissed first thing in the
        // callback, whatever the reply holds.
        val progressDialog = GF.showDialog(activity)
        progressDialog.show()

        val accessToken = SPHelper.getValue(activity, "access_token")

        // The body carries three keys: from (the stored id), to (the reported user) and reason
        // (the joined string built in showDialog).
        val jsonObject = JSONObject().apply {
            put("from", SPHelper.getValue(activity, "id"))
            put("to", userID)
            put("reason", reason)
        }

        ApiRequest.callApiWithParamsAndHeaders(
            Request.Method.POST,
            activity,
            ServerEP.report,
            jsonObject,
            accessToken.toString(),
            object : ResponseCallback {
                override fun response(resp: String) {
                    progressDialog.dismiss()
                    var result = false

                    // Success needs both the word in the body and a "success" field that reads as
                    // "true". optString also turns a JSON boolean true into "true". Any other
                    // reply, one without that field or not JSON at all included, leaves the report
                    // dialog open with its selections, so the user can send again.
                    if (resp.contains("success")) {
                        // A parse error is caught and replaced by an empty object, whose optString
                        // returns an empty string, so a malformed reply fails the check instead of
                        // throwing inside the callback.
                        val jsonResponse = try { JSONObject(resp) } catch (e: JSONException) { JSONObject() }

                        if (jsonResponse.optString("success") == "true") {
                            result = true
                        }
                    }

                    // Only a confirmed report closes the dialog and shows the thanks; otherwise
                    // this callback shows no message.
                    if (result) {
                        dialog.dismiss()
                        GF.showToast(activity, "Thanks for helping us to keep this platform safe")
                    }
                }
            }
        )
    }

    /**
     * Mirrors reportAccount for posts, with the same handling of the second dialog and the same
     * success rule, but it sends report_id, post_id and reason to ServerEP.reportPost.
     */
    fun reportPostRequest(
        postID: String,
        reason: String,
        dialog: Dialog
    ) {

        val progressDialog = GF.showDialog(activity)
        progressDialog.show()

        val accessToken = SPHelper.getValue(activity, "access_token")

        val jsonObject = JSONObject().apply {
            // The reporter is read from the stored "id" key, as for account reports.
            put("report_id", SPHelper.getValue(activity, "id"))
            put("post_id", postID)
            put("reason", reason)
        }

        ApiRequest.callApiWithParamsAndHeaders(
            Request.Method.POST,
            activity,
            ServerEP.reportPost,
            jsonObject,
            accessToken.toString(),
            object : ResponseCallback {
                override fun response(resp: String) {
                    progressDialog.dismiss()
                    var result = false

                    // The word check runs on the raw text first, so a reply that never mentions
                    // success is not parsed at all.
                    if (resp.contains("success")) {
                        val jsonResponse = try { JSONObject(resp) } catch (e: JSONException) { JSONObject() }

                        // Replies such as {"success":true} or {"success":"true"} pass, while
                        // {"success":false} or {"status":"success"} do not.
                        if (jsonResponse.optString("success") == "true") {
                            result = true
                        }
                    }

                    // On success the report dialog passed in from showPostReportDialog is closed;
                    // on failure it stays open with its selections.
                    if (result) {
                        dialog.dismiss()
                        GF.showToast(activity, "Thanks for helping us to keep this platform safe")
                    }
                }
            }
        )
    }

}
