/*
 * Room data access for the t_membership table, keyed by user and group ID digests. Inserts
 * overwrite rows that conflict. The group queries use a subquery: they first find every group the
 * user belongs to, then return all membership rows of those groups, other members included. The
 * status-filtered queries select rows with status 3 or status 1. deleteAll empties the table.
 */
package com.ixdario.fido.asmapi;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.hihonor.id.family.data.entity.MembershipPO;

import java.util.List;

@Dao
public interface MembershipDao {
    /**
     * REPLACE overwrites a row that conflicts on a unique key; the returned list holds one row ID
     * for each inserted entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(MembershipPO... membership);

    @Query("SELECT * from `t_membership` WHERE groupIDDigest IN (SELECT groupIDDigest FROM `t_membership` WHERE userIDDigest = :userIDDigest)")
    List<MembershipPO> findAllGroupsByUser(String userIDDigest);

    /**
     * The status 3 filter applies to the outer rows, so only those members of the user's groups
     * are returned.
     */
    @Query("SELECT * from `t_membership` WHERE groupIDDigest IN (SELECT groupIDDigest FROM `t_membership` WHERE userIDDigest = :userIDDigest) AND status = 3")
    List<MembershipPO> findActiveGroupsByUser(String userIDDigest);

    /**
     * Room returns null here when no row matches.
     */
    @Query("SELECT * FROM `t_membership` WHERE userIDDigest = :userIDDigest AND status = 3")
    MembershipPO findActiveMembership(String userIDDigest);

    /**
     * An empty digest list matches no rows.
     */
    @Query("SELECT * FROM `t_membership` WHERE groupIDDigest IN (:groupIdDigests)")
    List<MembershipPO> findByGroupIds(List<String> groupIdDigests);

    @Query("SELECT * FROM `t_membership` WHERE userIDDigest = :userIDDigest AND status = 1")
    List<MembershipPO> findPendingByUser(String userIDDigest);

    @Query("DELETE from `t_membership`")
    int deleteAll();
}
