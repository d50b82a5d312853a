package kotlin.text

/**
 * Removes every U+FE0F variation selector, so emoji-style and text-style forms of the same symbol
 * compare equal afterwards.
 */
fun String.a(): String =
    replace("\ufe0f", "")

// option carries default-argument bits: bit 4 set means the default limit (0) is used
fun String.b(delimiter: Array<String>, limit: Int, option: Int): List<String> =
    split(*delimiter, ignoreCase = false, limit = if (option and 4 != 0) 0 else limit)

fun String.c(prefix: String): Boolean = startsWith(prefix)

fun String.d(delimiter: String): String = substringAfter(delimiter)

fun String.e(): String = substringAfterLast('.')

/**
 * Input without '!' comes back whole, since substringBefore returns the receiver when the
 * delimiter is absent.
 */
fun String.f(): String = substringBefore('!')

fun String.g(): String = substringBefore("#")

fun String.h(): CharSequence = trim()
