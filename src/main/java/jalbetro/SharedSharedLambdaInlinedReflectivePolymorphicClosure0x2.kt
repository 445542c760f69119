package jalbetro

import kotlinx.serialization.DeserializationStrategy

import spec.cvlast.ContractAliasDefinition

import utils.ReflectivePolymorphicSerializer

object SharedSharedLambdaInlinedReflectivePolymorphicClosure0x2 :
    (String?) -> DeserializationStrategy<ContractAliasDefinition>? {
    override fun invoke(typeName: String?): DeserializationStrategy<ContractAliasDefinition>? =
        typeName?.let { ReflectivePolymorphicSerializer<ContractAliasDefinition>(it) }
}
