/*
 * Sample input for the ListClasses processor, with string, multi-line raw string, Int, class,
 * array and defaulted enum parameters used by two annotated classes.
 */
package sample

import kotlin.reflect.KClass
import ksp.classlists.ListClasses

@ListClasses
annotation class Check(
    val name: String,
    val quoted: String,
    val doc: String,
    val weight: Int,
    val kind: KClass<*>,
    val tags: Array<String>,
    val none: Array<String>,
    val level: Level = Level.LOW,
)

enum class Level { HIGH, LOW }

@Check(
    name = "first",
    quoted = "say \"hi\"",
    doc = """line one
line two""",
    weight = 3,
    kind = First::class,
    tags = ["a", "b"],
    none = [],
    level = Level.HIGH,
)
class First

/**
 * Leaves level at its default.
 */
@Check(name = "second", quoted = "", doc = "", weight = -1, kind = String::class, tags = ["c"], none = [])
class Second
