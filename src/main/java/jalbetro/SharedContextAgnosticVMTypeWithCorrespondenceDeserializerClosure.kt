/*
 * Turns the class discriminator read for a ContextAgnosticVMTypeWithCorrespondence into a
 * ReflectivePolymorphicSerializer built from that name. A null discriminator yields null, and the
 * format then raises its own error.
 */
package jalbetro

import kotlinx.serialization.DeserializationStrategy

import spec.cvlast.typedescriptors.ContextAgnosticVMTypeWithCorrespondence

import utils.ReflectivePolymorphicSerializer

object SharedContextAgnosticVMTypeWithCorrespondenceDeserializerClosure :
    (String?) -> DeserializationStrategy<ContextAgnosticVMTypeWithCorrespondence>? {
    override fun invoke(typeName: String?): DeserializationStrategy<ContextAgnosticVMTypeWithCorrespondence>? =
        typeName?.let {
            ReflectivePolymorphicSerializer<ContextAgnosticVMTypeWithCorrespondence>(it)
        }
}
