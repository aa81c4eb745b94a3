// Stand-in for androidx.databinding:databinding-runtime.
package androidx.databinding;

public abstract class ViewDataBinding {
}
