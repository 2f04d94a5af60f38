package unnamed

/** A provider of an untyped object, as ServiceFactory is one. */
interface Tn0 : x10<Any>
