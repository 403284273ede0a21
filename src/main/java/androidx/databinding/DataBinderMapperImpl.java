package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up: the app's mapper and the chat module's, each with the
 * mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.melmetra.fittr.DataBinderMapperImpl());
        addMapper(new com.misarel.DataBinderMapperImpl());
    }
}
