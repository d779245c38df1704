/*
 * Shows a preview image and step count for the lesson whose index arrives in the "lesNum" extra,
 * with buttons to start that lesson, open another screen, rate, share or go back. During onCreate
 * it asks the consent platform for an update and, once ads may be requested, sets up the banner; a
 * guard flag limits that setup to one run, since both the consent callback and the immediate check
 * can reach it.
 */
package com.lorrivan.fish

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.atomic.AtomicBoolean

class PreviewActivity : AppCompatActivity() {
    lateinit var mAdView: AdView
    /**
     * Shared by both call sites of initializeMobileAdsSdk; getAndSet lets only the first caller
     * get past the check.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    private lateinit var consentInformation: ConsentInformation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)

        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)

        // This runs asynchronously. The success callback may show a consent form, and ads start
        // only if canRequestAds is true afterwards. The failure callback does nothing, so ads then
        // depend only on the check below.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { loadAndShowError ->
                    // Consent has been gathered.
                    if (consentInformation.canRequestAds()) {
                        initializeMobileAdsSdk()
                    }
                }
            },
            { requestConsentError ->
            })

        // Uses consent already stored from an earlier session, so ads can start without waiting
        // for the update request.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk()
        }

        val imgPrev = findViewById<ImageView>(R.id.imgPrev)
        val txtSteps = findViewById<TextView>(R.id.txtSteps)
        val btnPlay = findViewById<Button>(R.id.buttonPlay)
        val btnRate = findViewById<ImageButton>(R.id.btStar)
        val btnApps = findViewById<ImageButton>(R.id.btApps)
        val btnReturn = findViewById<ImageButton>(R.id.btBack)
        val btnShare = findViewById<ImageButton>(R.id.btShare)
        // Defaults to 0, the first lesson, when the extra is missing.
        val lesNum = intent.getIntExtra("lesNum", 0)
        // The lesson index is zero-based but drawable names start at 1, so lesNum 0 loads z_prev1.
        // getIdentifier returns 0 if no such drawable exists.
        val imgPrevId = resources.getIdentifier(
            "z_prev" + (lesNum + 1),
            "drawable", packageName
        )
        imgPrev.setImageResource(imgPrevId)
        val lesson_cnt = resources.getStringArray(R.array.les_cnt)
        // les_cnt is indexed by the same zero-based lesNum, and each entry is a string holding
        // that lesson's step count.
        txtSteps.text = getString(R.string.txt_steps) + " " + lesson_cnt[lesNum]

        btnPlay.setOnClickListener {
            val intent = Intent(this, LesActivity::class.java)
            // The entry must parse as an integer, or toInt throws when the button is tapped.
            intent.putExtra("lesCnt", lesson_cnt[lesNum].toInt())
            intent.putExtra("lesNum", lesNum)
            startActivity(intent)
        }

        btnApps.setOnClickListener{
            val intent = Intent(this, AppsActivity::class.java)
            startActivity(intent)
        }

        btnRate.setOnClickListener {
            // Opens the store page for this app's own package name.
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            startActivity(goToMarket)
        }

        btnReturn.setOnClickListener {
            super.onBackPressed()
        }

        btnShare.setOnClickListener {
            val msg = getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + packageName
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_TEXT, msg)
            shareIntent.type = "text/plain"
            startActivity(shareIntent)
        }
    }

    private fun initializeMobileAdsSdk() {
        // Returns early on every call after the first.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        // The banner is made visible and loaded only when adsRegion is 1; otherwise
        // mAdView stays uninitialized and must not be read.
        if (adsRegion == 1) {
            mAdView = findViewById(R.id.adView)
            mAdView.visibility = View.VISIBLE
            val adRequest = AdRequest.Builder().build()
            mAdView.loadAd(adRequest)
        }
    }
}
