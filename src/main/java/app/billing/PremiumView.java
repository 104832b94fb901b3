/*
 * Receives a PremiumActivity once its generated component is ready for setup.
 */
package app.billing;

import com.calvetec.browser.billing.PremiumActivity;

public interface PremiumView {
    void onPremiumReady(PremiumActivity activity);
}
