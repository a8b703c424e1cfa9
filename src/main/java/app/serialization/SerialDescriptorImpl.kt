/*
 * Turns a SerialDescriptorBuilder's lists into arrays and answers element queries by index or by
 * name. Index queries read the arrays directly, while name lookups go through nameToIndex, which
 * is built from the names array. Equality compares serial name, type parameters, element count and
 * each element's serial name and kind. The hash is computed once, on the first hashCode call, by
 * DescriptorHashInitializer.
 */
package app.serialization

import app.callbacks.DescriptorHashInitializer
import app.serial.floats.DescriptorMarker
import app.serial.floats.toDescriptorArray
import com.bumptech.glide.c_2

class SerialDescriptorImpl(
    override val serialName: String,
    override val kind: c_2,
    private val elementCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: SerialDescriptorBuilder
) : SerialDescriptor, DescriptorMarker {

    override val annotations: List<Annotation> = builder.annotations

    override val elementsCount: Int
        get() = elementCount

    /**
     * toHashSet and the array conversions below make new collections at construction, so elements
     * added to the builder afterwards do not reach this descriptor.
     */
    private val uniqueNames: Set<String> = builder.elementNames.toHashSet()
    override val elementNameSet: Set<String> get() = uniqueNames

    private val elementNames: Array<String> = builder.elementNames.toTypedArray()
    private val elementDescriptors: Array<SerialDescriptor> = builder.elementDescriptors.toDescriptorArray()
    private val elementAnnotations: Array<List<Annotation>> = builder.elementAnnotations.toTypedArray()
    private val elementOptionals: BooleanArray = builder.elementOptionals.toBooleanArray()

    // -3 marks a name that is not an element of this descriptor
    override fun getElementIndex(name: String): Int = nameToIndex[name] ?: -3
    override fun getElementName(index: Int): String = elementNames[index]
    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]
    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]
    override fun isElementOptional(index: Int): Boolean = elementOptionals[index]

    /**
     * Maps each element name to its position, so names a and b give a→0 and b→1. Property
     * initializers run in declaration order, so elementNames is already filled when this line
     * runs.
     */
    val nameToIndex = elementNames.withIndex().associate { it.value to it.index }

    private val typeParameterDescriptors: Array<SerialDescriptor> =
        typeParameters.toDescriptorArray()


    override val isNullable: Boolean get() = false
    override val isInline: Boolean get() = false

    /**
     * Lazy, so the hash is computed at most once, on first use, and later calls return the cached
     * value.
     */
    private val hashCodeValue: Lazy<Int> = lazy(DescriptorHashInitializer(this, 15))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SerialDescriptorImpl) return false
        if (serialName != other.serialName) return false
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        // Element names and annotations are not compared, so descriptors that share a serial name
        // and type parameters and have element kinds and serial names matching in the same order
        // are equal.
        if (elementCount != other.elementsCount) return false
        for (index in 0 until elementCount) {
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName) return false
            if (getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
        }
        return true
    }


    override fun hashCode(): Int = hashCodeValue.value


    /**
     * For elements x and y whose descriptors are named kotlin.Int, this renders Point(x:
     * kotlin.Int, y: kotlin.Int).
     */
    override fun toString(): String =
        (0 until elementCount)
            .joinToString(
                separator = ", ",
                prefix = "$serialName(",
                postfix = ")",
                transform = { i -> getElementName(i) + ": " + getElementDescriptor(i).serialName })
}
