/*
 * Immutable pair of a client type and a nested AndroidClientInfoBase. Both fields are nullable.
 * equals compares against any ClientInfoBase through its getters, and hashCode uses the same
 * 1000003 scheme as AndroidClientInfo.
 */
package app.logging;

import androidx.annotation.Nullable;

public final class ClientInfo extends ClientInfoBase {
    public final ClientInfoBase.ClientType clientType;
    /**
     * A nested AndroidClientInfo brings its own equals and hashCode, so two ClientInfo objects
     * match only when all twelve device fields match.
     */
    public final AndroidClientInfoBase androidClientInfo;

    public ClientInfo(ClientInfoBase.ClientType clientType, AndroidClientInfoBase androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    @Nullable
    public final ClientInfoBase.ClientType getClientType() {
        return this.clientType;
    }

    @Override
    @Nullable
    public final AndroidClientInfoBase getAndroidClientInfo() {
        return this.androidClientInfo;
    }

    @Override
    public final String toString() {
        final StringBuilder builder = androidx.core.view.accessibility.a_2.d("ClientInfo{clientType=");
        builder.append(this.clientType);
        builder.append(", androidClientInfo=");
        builder.append(this.androidClientInfo);
        builder.append("}");
        return builder.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof rejects null, so comparing with null returns false.
        if (o instanceof ClientInfoBase) {
            final ClientInfoBase clientInfoBase = (ClientInfoBase)o;
            final ClientType clientType = this.clientType;
            // A null clientType matches only a null clientType. Otherwise the enum values are
            // compared.
            if ((clientType == null) ? (clientInfoBase.getClientType() == null) : clientType.equals(clientInfoBase.getClientType())) {
                final AndroidClientInfoBase androidClientInfo = this.androidClientInfo;
                // The nested object is compared with its own equals, so any mismatch in its fields
                // makes the two ClientInfo objects unequal.
                if (androidClientInfo == null) {
                    if (clientInfoBase.getAndroidClientInfo() == null) {
                        return true;
                    }
                }
                else if (androidClientInfo.equals(clientInfoBase.getAndroidClientInfo())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final ClientType clientType = this.clientType;
        // This stays 0 when androidClientInfo is null, so the nested hash adds nothing.
        int hashCode = 0;
        int hashCode2;
        if (clientType == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = clientType.hashCode();
        }
        final AndroidClientInfoBase androidClientInfo = this.androidClientInfo;
        if (androidClientInfo != null) {
            hashCode = androidClientInfo.hashCode();
        }
        // With both fields null, this gives (0 ^ 1000003) * 1000003 ^ 0. That product wraps in int
        // arithmetic to -721379959.
        return (hashCode2 ^ 0xF4243) * 1000003 ^ hashCode;
    }
}
