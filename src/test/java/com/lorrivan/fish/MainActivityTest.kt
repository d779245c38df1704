package com.lorrivan.fish

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun mainScreenOpens() {
        adsCounter = 1
        adsRegion = 0
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertTrue(activity.findViewById<TextView>(R.id.ckApp).isShown)
        assertEquals(1, adsRegion)
        assertEquals(0, adsCounter)
        val adsStarted = MainActivity::class.java.getDeclaredField("isMobileAdsInitializeCalled")
        adsStarted.isAccessible = true
        assertTrue((adsStarted.get(activity) as AtomicBoolean).get())
    }
}
