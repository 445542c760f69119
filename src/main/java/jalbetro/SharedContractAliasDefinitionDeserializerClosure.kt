/*
 * Acts as the default deserializer for ContractAliasDefinition: a present discriminator becomes a
 * ReflectivePolymorphicSerializer, and a null one passes through as null.
 */
package jalbetro

import kotlinx.serialization.DeserializationStrategy

import spec.cvlast.ContractAliasDefinition

import utils.ReflectivePolymorphicSerializer

object SharedContractAliasDefinitionDeserializerClosure :
    (String?) -> DeserializationStrategy<ContractAliasDefinition>? {
    override fun invoke(typeName: String?): DeserializationStrategy<ContractAliasDefinition>? =
        typeName?.let { ReflectivePolymorphicSerializer<ContractAliasDefinition>(it) }
}
