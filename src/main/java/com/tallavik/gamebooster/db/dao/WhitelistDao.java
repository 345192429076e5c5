/*
 * Reads and writes whitelisted_domain rows, matched by their domain string. Lookups return a
 * single row, all rows, or just the domain values, and deleteDomains removes a whole set in one
 * statement. insertIfAbsent and replaceAll stamp createdAt and updatedAt with the current time
 * before delegating to the Room-implemented insert methods. The first skips domains already
 * stored; the second overwrites conflicting rows.
 */
package com.tallavik.gamebooster.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;

import com.tallavik.gamebooster.db.entity.WhitelistedDomain;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

@Dao
public abstract class WhitelistDao {
        @Query("SELECT * FROM whitelisted_domain WHERE domain=:domain")
        public abstract WhitelistedDomain getByDomain(String domain);

        /**
         * Passing a package name lets one call match a row stored under either key. If both match,
         * only one row is returned.
         */
        @Query("SELECT * FROM whitelisted_domain WHERE domain=:domain OR domain=:packageName")
        public abstract WhitelistedDomain getByDomainOrPackage(String domain, String packageName);

        @Query("SELECT * FROM whitelisted_domain")
        public abstract List<WhitelistedDomain> getAll();

        @Query("SELECT domain FROM whitelisted_domain")
        public abstract List<String> getAllDomains();

        /**
         * Returns the number of rows removed; domains that are not stored add nothing.
         */
        @Query("DELETE FROM whitelisted_domain WHERE domain IN (:domains)")
        public abstract int deleteDomains(Set<String> domains) throws SQLException;

        @Insert
        abstract long insertRow(WhitelistedDomain entity) throws SQLException;

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        abstract List<Long> insertOrReplaceAll(WhitelistedDomain... entities) throws SQLException;

        /**
         * The lookup and the insert share one transaction. Returns -1 when the domain is already
         * present or when insertRow throws SQLException, which is caught here.
         */
        @Transaction
        public long insertIfAbsent(WhitelistedDomain entity) {
                long id = -1;

                WhitelistedDomain existing = getByDomain(entity.domain);
                if (existing == null) {
                        entity.createdAt = entity.updatedAt = System.currentTimeMillis();

                        try {
                                id = insertRow(entity);
                        } catch (SQLException e) {
                                // no-op
                        }
                }

                return id;
        }

        /**
         * All entities get one shared timestamp, and a replaced row loses its earlier createdAt.
         * Returns one row id per entity.
         */
        public List<Long> replaceAll(WhitelistedDomain... entities) throws SQLException {
                long timestamp = System.currentTimeMillis();
                for (WhitelistedDomain entity: entities) {
                        entity.createdAt = timestamp;
                        entity.updatedAt = timestamp;
                }

                return insertOrReplaceAll(entities);
        }
}
