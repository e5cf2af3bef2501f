// Written by hand for this app: a data-binding compiler would generate this binding of layout
// user_reg_items, but none runs in this build, so the class is app code. It looks up the views of
// the layout once, in bind(View).
package com.raldebex.quizapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.raldebex.quizapp.R;

/**
 * Binding of layout user_reg_items: cardView is the root card, cardImage the card around
 * ivProfile.
 */
public class UserRegItemsBinding extends ViewDataBinding {
    public final TextView txtName;
    public final TextView txtSchools;
    public final TextView txtGrade;
    public final ImageView ivProfile;
    public final CardView cardView;
    public final CardView cardImage;

    private UserRegItemsBinding(View root) {
        super(root);
        txtName = root.findViewById(R.id.txtName);
        txtSchools = root.findViewById(R.id.txtSchools);
        txtGrade = root.findViewById(R.id.txtGrade);
        ivProfile = root.findViewById(R.id.ivProfile);
        cardView = root.findViewById(R.id.cardView);
        cardImage = root.findViewById(R.id.cardImage);
    }

    public static UserRegItemsBinding bind(View root) {
        return new UserRegItemsBinding(root);
    }
}
