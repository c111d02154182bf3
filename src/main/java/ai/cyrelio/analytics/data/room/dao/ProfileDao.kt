/*
 * Room access to the name-value profiles table.
 */
package ai.cyrelio.analytics.data.room.dao

import ai.cyrelio.analytics.data.room.entity.ProfileEntity
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ProfileDao {
    /**
     * REPLACE makes saving an existing name overwrite its value instead of failing on the key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(profile: ProfileEntity)

    @Query("SELECT value FROM profiles WHERE name = :name")
    fun queryValue(name: String): String?
}
