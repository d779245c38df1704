/*
 * Shows a page of other apps in a web view, with an optional banner ad and back, rate and share
 * buttons. onCreate loads the page with the app's package, the shared adsRegion value and the
 * device language as query parameters. It reads adsRegion again to choose the banner. Each button
 * either finishes the screen or starts an intent.
 */
package com.lorrivan.fish

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.ump.UserMessagingPlatform
import com.lorrivan.fish.databinding.ActivityAppsBinding
import java.util.Locale

class AppsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAppsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The apps page gets the same query parameters as the status check in MainActivity.
        val PAGE_URL = "https://apps.example/apps.php?app="+getPackageName()+
                "&rg="+adsRegion+"&language="+Locale.getDefault().getLanguage()
        // With adsRegion 1 and an English locale, the URL ends in "&rg=1&language=en", because
        // getLanguage() gives the lowercase language code.
        binding.appsWebView.loadUrl(PAGE_URL)

        // The banner is loaded only when consent allows ads and the region is 1; otherwise the ad
        // view keeps the visibility its layout gives it.
        if (UserMessagingPlatform.getConsentInformation(this).canRequestAds() && adsRegion == 1) {
            binding.adView.visibility = View.VISIBLE
            binding.adView.loadAd(AdRequest.Builder().build())
        }

        binding.btBack.setOnClickListener {
            finish()
        }

        binding.btStar.setOnClickListener {
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        binding.btShare.setOnClickListener {
            // The shared text is the share_text string, then a newline, then the same store link
            // the star button opens.
            val msg = getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + packageName
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_TEXT, msg)
            shareIntent.type = "text/plain"
            startActivity(shareIntent)
        }
    }
}
