/*
 * Shared stateless function that maps an ItemGroup to its count field, which the search rows fill
 * with a media type value.
 */
package app.callbacks;

import app.browser.model.ItemGroup;

import java.util.function.Function;

public final class ItemKeyExtractor implements Function {
    
    public static final ItemKeyExtractor INSTANCE = new ItemKeyExtractor();

    @Override
    public final Object apply(Object obj) {
        ItemGroup group = (ItemGroup) obj;
        return group.count;
    }
}
