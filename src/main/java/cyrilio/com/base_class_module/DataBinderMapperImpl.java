package cyrilio.com.base_class_module;

/**
 * The base module's data-binding mapper. The module has no layouts of its own, so, like the
 * adapters library's mapper, it binds nothing.
 */
public class DataBinderMapperImpl
        extends com.android.databinding.library.baseAdapters.DataBinderMapperImpl {
}
