/*
 * Holds three optional parameter values, each defaulting to a fixed ObjectIdentifierSequence, and
 * converts between that form and an encoded sequence of explicitly tagged objects. getLength and
 * the sequence constructor parse the input: fields start at their defaults, and each element
 * tagged 0, 1 or 2 replaces one of them. values() goes the other way and emits only the fields
 * that differ from their default. A value equal to its default is therefore written as absent and
 * parses back to that same default.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.GOST;
import com.solretix.a.j2;
import com.solretix.a.setThreeDSRequestorAppURL;

/**
 * Sequence of three optional explicitly tagged values, each with a default.
 */
public final class AlgorithmParams
    extends AbstractEncodable
{
    public static ObjectIdentifierSequence defaultFirst = new ObjectIdentifierSequence(
        HashOids.DEFAULT_HASH,
        DerNull.INSTANCE);
    /**
     * defaultSecond nests defaultFirst as its parameter, so it must be declared after
     * defaultFirst. Static fields initialise in textual order, and declaring it first would
     * capture a null.
     */
    public static ObjectIdentifierSequence defaultSecond = new ObjectIdentifierSequence(ParamOids.SECOND_DEFAULT, AlgorithmParams.defaultFirst);
    public static ObjectIdentifierSequence defaultThird = new ObjectIdentifierSequence(ParamOids.THIRD_DEFAULT, new DerOctetString2(new byte[0]));


    /**
     * value of tag 0
     */
    public ObjectIdentifierSequence firstValue;


    /**
     * value of tag 1
     */
    public ObjectIdentifierSequence secondValue;

    /**
     * value of tag 2
     */
    public ObjectIdentifierSequence thirdValue;

    public AlgorithmParams(ObjectIdentifierSequence firstValue, ObjectIdentifierSequence secondValue,
        ObjectIdentifierSequence thirdValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    /**
     * Returns null for null input. Otherwise it converts the argument with
     * setThreeDSRequestorAppURL.cca_continue and parses the result with the sequence constructor.
     */
    public static AlgorithmParams getLength(Object paramObj) {
        if (paramObj != null) {
            return new AlgorithmParams(
                setThreeDSRequestorAppURL.cca_continue(paramObj));
        } else {
            return null;
        }
    }

    public AlgorithmParams(setThreeDSRequestorAppURL seq) {
        // 初始赋值!
        firstValue = AlgorithmParams.defaultFirst;
        secondValue = AlgorithmParams.defaultSecond;
        thirdValue = AlgorithmParams.defaultThird;
        // Every element must be a TaggedValue or the cast throws ClassCastException. An empty
        // sequence leaves all three defaults in place, and a repeated tag keeps its last
        // occurrence.
        for (int i = 0; i != seq.getInstance(); i++) {
            TaggedValue rw = (TaggedValue) seq.Cardinal(i);

            switch (rw.tagNo) {
                case 0:
                    setThreeDSRequestorAppURL val = setThreeDSRequestorAppURL.configure(rw, true);
                    firstValue = (val == null) ? null : new ObjectIdentifierSequence(setThreeDSRequestorAppURL.cca_continue(val));
                    break;
                case 1:
                    val = setThreeDSRequestorAppURL.configure(rw, true);
                    secondValue = (val == null) ? null : new ObjectIdentifierSequence(setThreeDSRequestorAppURL.cca_continue(val));
                    break;
                case 2:
                    val = setThreeDSRequestorAppURL.configure(rw, true);
                    thirdValue = (val == null) ? null : new ObjectIdentifierSequence(setThreeDSRequestorAppURL.cca_continue(val));
                    break;
                // Any tag above 2 rejects the whole input instead of being skipped.
                default:
                    throw new IllegalArgumentException("unknown tag");
            }
        }
    }

    @Override
    public final Asn1Primitive2 values() {
        j2 vec = new j2();

        // Fields are checked in tag order 0, 1, 2, so the output keeps its tags ascending. For
        // example, if only secondValue differs from its default, the result holds a single element
        // tagged 1.
        if (!firstValue.equals(defaultFirst)) {
            vec.a.addElement(new ExplicitTaggedObject(true, 0, firstValue));
        }
        if (!secondValue.equals(defaultSecond)) {
            vec.a.addElement(new ExplicitTaggedObject(true, 1, secondValue));
        }
        if (!thirdValue.equals(defaultThird)) {
            vec.a.addElement(new ExplicitTaggedObject(true, 2, thirdValue));
        }
        return new GOST(vec);
    }
}
