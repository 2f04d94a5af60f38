/*
 * Builds one of several app objects on demand, with caseIndex choosing which one to create from
 * the value held in source. Each case casts that value to a Context or a Profile to suit it, so a
 * value of the wrong type throws ClassCastException. The Room database case also wires in
 * migrations and a creation callback.
 */
package unnamed

import android.content.Context
import android.util.Size
import androidx.room.Room
import com.telvovia.stbemu.core.db.room.AppDatabase
import javax.inject.Provider
import timber.log.Timber

class ServiceFactory(
    val source: ServiceSource,
    val caseIndex: Int,
) : Provider<Any> {

    /**
     * The parent argument is ignored; only source and caseIndex are kept.
     */
    constructor(parent: Any?, source: ServiceSource, caseIndex: Int) : this(source, caseIndex)

    /**
     * Any index outside 0 to 4, including a negative one, yields an AppContextManager.
     */
    override fun get(): Any = when (caseIndex) {
        0 -> createDatabase(source.value as Context)
        1 -> {
            val registry = FirmwareRegistrar()
            val profile = source.value as Profile
            val deviceModel = FirmwareModel.parse(profile.model)
            val firmwareId = profile.firmwareId
            // When the profile's firmware id has no entry, the lookup falls back to the id generic
            // for the same model, and throws IllegalArgumentException if that is missing too.
            registry.findEntry(deviceModel, firmwareId) ?: run {
                Timber.d("Firmware '%s' not found. Use generic", firmwareId)
                registry.findEntry(deviceModel, "generic")
                    ?: throw IllegalArgumentException("Cannot find a generic firmware for $deviceModel")
            }
        }
        2 -> {
            val resolutionKey = (source.value as Profile).displayResolution
            // The system resolution key maps straight to 1280x720.
            val canvasSize = if (resolutionKey == ScreenResolution.ResolutionSystem.key()) {
                Size(1280, 720)
            } else {
                val parts = Regex("x").split(resolutionKey)
                // Trailing empty parts are dropped, so 1920x1080x still gives two parts. Input
                // such as 1920 or 1x2x3 falls back to 1280x720, while abcxdef passes the size
                // check and makes toInt throw NumberFormatException.
                val split = parts.dropLastWhile { it.isEmpty() }.toTypedArray()
                if (split.size == 2) {
                    Size(split[0].toInt(), split[1].toInt())
                } else {
                    Timber.d("Resolution format is invalid: %s", resolutionKey)
                    Size(1280, 720)
                }
            }
            DisplayConfig().apply { size = canvasSize }
        }
        3 -> AppContextService(source.value as Context)
        4 -> AppContextHelper(source.value as Context)
        else -> AppContextManager(source.value as Context)
    }

    private fun createDatabase(context: Context): AppDatabase {
        val name = "stbemu-room"
        val allMigrations = arrayOf(Migrations.MIGRATION_1_2, Migrations.MIGRATION_2_3, Migrations.MIGRATION_3_4)
        // Queries may run on the main thread; the settings and profile screens read synchronously.
        return Room.databaseBuilder(context, AppDatabase::class.java, name)
            .addMigrations(*allMigrations)
            .addCallback(DatabaseCallback(context, 0))
            .allowMainThreadQueries()
            .build()
    }
}
