/*
 * Describes one downloadable file by its ID, name, title and url strings.
 */
package com.brivodex.roarder.data

data class DownloadFile(
    val ID: String,
    val name: String,
    val title: String,
    val url: String
)
