package com.welritor.chemist

import android.os.Looper
import com.welritor.stubserver.StubServer
import org.robolectric.Shadows.shadowOf

/** One stand-in back end for the whole test run; ApiClient reads chemist.api.host once. */
object TestServer {
    val server: StubServer = StubServer().start().also { System.setProperty("chemist.api.host", it.host) }
}

/** Runs the main looper, where the server's answers arrive, until [done] holds (at most 10 s). */
fun awaitAnswer(done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 10_000
    do {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(10)
    } while (System.currentTimeMillis() < end)
    return false
}
