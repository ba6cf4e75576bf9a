/*
 * Builds a recursive copy of a Kotlin data-class instance through Kotlin reflection. deepCopy
 * pairs each primary-constructor parameter with the member property of the same name and reads
 * that property's current value. Values whose declared parameter type is itself a data class are
 * copied by a recursive call. The finished parameter-to-value pairs become a map that is handed to
 * the constructor.
 */
package almeza;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KFunction;
import kotlin.reflect.KProperty1;
import kotlin.reflect.full.KClasses;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.reflect.KParameter;

public final class DeepCopyKt {
    /**
     * Rebuilds t through its primary constructor, giving each parameter the current value of the
     * property with the same name. When t's class is not a data class, t itself is returned,
     * not a copy.
     */
    public static final <T> T deepCopy(final T t) {
        Intrinsics.checkNotNullParameter(t, "<this>");
        if (!JvmClassMappingKt.getKotlinClass(t.getClass()).isData()) {
            return t;
        }
        KFunction primaryConstructor = KClasses.getPrimaryConstructor(JvmClassMappingKt.getKotlinClass(t.getClass()));
        // Kotlin requires every data class to declare a primary constructor, so any class that
        // reaches this point has one.
        Intrinsics.checkNotNull(primaryConstructor);
        Iterable parameters = primaryConstructor.getParameters();
        // The list is sized to the parameter count; collectionSizeOrDefault falls back to 10 only
        // when the parameters are not a Collection.
        ArrayList result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parameters, 10));
        outer:
        for (KParameter kParameter : (Iterable<KParameter>) parameters) {
            // Member properties are fetched again for each parameter, so the work grows with
            // parameters times properties.
            for (Iterator iterator = KClasses.getMemberProperties(JvmClassMappingKt.getKotlinClass(t.getClass())).iterator(); iterator.hasNext();) {
                KProperty1 property = (KProperty1) iterator.next();
                if (Intrinsics.areEqual(property.getName(), kParameter.getName())) {
                    Object value = property.get(t);
                    KClassifier classifier = kParameter.getType().getClassifier();
                    // Only the declared parameter type decides whether a value is copied: a
                    // parameter typed as List or as an interface is passed by reference, even when
                    // it holds data-class instances.
                    KClass kClass = classifier instanceof KClass ? (KClass) classifier : null;
                    // nested data class values are copied recursively
                    if (kClass != null && kClass.isData()) {
                        // A null nested value stays null instead of being copied.
                        value = value != null ? deepCopy(value) : null;
                    }
                    result.add(TuplesKt.to(kParameter, value));
                    continue outer;
                }
            }
            // This throw uses the message of Kotlin's first(predicate) and is reached when no
            // member property carries the parameter's name.
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }

        // Every parameter receives an explicit entry in the map, so the constructor's default
        // arguments are never used.
        return (T) primaryConstructor.callBy(kotlin.collections.MapsKt.toMap(result));
    }
}
