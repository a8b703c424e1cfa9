package app.serial.floats

import app.encoding.Decoder
import app.encoding.Encoder
import app.serialization.PrimitiveKind
import app.serialization.SerialDescriptor
import app.serializer.KSerializer

/**

 * Primitive serializer for the Float type, described under the serial name `kotlin.Float`.

 */

public object FloatSerializer : KSerializer<Float> {
    /**
     * Reads the value as a single primitive float with no enclosing structure.
     */
    override fun deserialize(decoder: Decoder): Float = decoder.decodeFloat()

    /**
     * The serial name "kotlin.Float" with the FLOAT primitive kind identifies this type to
     * formats.
     */
    override val descriptor: SerialDescriptor = PrimitiveDescriptor("kotlin.Float", PrimitiveKind.FLOAT)

    override fun serialize(encoder: Encoder, value: Float) = encoder.encodeFloat(value)

}
