// Stand-in for the Dynamic Links KTX extensions, written from this app's calls; not the library's
// code. FirebaseDynamicLinks and ShortDynamicLink are the real classes. Shortening a link needs
// Google's server, which is not reachable here, so shortLinkAsync answers with the link in the
// long form that the domain prefix serves: <domainUriPrefix>/?link=<link>.
package com.google.firebase.dynamiclinks.ktx

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()

/** What the shortLinkAsync block sets. */
class DynamicLinkBuilder {
    var link: Uri? = null
    var domainUriPrefix: String? = null
}

fun FirebaseDynamicLinks.shortLinkAsync(init: DynamicLinkBuilder.() -> Unit): Task<ShortDynamicLink> {
    val builder = DynamicLinkBuilder().apply(init)
    val prefix = builder.domainUriPrefix
    val link = builder.link
    if (prefix == null || link == null) {
        return Tasks.forException(IllegalArgumentException("A link and a domainUriPrefix are needed"))
    }
    val uri = Uri.parse(prefix.trimEnd('/') + "/").buildUpon().appendQueryParameter("link", link.toString()).build()
    return Tasks.forResult(object : ShortDynamicLink {
        override fun getShortLink(): Uri = uri
        override fun getPreviewLink(): Uri? = null
        override fun getWarnings(): List<ShortDynamicLink.Warning> = emptyList()
    })
}
