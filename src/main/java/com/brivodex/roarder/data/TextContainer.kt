/*
 * Wraps a single rendered string, used for an addon's content and title.
 */
package com.brivodex.roarder.data

data class TextContainer(
    val rendered: String
)
