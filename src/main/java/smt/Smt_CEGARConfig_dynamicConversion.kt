/*
 * Turns loosely typed maps into CEGARConfig values. copy applies overrides one key at a time,
 * converting each value to the property's type, and constructFrom builds an instance from the two
 * mandatory keys, then passes the remaining entries to copy. List elements go through nested
 * Converter objects, and duration strings go through Duration.parse. Unknown keys and values of
 * the wrong type raise DynamicConversionException. constructFrom removes the keys it has used
 * before it delegates, so copy never sees name or timelimit from that path.
 */
package smt

import ksp.dynamicconversion.DynamicConversionException
import solver.Configurable
import solver.SolverConfig
import kotlin.reflect.KClass
import kotlin.time.Duration

/**
 * Allows to change one or multiple properties of an object of type smt.CEGARConfig.
 * The values are converted to the appropriate types automatically.
 *
 * @param overrides Map where the keys match the property names of smt.CEGARConfig
 * (name, timelimit, workers, niaWorkers, configList) and the values are converted to the property types.
 *
 * String values are converted to Duration through Duration.parse().
 */
fun CEGARConfig.copy(overrides: Map<String, Any>?): CEGARConfig {
    // A null or empty map returns the receiver itself, not a new instance.
    if (overrides == null || overrides.isEmpty()) return this
    
    // result is replaced after each key, so later keys build on earlier ones. A throw partway
    // through leaves the receiver untouched.
    var result = this
    // Each key sets a different property, so the iteration order of the map does not change the
    // final result.
    overrides.forEach { (k, v) ->
        when(k) {
            "workers" -> {
                // One converter instance is reused for every element of the list.
                val converter = smt.CEGARConfig.WorkerConfig.Converter()
                // Only a List is accepted, even for a single worker. mapNotNull drops null
                // elements, so listOf(null, w) yields a one-element list.
                val o = if (v is List<*>) v.mapNotNull {
                    // Elements that are already WorkerConfig pass through. Others go to the
                    // converter, and a result of any other type fails the cast with
                    // ClassCastException rather than DynamicConversionException.
                    when(it) {
                        null -> null
                        is smt.CEGARConfig.WorkerConfig -> it
                        else -> converter(it) as smt.CEGARConfig.WorkerConfig
                    }
                } else throw DynamicConversionException("Can not convert \"$v\" to a List<${smt.CEGARConfig.WorkerConfig::class.simpleName}>.")
                
                result = result.copy(workers = o)
            }
            "niaWorkers" -> {
                // The same list pattern as workers, with SolverConfig.Converter as the per-element
                // converter.
                val converter = SolverConfig.Converter()
                val o = if (v is List<*>) v.mapNotNull {
                    when(it) {
                        null -> null
                        is SolverConfig -> it
                        else -> converter(it) as SolverConfig
                    }
                } else throw DynamicConversionException("Can not convert \"$v\" to a List<${SolverConfig::class.simpleName}>.")
                
                result = result.copy(niaWorkers = o)
            }
            "timelimit" -> {
                // A Duration is kept as is. A String goes to Duration.parse, which accepts forms
                // such as "1h 30m" or "PT1H30M" and throws IllegalArgumentException on invalid
                // text.
                val o = when(v) {
                    is Duration -> v
                    is String -> Duration.parse(v)
                    else -> throw DynamicConversionException("Can only convert from String, but found \"$v\" of type ${v::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                }
                result = result.copy(timelimit = o)
            }
            "configList" -> {
                // Nulls are dropped, elements already Configurable are kept, and a non-String,
                // non-Configurable element throws.
                val o = if (v is List<*>) v.mapNotNull {
                    when(it) {
                        null -> null
                        is Configurable -> it
                        !is String -> throw DynamicConversionException("Can only convert from String, but found \"$it\" of type ${it::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                        else -> when(Configurable::class as KClass<*>) {
                            Boolean::class -> (it as String).toBoolean() as Configurable
                            Int::class -> (it as String).toInt() as Configurable
                            Duration::class -> Duration.parse(it as String) as Configurable
                            else -> throw DynamicConversionException("Can not convert \"$it\" to ${Configurable::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                        }
                    }
                } else throw DynamicConversionException("Can not convert \"$v\" to a List<${Configurable::class.simpleName}>.")
                
                result = result.copy(configList = o)
            }
            "name" -> {
                // Only a String is accepted for name. Any other type throws with the type's simple
                // name in the message.
                val o = when(v) {
                    is String -> v
                    !is String -> throw DynamicConversionException("Can only convert from String, but found \"$v\" of type ${v::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                    else -> when(String::class as KClass<*>) {
                        Boolean::class -> (v as String).toBoolean() as String
                        Int::class -> (v as String).toInt() as String
                        Duration::class -> Duration.parse(v as String) as String
                        else -> throw DynamicConversionException("Can not convert \"$v\" to ${String::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                    }
                }
                result = result.copy(name = o)
            }
            else -> throw DynamicConversionException("Unknown property \"$k\" for smt.CEGARConfig")
        }
    }
    
    // With at least one key given, this is the instance produced by the last override applied.
    return result
}

/**
 * Allows to construct an instance of smt.CEGARConfig from a map containing one or more fields of smt.CEGARConfig.
 * The fields "name" and "timelimit" are mandatory.
 * @param params Definition of the smt.CEGARConfig's attributes.
 */
fun CEGARConfig.Companion.constructFrom(params: Map<String, Any>): CEGARConfig {
    // Mutable copy, so removing the consumed keys leaves the caller's map unchanged.
    val copy = params.toMutableMap()    

    // remove returns null for an absent key, and the elvis then reports the missing mandatory
    // argument. Leftover entries are then handed to copy, which rejects any unknown key. If only
    // name and timelimit were given, the leftover map is empty and copy returns the freshly built
    // instance.
    return CEGARConfig(
        name = copy.remove("name")?.let {
            when(it) {
                is String -> it
                !is String -> throw DynamicConversionException("Can only convert from String, but found \"$it\" of type ${it::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                else -> when(String::class as KClass<*>) {
                    Boolean::class -> (it as String).toBoolean() as String
                    Int::class -> (it as String).toInt() as String
                    Duration::class -> Duration.parse(it as String) as String
                    else -> throw DynamicConversionException("Can not convert \"$it\" to ${String::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                }
            }
         } ?: throw DynamicConversionException("Mandatory constructor argument \"name\" for smt.CEGARConfig is missing"), 
        timelimit = copy.remove("timelimit")?.let {
            // The same conversion as the timelimit branch of copy: Duration passes, String is
            // parsed, anything else throws.
            when(it) {
                is Duration -> it
                is String -> Duration.parse(it)
                else -> throw DynamicConversionException("Can only convert from String, but found \"$it\" of type ${it::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
            }
         } ?: throw DynamicConversionException("Mandatory constructor argument \"timelimit\" for smt.CEGARConfig is missing"), 
    ).copy(copy)
}
