/*
 * Gives DataBindingUtil a merged mapper whose single registered delegate, added at construction,
 * is the app's layout binder mapper.
 */
package androidx.databinding;

/**
 * The app's data binding mapper, as the real build generates it: DataBindingUtil asks it, and it hands
 * on to the app's LayoutBinderMapper (and, through that, to the library's own mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.fleeksoft.app.trendpk.LayoutBinderMapper());
    }
}
