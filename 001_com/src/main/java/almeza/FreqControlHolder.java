/*
 * Holds a frequency-control repository in a public final field; the constructor throws when it is
 * given null.
 */
package almeza;

import kotlin.jvm.internal.Intrinsics;

public final class FreqControlHolder {
    public final FreControlApi repository;

    public FreqControlHolder(FreControlApi freControlRepository) {
        Intrinsics.checkNotNullParameter(freControlRepository, "freControlRepository");
        this.repository = freControlRepository;
    }
}
