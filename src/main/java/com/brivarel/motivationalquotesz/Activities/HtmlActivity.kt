/*
 * Shows one HTML page from the app-wide configuration JSON, chosen by the type extra. If
 * DataHelper.configuration already holds text containing that type, the page is rendered from it.
 * Otherwise configuration() fetches the configuration, stores it in DataHelper and renders the
 * same key. The title is set for three known types and left as laid out for any other.
 */
package com.brivarel.motivationalquotesz.Activities

import android.os.Bundle
import android.text.Html
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.brivarel.motivationalquotesz.Fragments.DataHelper
import com.brivarel.motivationalquotesz.Utils.GF
import com.brivarel.motivationalquotesz.databinding.ActivityHtmlBinding
import com.cydatec.usanikah.Networking.ApiRequest
import com.cydatec.usanikah.Networking.ResponseCallback
import com.cydatec.usanikah.Networking.ServerEP
import org.json.JSONObject

class HtmlActivity : AppCompatActivity() {
    lateinit var binding: ActivityHtmlBinding
    lateinit var pageType:String
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        GF.transparentStatusbar(this)

        binding = ActivityHtmlBinding.inflate(layoutInflater)
        val view = binding.getRoot()
        setContentView(view)

        // A missing extra becomes the string null instead of throwing.
        pageType = "${intent.getStringExtra("type")}"
       // Both the emptiness check and the substring test must pass. For example, with type term
       // and a cached string that lacks that text, the configuration is fetched again.
       if (!DataHelper.configuration.isNullOrEmpty() && DataHelper.configuration.contains(pageType)){
           val json = JSONObject(DataHelper.configuration)
            binding.tvHtml.text = Html.fromHtml(json.optString(pageType))
        } else {
           configuration()
       }
        if(pageType == "contact_us")
            binding.tvTitle.text = "Contact US"
        else  if(pageType == "term")
            binding.tvTitle.setText("Terms And Conditions")
        else if(pageType == "privacy")
            binding.tvTitle.setText("Privacy Policy")

    }



    private fun configuration() {
        val jsonObject = JSONObject()
        ApiRequest.callApiWithParams(Request.Method.GET, this,ServerEP.configuration,jsonObject,object : ResponseCallback{
            override fun response(resp: String) {
                if (resp.contains("success")) {
                    val json = JSONObject(resp)
                    if (json.optBoolean("success")) {
                        val config = json.getJSONObject("configuration")
                        // Stores the whole configuration object as a string, so later openings
                        // whose type appears in it skip the network call.
                        DataHelper.configuration = config.toString()
                        // The response arrives after onCreate has finished, so pageType and
                        // binding are already set when the text is rendered.
                        binding.tvHtml.text = Html.fromHtml(config.optString(pageType))

                    }
                }
            }
        })
    }
}
