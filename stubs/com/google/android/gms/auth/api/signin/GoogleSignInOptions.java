// Stand-in for Google Sign-In (play-services-auth, not served here): the options a sign-in client is
// built with. They are kept but nothing reads them, since there is no sign-in to run.
package com.google.android.gms.auth.api.signin;

import java.util.LinkedHashSet;
import java.util.Set;

public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(new LinkedHashSet<>(), null);

    final Set<String> scopes;
    final String serverClientId;

    private GoogleSignInOptions(Set<String> scopes, String serverClientId) {
        this.scopes = scopes;
        this.serverClientId = serverClientId;
    }

    public static final class Builder {
        private final Set<String> scopes;
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            scopes = new LinkedHashSet<>(options.scopes);
            serverClientId = options.serverClientId;
        }

        public Builder requestEmail() {
            scopes.add("email");
            return this;
        }

        public Builder requestProfile() {
            scopes.add("profile");
            return this;
        }

        /** As in the real library, asking for two different server client ids is an error. */
        public Builder requestIdToken(String serverClientId) {
            if (serverClientId == null || serverClientId.isEmpty()) {
                throw new IllegalArgumentException("Given String is empty or null");
            }
            if (this.serverClientId != null && !this.serverClientId.equals(serverClientId)) {
                throw new IllegalArgumentException("two different server client ids provided");
            }
            this.serverClientId = serverClientId;
            scopes.add("openid");
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(new LinkedHashSet<>(scopes), serverClientId);
        }
    }
}
