/*
 * A persistent, weight-balanced tree that maps long keys to values. The root key is absolute, and
 * each child's key is an offset from its parent's absolute key. For example, putting 10 and then
 * 13 into an empty tree gives root key 10 with a right child keyed 3; get(13) goes right and looks
 * up 3. Both get and put descend by subtracting the current node's key. put rebuilds only the
 * nodes on its path, through replaceChildren and balance, so older trees stay valid. Empty
 * subtrees are size-zero nodes whose children are null.
 */
package com.ixdario.fido.asmapi;

/**
 * Immutable size-balanced tree keyed by long. Each child stores its key relative to its parent's key.
 */
public final class ImmutableLongTree<V> {
    public static final ImmutableLongTree<Object> EMPTY = new ImmutableLongTree<>();
    public final ImmutableLongTree<V> left;
    public final long key;
    public final ImmutableLongTree<V> right;
    public final int size;
    public final V value;

    /**
     * Rebalances only when the two children hold more than one node in total and one side has at
     * least five times as many nodes as the other. For example, sizes 5 and 1 rotate, while 4 and
     * 1 do not. Every rotation rewrites the relative keys of the nodes that move, so that the
     * absolute keys do not change.
     */
    public static <V> ImmutableLongTree<V> balance(long key, V value, ImmutableLongTree<V> left, ImmutableLongTree<V> right) {
        int leftSize = left.size;
        int rightSize = right.size;
        if (leftSize + rightSize > 1) {
            if (leftSize >= rightSize * 5) {
                // Left side is too large; rotate right.
                ImmutableLongTree<V> leftLeft = left.left;
                ImmutableLongTree<V> leftRight = left.right;

                // A single rotation is used when the inner grandchild is smaller than twice the
                // outer one; otherwise a double rotation is used. Example: root 10 with left
                // offset -4 (absolute 6) and left-right offset +2 (absolute 8). The new root gets
                // key 6, the old root becomes offset +4, and the left-right subtree becomes offset
                // -2 under 10, which is still absolute 8.
                if (leftRight.size < leftLeft.size * 2) {
                    // New root is the left child.
                    return new ImmutableLongTree<>(left.key + key, left.value, leftLeft,
                            new ImmutableLongTree<>(-left.key, value, leftRight.withKey(leftRight.key + left.key), right));
                } else {
                    // Double rotation; relative keys are recomputed for the moved subtrees.
                    ImmutableLongTree<V> leftRightLeft = leftRight.left;
                    ImmutableLongTree<V> leftRightRight = leftRight.right;

                    return new ImmutableLongTree<>( // Promote left-right.
                            left.key + leftRight.key + key, leftRight.value,
                            new ImmutableLongTree<>(-leftRight.key, left.value, leftLeft, leftRightLeft.withKey(leftRightLeft.key + leftRight.key)),
                            new ImmutableLongTree<>(-left.key - leftRight.key, value, leftRightRight.withKey(leftRightRight.key + leftRight.key + left.key), right));
                }
            } else if (rightSize >= leftSize * 5) {
                // Right side is too large; rotate left.
                ImmutableLongTree<V> rightLeft = right.left;
                ImmutableLongTree<V> rightRight = right.right;
                if (rightLeft.size < rightRight.size * 2) {
                    // New root is the right child.
                    return new ImmutableLongTree<>(right.key + key, right.value,
                            new ImmutableLongTree<>(-right.key, value, left, rightLeft.withKey(rightLeft.key + right.key)),
                            rightRight);
                } else {
                    // Double rotation; relative keys are recomputed for the moved subtrees.
                    ImmutableLongTree<V> rightLeftLeft = rightLeft.left;
                    ImmutableLongTree<V> rightLeftRight = rightLeft.right;
                    return new ImmutableLongTree<>( // Promote right-left.
                            rightLeft.key + right.key + key, rightLeft.value,
                            new ImmutableLongTree<>(-right.key - rightLeft.key, value, left, rightLeftLeft.withKey(rightLeftLeft.key + rightLeft.key + right.key)),
                            new ImmutableLongTree<>(-rightLeft.key, right.value, rightLeftRight.withKey(rightLeftRight.key + rightLeft.key), rightRight));
                }
            }
        }

        // Size ratio is within bounds.
        return new ImmutableLongTree<>(key, value, left, right);
    }

    public ImmutableLongTree() {
        size = 0;
        key = 0;
        value = null;
        left = null;
        right = null;
    }

    /**
     * The key passed to a child is relative to this node. An empty node returns null, so an absent
     * key and a key mapped to null look the same.
     */
    public V get(long key) {
        if (size == 0) {
            return null;
        } else if (key < this.key) {
            return left.get(key - this.key);
        } else if (key > this.key) {
            return right.get(key - this.key);
        } else {
            return value;
        }
    }

    /**
     * Putting into an empty node creates a leaf and reuses that empty node as both children.
     */
    public ImmutableLongTree<V> put(long key, V value) {
        if (size == 0) {
            return new ImmutableLongTree<>(key, value, this, this);
        } else if (key < this.key) {
            return replaceChildren(left.put(key - this.key, value), right);
        } else if (key > this.key) {
            return replaceChildren(left, right.put(key - this.key, value));
        } else if (value == this.value) {
            return this;
        } else {
            return new ImmutableLongTree<>(key, value, left, right);
        }
    }

    /**
     * When neither child changed, this node itself is returned, which lets unchanged puts return
     * the original tree without copying.
     */
    public final ImmutableLongTree<V> replaceChildren(
            ImmutableLongTree<V> newLeft, ImmutableLongTree<V> newRight) {
        if (newLeft == left && newRight == right) {
            return this;
        } else {
            return balance(key, value, newLeft, newRight);
        }
    }

    /**
     * Empty nodes are returned as they are, because their key is never read.
     */
    public final ImmutableLongTree<V> withKey(long newKey) {
        return size == 0 || newKey == key ? this : new ImmutableLongTree<>(newKey, value, left, right);
    }

    public ImmutableLongTree(long key, V value, ImmutableLongTree<V> left, ImmutableLongTree<V> right) {
        this.key = key;
        this.value = value;
        this.left = left;
        this.right = right;
        size = left.size + 1 + right.size;
    }
}
