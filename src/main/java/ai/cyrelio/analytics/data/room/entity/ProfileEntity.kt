package ai.cyrelio.analytics.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One stored SDK value (super properties, server time) under its name. */
@Entity(tableName = "profiles")
data class ProfileEntity(
    @PrimaryKey val name: String,
    val value: String,
)
