/*
 * Tests LesActivity, which is started with lesCnt and lesNum extras. The first test walks the
 * steps with the left, right and reload buttons. It checks the "Step: n/count" label, the image in
 * the switcher, and that the finish button replaces the right arrow only on the last step. The
 * second test checks the banner and the back button in each ad region.
 */
package com.lorrivan.fish

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LesActivityTest {

    /**
     * lesNum picks the lesson's images (lesNum 1 uses z_les2_*), and lesCnt sets the number of
     * steps shown in the label.
     */
    private fun lesson(lesNum: Int, lesCnt: Int): LesActivity {
        val intent = Intent().putExtra("lesCnt", lesCnt).putExtra("lesNum", lesNum)
        return Robolectric.buildActivity(LesActivity::class.java, intent).setup().get()
    }

    private fun click(activity: LesActivity, id: Int) = activity.findViewById<ImageButton>(id).performClick()

    private fun label(activity: LesActivity) = activity.findViewById<TextView>(R.id.textCount).text.toString()

    // Robolectric's ViewAnimator shadow keeps its own displayed child, so the image just set is
    // looked for in both of the switcher's views.
    private fun switcherHolds(activity: LesActivity, image: Int): Boolean {
        val switcher = activity.findViewById<ImageSwitcher>(R.id.imageSwitcher)
        return (0 until switcher.childCount).any {
            shadowOf((switcher.getChildAt(it) as ImageView).drawable).createdFromResId == image
        }
    }

    /**
     * Also asserts that the right arrow is gone exactly when the finish button is visible, so
     * every call checks that one of the two always shows.
     */
    private fun finishShown(activity: LesActivity): Boolean {
        val finish = activity.findViewById<View>(R.id.btFinisStar).visibility == View.VISIBLE
        assertEquals(finish, activity.findViewById<View>(R.id.btLesRight).visibility == View.GONE)
        return finish
    }

    @Test
    fun stepsWrapAroundAndTheLastOneOffersFinish() {
        adsRegion = 0
        val activity = lesson(1, 4)
        assertEquals("Step: 1/4", label(activity))
        assertTrue(switcherHolds(activity, R.drawable.z_les2_1))
        assertFalse(finishShown(activity))

        // Left from step 1 wraps to the last step: with 4 steps the label goes from 1/4 to 4/4 and
        // the image becomes z_les2_4.
        click(activity, R.id.btLesLeft)
        assertEquals("Step: 4/4", label(activity))
        assertTrue(switcherHolds(activity, R.drawable.z_les2_4))
        assertTrue(finishShown(activity))

        // Right from the last step wraps back to step 1, and a second click then reaches step 2.
        click(activity, R.id.btLesRight)
        assertEquals("Step: 1/4", label(activity))
        click(activity, R.id.btLesRight)
        assertEquals("Step: 2/4", label(activity))
        assertTrue(switcherHolds(activity, R.drawable.z_les2_2))

        // Reload returns to step 1 from any step and hides the finish button again.
        click(activity, R.id.btLesReload)
        assertEquals("Step: 1/4", label(activity))
        assertFalse(finishShown(activity))

        val started = shadowOf(activity)
        click(activity, R.id.btFinisStar)
        assertEquals("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID,
            started.nextStartedActivity.dataString)
        click(activity, R.id.btShare)
        assertEquals("text/plain", started.nextStartedActivity.type)
    }

    @Test
    fun adsOnlyInRegionOneWhereBackShowsTheInterstitialOnce() {
        // adsCounter is set only once, before the loop, so the expected count builds up: 0 after
        // the region 0 pass and 1 after the region 1 pass. Back counts one interstitial only in
        // region 1.
        adsCounter = 0
        for ((region, banner) in listOf(0 to View.GONE, 1 to View.VISIBLE)) {
            adsRegion = region
            val activity = lesson(0, 3)
            assertEquals(banner, activity.findViewById<View>(R.id.adView).visibility)
            click(activity, R.id.btBack)
            assertEquals(region, adsCounter)
            assertTrue(activity.isFinishing)
        }
    }
}
