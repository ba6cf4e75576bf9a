package com.hihonor.hosmananger.cardevent.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import almeza.WidgetCardRuleStore
import almeza.WidgetCardShowDao

/**
 * Raising the version without a migration deletes and rebuilds both tables, because the builder
 * below uses fallbackToDestructiveMigration.
 */
@Database(entities = [WidgetCardRuleEntity::class, WidgetCardShowEntity::class], version = 4)
abstract class RuleInfoDatabase : RoomDatabase() {
    abstract fun ruleDao(): almeza.WidgetCardRuleStore
    abstract fun showDao(): WidgetCardShowDao

    companion object {
        /**
         * The shared database instance, or null until it has been built.
         */
        @Volatile
        var instance: RuleInfoDatabase? = null

        /**
         * Initializes and returns a singleton instance of (RuleInfoDatabase).
         *
         * This function uses a double-checked locking mechanism to ensure that only one instance of the database is created, even in a multi-threaded environment.
         * The database is built with fallbackToDestructiveMigration enabled, which means that if a migration is not available,
         * the database will be rebuilt from scratch.
         *
         * @param context A Context parameter, which is passed from the calling context, for example from an Activity or Service.
         * @return A RuleInfoDatabase instance, which is the database instance that was created or obtained.
         */
        fun getDatabase(context: Context): RuleInfoDatabase {
            // The outer check avoids taking the lock once the instance exists. The inner check
            // stops two threads that both saw null from each building a database.
            return instance ?: synchronized(RuleInfoDatabase::class.java) {
                instance ?: Room.databaseBuilder(
                    context,
                    RuleInfoDatabase::class.java, "widget_card_rule.db"
                ).fallbackToDestructiveMigration().build().also { instance = it }
            }
        }
    }
}
