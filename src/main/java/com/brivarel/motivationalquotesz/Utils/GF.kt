/*
 * Collects helpers used across screens: sharing a bitmap to a chosen app, saving the push token,
 * loading images with Glide, styling the status bar, random gradients, keyboard toggling, a loader
 * dialog, small string preferences and a "seen" time label. Shared state is limited to the two
 * fields on the object and the preference stores. The token saver and showProfile go through
 * SPHelper, while addValueSP and getValueSP use their own "startups" file. Most methods take a
 * live Activity or Context from the caller and touch views or windows, so they belong on the main
 * thread.
 */
package com.brivarel.motivationalquotesz.Utils

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.brivarel.motivationalquotesz.Activities.UserDetailsActivity
import com.brivarel.motivationalquotesz.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.cydatec.usanikah.Networking.ServerEP
import com.cydatec.usanikah.Utils.SPHelper
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Random

object GF : Activity() {
    // The push server key is not built into the app: the JVM property sendNotification.fcmServerKey gives it.
    var FCM_SERVER_KEY=System.getProperty("sendNotification.fcmServerKey") ?: ""
    var fromAppOpen=false
    /**
     * Appends the handle to the Twitter profile address and opens it in whatever app handles that
     * view intent.
     */
    fun openLink(context: Context, username: String) {
        val url = "https://twitter.com/$username"
        val twitterIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(twitterIntent)
    }

    fun onClickApp(pack: String?, bitmap: Bitmap, activity: Activity) {
        // The request runs alongside the code below and onGranted does nothing, so sharing goes
        // ahead only if write permission is already held when the version check runs.
        Permissions.check(
            activity, arrayOf<String>(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            "Storage permission required for this action", Permissions.Options()
                .setRationaleDialogTitle("Allow permission")
                .setSettingsDialogTitle("Storage permission required for this task"),
            object : PermissionHandler() {
                override fun onGranted() {
                }

                override fun onDenied(context: Context, deniedPermissions: ArrayList<String>) {
                    showToast(activity, "Storage permission is required")
                }
            })
        // On API 23 and later, returns without sharing unless external write permission is granted
        // at this moment; older versions grant it at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) if (activity.checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) return
        val pm = activity.packageManager
        try {
            val bytes = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            // Saves the bitmap to the shared image gallery under the title "Title" and yields the
            // content URI string that becomes the shared stream.
            val path = MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, "Title", null)
            val imageUri = Uri.parse(path)
            // Throws if the target app is not installed
            pm.getPackageInfo(pack!!, PackageManager.GET_META_DATA)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            // Targeting pack sends the share straight to that app, so the chooser offers only its
            // entries.
            shareIntent.setPackage(pack)
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
            // The package name itself travels as the text extra.
            shareIntent.putExtra(Intent.EXTRA_TEXT, pack)
            activity.startActivity(Intent.createChooser(shareIntent, "Share with"))
        } catch (e: java.lang.Exception) {
            Log.e("Error on sharing", "$e ")
            Toast.makeText(activity, "App not Installed", Toast.LENGTH_SHORT).show()
        }
    }

    fun deviceToken(context: Context) {
        val TAG = "DeviceToken"
        // An empty token is only logged; a non-empty one is saved under device_token.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { result: String ->
            if (!TextUtils.isEmpty(result)) {
                Log.d(TAG, "retrieve token successful : $result")
                SPHelper.saveValue(context, "device_token", result)
            } else {
                Log.w(TAG, "token should not be null...")
            }
        }.addOnFailureListener { }.addOnCanceledListener {}.addOnCompleteListener { task: Task<String> ->
            if (!task.isSuccessful) return@addOnCompleteListener
            // A successful task writes the token again under the same key, so this later write
            // wins. Failures and cancellations leave the stored value as it was.
            SPHelper.saveValue(context, "device_token", task.result.toString())
            Log.v(TAG, "This is the token : " + task.result)
        }
    }

    @JvmStatic
    fun loadImageWithGlide(imageView: ImageView?, imageUrl: String, context: Context?) {
        // Google-hosted and Cloudinary URLs are already absolute and pass through unchanged. Any
        // other value is treated as a path and prefixed, so "a.jpg" becomes ServerEP.imageBaseUrl
        // + "a.jpg".
        val baseUrl =
            if (imageUrl.startsWith("https://lh3.googleusercontent.com") || imageUrl.startsWith("https://res.cloudinary.com")) "" else ServerEP.imageBaseUrl
        // Both context and imageView are forced non-null, so a null throws before loading. The
        // grey placeholder shows until the cropped image arrives, and both source and resized
        // results are cached on disk.
        Glide.with(context!!)
            .load(baseUrl + imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .placeholder(R.color.grey_light)
            .into(imageView!!)
    }

    /**
     * statusBarColor only shows when translucency is off and the window draws system bar
     * backgrounds, which is why both flags are changed before the color is set.
     */
    @JvmStatic
    fun changeStatusBarColor(activity: Activity) {
        // Get the window
        val window = activity.window
        // Clear any existing flags
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Add flags for setting the status bar color
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Set the status bar color
        window.statusBarColor = ContextCompat.getColor(activity, R.color.purple_200)
    }

    fun showToast(context: Context?, msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun getRandomGradient(view: View) {
        // The gradient ends are two independently drawn opaque colors.
        val colors = intArrayOf(getRandomColor(), getRandomColor())
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        gradientDrawable.gradientRadius = 300.0f // Change the Radius if you want
        gradientDrawable.cornerRadius = 0f //To make it square
        // Replaces the TOP_BOTTOM orientation given to the constructor, so the gradient runs left
        // to right. gradientRadius only affects radial gradients.
        gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        view.background = gradientDrawable
    }

    fun getRandomColor(): Int {
        val rnd = Random()
        // Alpha is fixed at 255 and red and blue span 0..255, but green spans only 0..55 because
        // nextInt's bound is exclusive. Colors therefore lean toward red, blue and magenta.
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(56), rnd.nextInt(256))
    }

    /**
     * Builds a title-less, non-cancelable dialog with the loader layout but does not show it. The
     * caller must call show() and later dismiss(), since back presses cannot close it. A null
     * activity throws.
     */
    @JvmStatic
    fun showDialog(activity: Activity?): Dialog {
        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.loader_dialog)
        return dialog
    }

    /**
     * apply() writes asynchronously into the private "startups" file that getValueSP reads. A null
     * value removes the key.
     */
    fun addValueSP(context: Context, key: String?, value: String?) {
        val sp = context.getSharedPreferences("startups", Context.MODE_PRIVATE)
        val editor =sp.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun getValueSP(context: Context, key: String?): String? {
        val sp = context.getSharedPreferences("startups", Context.MODE_PRIVATE)
        // An absent key yields an empty string, not null.
        return sp.getString(key, "")
    }

    @JvmStatic
    fun transparentStatusbar(activity: Activity) {
        // Lets the window extend under the system bars, and the light-status-bar flag turns status
        // icons dark. Assigning systemUiVisibility replaces any other visibility flags the decor
        // view held.
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        val decor = activity.window.decorView
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    fun showKeyboard(editText: EditText, context: Context) {
        // Focus comes first so the implicit show targets this field.
        editText.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
            InputMethodManager.SHOW_IMPLICIT, 0
        )
    }

    fun hideSoftKeyboard(editText: EditText, context: Context) {
        // Clears focus, then hides the keyboard for the window that holds this field.
        editText.clearFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            editText.windowToken, 0
        )
    }

    fun showProfile(context: Context, id: String, name: String, image: String, fromChat: String) {
        // Returns without opening UserDetailsActivity when id equals the value SPHelper stores
        // under "id".
        if (id == SPHelper.getValue(context, "id")) return
        context.startActivity(
            Intent(context, UserDetailsActivity::class.java).putExtra("id", id)
                .putExtra("name", name).putExtra("image", image).putExtra("fromChat", fromChat)
        )
    }

    /**
     * Labels a millisecond epoch timestamp by comparing calendar fields in the device's default
     * zone and locale.
     */
    fun convertTimeToAgo(timestamp: Long): String {
        val date = Date(timestamp)
        val now = Date()

        val dateCalendar = Calendar.getInstance()
        dateCalendar.time = date
        val nowCalendar = Calendar.getInstance()
        nowCalendar.time = now

        return when {
            // Same year and same day of year gives, for example, "Seen Today 03:15 PM".
            dateCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR) && dateCalendar.get(Calendar.DAY_OF_YEAR) == nowCalendar.get(
                Calendar.DAY_OF_YEAR
            ) -> {
                "Seen Today ${SimpleDateFormat("hh:mm a").format(date)}"
            }

            // Yesterday needs the same year and a day of year one lower. A time on Dec 31 viewed
            // on Jan 1 therefore falls through to the full date.
            dateCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR) && dateCalendar.get(Calendar.DAY_OF_YEAR) == nowCalendar.get(
                Calendar.DAY_OF_YEAR
            ) - 1 -> {
                "Seen Yesterday ${SimpleDateFormat("hh:mm a").format(date)}"
            }

            else -> {
                // All other times render like "Mon, Mar 4 at 09:05 AM", with hh as a two-digit
                // 12-hour clock.
                val sdf = SimpleDateFormat("EEE, MMM d 'at' hh:mm a")
                sdf.format(date)
            }
        }
    }
}
