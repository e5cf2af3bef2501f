// Stand-in written for this app for androidx.databinding:databinding-runtime (no registry here
// serves it). DataBindingUtil.inflate inflates a layout and returns its binding: the class
// <package>.databinding.<LayoutNameInCamelCase>Binding, whose static bind(View) it calls by
// reflection.
package androidx.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout and binds it with the binding class named after the layout.
 */
public class DataBindingUtil {

    /**
     * Layout "user_reg_items" of package p is bound by p.databinding.UserRegItemsBinding.bind(root).
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            // inflate returned the parent; the layout's root is its last child.
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        Context context = inflater.getContext();
        StringBuilder className = new StringBuilder(context.getPackageName()).append(".databinding.");
        for (String part : context.getResources().getResourceEntryName(layoutId).split("_")) {
            if (!part.isEmpty()) {
                className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        className.append("Binding");
        try {
            return (T) Class.forName(className.toString()).getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot bind layout with " + className, e);
        }
    }
}
