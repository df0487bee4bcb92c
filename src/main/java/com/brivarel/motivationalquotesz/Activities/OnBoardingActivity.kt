/*
 * Shows three intro pages in a ViewPager, each filled from the title and text arrays by page
 * position. Every page gets a Skip link; only the last shows the Get Started card. Both lead to
 * finishBoarding, which records the flag in the "Quotly" preferences, opens LoginActivity and
 * closes this screen.
 */
package com.brivarel.motivationalquotesz.Activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import com.brivarel.motivationalquotesz.Utils.GF
import com.brivarel.motivationalquotesz.databinding.ActivityOnBoardingBinding
import com.brivarel.motivationalquotesz.databinding.PagerRowBinding

/**
 * First-launch pages. Skip or Get Started stores boarding=1, which SplashActivity reads to route
 * to login from then on.
 */
class OnBoardingActivity : AppCompatActivity() {
    lateinit var binding: ActivityOnBoardingBinding

    /**
     * titles and texts are read by the same position, and getCount uses titles.size, so the two
     * arrays must stay the same length.
     */
    private val titles = arrayOf("Daily Motivation", "Make Your Quote", "Meet People")
    private val texts = arrayOf(
        "Swipe through quotes shared by people. Swipe right to like, left to pass.",
        "Write your own quote, give it a new background and share it with everyone.",
        "Follow the people you like and chat with them."
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.hide()
        GF.transparentStatusbar(this)
        binding = ActivityOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.viewPager.adapter = BoardingAdapter()
    }

    private fun finishBoarding() {
        val prefs = getSharedPreferences("Quotly", MODE_PRIVATE)
        // apply writes to disk in the background, but the new value can be read from the
        // preferences at once.
        prefs.edit().putInt("boarding", 1).apply()
        startActivity(Intent(this, LoginActivity::class.java))
        // Finishing removes this screen from the back stack, so Back from login does not return
        // here.
        finish()
    }

    inner class BoardingAdapter : PagerAdapter() {
        override fun getCount(): Int = titles.size

        /**
         * instantiateItem returns the page's root view as its key, so an identity check matches a
         * view to its page.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated unattached, because PagerAdapter expects instantiateItem to add the view
            // itself, which happens below.
            val row = PagerRowBinding.inflate(layoutInflater, container, false)
            row.txtTitle.text = titles[position]
            row.txtMain.text = texts[position]
            // Skip shows on every page but the last, which has the Get Started card instead.
            if (position == count - 1) {
                row.tvSkip.visibility = View.GONE
                row.cvv.visibility = View.VISIBLE
            } else {
                row.tvSkip.visibility = View.VISIBLE
                row.cvv.visibility = View.GONE
            }
            row.tvSkip.setOnClickListener { finishBoarding() }
            row.btnGetStart.setOnClickListener { finishBoarding() }
            container.addView(row.root)
            return row.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The key is the root view returned by instantiateItem, so the cast holds.
            container.removeView(`object` as View)
        }
    }
}
