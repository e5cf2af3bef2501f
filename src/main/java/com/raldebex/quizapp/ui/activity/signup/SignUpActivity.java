/*
 * Shows SignUpViewModel's text in one TextView and keeps it in step with each new value.
 */
package com.raldebex.quizapp.ui.activity.signup;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.raldebex.quizapp.R;

/**
 * Sign-up screen; it only shows the text held by SignUpViewModel.
 */
public class SignUpActivity extends AppCompatActivity {
    private SignUpViewModel signUpViewModel;
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        textView = findViewById(R.id.text_signup);
        // The provider hands back the same view model to this activity across configuration
        // changes, so the text outlives a rotation.
        signUpViewModel = new ViewModelProvider(this).get(SignUpViewModel.class);
        // With the activity as lifecycle owner, values arrive only while it is started, and the
        // observer is dropped when it is destroyed.
        signUpViewModel.getText().observe(this, s -> textView.setText(s));
    }
}
