/*
 * Lets the user edit their stored profile and send the changes to the server. setValues fills the
 * form from the user JSON saved under "user". A date picker supplies the date of birth. Tapping
 * the photo, once permission is granted, opens the gallery; the picked image goes through a square
 * uCrop step and is then resized into the bitmap field. On update, validValues copies and checks
 * the fields, and whether bitmap is null picks the request: a plain JSON POST or a multipart
 * request carrying the image. A successful response replaces the stored "user" JSON.
 */
package com.brivarel.motivationalquotesz.Activities

import android.Manifest
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.widget.DatePicker
import android.widget.RadioButton

import androidx.appcompat.app.AppCompatActivity

import com.android.volley.Request
import com.brivarel.motivationalquotesz.Models.UserModel
import com.brivarel.motivationalquotesz.Utils.BitmapHelper
import com.brivarel.motivationalquotesz.Utils.GF
import com.brivarel.motivationalquotesz.databinding.ActivityEditProfileBinding
import com.google.gson.Gson
import com.cydatec.usanikah.Networking.ApiRequest
import com.cydatec.usanikah.Networking.ResponseCallback
import com.cydatec.usanikah.Networking.ServerEP
import com.cydatec.usanikah.Utils.SPHelper
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

import org.json.JSONObject

/**
 * The activity is its own OnDateSetListener, so showDatePicker passes this and the chosen date
 * arrives in onDateSet.
 */
class EditProfileActivity : AppCompatActivity(), DatePickerDialog.OnDateSetListener {
    var binding: ActivityEditProfileBinding? = null
    /**
     * dob and gender start empty, so validValues rejects the form until setValues fills them from
     * the stored user or the user picks them.
     */
    var dob: String? = ""
    var name: String? = null
    var dialog: Dialog? = null
    var phone: String? = null
    var email: String? = null
    var gender: String? = ""
    /**
     * Stays null until a crop result is loaded, and the update button uses that null check to
     * choose between the JSON and multipart requests.
     */
    var bitmap: Bitmap? = null
    var encodeImage: String? = null
    var path: String? = ""
    var CAMERA_REQUEST = 1888
    /**
     * Request code that onActivityResult matches to send the gallery result on to cropping.
     */
    val PICK_IMAGE = 22
    var MY_CAMERA_PERMISSION_CODE = 100
    var destinationUri: Uri? = null
    var rationale = "Please provide storage permission, to select image from your gallery"
    var options = Permissions.Options()
        .setRationaleDialogTitle("Info")
        .setSettingsDialogTitle("Warning")
    /**
     * Storage permissions for older releases; onCreate swaps these for the media-image permission
     * on API 33 and above.
     */
    var permissions: Array<String> = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.hide()
        GF.transparentStatusbar(this)
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Runs before the radio listener is attached, so checking a radio button here does not
        // fire that listener; setValues therefore sets gender itself.
        setValues()
        // Android 13+ uses the media-specific read permission instead of storage permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        }
        // The checked button's visible text becomes the gender value that is sent.
        binding!!.rg.setOnCheckedChangeListener { group, checkedId ->
            val radio = findViewById<RadioButton>(checkedId)
            gender = radio.text.toString()
        }
        binding!!.imageView.setOnClickListener {
            // The gallery chooser opens only from onGranted; a refusal just shows a toast.
            Permissions.check(
                this, permissions,
                rationale, options, object : PermissionHandler() {
                    override fun onGranted() {
                        val intent = Intent()
                        intent.type = "image/*"
                        intent.action = Intent.ACTION_GET_CONTENT
                        startActivityForResult(
                            Intent.createChooser(intent, "Select Picture"),
                            PICK_IMAGE
                        )
                    }

                    override fun onDenied(context: Context, deniedPermissions: ArrayList<String>) {
                        GF.showToast(this@EditProfileActivity,"Permission is required to select picture from gallery"
                        )
                    }
                })
        }
        binding!!.tvDob.setOnClickListener { showDatePicker() }
        binding!!.btnUpdate.setOnClickListener {
            // validValues also copies name, email and phone from the inputs, so it must run before
            // either request builds its body.
            if (validValues()){
                dialog = GF.showDialog(this)
                dialog?.show()
            if (bitmap==null){
                updateUserReq(dialog)}
            else{
                updateUserWithImageReq(dialog)
            }
            }
        }
    }

    /**
     * Sends the same fields as updateUserReq as string form parts, together with the bitmap,
     * through the multipart request.
     */
    private fun updateUserWithImageReq(dialog: Dialog?) {
val data = HashMap<String,String>()
        data["name"] = name.toString()
        data["dob"] = dob.toString()
        data["gender"] = gender.toString()
        data["email"] = email.toString()
        // Phone is left out, not sent empty, when the input is blank.
        if (binding?.edtPhone?.text.toString().isNotEmpty()){
            data["phone"] =  binding?.edtPhone?.text.toString()
        }
        // The stored token is read under "access_token" and passed to the request.
        val token = SPHelper.getValue(this@EditProfileActivity, "access_token").toString()
        ApiRequest.volleyMultipartRequest(this@EditProfileActivity,ServerEP.updateUser, token,bitmap,data,object : ResponseCallback{
            override fun response(resp: String) {
                dialog?.dismiss()
                // The raw text must contain "success" before it is parsed, and the dialog is
                // dismissed either way. Android's getString turns a boolean true into "true", so a
                // boolean or a string flag both match.
                if (resp.contains("success")){
                    val respObject = JSONObject(resp)
                    if (respObject.getString("success")=="true"){
                        val data = respObject.getJSONObject("data")
                        // The returned data becomes the stored "user" JSON that setValues reads on
                        // the next open.
                        SPHelper.saveValue(this@EditProfileActivity,"user",data.toString())
                        GF.showToast(this@EditProfileActivity,"Profile updated successfully")
                    }
                }
            }
        })
    }
    /**
     * Builds the same fields as a JSON object with the same phone rule and posts it with the
     * token.
     */
    private fun updateUserReq(dialog:Dialog?) {
        val jsonObject = JSONObject()
        jsonObject.put("name",name.toString())
        jsonObject.put("dob",dob.toString())
        jsonObject.put("gender",gender.toString())
        jsonObject.put("email",email.toString())
        if (binding?.edtPhone?.text.toString().isNotEmpty()){
            jsonObject.put("phone",binding?.edtPhone?.text.toString())
        }
        val token = SPHelper.getValue(this@EditProfileActivity, "access_token").toString()
        ApiRequest.callApiWithParamsAndHeaders(Request.Method.POST,this@EditProfileActivity, ServerEP.updateUser,jsonObject,token,object:ResponseCallback{
            override fun response(resp: String) {
                dialog?.dismiss()
                if (resp.contains("success")){
                    val respObject = JSONObject(resp)
                    if (respObject.getString("success")=="true"){
                        val data = respObject.getJSONObject("data")
                        SPHelper.saveValue(this@EditProfileActivity,"user",data.toString())
                        GF.showToast(this@EditProfileActivity,"Profile updated successfully")
                    }
                }
            }
        })
        }

    private fun validValues(): Boolean {
        name = binding!!.edtName.text.toString()
        email= binding!!.edtEmail.text.toString()
        phone= binding!!.edtPhone.text.toString()
        // Checks run in the order name, email, date of birth, gender. The first empty one shows
        // its toast and stops the update. Phone is never required.
        if (name.isNullOrEmpty()){
            GF.showToast(this,"Name Required")
            return false
        }
        if (email.isNullOrEmpty()){
            GF.showToast(this,"Email Required")
            return false
        }
        if (dob.isNullOrEmpty()){
            GF.showToast(this,"Date of birth Required")
            return false
        }
        if (gender.isNullOrEmpty()){
            GF.showToast(this,"Gender Required")
            return false
        }
        return true
    }
    private fun setValues() {
        val userJson = SPHelper.getValue(this,"user")
            // Assumes a user JSON is already stored, since every field below is read from the
            // parsed object.
            val user = Gson().fromJson(userJson, UserModel::class.java)
            if (!user.name.isNullOrEmpty()){
                binding?.edtName?.setText(user.name)
            }
        if (!user.dob.isNullOrEmpty()){
            binding?.tvDob?.setText(user.dob)
            dob = user.dob
        }
        if (!user.phone.isNullOrEmpty()){
            binding?.edtPhone?.setText(user.phone)
        }
        if (!user.image.isNullOrEmpty()){
            GF.loadImageWithGlide(binding?.imageView,user.image,this)
        }
        if (!user.email.isNullOrEmpty()){
            binding?.edtEmail?.setText(user.email)
        }
        if (!user.gender.isNullOrEmpty()){
             // Any stored gender other than exactly "Male" checks the Female button and sets
             // gender to "Female".
             if (user.gender=="Male"){
                 binding?.rbMale?.isChecked = true ; gender="Male"}
             else{gender="Female"
                 binding?.rbFemale?.isChecked   = true}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            // A gallery pick is not used directly; it goes to uCrop first, and the crop result
            // comes back here under UCrop.REQUEST_CROP.
            startImageCrop(data!!.data!!)
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            val resultUri = UCrop.getOutput(data!!)
            val helper = BitmapHelper()

            // Loads the cropped file, then runs it through BitmapHelper's resize with 512 by 512
            // and its compress with 90 before showing it.
            bitmap = MediaStore.Images.Media.getBitmap(contentResolver, resultUri)
            bitmap= helper.resize(bitmap!!,512,512)
            bitmap= helper.compressBitmap(bitmap,90)

            binding?.imageView?.setImageBitmap(bitmap)
        } else if (resultCode == UCrop.RESULT_ERROR) {
            val cropError = UCrop.getError(data!!)
            GF.showToast(this, "Error " + cropError?.message)
        }
    }
    /**
     * Decodes the image from the URI and reads its EXIF orientation into a rotation matrix. It
     * then stores a BitmapHelper-compressed copy (quality 80) in bitmap and shows the decoded
     * image.
     */
    private fun handleCrop( userimageuri: Uri?) {

        var imageStream: InputStream?
        try {
            imageStream = contentResolver.openInputStream(userimageuri!!)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            // With a null stream, BitmapFactory.decodeStream returns null.
            imageStream = null
        }
        val  imgCropped = BitmapFactory.decodeStream(imageStream)

            path= userimageuri!!.path
        val matrix = Matrix()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // ExifInterface is opened on the URI's path component, and only on API 24 and
                // above.
                val exif = ExifInterface(path!!)

                    val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
                    }

            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        val helper = BitmapHelper()

        bitmap = helper.compressBitmap(imgCropped,80)
        binding!!.imageView!!.setImageBitmap(imgCropped)
    }
    /**
     * Encodes the bitmap as a quality-100 JPEG in Base64 DEFAULT form, which inserts line breaks.
     * The result is also kept in encodeImage.
     */
    private fun encodebitmapImage(bitmap: Bitmap): String? {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        val bytesofImage = byteArrayOutputStream.toByteArray()
        encodeImage = Base64.encodeToString(bytesofImage, Base64.DEFAULT)
        return encodeImage
    }

    /**
     * DatePicker and Calendar both count months from zero, so the month is passed straight
     * through; month 0 formats as January under the "dd MMM yyyy" pattern.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar: Calendar = Calendar.getInstance()
        calendar.set(year, month, dayOfMonth)
        val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        val dateString: String = dateFormat.format(calendar.getTime())
        binding?.tvDob?.text = dateString
        dob = dateString
    }

    private fun showDatePicker() {
        val calendar: Calendar = Calendar.getInstance()
        val year: Int = calendar.get(Calendar.YEAR)
        val month: Int = calendar.get(Calendar.MONTH)
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(this, this, year, month, day)
        // The picker opens on today, and maxDate stops a future date from being chosen.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }
    private fun startImageCrop(sourceUri: Uri) {
            // Every crop writes to the same cache file, overwriting the previous one.
            destinationUri = Uri.fromFile(File(cacheDir, "cropped_image.jpg"))
            val options = UCrop.Options()
            // Only one aspect option is given, a 10:10 square, selected at index 0.
            options.setAspectRatioOptions(
                0,
                AspectRatio("10:10", 10f, 10f)
            )
            // Limits the size of the bitmap uCrop loads to 1080.
            options.setMaxBitmapSize(1080)
            val uCrop = UCrop.of(sourceUri, destinationUri!!)
                .withOptions(options)
            uCrop.start(this)
    }
}
