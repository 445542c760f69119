/*
 * Declares marker interfaces for VM and EVM type descriptors, with no members, arranged as a
 * hierarchy of value, reference, array and EVM kinds. Every interface reaches HasKSerializable
 * either directly or through its parent.
 */
package spec.cvlast.typedescriptors

import utils.HasKSerializable

// The descriptors of VM types, serialized by their class names.

interface VMTypeWithCorrespondence : HasKSerializable

/**
 * A subtype of VMTypeWithCorrespondence, so it is also HasKSerializable without naming it.
 */
interface ContextAgnosticVMTypeWithCorrespondence : VMTypeWithCorrespondence

interface EmbeddableVMTypeDescriptor : HasKSerializable

interface ISOVMTypeDescriptor : HasKSerializable

interface VMValueTypeDescriptor : HasKSerializable

interface VMNumericValueTypeDescriptor : VMValueTypeDescriptor

interface VMSignedNumericValueTypeDescriptor : VMNumericValueTypeDescriptor

interface VMUnsignedNumericValueTypeDescriptor : VMNumericValueTypeDescriptor

interface VMReferenceTypeDescriptor : HasKSerializable

interface VMArrayTypeDescriptor : VMReferenceTypeDescriptor

interface VMMappingDescriptor : VMReferenceTypeDescriptor

interface VMStructDescriptor : VMReferenceTypeDescriptor

interface VMDynamicArrayTypeDescriptor : VMArrayTypeDescriptor

interface VMStaticArrayType : VMArrayTypeDescriptor

/**
 * The two nested interfaces are named EVMTypeDescriptor.EVMReferenceType and
 * EVMTypeDescriptor.EVMArrayLikeType, and an array-like type is also a reference type.
 */
interface EVMTypeDescriptor : HasKSerializable {
    interface EVMReferenceType : EVMTypeDescriptor

    interface EVMArrayLikeType : EVMReferenceType
}
