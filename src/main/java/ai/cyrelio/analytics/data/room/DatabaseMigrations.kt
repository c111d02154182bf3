package ai.cyrelio.analytics.data.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {
    private const val CREATE_PROFILES =
        "CREATE TABLE IF NOT EXISTS `profiles` (`name` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`name`))"

    /** Version 1 held the events only; version 2 adds the profiles table. */
    @JvmField
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(CREATE_PROFILES)
        }
    }

    /** A database file that was never given a version (user_version 0) gets both tables. */
    @JvmField
    val ADDITIONAL_MIGRATION = object : Migration(0, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_syn` TEXT NOT NULL, `data` TEXT NOT NULL, `created_at` INTEGER NOT NULL)")
            db.execSQL(CREATE_PROFILES)
        }
    }
}
