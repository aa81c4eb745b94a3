// Stand-in for androidx.databinding:databinding-runtime.
package androidx.databinding;

public interface DataBindingComponent {
}
