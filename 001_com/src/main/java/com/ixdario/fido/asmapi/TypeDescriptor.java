/*
 * Parses JVM type and method descriptor strings into small TypeDescriptor values. Each value is a
 * sort code plus a window into a char buffer. The primitive and void types are shared constants
 * with a null buffer, and their offset field packs the descriptor character into its top byte.
 * Array and object values keep the descriptor's characters and record an offset and length inside
 * them. getTypeAt is the core parser that getType, getArgumentTypes and array class names rely on,
 * while getArgumentsSize counts argument slots without building any objects.
 */
package com.ixdario.fido.asmapi;

public class TypeDescriptor {

    public static final int VOID = 0;

    public static final int BOOLEAN = 1;

    public static final int CHAR = 2;

    public static final int BYTE = 3;

    public static final int SHORT = 4;

    public static final int INT = 5;

    public static final int FLOAT = 6;

    public static final int LONG = 7;

    public static final int DOUBLE = 8;

    public static final int ARRAY = 9;

    public static final int OBJECT = 10;

    /**
     * For the constants, the offset argument is a packed int. getDescriptor reads back only the
     * descriptor character in bits 24 to 31, and no method here reads the lower three bytes.
     */
    public static final TypeDescriptor VOID_TYPE = new TypeDescriptor(VOID, null, ('V' << 24)
            | (5 << 16) | (0 << 8) | 0, 1);

    public static final TypeDescriptor BOOLEAN_TYPE = new TypeDescriptor(BOOLEAN, null, ('Z' << 24)
            | (0 << 16) | (5 << 8) | 1, 1);

    public static final TypeDescriptor CHAR_TYPE = new TypeDescriptor(CHAR, null, ('C' << 24)
            | (0 << 16) | (6 << 8) | 1, 1);

    public static final TypeDescriptor BYTE_TYPE = new TypeDescriptor(BYTE, null, ('B' << 24)
            | (0 << 16) | (5 << 8) | 1, 1);

    public static final TypeDescriptor SHORT_TYPE = new TypeDescriptor(SHORT, null, ('S' << 24)
            | (0 << 16) | (7 << 8) | 1, 1);

    public static final TypeDescriptor INT_TYPE = new TypeDescriptor(INT, null, ('I' << 24)
            | (0 << 16) | (0 << 8) | 1, 1);

    public static final TypeDescriptor FLOAT_TYPE = new TypeDescriptor(FLOAT, null, ('F' << 24)
            | (2 << 16) | (2 << 8) | 1, 1);

    public static final TypeDescriptor LONG_TYPE = new TypeDescriptor(LONG, null, ('J' << 24)
            | (1 << 16) | (3 << 8) | 2, 1);

    public static final TypeDescriptor DOUBLE_TYPE = new TypeDescriptor(DOUBLE, null, ('D' << 24)
            | (3 << 16) | (3 << 8) | 2, 1);

    /**
     * One of the sort codes above. It decides how getClassName and getDescriptor interpret buf,
     * offset and length.
     */
    public final int sort;

    public final char[] buf;

    /**
     * For OBJECT this is the index just after 'L'. For ARRAY it is the index of the first '['. For
     * the constants it is the packed value.
     */
    public final int offset;

    /**
     * For OBJECT this is the name length without 'L' and ';'. For ARRAY it covers the whole
     * descriptor.
     */
    public final int length;

    public TypeDescriptor(final int sort, final char[] buf, final int offset, final int len) {
        this.sort = sort;
        this.buf = buf;
        this.offset = offset;
        this.length = len;
    }

    /**
     * Works in two passes. The first counts arguments after '(' to size the array, skipping '['
     * prefixes and class names. The second parses each argument with getTypeAt. OBJECT lengths
     * leave out 'L' and ';', so 2 is added when moving on. For example, "(I[JLjava/lang/String;)V"
     * gives INT, an ARRAY of length 2 and an OBJECT of length 16.
     */
    public static TypeDescriptor[] getArgumentTypes(final String methodDescriptor) {
        char[] buf = methodDescriptor.toCharArray();
        int offset = 1;
        int size = 0;
        while (true) {
            char car = buf[offset++];
            if (car == ')') {
                break;
            } else if (car == 'L') {
                while (buf[offset++] != ';') {
                }
                ++size;
            } else if (car != '[') {
                ++size;
            }
        }
        TypeDescriptor[] args = new TypeDescriptor[size];
        offset = 1;
        size = 0;
        while (buf[offset] != ')') {
            args[size] = getTypeAt(buf, offset);
            offset += (args[size].length + (args[size].sort == OBJECT ? 2 : 0));
            size += 1;
        }
        return args;
    }

    /**
     * Starts from one extra slot. long and double take two slots, and every other argument,
     * including arrays, takes one. The count is then shifted left by 2, and the return size goes
     * in the low bits: 0 for V, 2 for D or J, 1 otherwise. For example, "(IJ)D" counts 4 and
     * returns 4<<2|2 = 18.
     */
    public static int getArgumentsSize(final String methodDescriptor) {
        int size = 1;
        int offset = 1;
        while (true) {
            char car = methodDescriptor.charAt(offset++);
            if (car == ')') {
                break;
            } else if (car == 'L') {
                while (methodDescriptor.charAt(offset++) != ';') {
                }
                ++size;
            } else if (car == '[') {
                while (methodDescriptor.charAt(offset) == '[') {
                    ++offset;
                }
                if (methodDescriptor.charAt(offset++) == 'L') {
                    while (methodDescriptor.charAt(offset++) != ';') {
                    }
                }
                ++size;
            } else if (car == 'D' || car == 'J') {
                size += 2;
            } else {
                ++size;
            }
        }
        char car = methodDescriptor.charAt(offset);
        return size << 2 | (car == 'V' ? 0 : (car == 'D' || car == 'J' ? 2 : 1));
    }

    public static TypeDescriptor getType(final String typeDescriptor) {
        return getTypeAt(typeDescriptor.toCharArray(), 0);
    }

    /**
     * Any unrecognized first character takes the OBJECT branch, like 'L', and scans to the next
     * ';'. If there is none, an ArrayIndexOutOfBoundsException is thrown. An array spans all its
     * '[' plus the element descriptor, so "[[Ljava/lang/Object;" gets length 20.
     */
    public static TypeDescriptor getTypeAt(char[] buf, int offset) {
        switch (buf[offset]) {
        case 'V':
            return VOID_TYPE;
        case 'Z':
            return BOOLEAN_TYPE;
        case 'C':
            return CHAR_TYPE;
        case 'B':
            return BYTE_TYPE;
        case 'S':
            return SHORT_TYPE;
        case 'I':
            return INT_TYPE;
        case 'F':
            return FLOAT_TYPE;
        case 'J':
            return LONG_TYPE;
        case 'D':
            return DOUBLE_TYPE;
        case '[':
            int elementType = 1;
            while (buf[offset + elementType] == '[') {
                ++elementType;
            }
            if (buf[offset + elementType] == 'L') {
                ++elementType;
                while (buf[offset + elementType] != ';') {
                    ++elementType;
                }
            }
            return new TypeDescriptor(ARRAY, buf, offset, elementType + 1);
        case 'L':
        default:
            int len = 1;
            while (buf[offset + len] != ';') {
                ++len;
            }
            return new TypeDescriptor(OBJECT, buf, offset + 1, len - 1);
        }
    }


    public String getClassName() {
        switch (sort) {
        case VOID:
            return "void";
        case BOOLEAN:
            return "boolean";
        case CHAR:
            return "char";
        case BYTE:
            return "byte";
        case SHORT:
            return "short";
        case INT:
            return "int";
        case FLOAT:
            return "float";
        case LONG:
            return "long";
        case DOUBLE:
            return "double";
        case ARRAY:
            // getDimensions counts the '[' prefix, so the element type starts right after it. For
            // example, "[[I" gives int followed by two [] pairs.
            TypeDescriptor elementType = getTypeAt(buf, offset + getDimensions());
            StringBuilder stringBuilder = new StringBuilder(elementType.getClassName());
            for (int i = getDimensions(); i > 0; --i) {
                stringBuilder.append("[]");
            }
            return stringBuilder.toString();
        case OBJECT:
        default:
            return new String(buf, offset, length).replace('/', '.');
        }
    }

    /**
     * Reads buf directly, so it only works for OBJECT and ARRAY values, because the constants have
     * a null buffer.
     */
    public String getInternalName() {
        return new String(buf, offset, length);
    }

    /**
     * Assumes buf[offset] is the first '['. Counting starts at 1 and stops at the first character
     * that is not '['.
     */
    public final int getDimensions() {
        int i = 1;
        while (buf[offset + i] == '[') {
            ++i;
        }
        return i;
    }

    /**
     * The constants rebuild their one-character descriptor from the top byte of offset, so
     * INT_TYPE gives "I". OBJECT adds back the 'L' and ';' that getTypeAt dropped, and arrays
     * return their stored characters unchanged.
     */
    public String getDescriptor() {
        if (buf == null) {
            return String.valueOf((char) (offset >>> 24));
        } else if (sort == OBJECT) {
            return "L" + new String(buf, offset, length) + ";";
        }
        return new String(buf, offset, length);
    }
}
