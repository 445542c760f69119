/*
 * Runs ListClassesProvider through in-process KSP2 over resource source folders and compares the
 * Kotlin files it generates, keyed by relative path, with expected text.
 */
package ksp.classlists

import com.google.devtools.ksp.impl.KotlinSymbolProcessing
import com.google.devtools.ksp.processing.KSPJvmConfig
import com.google.devtools.ksp.processing.KspGradleLogger
import java.io.File
import java.nio.file.Files
import kotlin.test.Test
import kotlin.test.assertEquals

class ListClassesTest {
    /** Runs the provider, as KSP2 loads it, over one folder of test sources and returns the files it generated. */
    private fun runKsp(sources: String): Map<String, String> {
        // A fresh temporary directory is the project, output and cache base, so runs never share
        // generated files.
        val dir = Files.createTempDirectory("ksp").toFile()
        // The libraries are the class-path directories and the Kotlin stdlib jars; other jars are
        // left out.
        val libraries = System.getProperty("java.class.path").split(File.pathSeparator).map(::File)
            .filter { it.isDirectory || it.name.startsWith("kotlin-stdlib") }
        val config = KSPJvmConfig.Builder().apply {
            moduleName = "sample"
            // The !! fails at once if the listclasses resource folder for these sources is absent.
            sourceRoots = listOf(File(javaClass.getResource("/listclasses/$sources")!!.toURI()))
            javaSourceRoots = emptyList()
            this.libraries = libraries
            jdkHome = File(System.getProperty("java.home"))
            jvmTarget = "17"
            languageVersion = "2.1"
            apiVersion = "2.1"
            projectBaseDir = dir
            outputBaseDir = dir
            cachesDir = dir.resolve("caches")
            classOutputDir = dir.resolve("classes")
            kotlinOutputDir = dir.resolve("kotlin")
            javaOutputDir = dir.resolve("java")
            resourceOutputDir = dir.resolve("resources")
        }.build()
        // Warnings and above are logged; any exit code other than OK fails the test before outputs
        // are read.
        val exit = KotlinSymbolProcessing(config, listOf(ListClassesProvider()), KspGradleLogger(KspGradleLogger.LOGGING_LEVEL_WARN)).execute()
        assertEquals(KotlinSymbolProcessing.ExitCode.OK, exit)
        val out = dir.resolve("kotlin")
        // Keys are paths relative to the Kotlin output directory, such as
        // ksp/classlists/ListedClasses.kt.
        return out.walk().filter { it.isFile }.associate { it.relativeTo(out).path to it.readText() }
    }

    @Test
    fun listsTheClassesOfAMarkedAnnotation() {
        val expected = javaClass.getResource("/listclasses/ListedClasses.kt.expected")!!.readText()
        assertEquals(mapOf("ksp/classlists/ListedClasses.kt" to expected), runKsp("marked"))
    }

    @Test
    fun generatesNothingWithoutAMarkedAnnotation() {
        // Sources without a marked annotation must produce no Kotlin file at all.
        assertEquals(emptyMap(), runKsp("unmarked"))
    }
}
