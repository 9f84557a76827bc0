/*
 * The constructor adds one mapper; MergedDataBinderMapper then consults it, and the mappers it
 * lists as dependencies, for each layout lookup.
 */
package androidx.databinding;

/**
 * The app's merged data-binding mapper, as the data-binding compiler generates it: DataBindingUtil
 * creates androidx.databinding.DataBinderMapperImpl and asks it for every binding; it holds the
 * app's mapper (which brings in the base adapters' mapper through collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.velnetia.kca.DataBinderMapperImpl());
    }
}
