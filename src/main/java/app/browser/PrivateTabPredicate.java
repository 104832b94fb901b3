package app.browser;

import java.util.function.Predicate;

/**
 * Keeps tabs whose entity's private flag matches privateFlag (null counting as false); test expects a TabView.
 */
public final class PrivateTabPredicate implements Predicate {
    public final Boolean privateFlag;

    public PrivateTabPredicate(Boolean privateFlag) {
        this.privateFlag = privateFlag;
    }

    @Override
    public final boolean test(Object obj) {
        Boolean privateFlag = this.privateFlag;
        return Boolean.TRUE.equals(((TabView) obj).getEntity().isPrivate()) == Boolean.TRUE.equals(privateFlag);
    }
}
