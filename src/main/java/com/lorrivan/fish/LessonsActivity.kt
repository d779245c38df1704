/*
 * Builds the lesson list, one clickable preview image per entry of the les_cnt array. Each preview
 * opens PreviewActivity with that lesson's zero-based index as the lesNum extra.
 */
package com.lorrivan.fish

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity

class LessonsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lessons)

        val lessonsList = findViewById<LinearLayout>(R.id.lessonsList)
        // Only the array's length is used; its items are never read here.
        val lesson_cnt = resources.getStringArray(R.array.les_cnt)
        // One preview per lesson. As in PreviewActivity, lesson 0 shows z_prev1.
        for (lesNum in lesson_cnt.indices) {
            val imgPrev = ImageView(this)
            // The drawable is looked up by name at run time, so lesNum 1 gives z_prev2; a name
            // with no drawable yields id 0.
            imgPrev.setImageResource(resources.getIdentifier(
                "z_prev" + (lesNum + 1),
                "drawable", packageName
            ))
            imgPrev.setOnClickListener {
                val intent = Intent(this, PreviewActivity::class.java)
                intent.putExtra("lesNum", lesNum)
                startActivity(intent)
            }
            lessonsList.addView(imgPrev)
        }
    }
}
