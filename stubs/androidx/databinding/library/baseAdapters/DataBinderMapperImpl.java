// Stand-in for androidx.databinding:databinding-adapters: a mapper that knows no
// layouts and no BR ids.
package androidx.databinding.library.baseAdapters;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
}
