// Stand-in for Microsoft Clarity (not served here): the configuration, holding only the project id.
package com.microsoft.clarity;

public final class ClarityConfig {
    private final String projectId;

    public ClarityConfig(String projectId) {
        this.projectId = projectId;
    }
}
