// Stand-in for AppLovin MAX (not served here): the error every load here reports (204, "No Fill").
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxError;

final class NoFillError implements MaxError {
    static final int NO_FILL = 204;

    @Override
    public int getCode() {
        return NO_FILL;
    }

    @Override
    public String getMessage() {
        return "No Fill";
    }
}
