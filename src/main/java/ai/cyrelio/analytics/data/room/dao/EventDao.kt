/*
 * Room access to the queued events: single inserts, oldest-first batch reads, deletes by id and a
 * row count.
 */
package ai.cyrelio.analytics.data.room.dao

import ai.cyrelio.analytics.data.room.entity.EventEntity
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface EventDao {
    /**
     * Returns the generated row id.
     */
    @Insert
    fun insert(event: EventEntity): Long

    /** The oldest events first. */
    @Query("SELECT * FROM events ORDER BY id LIMIT :limit")
    fun queryEvents(limit: Int): List<EventEntity>

    @Query("DELETE FROM events WHERE id IN (:ids)")
    fun deleteByIds(ids: List<Long>): Int

    @Query("SELECT COUNT(*) FROM events")
    fun queryCount(): Int
}
