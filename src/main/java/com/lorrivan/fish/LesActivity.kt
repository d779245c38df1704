/*
 * Shows one lesson as a sequence of drawable images in an ImageSwitcher that the user steps
 * forward, back or restarts, with an "n/total" counter and a finish button on the last step. The
 * lesson number and step count arrive as intent extras and are turned into drawable names of the
 * form z_les<lesson+1>_<step>. After a UMP consent check, ads are set up once per activity
 * instance, and only when the process-wide adsRegion is 1. A preloaded interstitial is shown at
 * most once per process, and only when the user leaves with a back button. currentItem is the
 * shared index that the navigation methods move and insSteps displays.
 */
package com.lorrivan.fish

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

import java.util.concurrent.atomic.AtomicBoolean

class LesActivity : AppCompatActivity() {

    lateinit var imageSwitcher: ImageSwitcher
    /**
     * Zero-based index into imageIds of the image on screen; insSteps displays it plus one.
     */
    internal var currentItem: Int = 0
    /**
     * Step count from the "lesCnt" extra; it is 0 until onCreate reads it.
     */
    internal var arrSize: Int = 0
    /**
     * Empty at construction because arrSize is still 0; onCreate replaces it once the count is
     * known.
     */
    internal var imageIds = IntArray(arrSize)
    lateinit var mAdView : AdView
    /**
     * Stays null until onAdLoaded fires, so showInterstitial does nothing before then.
     */
    private var mInterstitialAd: InterstitialAd? = null

    private lateinit var consentInformation: ConsentInformation
    // Use an atomic boolean to initialize the Google Mobile Ads SDK and load ads once.
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_les)

        // Set tag for under age of consent. false means users are not under age of consent.
        val params =
                ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()



        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // The first callback may show a consent form and then starts ads if they are allowed. The
        // failure callback does nothing, so on failure ads can only start through the check that
        // follows.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) {
                    if (consentInformation.canRequestAds()) {
                        initializeMobileAdsSdk()
                    }
                }
            },
            {
                // Consent gathering failed.
            })

        // Try to load ads using consent obtained in the previous session.
        if (consentInformation.canRequestAds()) {
            // Runs at once on consent stored earlier; the AtomicBoolean guard turns a later call
            // from the consent callback into a no-op.
            initializeMobileAdsSdk()
        }

        // A missing extra gives 0 steps and an empty image array.
        arrSize  = intent.getIntExtra("lesCnt",0)
        imageIds = IntArray(arrSize)

        // The lesson extra is zero-based, so an extra of 2 yields "3" and images named z_les3_1,
        // z_les3_2 and so on.
        val lesNum: String = (intent.getIntExtra("lesNum",0)+1).toString()
        var z = 0
        // Called with 0 so the counter shows step 1; arrSize is already set at this point.
        insSteps(z)
        for (i in 0 until arrSize) {
            z += 1
            // z runs from 1 to arrSize while i runs from 0, so imageIds[0] holds z_les3_1.
            // getIdentifier returns 0 when no drawable has that name.
            imageIds[i] = getResources().getIdentifier("z_les" + lesNum + "_" + z, "drawable", getPackageName())
        }

        try{
            imageSwitcher = findViewById(R.id.imageSwitcher)
            // The factory builds the two views the switcher alternates between, each starting on
            // imageIds[currentItem]. It must be set after the array is filled.
            imageSwitcher.setFactory(ViewSwitcher.ViewFactory() {
                val myImageView = ImageView(applicationContext)
                myImageView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT)
                myImageView.setImageResource(imageIds[currentItem])
                myImageView
            })

        }catch (e:Exception)
        {

        }

        val btFinish = findViewById<ImageButton>(R.id.btFinisStar)
        val btReload = findViewById<ImageButton>(R.id.btLesReload)
        val btLeft = findViewById<ImageButton>(R.id.btLesLeft)
        val btRight = findViewById<ImageButton>(R.id.btLesRight)
        val btBack = findViewById<ImageButton>(R.id.btBack)
        val btShare = findViewById<ImageButton>(R.id.btShare)

        btRight.setOnClickListener {
            nextImage()
        }
        btLeft.setOnClickListener {
            prevImage()
        }
        btReload.setOnClickListener {
            startImage()
        }
        // Only visible on the last step (see insSteps); it opens this app's store page.
        btFinish.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName())))
        }
        // Shows the interstitial if it is ready, then calls the base back behaviour directly so
        // the onBackPressed override does not try to show it a second time.
        btBack.setOnClickListener {
                showInterstitial()
                onBackPressedSuper()
        }
        // Sends a plain-text share of share_text followed by this app's store link.
        btShare.setOnClickListener {
            val sendIntent = Intent()
            val shareBody =  getString(R.string.share_text) +
                    "\nhttps://play.google.com/store/apps/details?id="+getPackageName()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            sendIntent.type = "text/plain"
            startActivity(sendIntent)
        }

    }

    // Shows the banner and preloads an interstitial when ads are enabled for the region.
    private fun initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the first call sees false and continues.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        // adsRegion is set in MainActivity from the ads_region resource. Any value other than 1
        // leaves the banner hidden, loads no interstitial, and leaves mAdView unassigned.
        if(adsRegion==1) {

            mAdView = findViewById(R.id.adView)
            mAdView.visibility = View.VISIBLE
            val adRequest = AdRequest.Builder().build()
            mAdView.loadAd(adRequest)
            // The interstitial is preloaded only while none has been shown in this process.
            // showInterstitial sets adsCounter to 1 after showing one.
            if(adsCounter==0) {
                val adRequest2 = AdRequest.Builder().build()
                // Only the success case is handled; if loading fails, mInterstitialAd stays null
                // and back navigation shows nothing.
                InterstitialAd.load(this, getString(R.string.ads_interstitial), adRequest2, object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd
                    }
                                    })
            }
        }
    }

    /**
     * The ad is shown only when none has been shown yet and one has loaded. Setting adsCounter to
     * 1 blocks further interstitials until MainActivity resets the counter in its onCreate.
     */
    fun showInterstitial() {
        if(adsCounter==0) {
            if (mInterstitialAd != null) {
                mInterstitialAd?.show(this)
                adsCounter = 1
            }
        }
    }

    /**
     * The system back path uses the same once-only interstitial, then runs the default back
     * behaviour.
     */
    override fun onBackPressed() {
        showInterstitial();
        super.onBackPressed();
    }

    /**
     * Calls the base behaviour directly, so the back button does not run showInterstitial a second
     * time through the onBackPressed override.
     */
    private fun onBackPressedSuper() {
        super.onBackPressed();
    }




    fun nextImage(){
        // With false, the old image slides out to the left and the new one comes in from the
        // right.
        imageSwitcher.outAnimation = AnimationUtils.makeOutAnimation(this, false)
        imageSwitcher.inAnimation = AnimationUtils.makeInAnimation(this, false)
        currentItem += 1
        // Wraps past the end, for example with 4 images index 3 becomes 4 and then 0.
        if (currentItem == imageIds.size){
            currentItem = 0
        }
        imageSwitcher.setImageResource(imageIds[currentItem])
        insSteps(currentItem)
    }

    fun prevImage(){
        // With true, the directions reverse: the image slides out to the right and the new one
        // comes in from the left.
        imageSwitcher.outAnimation = AnimationUtils.makeOutAnimation(this, true)
        imageSwitcher.inAnimation = AnimationUtils.makeInAnimation(this, true)
        currentItem -= 1
        // Wraps before the start, for example with 4 images index 0 becomes -1 and then 3.
        if (currentItem < 0){
            currentItem = imageIds.size - 1
        }
        imageSwitcher.setImageResource(imageIds[currentItem])
        insSteps(currentItem)
    }



    /**
     * Returns to the first image using whichever animations nextImage or prevImage last set.
     */
    fun startImage(){
        currentItem = 0
        imageSwitcher.setImageResource(imageIds[currentItem])
        insSteps(currentItem)
    }


    /**
     * stp is zero-based. With arrSize 5 and stp 4, it shows "5/5", shows the finish button and
     * hides the right button. With arrSize 0, step 1 never matches, so the right button stays
     * visible.
     */
    fun insSteps(stp:Int){
        val step = stp + 1
        val txSteps = findViewById<TextView>(R.id.textCount)
        val btFinish = findViewById<ImageButton>(R.id.btFinisStar)
        val btRight = findViewById<ImageButton>(R.id.btLesRight)
        txSteps.text = getString(R.string.hdr_steps)+": ${step}/${arrSize}"
        if (step == arrSize){
            btFinish.visibility = View.VISIBLE
            btRight.visibility = View.GONE
        }else{
            btFinish.visibility = View.GONE
            btRight.visibility = View.VISIBLE
        }
    }


}
