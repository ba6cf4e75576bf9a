package androidx.databinding;

/**
 * The app's data binding mapper, which the data binding compiler generates for the application
 * module and DataBindingUtil loads by this name; this build runs no data binding compiler. It
 * hands every layout lookup to the host's mapper, which collects the mappers of the modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.hihonor.id.DataBinderMapperImpl());
    }
}
