// Stand-in written for this app for com.github.dhaval2404:imagepicker (no registry here serves it).
// ImagePicker.Companion.with(activity)...start() asks the system for an image with
// startActivityForResult (no cropping or compressing: the builder ignores those settings);
// getFile/getFilePath/getError read the result the activity receives, copying a content uri into
// the activity's cache dir.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image through the system's ACTION_GET_CONTENT and turns the result into a File.
 */
public class ImagePicker {
    public static final int REQUEST_CODE = 2404;
    public static final int RESULT_ERROR = 64;
    public static final Companion Companion = new Companion();

    /** The activity of the last with(): getFile copies content uris with its resolver. */
    private static Activity activity;

    /**
     * Entry point, called as ImagePicker.Companion.with(...), getFile(...) and so on.
     */
    public static class Companion {

        public Builder with(Activity activity) {
            ImagePicker.activity = activity;
            return new Builder(activity);
        }

        /**
         * The picked file: the path of a "file" uri, or for a "content" uri a copy in the cache
         * dir of the activity given to with(). Null when there is no such file.
         */
        public File getFile(Intent data) {
            Uri uri = data.getData();
            if (uri == null) {
                return null;
            }
            if ("file".equals(uri.getScheme())) {
                return new File(uri.getPath());
            }
            if ("content".equals(uri.getScheme()) && activity != null) {
                File file = new File(activity.getCacheDir(), "picked_" + uri.getLastPathSegment());
                try (InputStream in = activity.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    return file;
                } catch (IOException e) {
                    return null;
                }
            }
            return null;
        }

        public String getFilePath(Intent data) {
            File file = getFile(data);
            return file == null ? null : file.getAbsolutePath();
        }

        public String getError(Intent data) {
            String error = data.getStringExtra("extra.error");
            return error == null ? "Unknown Error" : error;
        }
    }

    /**
     * Takes the requested crop and size; start() launches the system picker.
     */
    public static class Builder {
        private final Activity activity;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder cropSquare() {
            return this;
        }

        public Builder compress(int maxSizeKb) {
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            return this;
        }

        public void start() {
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE);
        }
    }
}
