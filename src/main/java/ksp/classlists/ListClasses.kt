/*
 * Generates Kotlin source that maps each annotation class marked with ListClasses to the classes
 * annotated with it. The processor collects the marked annotations and finds the classes annotated
 * with each one. It then writes one map literal that rebuilds every use as a constructor call,
 * turning each argument value into source text through asKotlinExpression. One file is created per
 * process call that finds any marked annotation.
 */
package ksp.classlists

import com.google.devtools.ksp.processing.CodeGenerator
import com.google.devtools.ksp.processing.KSPLogger
import com.google.devtools.ksp.processing.Resolver
import com.google.devtools.ksp.processing.SymbolProcessor
import com.google.devtools.ksp.symbol.ClassKind
import com.google.devtools.ksp.symbol.KSAnnotated
import com.google.devtools.ksp.symbol.KSClassDeclaration
import com.google.devtools.ksp.symbol.KSType
import ksp.dependencies
import ksp.getAnnotations

/**
 * Turns an annotation argument value into source text. Branch order matters: a string holding both
 * a newline and a quote takes the raw-string branch, and a value matching no branch, such as a
 * plain string, is wrapped in quotes.
 */
private fun Any?.asKotlinExpression(): String = when {
    this == null -> "null"
    // For example, "a\nb" becomes a triple-quoted string whose lines read |a and |b behind 20
    // spaces of indentation, and trimMargin strips them back to the original lines.
    this is String && "\n" in this ->
        lines()
            .map { " ".repeat(20) + "|" + it }
            .joinToString("\n", "\"\"\"\n", "\n" + " ".repeat(20) + "\"\"\".trimMargin()")

    // Each quote mark gets a backslash, so a"b becomes "a\"b".
    this is String && "\"" in this ->
        "\"" + replace("\"", "\\\"") + "\""

    this is Number ->
        toString()

    // A class argument becomes a class literal by qualified name, for example
    // kotlin.String::class.
    this is KSType ->
        declaration.qualifiedName!!.asString() + "::class"

    // An enum entry is written as its qualified name, which the generated code reads as the
    // constant itself.
    this is KSClassDeclaration && classKind == ClassKind.ENUM_ENTRY ->
        qualifiedName!!.asString()

    this is ArrayList<*> && isEmpty() ->
        "arrayOf()"

    // The elements share one line, joined by commas and indented 20 spaces, while the closing
    // parenthesis sits at 16.
    this is ArrayList<*> ->
        "arrayOf(\n" +
            joinToString(prefix = " ".repeat(20), postfix = "\n", transform = { it.asKotlinExpression() }) +
            " ".repeat(16) + ")"

    else ->
        "\"$this\""
}

/** Marks an annotation class whose annotated classes [ListClassesProcessor] lists. */
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class ListClasses

/**
 * For each annotation class marked with [ListClasses], lists the classes annotated with it, each with its annotation
 * made anew from the same arguments, in one generated file, `ksp.classlists.ListedClasses`.
 */
class ListClassesProcessor(private val logger: KSPLogger, private val codeGenerator: CodeGenerator) : SymbolProcessor {
    override fun process(resolver: Resolver): List<KSAnnotated> {
        // Only the first of each pair is kept, which is the annotation class declaration itself.
        val markedAnnotations = resolver.getAnnotations<KSClassDeclaration, ListClasses>().map { it.first }
        // When no annotation is marked, no file is created at all.
        if (markedAnnotations.isEmpty()) {
            return emptyList()
        }
        // Each annotated class comes paired with its use of the annotation, and the arguments of
        // that use are copied below.
        val lists = markedAnnotations.map { it to resolver.getAnnotations<KSClassDeclaration>(it) }
        val text = buildString {
            appendLine("package ksp.classlists")
            appendLine()
            appendLine("/** For each annotation class marked with @ListClasses, the classes annotated with it and their annotations. */")
            appendLine("val listedClasses: Map<kotlin.reflect.KClass<out Annotation>, List<Pair<kotlin.reflect.KClass<*>, Annotation>>> = mapOf(")
            for ((annotation, annotated) in lists) {
                appendLine("    ${annotation.qualifiedName!!.asString()}::class to listOf(")
                for ((cls, use) in annotated) {
                    appendLine("        Pair(")
                    appendLine("            ${cls.qualifiedName!!.asString()}::class,")
                    appendLine("            ${annotation.qualifiedName!!.asString()}(")
                    for (arg in use.arguments) {
                        // Arguments are passed by name, so their order need not match the
                        // parameter list, and every argument, including the last, ends with a
                        // comma.
                        appendLine("                ${arg.name!!.asString()} = ${arg.value.asKotlinExpression()},")
                    }
                    appendLine("            ),")
                    appendLine("        ),")
                }
                appendLine("    ),")
            }
            appendLine(")")
        }
        // flatMap keeps duplicates, so a class carrying two marked annotations is counted twice in
        // the log.
        val classes = lists.flatMap { (_, annotated) -> annotated.map { it.first } }
        codeGenerator.createNewFile(dependencies(markedAnnotations, classes), "ksp.classlists", "ListedClasses")
            .bufferedWriter().use { it.write(text) }
        logger.info("Listed ${classes.size} classes for ${markedAnnotations.size} annotations")
        // Nothing is deferred to a later round.
        return emptyList()
    }
}
