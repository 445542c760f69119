/*
 * Annotation without ListClasses, used to mark an unmarked sample class.
 */
package sample

annotation class Unlisted(val name: String)

@Unlisted("plain")
class Plain
