package unnamed

/** What a ServiceFactory builds from: the application context, or the profile for cases 1 and 2. */
class ServiceSource(@JvmField val value: Any)
