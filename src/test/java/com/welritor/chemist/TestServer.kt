package com.welritor.chemist

import android.os.Looper
import androidx.core.content.FileProvider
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

/** FileProvider caches the first test's file roots, while each test has its own folders. */
fun clearFileProviderRoots() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
