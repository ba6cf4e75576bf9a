package almeza;

import com.ixdario.fido.asmapi.bo2;
import com.ixdario.fido.asmapi.dd0;
import com.ixdario.fido.asmapi.dg5;
import com.ixdario.fido.asmapi.jn2;
import com.ixdario.fido.asmapi.kd4;
import com.ixdario.fido.asmapi.ln2;
import com.ixdario.fido.asmapi.on2;
import com.ixdario.fido.asmapi.qn2;
import com.ixdario.fido.asmapi.td2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.reflect.KParameter;

public final class DeepCopyKt {
    /**
     * Rebuilds t through its primary constructor, giving each parameter the current value of the
     * property with the same name. When kd4.b(t.getClass()).u() is false, t itself is returned,
     * not a copy.
     */
    public static final <T> T deepCopy(final T t) {
        td2.f(t, "<this>");
        if (!kd4.b(t.getClass()).u()) {
            return t;
        }
        jn2 primaryConstructor = on2.b(kd4.b(t.getClass()));
        td2.c(primaryConstructor);
        Iterable parameters = primaryConstructor.getParameters();
        ArrayList result = new ArrayList<>(dd0.v(parameters, 10));
        outer:
        for (KParameter kParameter : (Iterable<KParameter>) parameters) {
            for (Iterator iterator = on2.a(kd4.b(t.getClass())).iterator(); iterator.hasNext();) {
                bo2 property = (bo2) iterator.next();
                if (td2.a(property.getName(), kParameter.getName())) {
                    Object value = property.get(t);
                    qn2 classifier = kParameter.getType().c();
                    ln2 kClass = classifier instanceof ln2 ? (ln2) classifier : null;
                    // nested data class values are copied recursively
                    if (kClass != null && kClass.u()) {
                        value = value != null ? deepCopy(value) : null;
                    }
                    // Values of any other type are passed on unchanged and stay shared between t
                    // and the copy.
                    result.add(dg5.a(kParameter, value));
                    continue outer;
                }
            }
            // Thrown when a constructor parameter has no property of the same name.
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }

        return (T) primaryConstructor.callBy(kotlin.collections.MapsKt.toMap(result));
    }
}
