/*
 * Holds one addon's data; only premiumLock is mutable, and it defaults to false.
 */
package com.brivodex.roarder.data

data class Addon(
    val id: Int,
    val content: TextContainer,
    val jetpack_featured_media_url: String,
    val meta_box: MetaBox,
    val title: TextContainer,
    var premiumLock: Boolean=false
)

/**
 * Returns fixed sample values: one DownloadFile entry and premiumLock explicitly false.
 */
fun getTestAddon(): Addon {
    return Addon(
        0,
        TextContainer("Conten container"),
        "link",
        MetaBox(
            listOf(
                DownloadFile("0", "file name", "file title", "uurl")
            )
        ),
        TextContainer("Title with looong text"),
        false
    )
}
