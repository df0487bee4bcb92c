/*
 * Runs a login screen with two paths: a phone number is handed to OTPActivity, and Google sign-in
 * is exchanged for a Firebase credential. After a Firebase login, the Firebase uid and Google
 * profile go to the server's firebaseLogin endpoint. The reply is stored through SPHelper before
 * MainActivity opens, or it leads to a ban dialog when the user's "active" value is "0". onStart
 * sets preference flags and asks GF for a device token when none is stored, and the login request
 * later sends that stored token as "device_token". The clients built in onCreate must exist before
 * any button or result handler uses them with !!.
 */
package com.brivarel.motivationalquotesz.Activities

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.brivarel.motivationalquotesz.R
import com.brivarel.motivationalquotesz.Utils.GF
import com.brivarel.motivationalquotesz.databinding.ActivityLoginBinding
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.cydatec.usanikah.Networking.ApiRequest
import com.cydatec.usanikah.Networking.ResponseCallback
import com.cydatec.usanikah.Networking.ServerEP
import com.cydatec.usanikah.Utils.SPHelper
import org.json.JSONObject

class LoginActivity : AppCompatActivity() {
    companion object {
        private const val PHONE_NUMBER_RC = 225
        /**
         * Request code matched in onActivityResult to recognise the result of the Google sign-in
         * intent.
         */
        private const val RC_SIGN_IN = 223
    }
    lateinit var binding: ActivityLoginBinding
    /**
     * Nullable, but assigned in onCreate before any click listener can fire, which the !! uses
     * below depend on.
     */
    private var googleSignInClient: GoogleSignInClient? = null
    private var firebaseAuth: FirebaseAuth? = null
    private var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.hide()
        GF.transparentStatusbar(this)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The ID token is required because firebaseAuthWithGoogle builds its Firebase credential
        // from acct.idToken, and the requested email is later sent to the server.
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()

        firebaseAuth = FirebaseAuth.getInstance()
        googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions)

        binding.btnGoogle.setOnClickListener {
            val signInIntent = googleSignInClient!!.signInIntent
            startActivityForResult(signInIntent, RC_SIGN_IN)
        }

        binding.tvTerms.setOnClickListener {
            val intent = Intent(this, HtmlActivity::class.java)
            intent.putExtra("type", "term")
            startActivity(intent)
        }
        binding.tvPrivacy.setOnClickListener {
            val intent = Intent(this, HtmlActivity::class.java)
            intent.putExtra("type", "privacy")
            startActivity(intent)
        }

        binding.btnLogin.setOnClickListener {
            val phone = binding.edtPhone.text.toString()
            // Only the length is checked: "12345" is rejected and "123456" passes, and the raw
            // text is passed on as the "phone" extra without any format check.
            if (phone.length > 5) {
                val intent = Intent(this, OTPActivity::class.java)
                intent.putExtra("phone", phone)
                startActivity(intent)
            } else {
                GF.showToast(this, "Please enter a valid number")
            }
        }

        requestPhoneNumber()

    }

    fun requestPhoneNumber() {
        // Builds a HintRequest that allows phone number identifiers.
        val hintRequest = HintRequest.Builder()
            .setPhoneNumberIdentifierSupported(true)
            .build()

    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RC_SIGN_IN is handled; a result for any other request code falls to the else branch
        // and shows the generic failure toast.
        if (requestCode == RC_SIGN_IN) {
            val result = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult rethrows a failed sign-in task as ApiException, so the catch block
                // below can read its status code.
                val account = result.getResult(ApiException::class.java)
                if (account != null) {
                    firebaseAuthWithGoogle(account)
                } else {
                    Toast.makeText(this, "Google sign-in failed. Please try again.", Toast.LENGTH_SHORT).show()
                    Log.e("TAG", "Google sign-in failed: Account is null")
                }
            } catch (e: ApiException) {
                e.printStackTrace()
                // The code treats status 12501 as a user cancel and shows a cancel message; every
                // other status gets the generic failure message.
                if (e.statusCode == 12501) {

                    Toast.makeText(this, "Google sign-in canceled. Please try again.", Toast.LENGTH_SHORT).show()
                    Log.e("TAG", "Google sign-in canceled", e)
                } else {
                    Toast.makeText(this, "Google sign-in failed. Please try again.", Toast.LENGTH_SHORT).show()
                    Log.e("TAG", "Google sign-in failed", e)
                }
            }
        } else {
            Toast.makeText(this, "Google sign-in failed. Please try again.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {
        // This progress dialog has to be dismissed on every exit path: a null user, a failed
        // Firebase task, and the server response callback.
        val dialog = GF.showDialog(this)
        dialog.show()
        // The access token argument is null, so the credential rests on the Google ID token alone.
        val credential = GoogleAuthProvider.getCredential(acct.idToken, null)
        firebaseAuth!!.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    val user = firebaseAuth!!.currentUser
                    if (user != null) {

                        // User is authenticated successfully
                        val uid = user.uid
                        // The body pairs the Firebase uid (as fb_id) with the Google profile
                        // fields and the device token stored in SPHelper.
                        val json = JSONObject()
                        json.put("fb_id", uid)
                        json.put("device", "android")
                        json.put("device_token", SPHelper.getValue(this, "device_token"))
                        json.put("email", acct.email)
                        json.put("image", acct.photoUrl)
                        json.put("name", acct.displayName)
                        ApiRequest.callApiWithParams(Request.Method.POST, this, ServerEP.firebaseLogin, json, object : ResponseCallback {
                            override fun response(resp: String) {
                                dialog.dismiss()
                                Log.d("REsponse", "Login response received")
                                try {
                                    val respObject = JSONObject(resp)
                                    // JSONObject.getString turns a boolean true into "true", so
                                    // this check matches whether the server sends true or "true".
                                    // A missing key throws JSONException, which is caught below.
                                    val success = respObject.getString("success")
                                    if (success == "true") {
                                        val userObject = respObject.getJSONObject("user")
                                        val id = userObject.getString("id")
                                        val access_token = respObject.getString("access_token")
                                        // optString returns "" when "active" is absent, so only an
                                        // explicit "0" counts as banned, and a missing field lets
                                        // the login continue.
                                        val activeStatus = userObject.optString("active")
                                        if (activeStatus == "0") {
                                            bannedDialog()
                                        } else {

                                        // These values are saved before onlineStatusRequest runs
                                        // because that method reads access_token back from
                                        // SPHelper and sends nothing when it is empty.
                                        SPHelper.saveValue(this@LoginActivity, "id", id)
                                        SPHelper.saveValue(this@LoginActivity, "access_token", access_token)
                                        SPHelper.saveValue(this@LoginActivity, "user", userObject.toString())
                                        onlineStatusRequest("Online")
                                        // LoginActivity is not finished here, so it stays below
                                        // MainActivity in the back stack.
                                        startActivity(Intent(this@LoginActivity, MainActivity::class.java))

}
                                    } // if sucess true ended
                                } catch (e: Exception) {
                                    // Any parsing failure ends here. The progress dialog was
                                    // already dismissed when the response arrived, so only the
                                    // toast remains.
                                    e.printStackTrace()
                                    Toast.makeText(this@LoginActivity, "Something went wrong", Toast.LENGTH_SHORT).show()
                                }
                            }
                        })

                    } else {
                        // A successful task with no current user just closes the dialog without
                        // showing a message.
                        dialog.dismiss()
                    }
                } else {
                    // Authentication failed
                    // Show an error message or handle the failure accordingly
                    dialog.dismiss()
                    Toast.makeText(this, "Authentication failed. ${task.exception?.message}", Toast.LENGTH_SHORT).show()
                }
            }
    }

    /**
     * Posts the given status to the online endpoint, with the stored access token passed as the
     * header value. The response is only logged.
     */
    fun onlineStatusRequest(online: String) {
        val json = JSONObject()
        json.put("online", online)
        val access_token = SPHelper.getValue(this, "access_token").toString()
        if (access_token.isNotEmpty()) {
            ApiRequest.callApiWithParamsAndHeaders(Request.Method.POST, this, ServerEP.online, json, access_token, object : ResponseCallback {
                override fun response(resp: String) {
                    Log.d("Response", resp)
                }
            })
        }
    }

    /**
     * Both buttons sign out of Firebase and clear all SPHelper preferences. Then they start a
     * fresh task with NEW_TASK|CLEAR_TASK, which drops the existing activity stack. "Contact Us"
     * opens HtmlActivity with type contact_us, and "Okay" reopens LoginActivity.
     */
    fun bannedDialog() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle("Account Banned")
        alertDialogBuilder.setMessage("Your account is banned for violating our terms of service, If you think it's a mistake contact us now ")
        alertDialogBuilder.setCancelable(true)
        alertDialogBuilder.setIcon(R.drawable.logo)
        alertDialogBuilder.setNegativeButton("Contact Us") { dialog, _ ->
            dialog.dismiss()
            FirebaseAuth.getInstance().signOut()
            SPHelper.deletePreferences(this)
            val intent = Intent(this, HtmlActivity::class.java)
            intent.putExtra("type", "contact_us")
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
        alertDialogBuilder.setPositiveButton("Okay") { dialog, _ ->
            dialog.dismiss()
            FirebaseAuth.getInstance().signOut()
            SPHelper.deletePreferences(this)
            val intent = Intent(this, LoginActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
        val alertDialog: AlertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    /**
     * Runs each time the screen becomes visible, so the like, follow and message flags are set
     * back to true every time. A device token is requested only while the stored value is null or
     * empty.
     */
    override fun onStart() {
        super.onStart()
        SPHelper.saveBoolean(this, "like", true)
        SPHelper.saveBoolean(this, "follow", true)
        SPHelper.saveBoolean(this, "message", true)
        if (SPHelper.getValue(this, "device_token").isNullOrEmpty()) {
            GF.deviceToken(this)
        }
    }
}
