/*
 * Builds a kotlinx.serialization module that registers fallback serializers for open base types: a
 * default deserializer for every listed base, and a default serializer for all but two of them.
 * The format consults a default deserializer when the class discriminator in the input names no
 * registered subclass. It consults a default serializer when a value's runtime class has none.
 * Several serializer closures return a star-projected strategy, so their registrations go through
 * lambdas with unchecked casts, which the file-level suppression silences. Closures typed to
 * return a strategy of HasKSerializable? are passed in directly.
 */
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
    // The module builder rejects a second default of the same kind for one base class, so each
    // base appears at most once per kind. The deserializer closure receives the discriminator
    // string, or null when the input has none.
    polymorphicDefaultDeserializer(ContractAliasDefinition::class, SharedContractAliasDefinitionDeserializerClosure)
    polymorphicDefaultSerializer(ContractAliasDefinition::class) {
        // The closure's result is SerializationStrategy<*>?, so it is cast unchecked to the base's
        // strategy type before the builder accepts it.
        SharedContractAliasDefinitionSerializerClosure(it) as SerializationStrategy<ContractAliasDefinition>?
    }
    polymorphicDefaultDeserializer(ExpressionAnnotation::class, SharedExpressionAnnotationDeserializerClosure)
    // No lambda or cast is needed here, because the closure returns
    // SerializationStrategy<HasKSerializable?>?, and SerializationStrategy's contravariance makes
    // that fit a provider for ExpressionAnnotation.
    polymorphicDefaultSerializer(ExpressionAnnotation::class, SharedExpressionAnnotationSerializerClosure)
    polymorphicDefaultDeserializer(EVMTypeDescriptor.EVMReferenceType::class, SharedEVMReferenceTypeDeserializerClosure)
    polymorphicDefaultSerializer(EVMTypeDescriptor.EVMReferenceType::class, SharedEVMReferenceTypeSerializerClosure)
    // EVMArrayLikeType gets only a default deserializer, so a value written polymorphically under
    // this base finds no default serializer in this module.
    polymorphicDefaultDeserializer(EVMTypeDescriptor.EVMArrayLikeType::class, SharedEVMArrayLikeTypeDeserializerClosure)
    polymorphicDefaultDeserializer(VMTypeWithCorrespondence::class, SharedVMTypeWithCorrespondenceDeserializerClosure)
    // This uses the same lambda-and-cast wrapping as ContractAliasDefinition, because the
    // closure's return type is star-projected.
    polymorphicDefaultSerializer(VMTypeWithCorrespondence::class) {
        SharedVMTypeWithCorrespondenceSerializerClosure(it) as SerializationStrategy<VMTypeWithCorrespondence>?
    }
    polymorphicDefaultDeserializer(ContextAgnosticVMTypeWithCorrespondence::class, SharedContextAgnosticVMTypeWithCorrespondenceDeserializerClosure)
    polymorphicDefaultSerializer(ContextAgnosticVMTypeWithCorrespondence::class) {
        SharedContextAgnosticVMTypeWithCorrespondenceSerializerClosure(it) as SerializationStrategy<ContextAgnosticVMTypeWithCorrespondence>?
    }
    polymorphicDefaultDeserializer(EmbeddableVMTypeDescriptor::class, SharedEmbeddableVMTypeDescriptorDeserializerClosure)
    polymorphicDefaultSerializer(EmbeddableVMTypeDescriptor::class) {
        SharedEmbeddableVMTypeDescriptorSerializerClosure(it) as SerializationStrategy<EmbeddableVMTypeDescriptor>?
    }
    polymorphicDefaultDeserializer(ISOVMTypeDescriptor::class, SharedISOVMTypeDescriptorDeserializerClosure)
    polymorphicDefaultSerializer(ISOVMTypeDescriptor::class) {
        SharedISOVMTypeDescriptorSerializerClosure(it) as SerializationStrategy<ISOVMTypeDescriptor>?
    }
    polymorphicDefaultDeserializer(VMValueTypeDescriptor::class, SharedVMValueTypeDescriptorDeserializerClosure)
    polymorphicDefaultSerializer(VMValueTypeDescriptor::class) {
        SharedVMValueTypeDescriptorSerializerClosure(it) as SerializationStrategy<VMValueTypeDescriptor>?
    }
    // Defaults are looked up by the exact base class of the polymorphic value. For that reason,
    // the numeric, signed and unsigned descriptor bases each need their own pair.
    polymorphicDefaultDeserializer(VMNumericValueTypeDescriptor::class, SharedVMNumericValueTypeDescriptorDeserializerClosure)
    polymorphicDefaultSerializer(VMNumericValueTypeDescriptor::class) {
        SharedVMNumericValueTypeDescriptorSerializerClosure(it) as SerializationStrategy<VMNumericValueTypeDescriptor>?
    }
    polymorphicDefaultDeserializer(VMSignedNumericValueTypeDescriptor::class, SharedVMSignedNumericValueTypeDescriptorDeserializerClosure)
    polymorphicDefaultSerializer(VMSignedNumericValueTypeDescriptor::class) {
        SharedVMSignedNumericValueTypeDescriptorSerializerClosure(it) as SerializationStrategy<VMSignedNumericValueTypeDescriptor>?
    }
    polymorphicDefaultDeserializer(VMUnsignedNumericValueTypeDescriptor::class, SharedVMUnsignedNumericValueTypeDescriptorDeserializerClosure)
    polymorphicDefaultSerializer(VMUnsignedNumericValueTypeDescriptor::class) {
        SharedVMUnsignedNumericValueTypeDescriptorSerializerClosure(it) as SerializationStrategy<VMUnsignedNumericValueTypeDescriptor>?
    }
    polymorphicDefaultDeserializer(VMReferenceTypeDescriptor::class, SharedVMReferenceTypeDescriptorDeserializerClosure)
    // This registration is direct, as for ExpressionAnnotation, since the closure's result type
    // already fits.
    polymorphicDefaultSerializer(VMReferenceTypeDescriptor::class, SharedVMReferenceTypeDescriptorSerializerClosure)
    polymorphicDefaultDeserializer(VMArrayTypeDescriptor::class, SharedVMArrayTypeDescriptorDeserializerClosure)
    polymorphicDefaultSerializer(VMArrayTypeDescriptor::class, SharedVMArrayTypeDescriptorSerializerClosure)
    polymorphicDefaultDeserializer(VMMappingDescriptor::class, SharedVMMappingDescriptorDeserializerClosure)
    polymorphicDefaultSerializer(VMMappingDescriptor::class, SharedVMMappingDescriptorSerializerClosure)
    polymorphicDefaultDeserializer(VMStructDescriptor::class, SharedVMStructDescriptorDeserializerClosure)
    polymorphicDefaultSerializer(VMStructDescriptor::class, SharedVMStructDescriptorSerializerClosure)
    polymorphicDefaultDeserializer(VMDynamicArrayTypeDescriptor::class, SharedVMDynamicArrayTypeDescriptorDeserializerClosure)
    polymorphicDefaultSerializer(VMDynamicArrayTypeDescriptor::class, SharedVMDynamicArrayTypeDescriptorSerializerClosure)
    polymorphicDefaultDeserializer(VMStaticArrayType::class, SharedVMStaticArrayTypeDeserializerClosure)
    polymorphicDefaultSerializer(VMStaticArrayType::class, SharedVMStaticArrayTypeSerializerClosure)
    // Like EVMArrayLikeType, SerializableWithAdapter has a default deserializer only.
    polymorphicDefaultDeserializer(SerializableWithAdapter::class, SharedSerializableWithAdapterDeserializerClosure)
}
