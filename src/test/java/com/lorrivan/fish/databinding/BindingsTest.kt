/*
 * Tests the view bindings. Real layouts must inflate with their views bound. Binding a tree that
 * lacks a required view must fail with a NullPointerException that names the view.
 */
package com.lorrivan.fish.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorrivan.fish.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun realLayoutsBind() {
        val les = ActivityLesBinding.inflate(inflater)
        // The activity_les binding holds constraintLayout as a view separate from its root.
        assertNotSame(les.root, les.constraintLayout)
        assertEquals(R.id.btBack, les.btBack.id)
        assertEquals(R.id.appsWebView, ActivityAppsBinding.inflate(inflater).appsWebView.id)
    }

    @Test
    fun missingViewIsNamed() {
        // Inflating with a null parent and then detaching btShare leaves a tree that
        // ActivityAppsBinding.bind cannot complete.
        val root = inflater.inflate(R.layout.activity_apps, null)
        val share = root.findViewById<android.view.View>(R.id.btShare)
        (share.parent as ViewGroup).removeView(share)

        val error = assertThrows(NullPointerException::class.java) { ActivityAppsBinding.bind(root) }
        // The message gives the full resource name of the missing id.
        assertEquals("Missing required view with ID: com.womanoka.origkids:id/btShare", error.message)
    }
}
