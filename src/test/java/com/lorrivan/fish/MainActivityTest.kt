package com.lorrivan.fish

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.SocketTimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Starts the activity with the package's launch intent, as the launcher would.
     */
    private fun launch(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
        return Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
    }

    private fun nextStarted(activity: MainActivity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun mainScreenOpens() {
        // Both shared values start at something other than what launching leaves, so the asserts
        // below show that launching sets adsRegion to 1 and adsCounter to 0.
        adsCounter = 1
        adsRegion = 0
        val activity = launch()

        assertTrue(activity.findViewById<TextView>(R.id.ckApp).isShown)
        assertEquals(1, adsRegion)
        assertEquals(0, adsCounter)
        // The ad start-up flag is private, so it is read by reflection; after launch it must be an
        // AtomicBoolean holding true.
        val adsStarted = MainActivity::class.java.getDeclaredField("isMobileAdsInitializeCalled")
        adsStarted.isAccessible = true
        assertTrue((adsStarted.get(activity) as AtomicBoolean).get())
    }

    /**
     * execute().get() waits for the background work. Idling the main looper then runs the work
     * posted to the main thread before appStat's text is read. The text is trimmed before it is
     * returned.
     */
    private fun statusOf(url: String, appStat: TextView = TextView(RuntimeEnvironment.getApplication())): String {
        MainActivity.GetStatusTask(appStat, url).execute().get()
        shadowOf(Looper.getMainLooper()).idle()
        return appStat.text.toString().trim()
    }

    /**
     * Answers every path with status 200 and the given body. It hands the URL to use and stops the
     * server even if use throws.
     */
    private fun answering(body: String, use: (String) -> Unit) {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            use("http://127.0.0.1:" + server.address.port + "/")
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun statusCheckShowsTheAnswerOrWhyThereIsNone() {
        // The body's lines come back joined without newlines: "first line\nsecond line\n" becomes
        // "first linesecond line".
        answering("first line\nsecond line\n") { url -> assertEquals("first linesecond line", statusOf(url)) }
        // A raw socket answers 503, so the test can also see whether the client closes the
        // connection after an error status.
        val listener = ServerSocket(0, 0, java.net.InetAddress.getByName("127.0.0.1"))
        var connectionClosed = false
        val answer = thread {
            listener.accept().use { socket ->
                val request = socket.getInputStream().bufferedReader()
                // Reads request lines until the blank line that ends the headers, then answers.
                while (request.readLine().isNotEmpty()) {}
                socket.getOutputStream().write(
                    "HTTP/1.1 503 Unavailable\r\nContent-Length: 4\r\n\r\nbusy".toByteArray())
                // Waits up to 3 seconds for end of stream; a timeout counts as the connection left
                // open.
                socket.soTimeout = 3000
                connectionClosed = try { socket.getInputStream().read() == -1 }
                    catch (e: SocketTimeoutException) { false }
            }
        }
        // An error status shows "Error connect" instead of the body "busy".
        assertEquals("Error connect",
            statusOf("http://127.0.0.1:" + listener.localPort + "/"))
        answer.join()
        listener.close()
        // connectionClosed is written on the answer thread; the join above makes that write
        // visible here.
        assertTrue(connectionClosed)

        // Opening and closing a server socket leaves a port with no listener, so the connection is
        // refused and the text asks to turn on the internet.
        val closedPort = ServerSocket(0, 0, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        assertEquals("Turn on the internet",
            statusOf("http://127.0.0.1:$closedPort/"))
    }

    @Test
    fun playOpensTheLessonsUnlessTheAppIsStopped() {
        val activity = launch()
        val play = activity.findViewById<Button>(R.id.buttonPlay)

        play.performClick()
        assertEquals(LessonsActivity::class.java.name, nextStarted(activity).component!!.className)

        // Writing the "stop" answer into the activity's own ckApp view is what makes the next play
        // click open StopActivity.
        answering("stop") { url -> statusOf(url, activity.findViewById(R.id.ckApp)) }
        play.performClick()
        assertEquals(StopActivity::class.java.name, nextStarted(activity).component!!.className)
    }

    @Test
    fun otherButtonsOpenAppsRateAndExit() {
        val activity = launch()

        activity.findViewById<ImageButton>(R.id.btApps).performClick()
        assertEquals(AppsActivity::class.java.name, nextStarted(activity).component!!.className)

        activity.findViewById<ImageButton>(R.id.btStar).performClick()
        val rate = nextStarted(activity)
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID,
            rate.dataString)

        activity.findViewById<ImageButton>(R.id.btExit).performClick()
        assertTrue(activity.isFinishing)
    }
}
