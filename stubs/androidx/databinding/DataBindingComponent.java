// Stand-in for the data-binding runtime (androidx.databinding), which is not served: the component
// interface passed through the bindings. The project declares no binding-adapter instances, so it
// has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
