/*
 * Drives the settings screen: onCreate inflates the view binding, restores three switches from
 * SPHelper and wires each row to a preference write, a link, a share or another screen. Logout and
 * account deletion share one teardown sequence: Firebase sign-out, SPHelper.deletePreferences, a
 * Google sign-out if the client is connected, then LoginActivity started as the root of a new
 * task. The GoogleApiClient those paths use is rebuilt in onStart and disconnected in onStop, so
 * both work with the client of the current start. Network calls go through ApiRequest with the
 * stored access_token and report back through a ResponseCallback.
 */
package com.brivarel.motivationalquotesz.Activities

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.android.volley.Request
import com.brivarel.motivationalquotesz.Fragments.DataHelper
import com.brivarel.motivationalquotesz.R
import com.brivarel.motivationalquotesz.Utils.GF
import com.brivarel.motivationalquotesz.databinding.ActivitySettingsBinding
import com.github.angads25.toggle.model.ToggleableView
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.FirebaseAuth
import com.cydatec.usanikah.Networking.ApiRequest
import com.cydatec.usanikah.Networking.ResponseCallback
import com.cydatec.usanikah.Networking.ServerEP
import com.cydatec.usanikah.Utils.SPHelper

import org.json.JSONObject

class SettingsActivity : AppCompatActivity() {
    lateinit var mGoogleApiClient: GoogleApiClient
    /**
     * Set once in onCreate before anything reads it; the rest of the class unwraps it with !! or
     * ?.
     */
    var binding: ActivitySettingsBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs a theme that supplies an action bar, since the !! throws when there is none.
        supportActionBar!!.hide()
        GF.transparentStatusbar(this@SettingsActivity)
        binding = ActivitySettingsBinding.inflate(
            layoutInflater
        )
        setContentView(binding!!.root)
        // Runs before the toggle listeners below are attached, so the switches show their saved
        // states first.
        setupValues()
        binding!!.relUsage.setOnClickListener(View.OnClickListener { v: View? -> showUseCaseDialog() })
        binding!!.llBlocked.setOnClickListener(View.OnClickListener { startActivity(Intent(this@SettingsActivity, BlockedListActivity::class.java)) })
        binding!!.tvDelete.setOnClickListener(View.OnClickListener { deleteDialog() })
        // Each switch stores its state under its own key (follow, message and like below), the
        // same keys setupValues reads back.
        binding!!.switchFollow.setOnToggledListener { toggleableView: ToggleableView?, isOn: Boolean ->
            SPHelper.saveBoolean(
                this@SettingsActivity,
                "follow",
                isOn
            )
        }
        binding!!.switchMessage.setOnToggledListener { toggleableView: ToggleableView?, isOn: Boolean ->
            SPHelper.saveBoolean(
                this@SettingsActivity,
                "message",
                isOn
            )
        }
        binding!!.relTwitter.setOnClickListener(View.OnClickListener {
            val configuration = DataHelper.configuration
            // DataHelper.configuration holds the configuration JSON that SplashActivity stores.
            // The substring test runs before parsing, and with no stored configuration the fixed
            // handle is opened instead.
            if (!configuration.isNullOrEmpty() && configuration.contains("twitterhandle")) {
                val jsonObject = JSONObject(configuration)
                GF.openLink(this, jsonObject.getString("twitterhandle"))
            } else {
                GF.openLink(this@SettingsActivity, "sample_handle")
            }
        }
        )
        binding!!.relRate.setOnClickListener(View.OnClickListener { rateUs(this@SettingsActivity) })
        binding!!.relContact.setOnClickListener(View.OnClickListener {
            val contact = Intent(this@SettingsActivity, HtmlActivity::class.java)
            contact.putExtra("type", "contact_us")
            startActivity(contact)
        })
        // Sends fixed plain text through ACTION_SEND without a chooser, so the system picks how
        // the share is handled.
        binding!!.relShareApp.setOnClickListener(View.OnClickListener {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Hey check out #Trends app, A new way to discover news feed at: https://play.google.com/store/apps/details?id=com.twitter.thread.screenshot"
            )
            sendIntent.type = "text/plain"
            startActivity(sendIntent)
        }
        )
        binding!!.switchLike.setOnToggledListener { toggleableView: ToggleableView?, isOn: Boolean ->
            SPHelper.saveBoolean(
                this@SettingsActivity,
                "like",
                isOn
            )
        }
        val version = "5.0.2"
        binding!!.tvAppVersion.setText(version)
        binding!!.llLogout.setOnClickListener(View.OnClickListener {
            // Runs before deletePreferences, so the access_token is read while it is still stored.
            // The POST reply is only logged, and logout goes on without waiting for it.
            onlineStatusRequest("Offline")
            FirebaseAuth.getInstance().signOut()
            SPHelper.deletePreferences(this@SettingsActivity)
            // The client from onStart connects asynchronously. If it is not connected yet, the
            // Google sign-out is skipped and only the Firebase sign-out applies.
            if (mGoogleApiClient.isConnected) {
                Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback { status: Status? ->
                    Log.d(
                        "ValueClient",
                        "Client connected"
                    )
                }
            }
            val i = Intent(this@SettingsActivity, LoginActivity::class.java)
            // NEW_TASK together with CLEAR_TASK removes this activity and every activity below it,
            // so Back from LoginActivity cannot return here.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(i)
        }
        )
    }

    private fun setupValues() {
        binding?.switchFollow?.setOn(SPHelper.getBoolean(this, "follow"))
        binding?.switchMessage?.setOn(SPHelper.getBoolean(this, "message"))
        binding?.switchLike?.setOn(SPHelper.getBoolean(this, "like"))
    }

    /**
     * The market: URI opens the store app on this package's page. If no app handles it, only a
     * toast is shown, with no web fallback.
     */
    fun rateUs(context: Context) {
        val uri = Uri.parse("market://details?id=" + context.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, " unable to find market app", Toast.LENGTH_LONG).show()
        }
    }

    private fun onlineStatusRequest(status: String) {
        val jsonObject = JSONObject()
        jsonObject.put("online", status)
        // With an empty token no request is made at all.
        val token = SPHelper.getValue(this@SettingsActivity, "access_token").toString()
        if (token.isNotEmpty()) {
            ApiRequest.callApiWithParamsAndHeaders(
                Request.Method.POST,
                this@SettingsActivity,
                ServerEP.online,
                jsonObject,
                token,
                object : ResponseCallback {
                    override fun response(resp: String) {
                        Log.d("Response", resp)
                    }
                })
        }
    }

    /**
     * A new client is built and connected on every start and disconnected on stop. Logout and
     * delete use whichever client the latest start created.
     */
    override fun onStart() {
        //google client
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID")
            .requestEmail()
            .build()
        mGoogleApiClient = GoogleApiClient.Builder(this)
            .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
            .build()
        mGoogleApiClient.connect()
        super.onStart()
    }

    override fun onStop() {
        // After this, a delete reply that arrives late finds the client disconnected and skips the
        // Google sign-out.
        mGoogleApiClient.disconnect()
        super.onStop()
    }

    private fun deleteDialog() {
        val builder = AlertDialog.Builder(this)

        //set title for alert dialog
        builder.setTitle("DELETE ACCOUNT")

        //set message for alert dialog
        builder.setMessage("Are you sure you want to delete account? Your profile and all posts will be deleted")
        builder.setCancelable(true)

        builder.setIcon(R.drawable.logo)

        //performing negative action
        builder.setNegativeButton("Delete Account") { dialogInterface, which ->
            dialogInterface.dismiss()
            deleteAccount()
        }

        //performing cancel action
        builder.setPositiveButton("Cancel") { dialogInterface, which ->
            dialogInterface.dismiss()
        }

        // Create the AlertDialog
        val alertDialog = builder.create()
        // Show the Alert Dialog box
        alertDialog.show()
    }

    private fun deleteAccount() {
        val jsonObject = JSONObject()
        // The progress dialog is shown before the request and dismissed first in the callback, on
        // every reply that reaches it.
        val dialog = GF.showDialog(this@SettingsActivity)
        dialog.show()
        ApiRequest.callApiWithParamsAndHeaders(
            Request.Method.GET,
            this@SettingsActivity,
            ServerEP.deleteUser + SPHelper.getValue(this, "id"),
            jsonObject,
            SPHelper.getValue(this@SettingsActivity, "access_token").toString(),
            object : ResponseCallback {
                override fun response(resp: String) {
                    dialog.dismiss()
                    // The substring test guards the JSON parse, and the account counts as deleted
                    // only when success is true. For example, {"success":false} passes the test,
                    // but optBoolean returns false, so the user stays signed in on this screen.
                    if (resp.contains("success")) {
                        val responseObj = JSONObject(resp)
                        if (responseObj.optBoolean("success")) {
                            // Same teardown as logout, except that no offline status is sent.
                            FirebaseAuth.getInstance().signOut()
                            SPHelper.deletePreferences(this@SettingsActivity)
                            if (mGoogleApiClient.isConnected) {
                                Auth.GoogleSignInApi.signOut(mGoogleApiClient)
                                    .setResultCallback { status ->
                                        Log.d(
                                            "ValueClient",
                                            "Client connected"
                                        )
                                    }
                            }
                            val i = Intent(
                                this@SettingsActivity,
                                LoginActivity::class.java
                            )
                            i.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(i)
                        }
                    }
                }
            })
    }

    fun showUseCaseDialog() {
        val dialog = Dialog(this@SettingsActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.usage_dialog_layout)
        val close = dialog.findViewById<TextView>(R.id.tvOkay)
        val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
        // Copies the window's current attributes and widens them to MATCH_PARENT, so the dialog
        // fills the screen. The new attributes are set before show.
        params.copyFrom(dialog.window?.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = params
        dialog.show()
        close.setOnClickListener { view: View? -> dialog.dismiss() }
    }
}
