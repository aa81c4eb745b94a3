// Stand-in for androidx.databinding:databinding-runtime (not served here).
package androidx.databinding;

public abstract class ViewDataBinding {
}
