/*
 * Descriptor of CONTEXTUAL kind whose child descriptors are created lazily on the first
 * getElementDescriptor call. Two descriptors are equal only if the other is also CONTEXTUAL and
 * has the same serial name and the same DescriptorUtils signature. hashCode combines the serial
 * name with the element names using a factor of 31.
 */
package app.serial.floats

import app.serialization.SerialDescriptor
import app.serialization.SerialKind
import com.bumptech.glide.c_2

// Descriptor compared by kind, serial name and element names.

internal class GeneratedDescriptor(name: String, index: Int) : GeneratedDescriptorBase(name, null, index) {



    override val kind: c_2 = SerialKind.CONTEXTUAL



    private val childDescriptors: Array<SerialDescriptor> by lazy(initializer = ChildDescriptorsInitializer(index, name, this))



    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is SerialDescriptor || other.kind != SerialKind.CONTEXTUAL) return false

        return (this.serialName == other.serialName && DescriptorUtils.signature(this) == DescriptorUtils.signature(other))

    }



    override fun hashCode(): Int {

        var result = serialName.hashCode()

        var elementsHashCode = 1

        for (elementName in getElementNames()) {

            // A null element name counts as 0 in the hash.
            elementsHashCode = 31 * elementsHashCode + (elementName?.hashCode() ?: 0)

        }

        result = 31 * result + elementsHashCode

        return result

    }



    override fun getElementDescriptor(index: Int): SerialDescriptor = childDescriptors[index]



    /**
     * Example: serial name "Point" with elements x and y gives "Point(x, y)".
     */
    override fun toString(): String = getElementNames().joinToString(", ", "$serialName(", ")")

}
