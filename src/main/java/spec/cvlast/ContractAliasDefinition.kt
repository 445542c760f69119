package spec.cvlast

import utils.HasKSerializable

/** The definition of a contract alias in a spec, serialized by its class name. */
interface ContractAliasDefinition : HasKSerializable
