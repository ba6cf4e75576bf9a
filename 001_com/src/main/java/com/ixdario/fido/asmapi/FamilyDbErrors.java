package com.ixdario.fido.asmapi;

import com.hihonor.id.core.data.entity.BizException;

/**
 * Errors factory class.
 */
public final class FamilyDbErrors {

    /**
     * Only static methods follow; an instance has no state.
     */
    public FamilyDbErrors() {

    }

    /**
     * Error for the scene that code is trying to access database on non core process.
     *
     * @throws BizException
     *             the error
     */
    public static void throwNotOnCoreProcessError() throws BizException {
        // Each method here always throws. Because the compiler sees a plain void call, callers
        // still need their own return or throw after it.
        throw new BizException(2, "Family Database not invoked on core " +
            "process. ");
    }

    /**
     * Error for the scene that code is trying to access database without initialization.
     *
     * @throws BizException
     *             the error
     */
    public static void throwDbNotInitializedError() throws BizException {
        throw new BizException(3,
            "Family Database not initialized. ");
    }

    /**
     * Error for the scene that code is trying to access database after db closed.
     *
     * @throws BizException
     *             the error
     */
    public static void throwDbClosedError() throws BizException {
        throw new BizException(4,
            "Family Database has been closed. ");
    }

    /**
     * Error for the scene that code is trying to save family members data failed.
     *
     * @param msg
     *            the error message
     * @throws BizException
     *             the error
     */
    public static void throwSaveMembersError(String msg) throws BizException {
        // msg is concatenated as is, so a null msg shows as "null".
        throw new BizException(5,
            "Unable to save family members' data: " + msg);
    }

    /**
     * Error for the scene that code is trying to get family members data
     * failed.
     *
     * @param msg
     *            the error message
     * @throws BizException
     *             the error
     */
    public static void throwGroupMembersError(String msg) throws BizException {
        // Code 7 is for group members and 6 for group info, the reverse of the declaration order.
        throw new BizException(7,
            "Unable to get group members' data: " + msg);
    }

    /**
     * Error for the scene that code is trying to get family group info failed.
     *
     * @param msg
     *            the error message
     * @throws BizException
     *             the error
     */
    public static void throwGroupInfoError(String msg) throws BizException {
        throw new BizException(6,
            "Unable to get group info: " + msg);
    }
}
