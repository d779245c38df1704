/*
 * Checks that LessonsActivity lists one preview per les_cnt entry and that tapping a preview opens
 * PreviewActivity for that lesson.
 */
package com.lorrivan.fish

import android.widget.ImageView
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LessonsActivityTest {

    @Test
    fun eachLessonHasAPreviewThatOpensIt() {
        val activity = Robolectric.buildActivity(LessonsActivity::class.java).setup().get()
        val list = activity.findViewById<LinearLayout>(R.id.lessonsList)

        assertEquals(activity.resources.getStringArray(R.array.les_cnt).size, list.childCount)
        // getChildAt(1) needs at least two lessons; it is the second preview, so its image is
        // z_prev2 while its lesNum extra stays the zero-based 1.
        val second = list.getChildAt(1) as ImageView
        assertEquals(R.drawable.z_prev2, shadowOf(second.drawable).createdFromResId)

        second.performClick()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, preview.component!!.className)
        assertEquals(1, preview.getIntExtra("lesNum", -1))
    }
}
