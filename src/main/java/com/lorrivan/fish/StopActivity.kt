package com.lorrivan.fish

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

// Opened from the main screen when the status check answers "stop".
class StopActivity : AppCompatActivity() {

    /**
     * Only sets the layout; no listeners or ads are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stop)
    }
}
