/*
 * Converts maps of loosely typed values into SolverConfig changes, either by overriding properties
 * of an existing config or by building a new config. In copy, the scalar branches accept a value
 * that already has the property's type, or a String converted by a shared inner when that handles
 * only Boolean, Duration and Int targets. Any other value raises DynamicConversionException. List
 * properties are rebuilt element by element, and nested SolverInfo or SolverConfig values go
 * through their own Converter. constructFrom removes the two mandatory entries, builds the base
 * config from them and passes the rest to copy, so both functions follow the same per-key rules.
 */
package solver

import kotlin.time.Duration
import ksp.dynamicconversion.DynamicConversionException

// Applies each override to a copy of this config, converting the given values to the property types.
@Throws(DynamicConversionException::class)
public fun SolverConfig.copy(overrides: kotlin.collections.Map<kotlin.String,kotlin.Any?>?): SolverConfig {
  // A null or empty map returns the receiver itself rather than a new instance, so callers cannot
  // rely on getting a distinct object back.
  if (overrides == null || overrides.isEmpty()) {
    return this
  }
  // Overrides are folded one at a time into res, so each step copies the previous result and the
  // receiver is never changed. If any key fails, the exception escapes and the earlier overrides
  // from this call are lost along with it.
  var res: SolverConfig = this
  // Keys are applied in the map's iteration order. Each branch sets a different property, so the
  // order only decides which error is raised first when several entries are bad.
  for ((k, v) in overrides) {
    // Keys must match the property names exactly, letter case included. Any other key reaches the
    // last branch and raises "Unknown property".
    res = when(k) {
      "incremental" -> {
        val o: SolverConfig = res
        val o1 = v
        // Accepts a Boolean as it is, or a String. There is no null case, so null reaches the
        // error branch and incremental cannot be cleared.
        val o2: kotlin.Boolean? = when (o1) {
          is kotlin.Boolean -> v
          is kotlin.String -> {
            val targetClass = Boolean::class
            when(targetClass) {
              // String.toBoolean yields true only for "true" in any letter case. So "TRUE" gives
              // true, while "yes" or "1" give false without any error.
              kotlin.Boolean::class -> (v as kotlin.String).toBoolean()
              kotlin.time.Duration::class -> kotlin.time.Duration.parse(v as kotlin.String)
              kotlin.Int::class -> (v as kotlin.String).toInt()
              else -> throw ksp.dynamicconversion.DynamicConversionException("Can not convert \"" + v + "\" to " + targetClass.simpleName + ". Please provide a custom converter using @ConvertibleWith().")
            } as Boolean
          }
          else -> throw ksp.dynamicconversion.DynamicConversionException("Can only convert from String, but found \"" + v + "\" of type " + v?.let { it::class.simpleName } + ". Please provide a custom converter using @ConvertibleWith().")
        }
        o.copy(incremental = o2 as kotlin.Boolean)
      }
      "clOptions" -> {
        val o: SolverConfig = res
        // A fresh list is filled and handed to copy, so the caller's list object is never stored
        // in the config.
        val destination: kotlin.collections.MutableList<kotlin.String> = mutableListOf<kotlin.String>()
        val it = v
        // The value must be a List. Null, a Set or any other type raises "Can not convert ... to a
        // List<String>".
        if (it is kotlin.collections.List<*>) {
          // Null elements are dropped and String elements are kept in order, e.g. listOf("-a",
          // null, "-b") yields ["-a", "-b"]. Any other element type raises an error and aborts the
          // whole call.
          for (element in it) {
            val element1 = if(element != null) {
              val it1 = element
              val o3: kotlin.String? = when (it1) {
                is kotlin.String -> it1
                is kotlin.String -> {
                  val targetClass = kotlin.String::class
                  when(targetClass) {
                    kotlin.Boolean::class -> (it1 as kotlin.String).toBoolean()
                    kotlin.time.Duration::class -> kotlin.time.Duration.parse(it1 as kotlin.String)
                    kotlin.Int::class -> (it1 as kotlin.String).toInt()
                    else -> throw ksp.dynamicconversion.DynamicConversionException("Can not convert \"" + it1 + "\" to " + targetClass.simpleName + ". Please provide a custom converter using @ConvertibleWith().")
                  } as kotlin.String
                }
                null -> null
                else -> throw ksp.dynamicconversion.DynamicConversionException("Can only convert from String, but found \"" + it1 + "\" of type " + it1::class.simpleName + ". Please provide a custom converter using @ConvertibleWith().")
              }
              o3
            } else {
              null 
            }
            if(null != element1) 
                destination.add(element1)
            }
        } else {
          // This error also covers a null value, so clOptions cannot be cleared through this map,
          // only replaced.
          throw ksp.dynamicconversion.DynamicConversionException("Can not convert \"" + it + "\" to a List<" + kotlin.String::class.simpleName + ">.")
        }
        o.copy(clOptions = destination)
      }
      "configList" -> {
        val o: SolverConfig = res
        val destination: kotlin.collections.MutableList<Configurable> = mutableListOf<Configurable>()
        val it = v
        if (it is kotlin.collections.List<*>) {
          for (element in it) {
            val element1 = if(element != null) {
              val it1 = element
              // Only elements that are already Configurable are kept. A String element reaches the
              // inner when, which has no Configurable case, so it raises "Can not convert"; other
              // types raise "Can only convert".
              val o3: Configurable? = when (it1) {
                is Configurable -> it1
                is kotlin.String -> {
                  val targetClass = Configurable::class
                  when(targetClass) {
                    kotlin.Boolean::class -> (it1 as kotlin.String).toBoolean()
                    kotlin.time.Duration::class -> kotlin.time.Duration.parse(it1 as kotlin.String)
                    kotlin.Int::class -> (it1 as kotlin.String).toInt()
                    else -> throw ksp.dynamicconversion.DynamicConversionException("Can not convert \"" + it1 + "\" to " + targetClass.simpleName + ". Please provide a custom converter using @ConvertibleWith().")
                  } as Configurable
                }
                null -> null
                else -> throw ksp.dynamicconversion.DynamicConversionException("Can only convert from String, but found \"" + it1 + "\" of type " + it1::class.simpleName + ". Please provide a custom converter using @ConvertibleWith().")
              }
              o3
            } else {
              null 
            }
            if(null != element1) 
                destination.add(element1)
            }
        } else {
          throw ksp.dynamicconversion.DynamicConversionException("Can not convert \"" + it + "\" to a List<" + Configurable::class.simpleName + ">.")
        }
        // As with clOptions, null elements are skipped and a newly built list is stored, so the
        // caller's list is never kept.
        o.copy(configList = destination)
      }
      "customBinary" -> {
        val o: SolverConfig = res
        val o1 = v
        // Accepts a String or null. Null clears customBinary, and any other type raises "Can only
        // convert".
        val o2: kotlin.String? = when (o1) {
          is kotlin.String -> v
          is kotlin.String -> {
            val targetClass = String::class
            when(targetClass) {
              kotlin.Boolean::class -> (v as kotlin.String).toBoolean()
              kotlin.time.Duration::class -> kotlin.time.Duration.parse(v as kotlin.String)
              kotlin.Int::class -> (v as kotlin.String).toInt()
              else -> throw ksp.dynamicconversion.DynamicConversionException("Can not convert \"" + v + "\" to " + targetClass.simpleName + ". Please provide a custom converter using @ConvertibleWith().")
            } as String
          }
          null -> v
          else -> throw ksp.dynamicconversion.DynamicConversionException("Can only convert from String, but found \"" + v + "\" of type " + v::class.simpleName + ". Please provide a custom converter using @ConvertibleWith().")
        }
        o.copy(customBinary = o2 as kotlin.String?)
      }
      "memlimitBytes" -> {
        val o: SolverConfig = res
        val o1 = v
        // Only a boxed Long passes as it is. An Int such as 1024 is not a Long and raises "Can
        // only convert", and a String such as "1024" reaches the inner when, which has no Long
        // case, and raises "Can not convert".
        val o2: kotlin.Long? = when (o1) {
          is kotlin.Long -> v
          is kotlin.String -> {
            val targetClass = Long::class
            when(targetClass) {
              kotlin.Boolean::class -> (v as kotlin.String).toBoolean()
              kotlin.time.Duration::class -> kotlin.time.Duration.parse(v as kotlin.String)
              kotlin.Int::class -> (v as kotlin.String).toInt()
              else -> throw ksp.dynamicconversion.DynamicConversionException("Can not convert \"" + v + "\" to " + targetClass.simpleName + ". Please provide a custom converter using @ConvertibleWith().")
            } as Long
          }
          null -> v
          else -> throw ksp.dynamicconversion.DynamicConversionException("Can only convert from String, but found \"" + v + "\" of type " + v::class.simpleName + ". Please provide a custom converter using @ConvertibleWith().")
        }
        // A null value reaches this copy too, so memlimitBytes can be cleared.
        o.copy(memlimitBytes = o2 as kotlin.Long?)
      }
      "name" -> {
        val o: SolverConfig = res
        val o1 = v
        // Same rules as customBinary: a String is stored, null clears the name, and anything else
        // raises an error.
        val o2: kotlin.String? = when (o1) {
          is kotlin.String -> v
          is kotlin.String -> {
            val targetClass = String::class
            when(targetClass) {
              kotlin.Boolean::class -> (v as kotlin.String).toBoolean()
              kotlin.time.Duration::class -> kotlin.time.Duration.parse(v as kotlin.String)
              kotlin.Int::class -> (v as kotlin.String).toInt()
              else -> throw ksp.dynamicconversion.DynamicConversionException("Can not convert \"" + v + "\" to " + targetClass.simpleName + ". Please provide a custom converter using @ConvertibleWith().")
            } as String
          }
          null -> v
          else -> throw ksp.dynamicconversion.DynamicConversionException("Can only convert from String, but found \"" + v + "\" of type " + v::class.simpleName + ". Please provide a custom converter using @ConvertibleWith().")
        }
        o.copy(name = o2 as kotlin.String?)
      }
      "preprocessorConfig" -> {
        val o: SolverConfig = res
        // A new Converter is created for this key. Any value that is not already a SolverConfig,
        // null included, is passed to it, and its result is cast to SolverConfig?. So how other
        // inputs are read, and whether null is allowed, is decided by that converter.
        val conv = SolverConfig.Converter()
        val o1 = v
        val o2: SolverConfig? = when(o1) {
          is SolverConfig -> o1
          else -> conv(o1) as SolverConfig?
        }
        o.copy(preprocessorConfig = o2)
      }
      "qualifiesFor" -> {
        val o: SolverConfig = res
        val o1 = v
        // Any Function1 passes. A String raises "Can not convert", because the inner when has no
        // function case, and null raises "Can only convert".
        val o2: kotlin.Function1<*,*>? = when (o1) {
          is kotlin.Function1<*,*> -> v
          is kotlin.String -> {
            val targetClass = Function1::class
            when(targetClass) {
              kotlin.Boolean::class -> (v as kotlin.String).toBoolean()
              kotlin.time.Duration::class -> kotlin.time.Duration.parse(v as kotlin.String)
              kotlin.Int::class -> (v as kotlin.String).toInt()
              else -> throw ksp.dynamicconversion.DynamicConversionException("Can not convert \"" + v + "\" to " + targetClass.simpleName + ". Please provide a custom converter using @ConvertibleWith().")
            } as Function1<*,*>
          }
          else -> throw ksp.dynamicconversion.DynamicConversionException("Can only convert from String, but found \"" + v + "\" of type " + v?.let { it::class.simpleName } + ". Please provide a custom converter using @ConvertibleWith().")
        }
        // Generic type arguments are erased at run time, so this cast only checks that the value
        // is a Function1. A function declared with other parameter types is accepted here and can
        // fail with ClassCastException later, when it is invoked.
        o.copy(qualifiesFor = o2 as kotlin.Function1<kotlin.Function0<ProblemFeatures?>?,out kotlin.Any?>?)
      }
      "canBeSkipped" -> {
        val o: SolverConfig = res
        val o1 = v
        // Same rules as qualifiesFor, but for two-argument functions. A String or null is
        // rejected.
        val o2: kotlin.Function2<*,*,*>? = when (o1) {
          is kotlin.Function2<*,*,*> -> v
          is kotlin.String -> {
            val targetClass = Function2::class
            when(targetClass) {
              kotlin.Boolean::class -> (v as kotlin.String).toBoolean()
              kotlin.time.Duration::class -> kotlin.time.Duration.parse(v as kotlin.String)
              kotlin.Int::class -> (v as kotlin.String).toInt()
              else -> throw ksp.dynamicconversion.DynamicConversionException("Can not convert \"" + v + "\" to " + targetClass.simpleName + ". Please provide a custom converter using @ConvertibleWith().")
            } as Function2<*,*,*>
          }
          else -> throw ksp.dynamicconversion.DynamicConversionException("Can only convert from String, but found \"" + v + "\" of type " + v?.let { it::class.simpleName } + ". Please provide a custom converter using @ConvertibleWith().")
        }
        // As above, only the Function2 shape is checked; the argument and result types are not
        // verified until the function runs.
        o.copy(canBeSkipped = o2 as kotlin.Function2<ProblemFeatures?,kotlin.Double?,kotlin.Any?>?)
      }
      "variantName" -> {
        val o: SolverConfig = res
        val o1 = v
        // Accepts only a String. There is no null case, so null raises "Can only convert" and
        // variantName can never be cleared through copy.
        val o2: kotlin.String? = when (o1) {
          is kotlin.String -> v
          is kotlin.String -> {
            val targetClass = String::class
            when(targetClass) {
              kotlin.Boolean::class -> (v as kotlin.String).toBoolean()
              kotlin.time.Duration::class -> kotlin.time.Duration.parse(v as kotlin.String)
              kotlin.Int::class -> (v as kotlin.String).toInt()
              else -> throw ksp.dynamicconversion.DynamicConversionException("Can not convert \"" + v + "\" to " + targetClass.simpleName + ". Please provide a custom converter using @ConvertibleWith().")
            } as String
          }
          else -> throw ksp.dynamicconversion.DynamicConversionException("Can only convert from String, but found \"" + v + "\" of type " + v?.let { it::class.simpleName } + ". Please provide a custom converter using @ConvertibleWith().")
        }
        o.copy(variantName = o2 as kotlin.String?)
      }
      "timelimit" -> {
        val o: SolverConfig = res
        val o1 = v
        // Accepts a Duration or a String. Null clears timelimit, and other types such as a number
        // of seconds raise "Can only convert".
        val o2: kotlin.time.Duration? = when (o1) {
          is kotlin.time.Duration -> v
          is kotlin.String -> {
            val targetClass = Duration::class
            when(targetClass) {
              kotlin.Boolean::class -> (v as kotlin.String).toBoolean()
              // Duration.parse reads both ISO-8601 text and Kotlin's own format, e.g. "PT1M30S"
              // and "1m 30s" both give 90 seconds. Malformed text raises IllegalArgumentException,
              // not DynamicConversionException.
              kotlin.time.Duration::class -> kotlin.time.Duration.parse(v as kotlin.String)
              kotlin.Int::class -> (v as kotlin.String).toInt()
              else -> throw ksp.dynamicconversion.DynamicConversionException("Can not convert \"" + v + "\" to " + targetClass.simpleName + ". Please provide a custom converter using @ConvertibleWith().")
            } as Duration
          }
          null -> v
          else -> throw ksp.dynamicconversion.DynamicConversionException("Can only convert from String, but found \"" + v + "\" of type " + v::class.simpleName + ". Please provide a custom converter using @ConvertibleWith().")
        }
        o.copy(timelimit = o2 as kotlin.time.Duration?)
      }
      "randomSeed" -> {
        val o: SolverConfig = res
        val o1 = v
        // Accepts an Int or a String, and null clears randomSeed. A Long such as 7L is not an Int
        // and raises "Can only convert".
        val o2: kotlin.Int? = when (o1) {
          is kotlin.Int -> v
          is kotlin.String -> {
            val targetClass = Int::class
            when(targetClass) {
              kotlin.Boolean::class -> (v as kotlin.String).toBoolean()
              kotlin.time.Duration::class -> kotlin.time.Duration.parse(v as kotlin.String)
              // toInt parses decimal text such as "42" or "-7". Non-numeric text or out-of-range
              // text such as "3000000000" raises NumberFormatException rather than
              // DynamicConversionException.
              kotlin.Int::class -> (v as kotlin.String).toInt()
              else -> throw ksp.dynamicconversion.DynamicConversionException("Can not convert \"" + v + "\" to " + targetClass.simpleName + ". Please provide a custom converter using @ConvertibleWith().")
            } as Int
          }
          null -> v
          else -> throw ksp.dynamicconversion.DynamicConversionException("Can only convert from String, but found \"" + v + "\" of type " + v::class.simpleName + ". Please provide a custom converter using @ConvertibleWith().")
        }
        o.copy(randomSeed = o2 as kotlin.Int?)
      }
      "solverInfo" -> {
        val o: SolverConfig = res
        // Same pattern as preprocessorConfig, using a fresh SolverInfo.Converter. Whatever it
        // returns for a non-SolverInfo value, null included, is cast to SolverInfo? and stored.
        val conv = SolverInfo.Converter()
        val o1 = v
        val o2: SolverInfo? = when(o1) {
          is SolverInfo -> o1
          else -> conv(o1) as SolverInfo?
        }
        o.copy(solverInfo = o2)
      }
      else -> throw ksp.dynamicconversion.DynamicConversionException("Unknown property \"" + k + "\" for " + SolverConfig::class.qualifiedName)
    }
  }
  return res
}

// Builds a config from its mandatory arguments, then applies the remaining params as overrides.
@Throws(DynamicConversionException::class)
public fun SolverConfig.Companion.constructFrom(params: kotlin.collections.Map<kotlin.String,kotlin.Any?>): SolverConfig {
  // Working on a mutable copy leaves the caller's map untouched. It also lets the mandatory
  // entries be removed, so copy does not apply them a second time.
  val p = params.toMutableMap()
  // remove returns null both for an absent key and for a key mapped to null. So an explicit null
  // solverInfo, or one the converter turns into null, is reported as missing. solverInfo is
  // checked before variantName, so when both are absent the solverInfo message is raised.
  return p.remove("solverInfo")?.let {
    // Values that are not already a SolverInfo go through a new SolverInfo.Converter, the same
    // route copy uses for this key.
    val conv = SolverInfo.Converter()
    (when(it) {
      is SolverInfo -> it
      else -> conv(it) as SolverInfo?
    })
  }?.let { solverInfo -> 
    p.remove("variantName")?.let {
      ((when (it) {
        is kotlin.String -> it
        is kotlin.String -> {
          // variantName must be a String. A null or absent entry raises the "variantName ... is
          // missing" error, and any other type raises "Can only convert". For example,
          // {"solverInfo": info, "variantName": "fast", "randomSeed": "7"} builds the config from
          // info and "fast", then copy applies only randomSeed = 7.
          val targetClass = String::class
          when(targetClass) {
            kotlin.Boolean::class -> (it as kotlin.String).toBoolean()
            kotlin.time.Duration::class -> kotlin.time.Duration.parse(it as kotlin.String)
            kotlin.Int::class -> (it as kotlin.String).toInt()
            else -> throw ksp.dynamicconversion.DynamicConversionException("Can not convert \"" + it + "\" to " + targetClass.simpleName + ". Please provide a custom converter using @ConvertibleWith().")
          }
        }
        else -> throw ksp.dynamicconversion.DynamicConversionException("Can only convert from String, but found \"" + it + "\" of type " + it::class.simpleName + ". Please provide a custom converter using @ConvertibleWith().")
      }) as kotlin.String)
    }?.let { variantName -> 
      SolverConfig(solverInfo = solverInfo, variantName = variantName)
    }?.copy(p) ?: throw ksp.dynamicconversion.DynamicConversionException("Mandatory constructor argument \"variantName\" for " + SolverConfig::class.qualifiedName + " is missing")
  }  ?: throw ksp.dynamicconversion.DynamicConversionException("Mandatory constructor argument \"solverInfo\" for " + SolverConfig::class.qualifiedName + " is missing")
}
