/*
 * Serializes FloatArray through the generic primitive-array base class. Decoding appends each
 * decoded element to a FloatArrayBuilder and grows it as needed. Encoding writes the first size
 * elements, each under its index. toBuilder seeds a builder from an existing array so that
 * decoding can continue from that array's contents.
 */
package app.serial.floats

import app.encoding.CompositeDecoder
import app.encoding.CompositeEncoder

/** [PrimitiveArraySerializer] for [FloatArray]. */

internal object FloatArraySerializer : PrimitiveArraySerializer<Float, FloatArray, FloatArrayBuilder>(FloatSerializer) {
    override fun getSize(collection: Any?): Int = (collection as FloatArray).size

    /**
     * The element is decoded before space is made and is then stored at size, which is then
     * advanced by one.
     */
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: Any?) {
        with(builder as FloatArrayBuilder) {
            val value = decoder.decodeFloatElement(descriptor, index)
            // Make room for one more element before appending
            ensureAdditionalCapacity()
            values[size++] = value
        }
    }

    override fun toBuilder(collection: Any?): Any {
        with(collection as FloatArray) {
            val builder = FloatArrayBuilder()
            // The builder stores the given array itself, not a copy. ensureCapacity(10) replaces
            // it with a larger copy only when it has fewer than 10 slots, so longer arrays stay
            // shared until a later grow.
            builder.values = collection as FloatArray
            builder.size = (collection as FloatArray).size
            builder.ensureCapacity(10)
            return builder
        }
    }

    override fun empty(): Any = FloatArray(0)

    /**
     * Writing uses the size argument, not the array length, so size must not exceed array.size.
     */
    override fun writeContent(encoder: CompositeEncoder, content: Any?, size: Int) {
        val array = content as FloatArray
        for(i in 0 until size) {
            encoder.encodeFloatElement(descriptor, i, array[i])
        }
    }
}
