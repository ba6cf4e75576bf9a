/*
 * Room access to the t_group table keyed by groupIDDigest: batch and single lookups, a replacing
 * insert that returns row ids, and a delete-all that returns the row count.
 */
package com.ixdario.fido.asmapi;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.hihonor.id.family.data.entity.GroupPO;

import java.util.List;

@Dao
public interface GroupDao {

    @Query("SELECT * FROM `t_group` WHERE groupIDDigest IN (:groupIDDigests)")
    List<GroupPO> findByGroupIdDigests(List<String> groupIDDigests);

    /**
     * Returns null when no row has this digest.
     */
    @Query("SELECT * FROM `t_group` WHERE groupIDDigest = :groupIDDigest")
    GroupPO findByGroupIdDigest(String groupIDDigest);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(GroupPO... groupPOS);

    @Query("DELETE from `t_group`")
    int deleteAll();
}
