/*
 * Per-tag token holder made of a refreshing flag and the current Token. The Token's id is a random
 * UUID without dashes, followed by "_<timestamp>".
 */
package unnamed;

import java.util.UUID;

public class TokenState {
    public volatile boolean refreshing = false;
    public Token token = null;

    public class Token {
        public String id = UUID.randomUUID().toString().replace("-", "");
        public long timestamp;
        public boolean valid;

        public Token(long timestamp) {
            // Example: timestamp 42 gives an id of 32 hex digits followed by "_42".
            this.id += "_" + timestamp;
            this.timestamp = timestamp;
            this.valid = true;
            // Creating a new token clears the refreshing flag of the owning state.
            TokenState.this.refreshing = false;
        }

        public final void renew(long timestamp) {
            // renew replaces the id, timestamp and validity but leaves the refreshing flag
            // unchanged.
            this.id = UUID.randomUUID().toString();
            this.id = this.id.replace("-", "");
            this.id += "_" + timestamp;
            this.timestamp = timestamp;
            this.valid = true;
        }
    }
}
