/*
 * Routes each app launch once. onCreate sets GF.fromAppOpen, and onResume clears it, then either
 * fetches the server configuration or, if DataHelper already holds one, calls goAhead directly.
 * The configuration sub-object is kept as a JSON string in DataHelper.configuration, which
 * SettingsActivity also reads. goAhead then either shows a non-cancelable update dialog or starts
 * MainActivity, LoginActivity or OnBoardingActivity and finishes the splash.
 */
package com.brivarel.motivationalquotesz.Activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.android.volley.Request
import com.brivarel.motivationalquotesz.Fragments.DataHelper
import com.brivarel.motivationalquotesz.R
import com.brivarel.motivationalquotesz.Utils.GF
import com.cydatec.usanikah.Networking.ApiRequest
import com.cydatec.usanikah.Networking.ResponseCallback
import com.cydatec.usanikah.Networking.ServerEP
import com.cydatec.usanikah.Utils.SPHelper

import org.json.JSONObject

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.hide()

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)
        // Each open of the app routes once, from onResume.
        GF.fromAppOpen = true
    }

    private fun configuration() {
        val jsonObject = JSONObject()
        // Sent without a token. Only a reply whose success is true stores the configuration and
        // routes; any other reply leaves the splash showing with nothing routed.
        ApiRequest.callApiWithParams(
            Request.Method.GET,
            this@SplashActivity,
            ServerEP.configuration,
            jsonObject,
            object : ResponseCallback {
                override fun response(resp: String) {
                    if (resp.contains("success")) {
                        val responseObj = JSONObject(resp)
                        if (responseObj.optBoolean("success")) {
                            // getJSONObject throws a JSONException if a successful reply has no
                            // configuration object.
                            val config = responseObj.getJSONObject("configuration")
                            DataHelper.configuration = config.toString()
                            goAhead()
                        }
                    }
                }
            })
    }

    private fun checkForceUpdate(configurationObj: JSONObject) {
        val appVersion = configurationObj.optInt("app_version")
        val forceUpdate = configurationObj.optInt("force_update")

        val currentVersion = 52
        if (currentVersion < appVersion && forceUpdate == 1) {
            showForceUpdateDialog()
        }
    }

    private fun showForceUpdateDialog() {
        val builder = AlertDialog.Builder(this@SplashActivity)

        builder.setTitle("Update Required")

        builder.setMessage("A new version of the app is available. Please update to enjoy the latest features.")
        // With cancel disabled, Back and outside touches cannot close the dialog. Since goAhead is
        // not run again afterwards, routing stops at this dialog.
        builder.setCancelable(false)
        builder.setIcon(R.drawable.logo)

        builder.setPositiveButton("Update App") { dialogInterface, _ ->
            openPlayStoreForUpdate()
            dialogInterface.dismiss()
        }

        // Create the AlertDialog
        val alertDialog = builder.create()
        // Show the Alert Dialog box
        alertDialog.show()
    }

    private fun openPlayStoreForUpdate() {
        // Tries the store app first, then falls back to the store's web page in a browser when no
        // app handles market: URIs.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.twitter.thread.screenshot")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.twitter.thread.screenshot")
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        if (GF.fromAppOpen) {
            // Cleared before routing, so a later resume of this activity, such as returning from
            // the store, does not route again.
            GF.fromAppOpen = false
            if (DataHelper.configuration == "") {
                // Routes from the reply, once the configuration is stored.
                configuration()
            } else {
                goAhead()
            }
        }
    }

    private fun goAhead() {
        // With an empty configuration nothing happens.
        if (DataHelper.configuration != "") {
            val jsonObject = JSONObject(DataHelper.configuration)
            val appVersion = jsonObject.optInt("app_version")
            val forceUpdate = jsonObject.optInt("force_update")
            val currentVersion = 52
            // Example: with app_version 53 and force_update 1, 52 < 53 holds and the dialog shows.
            // With force_update 0, or with the keys missing (optInt gives 0), the user is routed
            // normally.
            if (currentVersion < appVersion && forceUpdate == 1) {
                showForceUpdateDialog()
            } else {
                val prefs = getSharedPreferences("Quotly", MODE_PRIVATE)
                // Reads the boarding flag straight from the Quotly preferences, with 0 as the
                // default.
                val boarding = prefs?.getInt("boarding", 0)

                // A stored, non-empty id goes to MainActivity. Otherwise a boarding flag of 1 goes
                // to LoginActivity, and anything else goes to onboarding. Each branch finishes the
                // splash so it leaves the back stack.
                if (!SPHelper.getValue(this, "id").toString()
                        .isEmpty() && SPHelper.getValue(this, "id") != null
                ) {
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    finish()
                } else if (boarding == 1) {
                    startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                    finish()
                } else {
                    startActivity(Intent(this@SplashActivity, OnBoardingActivity::class.java))
                    finish()
                }
            }
        }
    }
}
