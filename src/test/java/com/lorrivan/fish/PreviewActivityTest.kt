/*
 * Starts PreviewActivity with lesNum 1 and ad region 1. Checks the preview image, the step count
 * and the banner, then that each button starts the expected screen or intent, or finishes.
 */
package com.lorrivan.fish

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PreviewActivityTest {

    @Test
    fun previewShowsTheLessonAndItsButtonsWork() {
        adsRegion = 1
        val intent = Intent().putExtra("lesNum", 1)
        val activity = Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()
        val started = shadowOf(activity)

        // lesNum 1 is the second lesson, so the preview is z_prev2, as LessonsActivity numbers it.
        assertEquals(R.drawable.z_prev2,
            shadowOf(activity.findViewById<ImageView>(R.id.imgPrev).drawable).createdFromResId)
        // Lesson 1 has 4 steps, the same count the play button passes on as lesCnt.
        assertEquals("Steps: 4", activity.findViewById<TextView>(R.id.txtSteps).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.adView).visibility)

        // Play passes both lesCnt and the unchanged lesNum to LesActivity, which uses them to pick
        // its images and label.
        activity.findViewById<Button>(R.id.buttonPlay).performClick()
        val lesson = started.nextStartedActivity
        assertEquals(LesActivity::class.java.name, lesson.component!!.className)
        assertEquals(4, lesson.getIntExtra("lesCnt", 0))
        assertEquals(1, lesson.getIntExtra("lesNum", 0))

        // The remaining buttons open AppsActivity, the store page and a plain-text share, and back
        // finishes the preview.
        activity.findViewById<ImageButton>(R.id.btApps).performClick()
        assertEquals(AppsActivity::class.java.name, started.nextStartedActivity.component!!.className)
        activity.findViewById<ImageButton>(R.id.btStar).performClick()
        assertEquals(Intent.ACTION_VIEW, started.nextStartedActivity.action)
        activity.findViewById<ImageButton>(R.id.btShare).performClick()
        assertEquals("text/plain", started.nextStartedActivity.type)
        activity.findViewById<ImageButton>(R.id.btBack).performClick()
        assertTrue(activity.isFinishing)
    }
}
