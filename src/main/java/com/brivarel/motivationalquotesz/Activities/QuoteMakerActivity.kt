/*
 * Lets the user build a quote card. The background is a random gradient, set at start and again on
 * each ivChange tap, and the text comes from a dialog. The quote field holds the trimmed dialog
 * text and feeds both the card's text view and the post caption. Save draws the card into a bitmap
 * and writes it to the gallery. Post requires a non-empty quote, shows a progress dialog, and
 * uploads the same kind of bitmap as a multipart request with the caption and the tag "quote". It
 * closes the screen on success.
 */
package com.brivarel.motivationalquotesz.Activities

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.brivarel.motivationalquotesz.R
import com.brivarel.motivationalquotesz.Utils.BitmapHelper
import com.brivarel.motivationalquotesz.Utils.GF
import com.brivarel.motivationalquotesz.databinding.ActivityQuoteMakerBinding
import com.cydatec.usanikah.Networking.ApiRequest
import com.cydatec.usanikah.Networking.ResponseCallback
import com.cydatec.usanikah.Networking.ServerEP
import com.cydatec.usanikah.Utils.SPHelper
import java.net.URLEncoder
import org.json.JSONObject

/**
 * Post maker: the user writes a quote on a gradient card, then saves the card to the gallery or
 * posts it as an image with the quote as caption.
 */
class QuoteMakerActivity : AppCompatActivity() {
    lateinit var binding: ActivityQuoteMakerBinding
    /**
     * Empty until the dialog's OK is pressed; Post refuses to send while it is empty.
     */
    private var quote = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.hide()
        GF.transparentStatusbar(this)
        binding = ActivityQuoteMakerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Applied before the first draw so the card never shows without a gradient.
        GF.getRandomGradient(binding.llBackground)

        binding.addText.setOnClickListener {
            quoteDialog()
        }
        binding.ivChange.setOnClickListener {
            GF.getRandomGradient(binding.llBackground)
        }
        binding.llQuoteSave.setOnClickListener {
            // Captures the card as it looks at tap time, text and current gradient included.
            BitmapHelper().saveImageToGallery(this, quoteBitmap())
            GF.showToast(this, "Quote saved in gallery")
        }
        binding.llDiscard.setOnClickListener {
            finish()
        }
        binding.llPost.setOnClickListener {
            // quote is stored trimmed, so text made only of spaces counts as empty here.
            if (quote.isEmpty()) {
                GF.showToast(this, "Please write your quote first")
            } else {
                postQuoteRequest()
            }
        }
    }

    private fun quoteDialog() {
        val editText = EditText(this)
        // The dialog opens with the current quote, so the user can edit it instead of retyping.
        editText.setText(quote)
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Write your quote")
        builder.setView(editText)
        builder.setIcon(R.drawable.logo)
        builder.setPositiveButton("OK") { dialogInterface, _ ->
            quote = editText.text.toString().trim()
            binding.txtQuote.text = quote
            dialogInterface.dismiss()
        }
        // Cancel leaves both quote and the card text unchanged.
        builder.setNegativeButton("Cancel") { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        builder.create().show()
    }

    /**
     * Draws the card's face (background, quote and watermark), as it is on screen, into a bitmap.
     */
    private fun quoteBitmap(): Bitmap {
        val view = binding.llBackground
        // Uses the view's laid-out size, so it needs a view that has been measured. createBitmap
        // throws if the width or height is 0.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // draw paints the view and its children into the canvas at the bitmap's top-left corner.
        view.draw(Canvas(bitmap))
        return bitmap
    }

    private fun postQuoteRequest() {
        val dialog = GF.showDialog(this)
        dialog.show()
        val data = HashMap<String, String>()
        // Captions are stored URL-encoded; the feed and post screens decode them.
        data["caption"] = URLEncoder.encode(quote, "UTF-8")
        data["tag"] = "quote"
        val token = SPHelper.getValue(this, "access_token").toString()
        // The bitmap is drawn again at send time, so the upload matches what is on screen at that
        // moment.
        ApiRequest.volleyMultipartRequest(this, ServerEP.post, token, quoteBitmap(), data, object : ResponseCallback {
            override fun response(resp: String) {
                // Dismissed on any reply before it is checked. On failure the screen stays open
                // with the quote intact.
                dialog.dismiss()
                if (resp.contains("success")) {
                    val json = JSONObject(resp)
                    if (json.optBoolean("success")) {
                        GF.showToast(this@QuoteMakerActivity, "Quote posted")
                        finish()
                    }
                }
            }
        })
    }
}
