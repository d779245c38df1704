/*
 * Runs the main menu. It gathers ad consent, initializes the Mobile Ads SDK once, and sets the
 * process-wide adsCounter and adsRegion that LesActivity reads. A background AsyncTask fetches a
 * status page for this package, region and language, and renders the reply as HTML into a
 * TextView. The Play button reads that text back and opens StopActivity when it is exactly "stop",
 * otherwise LessonsActivity. The other buttons open the apps list, close the task's activities, or
 * open the store page.
 */
package com.lorrivan.fish

import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat

import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Number of interstitials shown in this process; LesActivity sets it to 1 after showing one, and
 * MainActivity's onCreate resets it to 0.
 */
var adsCounter : Int = 0
/**
 * A value of 1 enables ads in LesActivity; onCreate overwrites it from the ads_region resource.
 */
var adsRegion : Int = 1

class MainActivity : AppCompatActivity() {

    private lateinit var consentInformation: ConsentInformation
    // Use an atomic boolean to initialize the Google Mobile Ads SDK and load ads once.
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Set tag for under age of consent. false means users are not under age of consent.
        val params =
            ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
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
            initializeMobileAdsSdk()
        }

        // Resetting here allows one more interstitial each time this activity is created.
        adsCounter = 0;

        // parseInt throws NumberFormatException if the resource text is not an integer.
        adsRegion = Integer.parseInt(getString(R.string.ads_region));

        val appStat = findViewById<TextView>(R.id.ckApp)
        val btPlay = findViewById<Button>(R.id.buttonPlay)
        val btApps = findViewById<ImageButton>(R.id.btApps)
        val btExit = findViewById<ImageButton>(R.id.btExit)
        val btRate = findViewById<ImageButton>(R.id.btStar)
        // The query carries the package name, the ad region and the device's language code.
        val PAGE_URL = "https://apps.example/check_app.php?app="+getPackageName()+
                "&rg="+adsRegion+"&language="+Locale.getDefault().getLanguage()


        // doInBackground runs off the main thread, and onPostExecute then writes the result into
        // appStat on the main thread.
        GetStatusTask(appStat, PAGE_URL).execute()

        btPlay.setOnClickListener {
            var intent = Intent(this, LessonsActivity::class.java)
            // This compares the rendered text. Until the task finishes, appStat holds whatever the
            // layout set, so Play opens LessonsActivity.
            if (appStat.getText().toString()=="stop") {
                intent = Intent(this, StopActivity::class.java)
            }
            startActivity(intent)
        }

        btApps.setOnClickListener {
            startActivity(Intent(this, AppsActivity::class.java))
        }

        btExit.setOnClickListener {
            // Finishes this activity and every activity below it in the same task.
            finishAffinity()
        }

        btRate.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())))
        }

    }

    private fun initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this) {}
    }


    // Fetches the app status from the server and shows the response in appStat.
    class GetStatusTask(val appStat: TextView, val pageUrl: String) : AsyncTask<Unit, Unit, String>() {

        /**
         * Returns the body on HTTP 200. A non-200 response returns the "Error connect" HTML. An
         * IOException while connecting or reading the response code returns "Turn on the
         * internet". A failure while reading the body is caught by the inner block and falls
         * through to "Error connect".
         */
        override fun doInBackground(vararg params: Unit): String? {

            try {
                val url = URL(pageUrl)
                val urlConnection = url.openConnection() as HttpURLConnection
                if (urlConnection.responseCode != HttpURLConnection.HTTP_OK) {
                    urlConnection.disconnect()
                    return ("<h1 align=\"center\"><br><br>Error connect</h1>")
                }
                try {
                    return readStream(BufferedInputStream(urlConnection.inputStream))
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Disconnects whether or not reading succeeded.
                    urlConnection.disconnect()
                }
            } catch (e: IOException) {
                return ("<h1 align=\"center\"><br><br>Turn on the internet</h1>")
            }
            return ("<h1 align=\"center\"><br><br>Error connect</h1>")
        }


        fun readStream(inputStream: BufferedInputStream): String {
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()
            // Lines are joined with no separator, so line breaks in the reply are lost; HTML tags
            // such as br still render.
            bufferedReader.forEachLine { stringBuilder.append(it) }
            return stringBuilder.toString()
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            // Legacy mode renders block tags with blank-line spacing; toString turns a null result
            // into "null".
            appStat.setText(HtmlCompat.fromHtml(result.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY))
        }
    }
}
