package almeza;

public final class StringConcat {

    /**
     * A null operand is rendered as the text "null" by Java string concatenation.
     */
    public static String concat(String str1,String str2){
        return str1+str2;
    }
}
