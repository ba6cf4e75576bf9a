package almeza;

import kotlin.jvm.internal.Intrinsics;

public final class FreqControlHolder {
    public final FreqControlRepository repository;

    /**
     * A null repository throws at construction. The reference cannot change afterwards.
     */
    public FreqControlHolder(FreqControlRepository freControlRepository) {
        Intrinsics.checkNotNullParameter(freControlRepository, "freControlRepository");
        this.repository = freControlRepository;
    }
}
