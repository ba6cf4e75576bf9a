/*
 * Holds family-related codes: the scene, invitation replies, delete types, membership statuses and
 * member roles.
 */
package com.hihonor.hnid.common.constant;

/**
 * Constants for family.
 */
public final class FamilyConstants {
    public static final String SCENE = "1";

    private FamilyConstants() {
    }

    public static final class Invitation {
        /**
         * These strings have the same digits as Status.REJECTED (2) and Status.APPROVED (3).
         */
        public static final String REJECTED = "2";
        public static final String ACCEPTED = "3";

        private Invitation() {
        }
    }

    /**
     * The values are not in list order: remove member is 1, exit is 2 and remove invitation is 3.
     */
    public static final class DeleteType {
        /**
         * Used for removing a member.
         */
        public static final int REMOVE_MEMBER = 1;

        /**
         * Used for removing an invitation.
         */
        public static final int REMOVE_INVITING = 3;

        /**
         * Used for exiting family.
         */
        public static final int VOLUNTARILY_EXIT = 2;

        private DeleteType() {
        }
    }

    /**
     * Statuses run from 0 to 3 in the order of a request's progress.
     */
    public static final class Status {
        public static final int APPLYING = 0;
        public static final int INVITING = 1;
        public static final int REJECTED = 2;
        public static final int APPROVED = 3;

        private Status() {
        }
    }

    public static final class Role {
        /**
         * 管理员角色
         */
        public static final int MANAGER = 0;

        /**
         * 较小的家庭成员
         */
        public static final int CHILD = 3;

        /**
         * 较大的家庭成员
         */
        public static final int ADULT = 2;

        public static final int PARENT = 1;
        /**
         * JUVENILE is the same value as CHILD, so the two cannot be told apart.
         */
        public static final int JUVENILE = CHILD;

        private Role() {
        }
    }
}
