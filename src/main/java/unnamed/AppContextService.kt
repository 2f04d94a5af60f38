package unnamed

import android.content.Context

/** Services the component builds from the application context (ServiceFactory cases 3, 4, other). */
open class AppContextService(val context: Context)

class AppContextHelper(context: Context) : AppContextService(context)

class AppContextManager(context: Context) : AppContextService(context)
