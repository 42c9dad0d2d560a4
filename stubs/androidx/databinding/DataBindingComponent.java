// Stand-in for androidx.databinding.DataBindingComponent: the component that the bindings pass through.
// This app's bindings use no component adapters, so it declares nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
