// Stand-in for the data-binding runtime (androidx.databinding), which is not served: the app-level
// merged mapper the data-binding build generates. It reaches the app's own mapper
// (com.calvetec.browser.DataBinderMapperImpl) and, through it, the base-adapters mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.calvetec.browser.DataBinderMapperImpl());
    }
}
