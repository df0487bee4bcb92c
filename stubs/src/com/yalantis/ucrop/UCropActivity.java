// Stand-in for uCrop's UCropActivity: with no cropping UI, it centre-crops the source image to the chosen aspect
// ratio as soon as it starts, scales it down to maxBitmapSize, writes it as JPEG to the destination Uri (a file
// Uri straight to its path) and finishes with RESULT_OK and that Uri, or with UCrop.RESULT_ERROR and the Throwable.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IOException("Cannot decode image " + input);
            }
            int width = source.getWidth();
            int height = source.getHeight();
            float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
            float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
            if (ratioX > 0 && ratioY > 0) {
                if (width * ratioY > height * ratioX) {
                    width = Math.round(height * ratioX / ratioY);
                } else {
                    height = Math.round(width * ratioY / ratioX);
                }
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                    (source.getHeight() - height) / 2, width, height);
            int maxSize = intent.getIntExtra(UCrop.EXTRA_MAX_BITMAP_SIZE, 0);
            if (maxSize > 0 && Math.max(width, height) > maxSize) {
                float scale = (float) maxSize / Math.max(width, height);
                cropped = Bitmap.createScaledBitmap(cropped, Math.round(width * scale), Math.round(height * scale), true);
            }
            try (OutputStream out = ContentResolver.SCHEME_FILE.equals(output.getScheme())
                    ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
