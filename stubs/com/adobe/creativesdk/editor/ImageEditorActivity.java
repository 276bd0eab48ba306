// Stand-in for the Adobe Creative SDK's photo editor activity, which no registry here serves: a
// plain activity that edits nothing. It writes the photo of its intent's data Uri as JPEG to the
// path in the "output" extra and finishes RESULT_OK with "bitmap-changed" true, or RESULT_CANCELED
// when the photo can't be read.
package com.adobe.creativesdk.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.InputStream;

public class ImageEditorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        String outputPath = getIntent().getStringExtra("output");
        try {
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                setResult(RESULT_CANCELED);
            } else {
                try (FileOutputStream out = new FileOutputStream(outputPath)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                Intent result = new Intent();
                result.putExtra("bitmap-changed", true);
                setResult(RESULT_OK, result);
            }
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
