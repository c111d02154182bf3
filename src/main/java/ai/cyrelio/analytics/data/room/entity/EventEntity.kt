package ai.cyrelio.analytics.data.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One tracked event waiting for upload; data is the event's JSON. */
@Entity(tableName = "events")
data class EventEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "event_syn") val eventSyn: String,
    @ColumnInfo(name = "data") val data: String,
    @ColumnInfo(name = "created_at") val createdAt: Long,
)
