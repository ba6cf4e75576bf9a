/*
 * Gson object constructor that returns a new empty ArrayList on each call.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayList;

public class ListFactory implements ObjectConstructor {
    @Override
    public Object construct() {
        return new ArrayList();
    }
}
