/*
 * Verifies a phone number by SMS code with Firebase phone authentication, then logs the user in to
 * the app's own server. onCreate starts verification as soon as the screen opens. The callbacks
 * either sign in straight away when Firebase completes verification by itself, or keep the
 * verification id when a code is sent so that a typed code can be checked against it. A successful
 * Firebase sign-in passes the uid to loginRequest, which stores the server's session in SPHelper
 * and opens MainActivity.
 */
package com.brivarel.motivationalquotesz.Activities

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.brivarel.motivationalquotesz.R
import com.brivarel.motivationalquotesz.Utils.GF
import com.brivarel.motivationalquotesz.databinding.ActivityOtpactivityBinding
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.cydatec.usanikah.Networking.ApiRequest
import com.cydatec.usanikah.Networking.ResponseCallback
import com.cydatec.usanikah.Networking.ServerEP
import com.cydatec.usanikah.Utils.SPHelper
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class OTPActivity : AppCompatActivity() {
    var binding: ActivityOtpactivityBinding? = null
    private var mAuth: FirebaseAuth? = null
    /**
     * Set only in onCodeSent; verifyCode asserts it is non-null, so a code submitted before the
     * SMS is sent throws.
     */
    var mVerificationId: String? = null
    /**
     * One loading dialog covers every step: it stays up from the tap through Firebase sign-in
     * until a failure or the server's answer dismisses it.
     */
    var dialog: Dialog? = null
    private var mCallbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null
    var phone: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GF.transparentStatusbar(this)
        supportActionBar!!.hide()
        binding = ActivityOtpactivityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        mAuth = FirebaseAuth.getInstance()

        phone = intent.getStringExtra("phone")
        binding!!.tvDesc.text = getString(R.string.enter_code) + " " + phone

        dialog = GF.showDialog(this)
        dialog?.show()
        binding!!.btnContinue.setOnClickListener {
            val code = binding!!.etOtp.text.toString()
            // Codes of any other length are ignored with no feedback.
            if (code.length == 6) {
                dialog?.show()
                verifyCode(code)
            }
        }
        // Must be assigned before the options below are built, because setCallbacks receives it
        // through a non-null assertion.
        mCallbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            // Firebase can finish without the user typing the code, for example through
            // auto-retrieval, and the credential then goes straight to sign-in.
            override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                Log.d("TAG", "onVerificationCompleted:$credential")
                signInWithPhoneAuthCredential(credential)
            }

            override fun onVerificationFailed(e: FirebaseException) {
                Log.w("TAG", "onVerificationFailed", e)
                dialog?.dismiss()

                if (e is FirebaseAuthInvalidCredentialsException) {
                    GF.showToast(this@OTPActivity, "Please enter a valid number")
                } else if (e is FirebaseTooManyRequestsException) {
                    GF.showToast(this@OTPActivity, "Too many requests, please try again later")
                } else {
                    GF.showToast(this@OTPActivity, "Something went wrong")
                }
            }

            override fun onCodeSent(
                verificationId: String,
                token: PhoneAuthProvider.ForceResendingToken
            ) {
                Log.d("TAG", "onCodeSent:$verificationId")
                dialog?.dismiss()
                binding!!.etOtp.requestFocus()
                GF.showKeyboard(binding!!.etOtp, this@OTPActivity)
                Toast.makeText(this@OTPActivity, "Code sent to your phone number", Toast.LENGTH_SHORT)
                    .show()
                // Keeping this id is what lets verifyCode build a credential from the typed code.
                mVerificationId = verificationId
            }

        }
        // The phone extra must be present or the assertion throws; the 60-second timeout limits
        // how long automatic code retrieval is attempted.
        val options = PhoneAuthOptions.newBuilder(mAuth!!)
            .setPhoneNumber(phone!!)       // Phone number to verify
            .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
            .setActivity(this)                 // Activity (for callback binding)
            .setCallbacks(mCallbacks!!)          // OnVerificationStateChangedCallbacks
            .build()
        PhoneAuthProvider.verifyPhoneNumber(options)
    }

    private fun signInWithPhoneAuthCredential(credential: PhoneAuthCredential) {
        mAuth!!.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    Log.d("TAG", "signInWithCredential:success")

                    val user = task.result.user
                    loginRequest(user!!.uid)
                } else {
                    // A failed sign-in shows a generic toast, and a rejected code also shows
                    // Invalid OTP.
                    dialog!!.dismiss()
                    GF.showToast(this, "Something went wrong")
                    Log.w("TAG", "signInWithCredential:failure", task.exception)
                    if (task.exception is FirebaseAuthInvalidCredentialsException) {
                        GF.showToast(this,"Invalid OTP")
                    }
                }
            }
    }

    private fun verifyCode(code: String) {
        val credential = PhoneAuthProvider.getCredential(
            mVerificationId!!,
            code
        )
        signInWithPhoneAuthCredential(credential)
    }

    /**
     * Exchanges the Firebase uid for the server's own session and sends the platform and the
     * stored device token with it.
     */
    private fun loginRequest(fb_id: String) {
        val params = JSONObject()
        params.put("fb_id",fb_id)
        params.put("device","android")
        params.put("device_token",SPHelper.getValue(this,"device_token"))
        ApiRequest.callApiWithParams(Request.Method.POST, this,
            ServerEP.firebaseLogin,
            params,
            object : ResponseCallback {
                override fun response(resp: String) {
                    Log.d("REsponse",resp)
                    dialog?.dismiss()
                    try {
                        val json = JSONObject(resp)
                        // getString returns a boolean field as text, so a JSON true passes this
                        // comparison just as the string "true" does.
                        if(json.getString("success").equals("true")){
                            val user = json.getJSONObject("user")
                            val id = user.getString("id")
                            val access_token = json.getString("access_token")
                            // Other screens read these saved values, e.g. the access token that
                            // MyPostActivity sends when it deletes a post.
                            SPHelper.saveValue(this@OTPActivity, "id", id)
                            SPHelper.saveValue(this@OTPActivity, "access_token", access_token)
                            SPHelper.saveValue(this@OTPActivity, "user", user.toString())
                            // This screen is not finished, so it stays on the back stack behind
                            // MainActivity.
                            startActivity(Intent(this@OTPActivity,MainActivity::class.java))
                        } else {
                            GF.showToast(this@OTPActivity, "Something went wrong")
                        }
                    }catch (e : Exception){
                        e.printStackTrace()
                        Toast.makeText(this@OTPActivity,"Something went wrong",Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

}
