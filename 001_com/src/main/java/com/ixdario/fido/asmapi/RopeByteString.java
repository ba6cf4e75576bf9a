/*
 * Represents a byte string as a binary tree whose leaves are literal byte strings, so
 * concatenation builds new nodes instead of copying bytes. concatenate chooses between returning
 * an operand, flattening short results, merging into the left rope's right child, rotating,
 * building a plain node, or rebuilding through Balancer when the new node would fall below its
 * Fibonacci length threshold. Range operations such as copyTo, writeTo and partialHash split at
 * leftLength and recurse into one or both children. PieceIterator walks the leaves in order and
 * backs PieceInputStream, RopeByteIterator and equalsFragments, so reading never flattens the
 * tree.
 */
package com.ixdario.fido.asmapi;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Stack;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;

public class RopeByteString extends ByteString2 {
    // Fibonacci numbers up to Integer.MAX_VALUE; a rope of a given depth is balanced
    // when its length is at least the entry at that depth.
    public static final int[] fibonacciSizes;
    /**
     * Cached hashCode result, where 0 means not yet computed; this is why hashCode never stores 0.
     */
    public int hash = 0;
    /**
     * Size of the left child. It is the split point that copyTo, writeTo, partialHash and
     * partialIsValidUtf8 compare offsets against.
     */
    public final int leftLength;
    public final int length;
    /**
     * One more than the deeper child's depth; it indexes fibonacciSizes in isBalanced and
     * concatenate.
     */
    public final int depth;
    public final ByteString2 left;
    public final ByteString2 right;

    static {
        // Builds 1, 2, 3, 5, 8 and onward. The loop ends when the next sum overflows int and turns
        // negative.
        List<Integer> sizes = new ArrayList<>();
        int previous = 1;
        int next;
        for (int current = 1; current > 0; current = next) {
            sizes.add(Integer.valueOf(current));
            next = previous + current;
            previous = current;
        }
        // Appended as a final bound, so a lookup one past the largest real Fibonacci entry still
        // finds a value.
        sizes.add(Integer.valueOf(Integer.MAX_VALUE));
        fibonacciSizes = new int[sizes.size()];
        for (int i = 0; i < fibonacciSizes.length; i++) {
            fibonacciSizes[i] = sizes.get(i);
        }
    }

    /**
     * Size and depth are computed once here, and all fields are final, so they stay fixed for the
     * node's life.
     */
    public RopeByteString(ByteString2 left, ByteString2 right) {
        this.left = left;
        this.right = right;
        int leftSize = left.size();
        this.leftLength = leftSize;
        this.length = leftSize + right.size();
        int max = Math.max(left.getTreeDepth(), right.getTreeDepth());
        this.depth = max + 1;
    }

    public static ByteString2 concatenate(ByteString2 left, ByteString2 right) {
        boolean leftDeeper = false;
        RopeByteString leftRope = null;
        // An empty operand adds nothing, so the other operand is returned as is without a new
        // node.
        if (right.size() == 0) {
            return left;
        }
        if (left.size() == 0) {
            return right;
        }
        int newLength = left.size() + right.size();
        // short results are flattened into a single literal
        if (newLength < 128) {
            return concatenateBytes(left, right);
        }
        if (left instanceof RopeByteString) {
            leftRope = (RopeByteString) left;
        }
        // When the left operand is a rope and its right child plus the new bytes stay under 128,
        // only those two are flattened. For example, a 50-byte right child and a 60-byte right
        // operand become a 110-byte literal under the old left child.
        if (leftRope != null && leftRope.right.size() + right.size() < 128) {
            LiteralByteString newRight = concatenateBytes(leftRope.right, right);
            left = (ByteString2) new RopeByteString(leftRope.left, newRight);
        } else {
            if (leftRope != null && leftRope.left.getTreeDepth() > leftRope.right.getTreeDepth()) {
                leftDeeper = true;
            }
            // A plain node is built unless the left rope leans left and is also deeper than the
            // right operand.
            if (!leftDeeper || leftRope.getTreeDepth() <= right.getTreeDepth()) {
                // fibonacciSizes at the new node's depth is the minimum length for it to count as
                // balanced. For example, child depths 8 and 3 give fibonacciSizes[9], which is 89,
                // so any result of 128 bytes or more passes.
                int minLength = fibonacciSizes[Math.max(left.getTreeDepth(), right.getTreeDepth()) + 1];
                if (newLength >= minLength) {
                    return new RopeByteString(left, right);
                }
                // The result is too short for its depth, so Balancer regroups the pieces of both
                // operands into a shallower tree.
                return Balancer.balance(new Balancer(), left, right);
            }
            // Rotates the tree: the left rope's shallower right child is joined with the right
            // operand, so the deeper left child is not pushed one level further down.
            return new RopeByteString(leftRope.left, new RopeByteString(leftRope.right, right));
        }
        // Reached only from the merge branch, where left now holds the rebuilt rope.
        return left;
    }

    /**
     * Copies both operands into one new array, left first, giving a literal of their combined
     * size.
     */
    public static LiteralByteString concatenateBytes(ByteString2 left, ByteString2 right) {
        int leftSize = left.size();
        int rightSize = right.size();
        byte[] bytes = new byte[(leftSize + rightSize)];
        left.copyBytesTo(bytes, 0, 0, leftSize);
        right.copyBytesTo(bytes, 0, leftSize, rightSize);
        return new LiteralByteString(bytes);
    }

    @Override
    public void writeTo(OutputStream outputStream, int offset, int count) throws IOException {
        // Handles three cases: the range lies wholly in the left child, wholly in the right
        // (offset shifted by leftLength), or straddles both. For example, leftLength 10, offset 8
        // and count 5 write 2 bytes from the left, then 3 bytes from the right starting at 0.
        int leftSize = this.leftLength;
        if (offset + count <= leftSize) {
            this.left.writeTo(outputStream, offset, count);
        } else if (offset >= leftSize) {
            this.right.writeTo(outputStream, offset - leftSize, count);
        } else {
            int leftCount = leftSize - offset;
            this.left.writeTo(outputStream, offset, leftCount);
            this.right.writeTo(outputStream, 0, count - leftCount);
        }
    }

    @Override
    public ByteString2.ByteIterator iterator() {
        return new RopeByteIterator();
    }

    @Override
    public int partialHash(int hash, int offset, int count) {
        // Uses the same split as writeTo. For a straddling range, the hash of the left part seeds
        // the right part, so the result matches hashing the bytes in order.
        int leftSize = this.leftLength;
        if (offset + count <= leftSize) {
            return this.left.partialHash(hash, offset, count);
        }
        if (offset >= leftSize) {
            return this.right.partialHash(hash, offset - leftSize, count);
        }
        int leftCount = leftSize - offset;
        return this.right.partialHash(this.left.partialHash(hash, offset, leftCount), 0, count - leftCount);
    }

    @Override
    public int partialIsValidUtf8(int state, int offset, int count) {
        // The state left after the left part is passed on to the right part, so a character split
        // between the two children is checked as one sequence.
        int leftSize = this.leftLength;
        if (offset + count <= leftSize) {
            return this.left.partialIsValidUtf8(state, offset, count);
        }
        if (offset >= leftSize) {
            return this.right.partialIsValidUtf8(state, offset - leftSize, count);
        }
        int leftCount = leftSize - offset;
        return this.right.partialIsValidUtf8(this.left.partialIsValidUtf8(state, offset, leftCount), 0, count - leftCount);
    }

    @Override
    public boolean isValidUtf8() {
        // The whole rope is checked as one run starting from state 0, and only a final state of 0
        // counts as valid.
        return this.right.partialIsValidUtf8(this.left.partialIsValidUtf8(0, 0, this.leftLength), 0, this.right.size()) == 0;
    }

    @Override
    public CodedInputStream newCodedInput() {
        // Reads through PieceInputStream, so the parser consumes leaves one by one without a
        // flattened copy.
        return CodedInputStream.newInstance(new PieceInputStream());
    }

    @Override
    public int getTreeDepth() {
        return this.depth;
    }

    @Override
    public boolean isBalanced() {
        // A rope of depth d is balanced when it holds at least fibonacciSizes[d] bytes; for
        // example, depth 3 needs 5 bytes.
        return this.length >= fibonacciSizes[this.depth];
    }

    @Override
    public int getCachedHash() {
        return this.hash;
    }

    /**
     * Static accessors that PieceIterator and Balancer use to reach the children.
     */
    public static ByteString2 getLeft(RopeByteString rope) {
        return rope.left;
    }

    public static ByteString2 getRight(RopeByteString rope) {
        return rope.right;
    }

    public static int[] getFibonacciSizes() {
        return fibonacciSizes;
    }

    @Override
    public String toString2(String charsetName) throws UnsupportedEncodingException {
        // Copies the whole rope into one array before decoding, so the cost grows with the size.
        return new String(toByteArray(), charsetName);
    }

    @Override
    public int size() {
        return this.length;
    }

    @Override
    public void copyTo(byte[] target, int sourceOffset, int targetOffset, int count) {
        // Uses the same three-way split as writeTo; the right part lands at targetOffset plus the
        // bytes taken from the left.
        int leftSize = this.leftLength;
        if (sourceOffset + count <= leftSize) {
            this.left.copyTo(target, sourceOffset, targetOffset, count);
        } else if (sourceOffset >= leftSize) {
            this.right.copyTo(target, sourceOffset - leftSize, targetOffset, count);
        } else {
            int leftCount = leftSize - sourceOffset;
            this.left.copyTo(target, sourceOffset, targetOffset, leftCount);
            this.right.copyTo(target, 0, targetOffset + leftCount, count - leftCount);
        }
    }

    @Override
    public boolean equals(Object obj) {
        int otherHash;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByteString2)) {
            return false;
        }
        ByteString2 other = (ByteString2) obj;
        // Cheap rejections come first: different sizes, then two cached hashes that are both
        // non-zero and differ. Only after these are the bytes compared.
        if (this.length != other.size()) {
            return false;
        }
        // Two empty strings are equal without walking any pieces.
        if (this.length == 0) {
            return true;
        }
        if (this.hash != 0 && (otherHash = other.getCachedHash()) != 0 && this.hash != otherHash) {
            return false;
        }
        return equalsFragments(other);
    }

    public final boolean equalsFragments(ByteString2 other) {
        // compared counts the matched bytes; thisOffset and otherOffset are positions inside the
        // current piece on each side.
        int compared = 0;
        int thisOffset = 0;
        int otherOffset = 0;
        PieceIterator thisPieces = new PieceIterator(this);
        LiteralByteString thisPiece = thisPieces.next();
        PieceIterator otherPieces = new PieceIterator(other);
        LiteralByteString otherPiece = otherPieces.next();
        while (true) {
            int thisRemaining = thisPiece.size() - thisOffset;
            int otherRemaining = otherPiece.size() - otherOffset;
            // Each step compares the longest run both current pieces still hold, so at least one
            // piece is used up. Hence at most one offset is non-zero, and the piece read from its
            // start is the one the call is made on.
            int min = Math.min(thisRemaining, otherRemaining);
            if (thisOffset != 0 ? otherPiece.equalsRange(thisPiece, thisOffset, min) : thisPiece.equalsRange(otherPiece, otherOffset, min)) {
                compared += min;
                // Matching all length bytes returns true, since the sizes were already checked
                // equal; a count past length throws.
                if (compared < this.length) {
                    // Only the piece that was used up is replaced; the other keeps its place with
                    // its offset moved on by min.
                    if (min == thisRemaining) {
                        thisPiece = thisPieces.next();
                        thisOffset = 0;
                    } else {
                        thisOffset += min;
                    }
                    if (min == otherRemaining) {
                        otherPiece = otherPieces.next();
                        otherOffset = 0;
                    } else {
                        otherOffset += min;
                    }
                } else if (compared == this.length) {
                    return true;
                } else {
                    throw new IllegalStateException();
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        // Computed lazily from partialHash, seeded with the size. A result of 0 is stored as 1, so
        // the cache never looks empty and the walk is not repeated.
        int cached = this.hash;
        if (cached != 0) {
            return cached;
        }
        int size = this.length;
        int partialHash = partialHash(size, 0, size);
        int result = partialHash == 0 ? 1 : partialHash;
        this.hash = result;
        return result;
    }

    /**
     * Input stream over the rope's leaves. The absolute position is currentPieceOffsetInRope plus
     * currentPieceIndex, and mark records that position.
     */
    public class PieceInputStream extends InputStream {
        public PieceIterator pieceIterator;
        public LiteralByteString currentPiece;
        public int currentPieceSize;
        public int currentPieceIndex;
        public int currentPieceOffsetInRope;
        public int markedPosition;

        public PieceInputStream() {
            initialize();
        }

        /**
         * Moves to the next piece only when the current one is fully read. At the end,
         * currentPiece becomes null, which read and readOrSkip treat as end of data.
         */
        public final void advanceIfCurrentPieceFullyRead() {
            if (currentPiece != null) {
                int index = currentPieceIndex;
                int pieceSize = currentPieceSize;
                if (index == pieceSize) {
                    currentPieceOffsetInRope += pieceSize;
                    currentPieceIndex = 0;
                    if (pieceIterator.hasNext()) {
                        currentPieceSize = (currentPiece = pieceIterator.next()).size();
                    } else {
                        currentPiece = null;
                        currentPieceSize = 0;
                    }
                }
            }
        }

        @Override
        public int available() throws IOException {
            // The bytes left are the rope size minus the absolute position.
            int bytesRead = currentPieceOffsetInRope + currentPieceIndex;
            return RopeByteString.this.size() - bytesRead;
        }

        public final void initialize() {
            // Starts over from the first leaf; reset relies on this to rewind.
            currentPieceSize = (currentPiece = (pieceIterator = new PieceIterator(RopeByteString.this)).next()).size();
            currentPieceIndex = 0;
            currentPieceOffsetInRope = 0;
        }

        // Reads into the buffer, or skips when it is null; returns -1 at the end of the rope.
        public final int readOrSkip(byte[] bytes, int offset, int length) {
            // Loops across piece boundaries. It returns -1 only when nothing was read and the rope
            // is exhausted; otherwise it returns the count moved, which may be short at the end. A
            // length of 0 returns 0.
            int remaining = length;
            while (remaining > 0) {
                advanceIfCurrentPieceFullyRead();
                if (currentPiece != null) {
                    int count = Math.min(currentPieceSize - currentPieceIndex, remaining);
                    if (bytes != null) {
                        currentPiece.copyBytesTo(bytes, currentPieceIndex, offset, count);
                        offset += count;
                    }
                    currentPieceIndex += count;
                    remaining -= count;
                    continue;
                }
                if (remaining == length) {
                    return -1;
                }
                break;
            }
            return length - remaining;
        }

        @Override
        public void mark(int readLimit) {
            // readLimit is ignored, because reset can reach any position by rewinding and
            // skipping.
            markedPosition = currentPieceOffsetInRope + currentPieceIndex;
        }

        @Override
        public boolean markSupported() {
            return true;
        }

        @Override
        public int read(byte[] bytes, int offset, int length) {
            if (bytes == null) {
                throw new NullPointerException();
            }
            // Standard InputStream argument checks, done before any bytes move.
            if (offset < 0 || length < 0 || length > bytes.length - offset) {
                throw new IndexOutOfBoundsException();
            }
            return readOrSkip(bytes, offset, length);
        }

        @Override
        public synchronized void reset() {
            // Rewinds to the first leaf and skips forward markedPosition bytes, so reset costs
            // time proportional to the mark position.
            initialize();
            readOrSkip(null, 0, markedPosition);
        }

        @Override
        public long skip(long count) {
            if (count < 0L) {
                throw new IndexOutOfBoundsException();
            }
            // Counts above Integer.MAX_VALUE are clamped, so one call skips at most that many
            // bytes.
            return readOrSkip(null, 0, (int) (count > Integer.MAX_VALUE ? Integer.MAX_VALUE : count));
        }

        @Override
        public int read() throws IOException {
            // Returns the byte as 0 to 255, so -1 stays free to signal end of stream.
            advanceIfCurrentPieceFullyRead();
            LiteralByteString piece = currentPiece;
            if (piece == null) {
                return -1;
            }
            return piece.byteAt(currentPieceIndex++) & 0xff;
        }
    }

    /**
     * Byte iterator over all leaves; remaining counts the bytes left and alone decides hasNext.
     */
    public class RopeByteIterator implements ByteString2.ByteIterator {
        public final PieceIterator pieces = new PieceIterator(RopeByteString.this);
        public ByteString2.ByteIterator bytes = pieces.next().iterator();
        public int remaining = RopeByteString.this.size();

        @Override
        public Byte next() {
            return nextByte();
        }

        @Override
        public byte nextByte() {
            if (!bytes.hasNext()) {
                // When the current leaf runs out, the next piece is fetched; past the last byte,
                // pieces.next throws NoSuchElementException.
                bytes = pieces.next().iterator();
            }
            remaining--;
            return bytes.nextByte();
        }

        @Override
        public boolean hasNext() {
            return remaining > 0;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        public RopeByteIterator() {}
    }

    /**
     * In-order walk over the leaves. breadCrumbs holds ropes whose right subtree is still to be
     * visited, and nextPiece is fetched one step ahead so hasNext needs no work.
     */
    public static class PieceIterator implements Iterator<LiteralByteString> {
        public final Stack<RopeByteString> breadCrumbs = new Stack<>();
        public LiteralByteString nextPiece;

        // Walks down the left edge, remembering the ropes passed on the way.
        public final LiteralByteString getLeafByLeft(ByteString2 root) {
            RopeByteString rope;
            for (; root instanceof RopeByteString; root = getLeft(rope)) {
                rope = (RopeByteString) root;
                breadCrumbs.push(rope);
            }
            // Every leaf must be a LiteralByteString for this cast to succeed.
            return (LiteralByteString) root;
        }

        /**
         * Pops the nearest pending rope and descends its right subtree, skipping empty leaves;
         * returns null once no rope is pending.
         */
        public final LiteralByteString getNextNonEmptyPiece() {
            LiteralByteString piece;
            do {
                if (breadCrumbs.isEmpty()) {
                    return null;
                }
                piece = getLeafByLeft(getRight(breadCrumbs.pop()));
            } while (piece.isEmpty());
            return piece;
        }

        @Override
        public LiteralByteString next() {
            LiteralByteString result = nextPiece;
            if (result == null) {
                throw new NoSuchElementException();
            }
            nextPiece = getNextNonEmptyPiece();
            return result;
        }

        @Override
        public boolean hasNext() {
            return nextPiece != null;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        public PieceIterator(ByteString2 root) {
            // The first piece is the leftmost leaf, which is returned even if empty; later pieces
            // skip empty leaves.
            nextPiece = getLeafByLeft(root);
        }
    }

    /**
     * Rebuilds an unbalanced concatenation. Balanced subtrees are pushed onto prefixesStack in
     * left-to-right order and merged by insert, so each entry is larger than those above it.
     * combine then folds them into one rope.
     */
    public static class Balancer {
        public final Stack<ByteString2> prefixesStack = new Stack<>();

        public Balancer() {}

        public static ByteString2 balance(Balancer balancer, ByteString2 left, ByteString2 right) {
            return balancer.combine(left, right);
        }

        public final ByteString2 combine(ByteString2 left, ByteString2 right) {
            addPieces(left);
            addPieces(right);
            // The top of the stack is the rightmost part; each entry popped below it is an earlier
            // prefix and becomes a left child.
            ByteString2 partialString = prefixesStack.pop();
            while (!prefixesStack.isEmpty()) {
                ByteString2 newLeft = prefixesStack.pop();
                partialString = new RopeByteString(newLeft, partialString);
            }
            return partialString;
        }

        public final void addPieces(ByteString2 root) {
            // Balanced subtrees are kept whole. Unbalanced ropes are split into their children
            // recursively, and an unbalanced non-rope is rejected.
            if (root.isBalanced()) {
                insert(root);
            } else {
                if (!(root instanceof RopeByteString)) {
                    String className = String.valueOf(root.getClass());
                    throw new IllegalArgumentException("Has a new type of ByteString been created? Found " + className);
                }
                RopeByteString rope = (RopeByteString) root;
                addPieces(getLeft(rope));
                addPieces(getRight(rope));
            }
        }

        public final int getDepthBinForLength(int length) {
            // Returns the index of the largest Fibonacci entry not above length. For 4,
            // binarySearch gives -4 (insertion point 3), which becomes 2, the index of 3.
            int binarySearch = Arrays.binarySearch(getFibonacciSizes(), length);
            if (binarySearch < 0) {
                binarySearch++;
                binarySearch = -binarySearch - 1;
            }
            return binarySearch;
        }

        public final void insert(ByteString2 byteString) {
            // binEnd is the next Fibonacci size above this piece's bin; a stack top smaller than
            // that is too small to stay separate.
            int depthBin = getDepthBinForLength(byteString.size());
            int binEnd = getFibonacciSizes()[depthBin + 1];
            if (!prefixesStack.isEmpty() && prefixesStack.peek().size() < binEnd) {
                // Prefixes smaller than the piece's own bin size are joined first, then attached
                // to the left of the piece.
                int binStart = getFibonacciSizes()[depthBin];
                ByteString2 newTree = prefixesStack.pop();
                while (!prefixesStack.isEmpty() && prefixesStack.peek().size() < binStart) {
                    ByteString2 left = prefixesStack.pop();
                    newTree = new RopeByteString(left, newTree);
                }
                ByteString2 combined = new RopeByteString(newTree, byteString);
                // The merged tree keeps absorbing the prefix below it until that prefix is at
                // least the Fibonacci size above the tree's own bin.
                while (!prefixesStack.isEmpty()) {
                    int combinedBin = getDepthBinForLength(combined.size());
                    int combinedBinEnd = getFibonacciSizes()[combinedBin + 1];
                    if (prefixesStack.peek().size() >= combinedBinEnd) {
                        break;
                    }
                    ByteString2 left = prefixesStack.pop();
                    combined = new RopeByteString(left, combined);
                }
                prefixesStack.push(combined);
                return;
            }
            // The top is already large enough, so the piece becomes a new prefix.
            prefixesStack.push(byteString);
        }
    }
}
