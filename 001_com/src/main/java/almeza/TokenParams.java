/*
 * Holds the inputs for a token step: a map of tokens and a map of expiry flags, both keyed by
 * ConfigSource, plus an OkHttp request. The constructor rejects null for all three through
 * Kotlin's parameter checks, and equals, hashCode and toString all cover the same three fields, so
 * two instances with equal maps and equal requests compare equal.
 */
package almeza;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

import okhttp3.Request;

public final class TokenParams {
    public final Map<ConfigSource, String> tokenMap;
    public final Map<ConfigSource, Boolean> tokenExpiredResult;
    /**
     * request is the only reassignable field, so reassigning it changes equals and hashCode; an
     * instance already stored as a hash key would then sit under its old hash.
     */
    public Request request;

    public TokenParams(Map<ConfigSource, String> tokenMap, Map<ConfigSource, Boolean> tokenExpiredResult, Request request) {
        Intrinsics.checkNotNullParameter(tokenMap, "tokenMap");
        Intrinsics.checkNotNullParameter(tokenExpiredResult, "tokenExpiredResult");
        Intrinsics.checkNotNullParameter(request, "request");
        this.tokenMap = tokenMap;
        this.tokenExpiredResult = tokenExpiredResult;
        this.request = request;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TokenParams)) {
            return false;
        }
        final TokenParams tokenParams = (TokenParams) o;
        // areEqual is a null-safe equals, so map contents rather than identity decide equality.
        if (!Intrinsics.areEqual(this.tokenMap, tokenParams.tokenMap)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tokenExpiredResult, tokenParams.tokenExpiredResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.request, tokenParams.request)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (this.tokenMap.hashCode() * 31 + this.tokenExpiredResult.hashCode()) * 31 + this.request.hashCode();
    }

    @Override
    public String toString() {
        return "TokenParams(tokenMap=" + this.tokenMap + ", tokenExpiredResult=" + this.tokenExpiredResult + ", request=" + this.request + ')';
    }
}
