/*
 * Entry point that KSP uses to build the processor, handing it the environment's logger and code
 * generator.
 */
package ksp.classlists

import com.google.devtools.ksp.processing.SymbolProcessor
import com.google.devtools.ksp.processing.SymbolProcessorEnvironment
import com.google.devtools.ksp.processing.SymbolProcessorProvider

class ListClassesProvider : SymbolProcessorProvider {
    override fun create(environment: SymbolProcessorEnvironment): SymbolProcessor =
        ListClassesProcessor(environment.logger, environment.codeGenerator)
}
