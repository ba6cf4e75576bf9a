/*
 * Base for visitors that read the current serializer and separator from thread-local holders.
 * runWithSeparator installs both, visits the target and restores the previous serializer. It then
 * returns the separator as it stands after the visit, so a change that visit makes to the
 * separator is what the caller gets back.
 */
package com.ixdario.fido.asmapi;

public abstract class SeparatedValueVisitor implements BaseValueSource {
    public static final ThreadLocal<JsonSerializer> CONTEXT_HOLDER = new ThreadLocal<>();
    public static final ThreadLocal<Character> SEPARATOR_HOLDER = new ThreadLocal<>();
    public static final Character DEFAULT_SEPARATOR = ',';

    public abstract void visit(Object target);

    public final char runWithSeparator(JsonSerializer context, Object seq, char sep) {
        JsonSerializer prevContext = CONTEXT_HOLDER.get();
        CONTEXT_HOLDER.set(context);

        ThreadLocal<Character> sepHolder = SEPARATOR_HOLDER;
        sepHolder.set(Character.valueOf(sep));

        visit(seq);
        CONTEXT_HOLDER.set(prevContext);
        return sepHolder.get().charValue();
    }
}
