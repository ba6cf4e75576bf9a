/*
 * Room data access for the t_user table: a lookup by a list of user id digests, an insert that
 * replaces conflicting rows, and a full clear.
 */
package com.ixdario.fido.asmapi;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.hihonor.id.family.data.entity.UserPO;

import java.util.List;

@Dao
public interface UserDao {
    @Query("SELECT * FROM `t_user` WHERE userIDDigest IN (:userIDDigests)")
    List<UserPO> findByUserIDDigests(List<String> userIDDigests);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAndReturnIds(UserPO... po);

    /**
     * Returns how many rows were removed.
     */
    @Query("DELETE from `t_user`")
    int deleteAll();
}
