/*
 * Wraps the list of download files attached to an addon.
 */
package com.brivodex.roarder.data

data class MetaBox(
    val download_files: List<DownloadFile>
)
