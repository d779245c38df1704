/*
 * Checks that StopActivity's layout shows the text "This app is stopped.".
 */
package com.lorrivan.fish

import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StopActivityTest {

    @Test
    fun stopScreenSaysTheAppIsStopped() {
        val activity = Robolectric.buildActivity(StopActivity::class.java).setup().get()
        // android.R.id.content holds the inflated layout, whose first child must be that TextView.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        assertEquals("This app is stopped.", (content.getChildAt(0) as TextView).text.toString())
    }
}
