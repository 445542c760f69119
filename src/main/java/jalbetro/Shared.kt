@file:Suppress("UNCHECKED_CAST")

package jalbetro

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModule
import spec.cvlast.ContractAliasDefinition
import spec.cvlast.ExpressionAnnotation
import spec.cvlast.typedescriptors.ContextAgnosticVMTypeWithCorrespondence
import spec.cvlast.typedescriptors.EVMTypeDescriptor
import spec.cvlast.typedescriptors.EmbeddableVMTypeDescriptor
import spec.cvlast.typedescriptors.ISOVMTypeDescriptor
import spec.cvlast.typedescriptors.VMArrayTypeDescriptor
import spec.cvlast.typedescriptors.VMDynamicArrayTypeDescriptor
import spec.cvlast.typedescriptors.VMMappingDescriptor
import spec.cvlast.typedescriptors.VMNumericValueTypeDescriptor
import spec.cvlast.typedescriptors.VMReferenceTypeDescriptor
import spec.cvlast.typedescriptors.VMSignedNumericValueTypeDescriptor
import spec.cvlast.typedescriptors.VMStaticArrayType
import spec.cvlast.typedescriptors.VMStructDescriptor
import spec.cvlast.typedescriptors.VMTypeWithCorrespondence
import spec.cvlast.typedescriptors.VMUnsignedNumericValueTypeDescriptor
import spec.cvlast.typedescriptors.VMValueTypeDescriptor
import utils.SerializableWithAdapter

/** Serializes each open base type below by the Java class names of its values, through the reflective closures. */
val Shared = SerializersModule {
    polymorphicDefaultDeserializer(ContractAliasDefinition::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x2)
    polymorphicDefaultSerializer(ContractAliasDefinition::class) {
        SharedSharedLambdaInlinedReflectivePolymorphicClosure0x3(it) as SerializationStrategy<ContractAliasDefinition>?
    }
    polymorphicDefaultDeserializer(ExpressionAnnotation::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x4)
    polymorphicDefaultSerializer(ExpressionAnnotation::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x5)
    polymorphicDefaultDeserializer(EVMTypeDescriptor.EVMReferenceType::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x6)
    polymorphicDefaultSerializer(EVMTypeDescriptor.EVMReferenceType::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x7)
    polymorphicDefaultDeserializer(EVMTypeDescriptor.EVMArrayLikeType::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x8)
    polymorphicDefaultDeserializer(VMTypeWithCorrespondence::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x14)
    polymorphicDefaultSerializer(VMTypeWithCorrespondence::class) {
        SharedSharedLambdaInlinedReflectivePolymorphicClosure0x15(it) as SerializationStrategy<VMTypeWithCorrespondence>?
    }
    polymorphicDefaultDeserializer(ContextAgnosticVMTypeWithCorrespondence::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x16)
    polymorphicDefaultSerializer(ContextAgnosticVMTypeWithCorrespondence::class) {
        SharedSharedLambdaInlinedReflectivePolymorphicClosure0x17(it) as SerializationStrategy<ContextAgnosticVMTypeWithCorrespondence>?
    }
    polymorphicDefaultDeserializer(EmbeddableVMTypeDescriptor::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x18)
    polymorphicDefaultSerializer(EmbeddableVMTypeDescriptor::class) {
        SharedSharedLambdaInlinedReflectivePolymorphicClosure0x19(it) as SerializationStrategy<EmbeddableVMTypeDescriptor>?
    }
    polymorphicDefaultDeserializer(ISOVMTypeDescriptor::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x20)
    polymorphicDefaultSerializer(ISOVMTypeDescriptor::class) {
        SharedSharedLambdaInlinedReflectivePolymorphicClosure0x21(it) as SerializationStrategy<ISOVMTypeDescriptor>?
    }
    polymorphicDefaultDeserializer(VMValueTypeDescriptor::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x22)
    polymorphicDefaultSerializer(VMValueTypeDescriptor::class) {
        SharedSharedLambdaInlinedReflectivePolymorphicClosure0x23(it) as SerializationStrategy<VMValueTypeDescriptor>?
    }
    polymorphicDefaultDeserializer(VMNumericValueTypeDescriptor::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x24)
    polymorphicDefaultSerializer(VMNumericValueTypeDescriptor::class) {
        SharedSharedLambdaInlinedReflectivePolymorphicClosure0x25(it) as SerializationStrategy<VMNumericValueTypeDescriptor>?
    }
    polymorphicDefaultDeserializer(VMSignedNumericValueTypeDescriptor::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x26)
    polymorphicDefaultSerializer(VMSignedNumericValueTypeDescriptor::class) {
        SharedSharedLambdaInlinedReflectivePolymorphicClosure0x27(it) as SerializationStrategy<VMSignedNumericValueTypeDescriptor>?
    }
    polymorphicDefaultDeserializer(VMUnsignedNumericValueTypeDescriptor::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x28)
    polymorphicDefaultSerializer(VMUnsignedNumericValueTypeDescriptor::class) {
        SharedSharedLambdaInlinedReflectivePolymorphicClosure0x29(it) as SerializationStrategy<VMUnsignedNumericValueTypeDescriptor>?
    }
    polymorphicDefaultDeserializer(VMReferenceTypeDescriptor::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x30)
    polymorphicDefaultSerializer(VMReferenceTypeDescriptor::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x31)
    polymorphicDefaultDeserializer(VMArrayTypeDescriptor::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x32)
    polymorphicDefaultSerializer(VMArrayTypeDescriptor::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x33)
    polymorphicDefaultDeserializer(VMMappingDescriptor::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x34)
    polymorphicDefaultSerializer(VMMappingDescriptor::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x35)
    polymorphicDefaultDeserializer(VMStructDescriptor::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x36)
    polymorphicDefaultSerializer(VMStructDescriptor::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x37)
    polymorphicDefaultDeserializer(VMDynamicArrayTypeDescriptor::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x38)
    polymorphicDefaultSerializer(VMDynamicArrayTypeDescriptor::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x39)
    polymorphicDefaultDeserializer(VMStaticArrayType::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x40)
    polymorphicDefaultSerializer(VMStaticArrayType::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x41)
    polymorphicDefaultDeserializer(SerializableWithAdapter::class, SharedSharedLambdaInlinedReflectivePolymorphicClosure0x42)
}
