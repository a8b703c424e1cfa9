/*
 * Growable FloatArray buffer: values holds the capacity, size counts the filled slots, and build
 * returns a copy trimmed to size. values must be assigned before ensureCapacity is called.
 */
package app.serial.floats

internal class FloatArrayBuilder() : ArrayBuilderBase() {
    lateinit var values: FloatArray
    @JvmField
    var size: Int = 0

    override fun ensureCapacity(minCapacity: Int) {
        if (values.size < minCapacity) {
            // Grow to at least twice the current size
            val doubled = (values.size * 2)
            // Example: with 10 slots, a request for 11 grows the array to 20, while a request for
            // 25 grows it straight to 25.
            values = values.copyOf(if (minCapacity < doubled) doubled else minCapacity)
        }
    }

    override fun getSize(): Int = size

    override fun build(): Any = values.copyOf(size)

}
