/*
 * Starts AppsActivity with adsRegion 1 and checks the loaded URL, the banner and all three
 * buttons.
 */
package com.lorrivan.fish

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppsActivityTest {

    @Test
    fun appsPageLoadsAndButtonsWork() {
        // adsRegion is shared state that onCreate reads, so it must be set before the activity is
        // built; 1 puts rg=1 in the URL and allows the banner.
        adsRegion = 1
        val activity = Robolectric.buildActivity(AppsActivity::class.java).setup().get()
        val started = shadowOf(activity)

        assertEquals("https://apps.example/apps.php?app=" + BuildConfig.APPLICATION_ID +
                "&rg=1&language=" + Locale.getDefault().language,
            shadowOf(activity.findViewById<WebView>(R.id.appsWebView)).lastLoadedUrl)
        // canRequestAds() returns true from the ConsentInformation used here, so the region alone
        // decides this result.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.adView).visibility)

        // nextStartedActivity hands back started intents in order, so each check reads the intent
        // that the click just before it started.
        activity.findViewById<ImageButton>(R.id.btStar).performClick()
        assertEquals(Intent.ACTION_VIEW, started.nextStartedActivity.action)
        activity.findViewById<ImageButton>(R.id.btShare).performClick()
        assertEquals(Intent.ACTION_SEND, started.nextStartedActivity.action)
        activity.findViewById<ImageButton>(R.id.btBack).performClick()
        assertTrue(activity.isFinishing)
    }
}
