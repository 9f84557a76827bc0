/*
 * Parses a signed decimal string into an Int. It returns null for an empty string, a lone sign,
 * any non-digit, or a value outside Int range.
 */
package text

import chars.FeatureFlags

public fun String.toIntOrNull(): Int? {
    FeatureFlags.checkRadix(10)
    val length = this.length
    if (length == 0) return null

    var result = 0
    val firstChar = this[0]
    // most negative value the accumulated result may reach
    var limit = -Int.MAX_VALUE
    var isNegative = true
    val start: Int
    if (firstChar < '0') {
        if (length == 1) return null
        if (firstChar == '-') {
            limit = Int.MIN_VALUE
            start = 1
        } else {
            if (firstChar != '+') return null
            start = 1
            isNegative = false
        }
    } else {
        start = 0
        isNegative = false
    }
    // digits are accumulated as a negative number so that Int.MIN_VALUE fits
    var limitBeforeMul = -59652323
    for (index in start until length) {
        val digit = Character.digit(this[index].code, 10)
        if (digit < 0) return null
        if (result < limitBeforeMul) {
            if (limitBeforeMul != -59652323) return null
            limitBeforeMul = limit / 10
            if (result < limitBeforeMul) return null
        }
        val product = result * 10
        // Rejects results that would pass limit. E.g. "2147483648" ends with product -2147483640
        // against -2147483639, so it returns null. With a leading '-', limit is Int.MIN_VALUE and
        // -2147483648 is returned.
        if (product < limit + digit) return null
        result = product - digit
    }
    return if (isNegative) result else -result
}
