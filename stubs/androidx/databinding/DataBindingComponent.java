// Stand-in for androidx data binding's runtime (not served): the component type the generated classes pass along.
package androidx.databinding;

public interface DataBindingComponent {
}
