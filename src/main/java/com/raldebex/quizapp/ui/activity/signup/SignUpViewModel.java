/*
 * Holds one LiveData string, set to a fixed placeholder message at construction, and exposes it
 * read-only through getText for a sign-up screen to observe.
 */
package com.raldebex.quizapp.ui.activity.signup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SignUpViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public SignUpViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is SignUp Page");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
