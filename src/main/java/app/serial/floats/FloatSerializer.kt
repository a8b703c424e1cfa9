/*
 * Serializer for single Float values. It passes straight through to decodeFloat and encodeFloat,
 * and it reuses the descriptor of the library's built-in Float serializer, so it reports that
 * serializer's serial name and kind.
 */
package app.serial.floats

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**

 * Primitive serializer for the Float type, described under the serial name `kotlin.Float`.

 */

public object FloatSerializer : KSerializer<Float> {
    override fun deserialize(decoder: Decoder): Float = decoder.decodeFloat()

    override val descriptor: SerialDescriptor = Float.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Float) = encoder.encodeFloat(value)

}
