/*
 * Base for allocators that create instances of a class, with static checks that reject interfaces
 * and abstract classes. getInstantiationError returns a message naming the class, or null for a
 * concrete type. assertInstantiable turns a non-null message into an AssertionError.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

public abstract class UnsafeAllocator {
    public static void assertInstantiable(Class cls) {
        String instantiationError = getInstantiationError(cls);
        if (instantiationError != null) {
            throw new AssertionError(Strings.concat("UnsafeAllocator is used for non-instantiable type: ", instantiationError));
        }
    }

    public static String getInstantiationError(Class<?> cls) {
        int modifiers = cls.getModifiers();
        // Interfaces are tested first because getModifiers reports them as abstract as well, so
        // testing abstract first would give the wrong message.
        if (Modifier.isInterface(modifiers)) {
            StringBuilder builder = Strings.newBuilder("Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: ");
            builder.append(cls.getName());
            return builder.toString();
        } else if (!Modifier.isAbstract(modifiers)) {
            return null;
        } else {
            StringBuilder builder = Strings.newBuilder("Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: ");
            builder.append(cls.getName());
            return builder.toString();
        }
    }

    public abstract <T> T newInstance(Class<T> cls) throws IllegalAccessException, InvocationTargetException;
}
