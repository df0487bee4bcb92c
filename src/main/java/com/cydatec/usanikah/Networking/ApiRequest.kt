/*
 * Sends the app's HTTP calls through a single Volley queue that is created on first use. There are
 * two kinds of call: a JSON body with an optional bearer token, and a multipart upload with a
 * required token and an optional JPEG. Both kinds of request go to queue(), and Volley later hands
 * the reply to the caller's ResponseCallback as a raw string for the caller to parse. queue()
 * keeps the queue together with the application context it was built for. It replaces the queue,
 * stopping the old one, whenever a different application context asks.
 */
package com.cydatec.usanikah.Networking

import android.content.Context
import android.graphics.Bitmap
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import org.json.JSONObject
import java.io.ByteArrayOutputStream

/**
 * Calls the REST backend over Volley. Every reply body goes to the callback; a network or HTTP
 * error gives {"success":false,"message":...}, which the callers' success checks reject.
 */
class ApiRequest {
    companion object {
        /**
         * Shared by all calls here and by anything else that calls queue(). queueContext records
         * which application context it belongs to.
         */
        private var queue: RequestQueue? = null
        private var queueContext: Context? = null

        /** The one request queue of the app, shared with SendNotification. */
        fun queue(context: Context): RequestQueue {
            val appContext = context.applicationContext
            // The identity comparison means any other application context instance gets a new
            // queue. The previous queue is stopped so its dispatchers no longer run.
            if (queue == null || queueContext !== appContext) {
                queue?.stop()
                queue = Volley.newRequestQueue(appContext)
                queueContext = appContext
            }
            // Non-null at this point, because it was either just created or found non-null by the
            // check.
            return queue!!
        }

        private fun errorBody(error: VolleyError): String {
            // JSONObject builds the text, so quotes or newlines in the error string come out
            // escaped and the result stays valid JSON.
            return JSONObject().put("success", false).put("message", error.toString()).toString()
        }

        fun callApiWithParams(method: Int, context: Context, url: String, json: JSONObject, callback: ResponseCallback) {
            // Passing null for the token means getHeaders adds no Authorization header.
            callApiWithParamsAndHeaders(method, context, url, json, null, callback)
        }

        fun callApiWithParamsAndHeaders(
            method: Int, context: Context, url: String, json: JSONObject, accessToken: String?, callback: ResponseCallback
        ) {
            val request = object : StringRequest(method, url,
                Response.Listener { callback.response(it) },
                Response.ErrorListener { callback.response(errorBody(it)) }) {
                // Together with getBody, this replaces StringRequest's form-encoded parameter body
                // with the JSON text.
                override fun getBodyContentType() = "application/json; charset=utf-8"
                // Kotlin's toByteArray defaults to UTF-8, which matches the charset declared just
                // above.
                override fun getBody() = json.toString().toByteArray()
                override fun getHeaders(): MutableMap<String, String> {
                    val headers = HashMap<String, String>()
                    if (accessToken != null) headers["Authorization"] = "Bearer $accessToken"
                    return headers
                }
            }
            queue(context).add(request)
        }

        /**
         * Posts the fields and the bitmap (as the JPEG part "image") as multipart form data.
         */
        fun volleyMultipartRequest(
            context: Context, url: String, accessToken: String, bitmap: Bitmap?, fields: HashMap<String, String>,
            callback: ResponseCallback
        ) {
            // Each part opens with two dashes plus this boundary, and the body closes with the
            // same boundary followed by two more dashes.
            val boundary = "----ApiRequest" + System.currentTimeMillis()
            val body = ByteArrayOutputStream()
            // Each field becomes a plain text part, written as given and in the map's iteration
            // order.
            for ((key, value) in fields) {
                body.write("--$boundary\r\nContent-Disposition: form-data; name=\"$key\"\r\n\r\n$value\r\n".toByteArray())
            }
            if (bitmap != null) {
                body.write(("--$boundary\r\nContent-Disposition: form-data; name=\"image\"; filename=\"image.jpg\"\r\n" +
                        "Content-Type: image/jpeg\r\n\r\n").toByteArray())
                // Streams the JPEG, at quality 90, straight into the body buffer between its part
                // header and the CRLF written next.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, body)
                body.write("\r\n".toByteArray())
            }
            // The closing delimiter. With no fields and no bitmap, the body holds only this line.
            body.write("--$boundary--\r\n".toByteArray())
            // Built on the bare Request because the body is raw bytes. That base class needs
            // parseNetworkResponse and deliverResponse, which are defined below.
            val request = object : Request<String>(Method.POST, url, Response.ErrorListener {
                callback.response(errorBody(it))
            }) {
                override fun getBodyContentType() = "multipart/form-data; boundary=$boundary"
                // The body is assembled once before the request exists, so every send of this
                // request carries the same bytes.
                override fun getBody(): ByteArray = body.toByteArray()
                override fun getHeaders(): MutableMap<String, String> = hashMapOf("Authorization" to "Bearer $accessToken")
                override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
                    // Decodes with the charset from the Content-Type header, or UTF-8 when there
                    // is none, and passes the cache headers on to Volley.
                    return Response.success(
                        String(response.data, charset(HttpHeaderParser.parseCharset(response.headers, "UTF-8"))),
                        HttpHeaderParser.parseCacheHeaders(response)
                    )
                }

                override fun deliverResponse(response: String) {
                    callback.response(response)
                }
            }
            queue(context).add(request)
        }
    }
}
