/*
 * Builds the Room database and the helper that wraps it; provideBoosterDao takes the database that
 * provideDatabase returns.
 */
package com.tallavik.gamebooster.di;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.tallavik.gamebooster.db.BoosterDatabase;
import com.tallavik.gamebooster.db.BoosterMigrations;
import com.tallavik.gamebooster.db.DatabaseHelper;

public class DatabaseModule
{
    BoosterDatabase provideDatabase(Context context)
    {
        // addMigrations lets Room upgrade an existing "room_db" file; if an upgrade path is
        // missing from ALL_MIGRATIONS, Room fails when it opens the database.
        return Room.databaseBuilder(context,BoosterDatabase.class,"room_db")
                .addMigrations(BoosterMigrations.ALL_MIGRATIONS)
                .build();
    }

    DatabaseHelper provideBoosterDao(BoosterDatabase db)
    {
        return new DatabaseHelper(db);
    }

}
