/*
 * Tracks presence for each element of a descriptor. One Long covers up to 64 elements, and extra
 * words are added for larger descriptors. Bits beyond the element count are preset to 1, so only
 * real elements start out marked absent.
 */
package app.serial.floats

import kotlinx.serialization.descriptors.SerialDescriptor

// Use 0 in bit's position to indicate absence

internal class PresenceBitMask(val descriptor: SerialDescriptor, val defaultReader: (SerialDescriptor, Int) -> Boolean) {

    companion object {

        val EMPTY_WORDS = LongArray(0)

    }

    var bitMask: Long

    val maskWords: LongArray



    init {

        val elementsCount = descriptor.elementsCount

        if (elementsCount <= Long.SIZE_BITS) {

            // Fast path

            bitMask = if (elementsCount == Long.SIZE_BITS) 0L else (-1L shl elementsCount)

            maskWords = EMPTY_WORDS

        } else {

            // Large arrays slow path

            bitMask = 0

            // bitMask covers the first 64 elements and each extra word covers 64 more. Example:
            // for 130 elements, (129 ushr 6) gives 2 words, and the last word gets -1L shl 2, so
            // only its first two bits mark elements.
            maskWords = LongArray(((elementsCount - 1) ushr 6))

            if (elementsCount and 0x3F != 0) {

                maskWords[maskWords.lastIndex] = (-1L shl (elementsCount and 0x3F))

            }

        }

    }



}
