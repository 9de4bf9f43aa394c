// Stand-in for the data binding runtime (androidx.databinding): only the members this app calls.
package androidx.databinding;

import android.view.View;

/** Base of the generated binding classes: keeps the layout's root view. */
public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
