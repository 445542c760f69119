package ksp.classlists

import com.google.devtools.ksp.symbol.KSType

private fun Any?.asKotlinExpression(): String = when {
    this == null -> "null"
    this is String && "\n" in this ->
        lines()
            .map { " ".repeat(20) + "|" + it }
            .joinToString("\n", "\"\"\"\n", "\n" + " ".repeat(20) + "\"\"\".trimMargin()")

    this is String && "\"" in this ->
        "\"" + replace("\"", "\\\"") + "\""

    this is Number ->
        toString()

    this is KSType ->
        declaration.qualifiedName!!.asString()

    this is ArrayList<*> && isEmpty() ->
        "arrayOf()"

    this is ArrayList<*> ->
        "arrayOf(\n" +
            joinToString(prefix = " ".repeat(20), postfix = "\n", transform = { it.asKotlinExpression() }) +
            " ".repeat(16) + ")"

    else ->
        "\"$this\""
}
