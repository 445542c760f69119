/*
 * Turns a serial type name into a ReflectivePolymorphicSerializer for VMTypeWithCorrespondence by
 * loading that name as a Java class; a null name gives null.
 */
package jalbetro

import kotlinx.serialization.DeserializationStrategy

import spec.cvlast.typedescriptors.VMTypeWithCorrespondence

import utils.ReflectivePolymorphicSerializer

object SharedVMTypeWithCorrespondenceDeserializerClosure :
    (String?) -> DeserializationStrategy<VMTypeWithCorrespondence>? {
    override fun invoke(typeName: String?): DeserializationStrategy<VMTypeWithCorrespondence>? =
        typeName?.let {
            ReflectivePolymorphicSerializer<VMTypeWithCorrespondence>(it)
        }
}
