/*
 * Sends device-to-device push messages by posting JSON to the FCM send endpoint through the Volley
 * queue from ApiRequest. Each method builds the same envelope: "to" holds the recipient's token
 * and "data" holds a title plus a nested "message" object whose "type" decides how
 * MyFirebaseMessagingService treats it. Requests are fire-and-forget: both the success and the
 * error listener are empty, so failures go unreported.
 */
package com.cydatec.usanikah.Notification

import android.content.Context

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.brivarel.motivationalquotesz.Utils.GF
import com.cydatec.usanikah.Networking.ApiRequest

import org.json.JSONException
import org.json.JSONObject

class SendNotification {
    companion object {
        // The JVM property sendNotification.fcmUrl points runs and tests at another endpoint.
        var fcmUrl = System.getProperty("sendNotification.fcmUrl") ?: "https://fcm.googleapis.com/fcm/send"

        /**
         * The nested keys type, body and fromID are the ones the receiver reads, and fromID is
         * compared with the recipient's open chat id to suppress the alert.
         */
        fun sendMessageNotification(
            context: Context,
            title: String,
            body: String,
            fromId: String,
            nextUserToken: String
        ) {
            // Both headers are sent on every request, and the Authorization value carries the
            // server key from GF.
            val headers: HashMap<String, String> = HashMap()
            headers["Content-Type"] = "application/json"
            headers["Authorization"] = "key=${GF.FCM_SERVER_KEY}"

            val data = JSONObject()
            data.put("title", title)

            val msgObj = JSONObject()
            msgObj.put("type", "message")
            msgObj.put("body", body)
            msgObj.put("fromID", fromId)

            // The message object is nested inside data, and the receiver reads it back as a string
            // and parses it again.
            data.put("message", msgObj)

            val senderPostData = JSONObject()
            senderPostData.put("data", data)
            senderPostData.put("to", nextUserToken)

            val jsonObjectRequest: JsonObjectRequest =
                object : JsonObjectRequest(
                    Method.POST,
                    fcmUrl,
                    senderPostData,
                    Response.Listener { },
                    Response.ErrorListener { }
                ) {
                    // Returning this map replaces Volley's default headers, so only these two are
                    // sent.
                    override fun getHeaders(): MutableMap<String, String> {
                        return headers
                    }
                }
            // Adding to the queue only schedules the request; this method returns before any
            // response arrives.
            ApiRequest.queue(context).add(jsonObjectRequest)
        }

        /**
         * The JSON puts can throw JSONException, which is declared here rather than handled.
         */
        @Throws(JSONException::class)
        fun sendBlockNotification(
            context: Context,
            fromID: String,
            toID: String,
            nextUserToken: String
        ) {
            val headers: HashMap<String, String> = HashMap()
            headers["Content-Type"] = "application/json"
            headers["Authorization"] = "key=${GF.FCM_SERVER_KEY}"

            val data = JSONObject()
            data.put("title", "Block")

            val msgObj = JSONObject()
            msgObj.put("type", "block")
            msgObj.put("body", "block")
            // Uses "from" and "to" instead of fromID; the receiver does not read them but forwards
            // the whole message string in its local broadcast.
            msgObj.put("from", fromID)
            msgObj.put("to", toID)

            data.put("message", msgObj)

            val senderPostData = JSONObject()
            senderPostData.put("data", data)
            senderPostData.put("to", nextUserToken)

            val jsonObjectRequest: JsonObjectRequest =
                object : JsonObjectRequest(
                    Method.POST,
                    fcmUrl,
                    senderPostData,
                    Response.Listener { },
                    Response.ErrorListener { }) {
                    override fun getHeaders(): MutableMap<String, String> {
                        return headers
                    }
                }
            // The request runs asynchronously, and its result is discarded just as in
            // sendMessageNotification.
            ApiRequest.queue(context).add(jsonObjectRequest)
        }
    }
}
