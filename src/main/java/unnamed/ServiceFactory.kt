package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.util.Size
import com.telvovia.stbemu.core.db.room.AppDatabase

class ServiceFactory(
    val source: XW,
    val caseIndex: Int,
) : Tn0 {

    constructor(parent: Any?, source: XW, caseIndex: Int) : this(source, caseIndex)

    /**
     * Index 0 to 4 picks a specific object; any other value, including negatives, builds an
     * AppContextManager.
     */
    override fun get(): Any = when (caseIndex) {
        0 -> createDatabase(source.a as Context)
        1 -> {
            val registry = FirmwareRegistry()
            val profile = source.a as Profile
            val deviceModel = DeviceModel.Companion.parse(profile.deviceModelName())
            val firmwareId = profile.firmwareId()
            // An unknown firmware id falls back to the "generic" firmware of the same device
            // model, and that lookup must succeed or construction fails.
            registry.find(deviceModel, firmwareId) ?: run {
                vO0.a.b("Firmware '%s' not found. Use generic", firmwareId)
                registry.find(deviceModel, "generic")
                    ?: throw IllegalArgumentException("Cannot find a generic firmware for $deviceModel")
            }
        }
        2 -> {
            val resolutionKey = (source.a as Profile).resolution()
            // The system resolution key, like any malformed value, maps to 1280 by 720.
            val canvasSize = if (resolutionKey == ScreenResolution.ResolutionSystem.key()) {
                Size(1280, 720)
            } else {
                val parts = Is0("x").d(resolutionKey)
                // Trailing empty pieces are dropped before counting, so only exactly two pieces
                // give a size, e.g. "1920x1080" gives 1920 by 1080. A non-numeric piece throws
                // NumberFormatException instead of falling back.
                val split = parts.dropLastWhile { it.isEmpty() }.toTypedArray()
                if (split.size == 2) {
                    Size(split[0].toInt(), split[1].toInt())
                } else {
                    vO0.a.b("Resolution format is invalid: %s", resolutionKey)
                    Size(1280, 720)
                }
            }
            DisplayConfig().apply { size = canvasSize }
        }
        3 -> AppContextService(source.a as Context)
        4 -> AppContextHelper(source.a as Context)
        else -> AppContextManager(source.a as Context)
    }

    private fun createDatabase(context: Context): AppDatabase {
        val name = "stbemu-room"
        require(!FL0.u0(name)) { "Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder" }
        val typeConverters = ArrayList<Any>()
        val callbacks = ArrayList<DatabaseCallback>()
        var startMode = Vv0.AUTOMATIC
        val migrationContainer = Wv0(0)
        val destructiveMigrationStartVersions = LinkedHashSet<Int>()
        val migrationVersions = LinkedHashSet<Int>()
        val autoMigrationSpecs = ArrayList<Any>()
        val klass = ss0.a(AppDatabase::class.java)
        val allMigrations = arrayOf(pW0.h, pW0.i, pW0.j)
        // Both the start and the end version of each migration are collected, so the check below
        // also catches end versions.
        for (migration in allMigrations) {
            migrationVersions.add(migration.a)
            migrationVersions.add(migration.b)
        }
        for (migration in allMigrations.copyOf()) {
            migrationContainer.b(migration)
        }
        callbacks.add(DatabaseCallback(context, 0))
        val executor = R8.n
        // A migration whose start or end version is also a destructive-fallback start version is
        // rejected.
        for (version in migrationVersions) {
            if (destructiveMigrationStartVersions.contains(version)) {
                throw IllegalArgumentException(J80.f(version, "Inconsistency detected. A Migration was supplied to addMigration() that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(). Start version is: ").toString())
            }
        }
        val factory = j40(26)
        // Automatic mode becomes write-ahead logging, except on low-RAM devices or when no
        // ActivityManager is available, where it becomes TRUNCATE.
        if (startMode == Vv0.AUTOMATIC) {
            val am = context.getSystemService("activity") as? ActivityManager
            startMode = if (am != null && !am.isLowRamDevice) Vv0.WRITE_AHEAD_LOGGING else Vv0.TRUNCATE
        }
        val config = vv(context, name, factory, migrationContainer, callbacks, true, startMode, executor, executor, null, true, false, destructiveMigrationStartVersions, null, null, null, typeConverters, autoMigrationSpecs, false, null, null)
        // Locate the generated "<Name>_Impl" class next to the database class
        val klass2 = K61.n(klass)
        val packageName = klass2.`package`
        val pkgName = packageName?.name ?: ""
        val qualifiedName = klass2.canonicalName!!
        // For class com.a.Outer.Inner in package com.a this gives "Outer.Inner", so the class
        // loaded is com.a.Outer_Inner_Impl.
        val fullClassName = if (pkgName.isNotEmpty()) qualifiedName.substring(pkgName.length + 1) else qualifiedName
        val implClassName = fullClassName.replace('.', '_').plus("_Impl")
        val instance = try {
            val lookup = if (pkgName.isEmpty()) implClassName else "$pkgName.$implClassName"
            val clazz = Class.forName(lookup, true, klass2.classLoader)
            clazz.getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            throw RuntimeException("Cannot find implementation for ${klass2.canonicalName}. $implClassName does not exist. Is Room annotation processor correctly configured?", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot access the constructor ${klass2.canonicalName}", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to create an instance of ${klass2.canonicalName}", e)
        }
        val db = instance as Xv0
        db.j = true
        val openHelper: PC? = try {
            db.c()
        } catch (ff: Ff0) {
            null
        }
        if (openHelper == null) {
            kH(config, I7(db))
            throw NullPointerException()
        }
        db.d = kH(config, openHelper)
        db.e = db.b()

        // Each required auto-migration spec must match one provided spec, searched from the end
        val specsByKey = LinkedHashMap<t00, Any>()
        val requiredSpecs = db.e()
        val manualSpecs = config.r
        val used = BooleanArray(manualSpecs.size)
        // Provided specs are searched from the last to the first, so when several match, the last
        // one wins. A required spec with no match stops the build.
        for (required in requiredSpecs) {
            var matchIndex = -1
            for (i in manualSpecs.size - 1 downTo 0) {
                if ((required as Lk).d(manualSpecs[i])) {
                    matchIndex = i
                    used[i] = true
                    break
                }
            }
            require(matchIndex >= 0) { "A required auto migration spec (${(required as Lk).b()}) is missing in the database configuration." }
            specsByKey[required] = manualSpecs[matchIndex]
        }
        // Every provided spec must have been claimed by some required spec, so an extra spec is
        // rejected rather than ignored.
        for (i in manualSpecs.size - 1 downTo 0) {
            require(i < used.size && used[i]) { "Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder." }
        }
        val autoMigrations = db.a(specsByKey)
        // A generated auto-migration is added only when no manual migration already covers the
        // same start and end versions, so manual migrations take precedence.
        for (step in autoMigrations as List<C7>) {
            val container = config.d
            val migrationsByStart = container.k as LinkedHashMap<Any?, Any?>
            val hasMigration = if (migrationsByStart.containsKey(step.a)) {
                val byEnd: Map<Any?, Any?> = migrationsByStart[step.a] as Map<Any?, Any?>? ?: v60.R()
                byEnd.containsKey(step.b)
            } else {
                false
            }
            if (!hasMigration) container.b(step)
        }

        val converters = db.f()
        val providedConverters = config.q
        val usedConv = BooleanArray(providedConverters.size)
        // Converters follow the same rule as auto-migration specs: the last matching provided
        // converter wins, a missing one fails, and an unclaimed one is rejected.
        for ((targetType, convertersForType) in converters) {
            for (conv in convertersForType as List<t00>) {
                var matchIndex = -1
                for (i in providedConverters.size - 1 downTo 0) {
                    if ((conv as Lk).d(providedConverters[i])) {
                        matchIndex = i
                        usedConv[i] = true
                        break
                    }
                }
                require(matchIndex >= 0) { "A required type converter (${(conv as Lk).b()}) for ${(targetType as Lk).b()} is missing in the database configuration." }
                db.i[conv] = providedConverters[matchIndex]
            }
        }
        for (i in providedConverters.size - 1 downTo 0) {
            require(usedConv[i]) { "Unexpected type converter ${providedConverters[i]}. Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder." }
        }
        val coroutineContext = config.u
        // With a coroutine context, queries run on its dispatcher and the scope is tied to its
        // parent job. Otherwise the configured executors are used.
        if (coroutineContext != null) {
            val dispatcherRaw = coroutineContext.u(j40.B) as br
            val queryExecutor = (dispatcherRaw as? OE)?.N() ?: HA(dispatcherRaw)
            db.b = queryExecutor
            db.c = q6(queryExecutor)

            val parentJob = coroutineContext.u(zC.E) as FY?
            db.a = N61.d(coroutineContext.t(uM0(parentJob)))
            if (db.g()) {
                db.a!!.e.t(dispatcherRaw.K(1))
            }
        } else {
            db.b = config.h
            db.c = q6(config.i)
            db.a = N61.d(pW0.a0(yi0.z(db.b!!), Eh0.a()))
            db.a!!.e.t(yi0.z(db.c!!))
        }
        db.g = config.f
        val manager = db.d!!

        var resolved = manager.c()
        while (resolved != null && resolved !is yl0) {
            resolved = if (resolved is Ry) (resolved as Ry).a() else null
        }
        var next = manager.c()
        while (next != null && next !is rb) {
            next = if (next is Ry) (next as Ry).a() else null
        }

        val invalidationIntent: Intent? = config.j
        // The invalidation tracker is wired up only when an intent is configured, and this
        // requires a non-null database name.
        if (invalidationIntent != null) {
            val dbName = requireNotNull(config.b)
            val tracker = db.d()
            val appContext = config.a
            tracker.h = invalidationIntent
            tracker.i = ib0(appContext, dbName, tracker)
        }
        return db as AppDatabase
    }
}
