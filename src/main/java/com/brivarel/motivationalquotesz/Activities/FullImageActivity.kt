/*
 * Shows one post image full screen and lets the user save it, send it to a chosen app or the
 * system share sheet, or report it. The save and share buttons read the ImageView's drawing cache,
 * which onCreate enables, and do nothing while that cache is null. The post id and poster name
 * from the launching intent feed the report dialog opened from the context menu registered on
 * ivReport. A storage or media permission check runs at the end of onCreate, and the screen closes
 * if it is denied.
 */
package com.brivarel.motivationalquotesz.Activities

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.brivarel.motivationalquotesz.R
import com.brivarel.motivationalquotesz.Utils.BitmapHelper
import com.brivarel.motivationalquotesz.Utils.GF
import com.brivarel.motivationalquotesz.Utils.ReportAccount
import com.brivarel.motivationalquotesz.databinding.ActivityFullImageBinding
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import java.io.ByteArrayOutputStream
import java.util.ArrayList

class FullImageActivity : AppCompatActivity() {
    lateinit var binding: ActivityFullImageBinding
    private var postID: String? = null
    private var name: String? = null
    var rationale: String = "Please provide storage permission, to download screenshot in your gallery"
    var options = Permissions.Options().setRationaleDialogTitle("Info")
        .setSettingsDialogTitle("Warning")
    /**
     * These are the default storage permissions, replaced in onCreate on API 33 and above before
     * the check runs.
     */
    var permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to be called before setContentView, which is why it comes
        // before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar!!.hide()
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        binding = ActivityFullImageBinding.inflate(layoutInflater)
        val view = binding.getRoot()
        setContentView(view)

        name = intent.getStringExtra("name")
        // The string template turns a missing extra into the text null instead of a null value, so
        // postID!! in the report path does not throw.
        postID = "${intent.getStringExtra("id")}"

        // imageUrl is required, so a launch without it throws here.
        GF.loadImageWithGlide(binding.imageView, intent.getStringExtra("imageUrl")!!, this)

        registerForContextMenu(binding.ivReport)
        // Enables the view's drawing cache so the listeners below can read the rendered image as a
        // Bitmap.
        binding.imageView.isDrawingCacheEnabled = true
        binding.relDownload.setOnClickListener {
            val drawingCache = binding.imageView.drawingCache
            if (drawingCache != null) {
                val bitmapHelper = BitmapHelper()
                // Saves the rendered bitmap through BitmapHelper, then confirms with a toast.
                bitmapHelper.saveImageToGallery(this, drawingCache)
                GF.showToast(this, "Post saved in gallery")
            }
        }

        binding.relFacebook.setOnClickListener {
            val drawingCache = binding.imageView.drawingCache
            if (drawingCache != null) {
                // Each app-specific button passes a fixed package name and the cached bitmap to
                // GF.onClickApp.
                GF.onClickApp("com.facebook.katana", drawingCache, this)
            }
        }

        binding.relWhatsapp.setOnClickListener {

            val drawingCache = binding.imageView.drawingCache
            if (drawingCache != null) {
                GF.onClickApp("com.whatsapp", drawingCache, this)
            }
        }

        binding.relInstagram.setOnClickListener {

            val drawingCache = binding.imageView.drawingCache
            if (drawingCache != null) {
                GF.onClickApp("com.instagram.android", drawingCache, this)
            }
        }

        binding.relLinkedin.setOnClickListener {

            val drawingCache = binding.imageView.drawingCache
            if (drawingCache != null) {
                GF.onClickApp("com.linkedin.android", drawingCache, this)
            }
        }

        binding.relShare.setOnClickListener {

            val drawingCache = binding.imageView.drawingCache
            if (drawingCache != null) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/*"
                // The bitmap is inserted into the media store to get a Uri that the receiving app
                // can open.
                val imageUri = getImageUri(drawingCache)
                intent.putExtra(Intent.EXTRA_STREAM, imageUri)
                // If no activity can take the chooser intent, the exception is printed and the tap
                // has no other effect.
                try {
                    startActivity(Intent.createChooser(intent, "My Profile ..."))
                } catch (ex: ActivityNotFoundException) {
                    ex.printStackTrace()
                }
            }
        }

        // A plain tap opens the same context menu that a long press gives, because ivReport was
        // registered for it above.
        binding.ivReport.setOnClickListener { v: View -> openContextMenu(v) }

        // Android 13+ uses the media-specific read permission instead of storage access
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        }
        // Runs after all listeners are set. Granting does nothing further, while denial finishes
        // the activity and shows a toast.
        Permissions.check(
            this,
            permissions,
            rationale,
            options,
            object : PermissionHandler() {
                override fun onGranted() {}
                override fun onDenied(
                    context: Context?,
                    deniedPermissions: ArrayList<String?>?
                ) {
                    finish()
                    GF.showToast(this@FullImageActivity, "Permission is required")
                }
            })
    }

    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, null)
        val inflater = menuInflater
        // Inflates the report menu for any registered view, and here ivReport is the only one
        // registered.
        inflater.inflate(R.menu.post_report_menu, menu)
    }


    override fun onContextItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.report -> {
                val reportAccount = ReportAccount(this)
                // With no name extra, the template puts the text null into the message.
                val msg = "You are reporting a post from $name"
                reportAccount.showPostReportDialog(msg, postID!!)
                return true
            }
            else -> return super.onContextItemSelected(item)
        }
    }

    /**
     * Writes the bitmap into MediaStore under the title Title and parses the returned path string
     * into a Uri.
     */
    fun getImageUri(inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path = MediaStore.Images.Media.insertImage(contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }
}
