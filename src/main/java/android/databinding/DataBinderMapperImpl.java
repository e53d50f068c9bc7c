/*
 * Registers one module mapper with the merged mapper in the constructor, so binding lookups
 * through this instance go to that mapper.
 */
package android.databinding;

/**
 * The app's data-binding mapper, as the data-binding compiler generates it: the app module's
 * mapper and, through it, the mappers of the modules it depends on. DataBindingUtil loads it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new cyrilio.com.controlcenter.DataBinderMapperImpl());
    }
}
