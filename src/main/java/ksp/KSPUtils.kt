/*
 * Finds symbols that carry a given annotation, either by annotation class or by resolved
 * declaration, and pairs each symbol with every matching annotation on it. dependencies then
 * gathers the source files of those symbols for generated output.
 */
package ksp

import com.google.devtools.ksp.containingFile
import com.google.devtools.ksp.getAnnotationsByType
import com.google.devtools.ksp.processing.Dependencies
import com.google.devtools.ksp.processing.Resolver
import com.google.devtools.ksp.symbol.KSAnnotated
import com.google.devtools.ksp.symbol.KSAnnotation
import com.google.devtools.ksp.symbol.KSClassDeclaration
import com.google.devtools.ksp.symbol.KSNode

/**
 * Symbols that are not an E are dropped, and a repeated annotation yields one pair per occurrence;
 * the !! throws for an annotation class with no qualified name.
 */
inline fun <reified E : KSAnnotated, reified A : Annotation> Resolver.getAnnotations(): List<Pair<E, A>> {
    val annotationClassName = A::class.qualifiedName!!

    return getSymbolsWithAnnotation(annotationClassName)
        .filterIsInstance<E>()
        .flatMap { p -> p.getAnnotationsByType(A::class).map { p to it } }.toList()
}

/**
 * Does no resolver query and stays lazy, so pairs appear only as the sequence is consumed.
 */
inline fun <reified E : KSAnnotated, reified A : Annotation> Sequence<E>.getAnnotations(): Sequence<Pair<E, A>> {
    return this
        .flatMap { p -> p.getAnnotationsByType(A::class).map { p to it } }
}

inline fun <reified E : KSAnnotated> Resolver.getAnnotations(annotationDeclaration: KSClassDeclaration): List<Pair<E, KSAnnotation>> {
    val annotationClassName = annotationDeclaration.qualifiedName!!

    return getSymbolsWithAnnotation(annotationClassName.asString())
        .filterIsInstance<E>()
        .flatMap { p ->
            // Cheap short-name check first, then resolve the type to confirm the declaration
            p.annotations
                .filter { it.shortName == annotationDeclaration.simpleName && it.annotationType.resolve().declaration == annotationDeclaration }
                .map { p to it }
        }
        .toList()
}

/**
 * Symbols with no containing file add nothing. The true flag marks the output as aggregating.
 */
fun dependencies(vararg annotateds: List<KSAnnotated>): Dependencies {
    val files = annotateds.flatMap {
        it.mapNotNull(KSNode::containingFile)
    }.toTypedArray()

    return Dependencies(true, *files)
}
