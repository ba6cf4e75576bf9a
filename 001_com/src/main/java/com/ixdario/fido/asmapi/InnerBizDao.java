/*
 * Room access to the t_inner_biz table: returns all rows matching a userIDDigest, and inserts
 * rows, replacing conflicting ones and returning their row ids.
 */
package com.ixdario.fido.asmapi;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.hihonor.id.family.data.entity.InnerBizPO;

import java.util.List;

@Dao
public interface InnerBizDao {

    @Query("SELECT * FROM `t_inner_biz` WHERE userIDDigest = :userIDDigests")
    List<InnerBizPO> queryByUserIdDigest(String userIDDigests);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertBizList(InnerBizPO... bizs);
}
