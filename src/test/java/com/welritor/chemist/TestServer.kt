package com.welritor.chemist

import com.welritor.stubserver.StubServer

/** One stand-in back end for the whole test run; ApiClient reads chemist.api.host once. */
object TestServer {
    val server: StubServer = StubServer().start().also { System.setProperty("chemist.api.host", it.host) }
}
