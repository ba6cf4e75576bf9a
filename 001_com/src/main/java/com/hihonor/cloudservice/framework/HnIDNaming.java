package com.hihonor.cloudservice.framework;

/**
 * Hniid uri
 *
 */
public interface HnIDNaming {
    /**
     * signIn
     */
    String signIn = "honorid.signin";

    /**
     * signOut
     */
    String signOut = "honorid.signout";

    /**
     * revokeAccess
     */
    String revokeAccess = "honorid.revokeaccess";

    /**
     * silentSignIn
     */
    String silentSignIn = "honorid.silentsignin";

    /**
     * auth_op_getscope
     */
    String auth_op_getscope = "honorid.getScope";
}
