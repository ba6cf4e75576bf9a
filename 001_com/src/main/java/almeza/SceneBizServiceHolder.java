/*
 * Creates the scene service from HosApiClient.retrofit once, when the class is first loaded, and
 * exposes it in a static field alongside a singleton.
 */
package almeza;

public final class SceneBizServiceHolder {
    public static final SceneBizApi sceneBizService;
    public static final SceneBizServiceHolder instance;

    static {
        Object service = HosApiClient.retrofit.create(SceneBizApi.class);
        sceneBizService = (SceneBizApi) service;
        instance = new SceneBizServiceHolder();
    }
}
