package androidx.databinding;

/**
 * The app-level mapper the data-binding compiler generates; DataBindingUtil instantiates it by
 * this name. It merges the app's own mapper, com.velritia.collagemaker.DataBinderMapperImpl (named
 * by its package and loaded on first use), which pulls in the base adapters' mapper itself.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.velritia.collagemaker");
    }
}
