/*
 * Holds a descriptor's elements in parallel lists kept index-aligned: each addElement appends one
 * entry to names, descriptors, annotations and optionals, so index i means the same element in all
 * four.
 */
package app.serialization

import kotlinx.serialization.descriptors.SerialDescriptor

class SerialDescriptorBuilder(val serialName: String) {
    var annotations: List<Annotation> = emptyList()
    val elementNames = ArrayList<String>()
    val elementNameSet = HashSet<String>()
    val elementDescriptors = ArrayList<SerialDescriptor>()
    val elementAnnotations = ArrayList<List<Annotation>>()
    val elementOptionals = ArrayList<Boolean>()

    fun addElement(elementName: String, descriptor: SerialDescriptor) {
        // A repeated name fails require with IllegalArgumentException before any list is touched.
        require(elementNameSet.add(elementName)) { "Element with name '$elementName' is already registered in $serialName" }
        elementNames.add(elementName)
        elementDescriptors.add(descriptor)
        elementAnnotations.add(emptyList())
        elementOptionals.add(false)
    }
}
