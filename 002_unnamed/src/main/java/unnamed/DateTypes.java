package unnamed;

import java.util.Date;

/**
 * Date types that a JSON date is read into.
 */
public final class DateTypes {
    private DateTypes() {
    }

    /**
     * Turns a parsed java.util.Date into the date type T.
     */
    public abstract static class Converter<T extends Date> {
        public final Class<T> dateClass;

        protected Converter(Class<T> dateClass) {
            this.dateClass = dateClass;
        }

        public abstract T convert(Date date);
    }
}
