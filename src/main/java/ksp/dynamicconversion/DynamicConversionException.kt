package ksp.dynamicconversion

/** A plain value that can't be converted to the type of the property it is given for. */
class DynamicConversionException(message: String) : Exception(message)
