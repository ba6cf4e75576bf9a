package com.ixdario.fido.asmapi;

import com.solretix.a.setLayoutTransition;
import net.minidev.asm.Accessor;
import net.minidev.asm.BeansAccess;

import java.io.IOException;

/**
 * bean 对象序列化.
 */
public final class BeanJsonSerializer implements Appender<Object> {
    @Override
    public <E> void append(E value, Appendable out, Escaper escaper) throws IOException {
        // Fields come from BeansAccess under the default filter, in accessor order.
        BeansAccess access = BeansAccess.get(value.getClass(), FieldFilters.INSTANCE);

        out.append('{');
        // A comma goes before every written field except the first, so skipped null values leave
        // no stray comma.
        boolean needSep = false;
        for (Accessor f : access.getAccessors()) {
            Object v = access.get(value, f.getIndex());
            // null values are skipped when the escaper ignores them
            if (v == null && escaper.ignoreNull())
                continue;
            if (needSep)
                out.append(',');
            else
                needSep = true;
            setLayoutTransition.init(f.getName(), v, out, escaper);
        }
        out.append('}');
    }
}
