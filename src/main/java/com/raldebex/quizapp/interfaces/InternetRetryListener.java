/*
 * Single no-argument callback that implementers run when a retry is requested.
 */
package com.raldebex.quizapp.interfaces;

public interface InternetRetryListener {
    public abstract void onRetry();
}
