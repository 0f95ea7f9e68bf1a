package app.viewtarget

/** The key a bitmap is cached under. */
data class k_2(val key: String)
