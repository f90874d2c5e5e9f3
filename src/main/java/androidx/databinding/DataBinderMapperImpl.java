package androidx.databinding;

/**
 * The mapper that DataBindingUtil instantiates. A normal build generates this class to register the
 * app's own mapper (com.zenlano.kegel.DataBinderMapperImpl, which brings its dependencies along).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zenlano.kegel.DataBinderMapperImpl());
  }
}
