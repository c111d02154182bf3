/*
 * Provides one lazily created Room database holding event and profile tables. getDatabase builds
 * it once under a lock, and buildDatabase first moves any legacy database file to the current name
 * so Room opens the old data. A failed build yields null, so callers must handle a missing
 * database.
 */
package ai.cyrelio.analytics.data.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomDatabase.JournalMode
import ai.cyrelio.analytics.data.room.dao.EventDao
import ai.cyrelio.analytics.data.room.dao.ProfileDao
import ai.cyrelio.analytics.data.room.entity.EventEntity
import ai.cyrelio.analytics.data.room.entity.ProfileEntity

@Database(
    entities = [EventEntity::class, ProfileEntity::class],
    version = 2,
    exportSchema = true
)
internal abstract class DTAnalyticsDB : RoomDatabase() {

    abstract fun getEventDao(): EventDao

    abstract fun getProfileDao(): ProfileDao

    companion object {

        // For Singleton instantiation
        @Volatile
        private var INSTANCE: DTAnalyticsDB? = null

        fun getDatabase(context: Context): DTAnalyticsDB? {
            if (INSTANCE == null) {
                synchronized(this) {
                    // This is checked again inside the lock so threads racing past the first check
                    // build only one instance, and @Volatile makes the write visible to them.
                    if (INSTANCE == null) {
                        INSTANCE = buildDatabase(context)
                    }
                }
            }
            // If building failed this stays null, and the next call tries again.
            return INSTANCE
        }

        fun buildDatabase(context: Context): DTAnalyticsDB? {
            return try {
                // This runs first so that Room finds the renamed file under the new name.
                migrateLegacyDatabase(context)
                Room.databaseBuilder(
                    context,
                    DTAnalyticsDB::class.java,
                    DATABASE_NAME
                )
                    .addMigrations(DatabaseMigrations.MIGRATION_1_2, DatabaseMigrations.ADDITIONAL_MIGRATION)
                    .setJournalMode(JournalMode.WRITE_AHEAD_LOGGING)
                    .build()
            } catch (_: Exception) {
                // Any exception, including one from the rename, is reported as null.
                null
            }
        }

        // Renames the database file left by the older SDK name so its data is kept
        fun migrateLegacyDatabase(context: Context) {
            val legacyDatabase = context.applicationContext.getDatabasePath(LEGACY_DATABASE_NAME)
            // There is nothing to move on fresh installs or after an earlier rename.
            if (!legacyDatabase.exists()) return

            val targetDatabase = context.applicationContext.getDatabasePath(DATABASE_NAME)
            legacyDatabase.renameTo(targetDatabase)
        }

        private const val LEGACY_DATABASE_NAME = "roiquery_analytics_db"
        private const val DATABASE_NAME = "cyrelio_ai_core_db"
    }
}
