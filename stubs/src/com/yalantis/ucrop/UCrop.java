// Stand-in for uCrop's UCrop: builds the crop request (source, destination, options), starts UCropActivity for
// a result, and reads the cropped Uri or the error back from that result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.model.AspectRatio;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_MAX_BITMAP_SIZE = "com.yalantis.ucrop.MaxBitmapSize";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.bundle);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(extras), REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent intent) {
        return (Throwable) intent.getSerializableExtra(EXTRA_ERROR);
    }

    public static class Options {
        final Bundle bundle = new Bundle();

        // There is no picker here, so only the ratio selected by default is used.
        public void setAspectRatioOptions(int selectedByDefault, AspectRatio... aspectRatios) {
            // The chosen ratio goes under the same X/Y extras that the real withAspectRatio sets,
            // not as the list and index the real setAspectRatioOptions stores.
            AspectRatio selected = aspectRatios[selectedByDefault];
            bundle.putFloat(EXTRA_ASPECT_RATIO_X, selected.getAspectRatioX());
            bundle.putFloat(EXTRA_ASPECT_RATIO_Y, selected.getAspectRatioY());
        }

        public void setMaxBitmapSize(int maxBitmapSize) {
            bundle.putInt(EXTRA_MAX_BITMAP_SIZE, maxBitmapSize);
        }
    }
}
