// Stand-in for the data binding runtime (androidx.databinding), which no registry serves as a jar:
// only the members this app calls.
package androidx.databinding;

/** Holds binding adapters; this app's layouts use none. */
public interface DataBindingComponent {
}
