// Stand-in written for this app for androidx.databinding:databinding-runtime (no registry here
// serves it). ViewDataBinding is the base of the hand-written binding classes: it holds the
// inflated root view and hands it back from getRoot().
package androidx.databinding;

import android.view.View;

/**
 * Base of a layout binding: keeps the root view of the inflated layout.
 */
public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
