package androidx.databinding;

/**
 * The mapper DataBindingUtil creates (what the data-binding compiler would generate): it hands
 * each layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.alrito.kamusku.DataBinderMapperImpl());
  }
}
