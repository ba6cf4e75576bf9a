package unnamed;

public final class ExpiringTask extends AbstractTask {
    public final Callback<ExpiryEvent> listener;

    /**
     * The listener is not checked here, so a null listener fails only at expiry.
     */
    public ExpiringTask(String name, boolean persistent, Callback<ExpiryEvent> listener) {
        super(name, persistent);
        this.listener = listener;
    }

    @Override
    public long onExpire() {
        this.listener.invoke();
        return -1L;
    }
}
