// Stand-in for Firebase's KTX entry point (com.google.firebase.ktx.Firebase), written from this
// app's calls; not the library's code. Extensions such as Firebase.dynamicLinks hang off it.
package com.google.firebase.ktx

object Firebase
