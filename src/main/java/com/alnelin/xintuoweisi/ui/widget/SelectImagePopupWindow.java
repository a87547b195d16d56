/*
 * A bottom popup whose buttons start the camera or the gallery picker, or just close it, and which
 * turns the results the host activity forwards into OnCompleteListener calls. Each click dismisses
 * the window and launches through the host, so the host must pass its onActivityResult here; the
 * request code picks the branch. The camera writes to a MediaStore entry made before launch. That
 * uri is held in mCaptureUri across the round trip, survives recreation through the saved instance
 * state, and is cleared when the camera answers. Cropping is a separate call the host makes, and
 * it reports a Bitmap rather than a uri.
 */
package com.alnelin.xintuoweisi.ui.widget;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.alnelin.xintuoweisi.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet to take a photo or pick images from the gallery. The host activity hands its
 * onActivityResult, onSaveInstanceState and onRestoreInstanceState to this window; the results
 * reach the OnCompleteListeners: picked images (onSelectImage), a photo taken (onCaptureImage) and
 * a square crop made by toCropPhoto (onCropImage, null when no image came back).
 */
public class SelectImagePopupWindow extends PPWindow implements View.OnClickListener {

    /**
     * Every added listener gets each callback. onSelectImage always gets a non-empty list,
     * onCaptureImage gets the uri the camera wrote to, and onCropImage gets a bitmap or null.
     */
    public interface OnCompleteListener {
        void onSelectImage(List<Uri> uris);

        void onCropImage(Bitmap bitmap);

        void onCaptureImage(Uri uri);
    }

    /**
     * onActivityResult ignores every other code, so the host can forward all its results here. Its
     * own requests must therefore avoid 2001 to 2003.
     */
    static final int REQUEST_SELECT_IMAGE = 2001;
    static final int REQUEST_CAPTURE_IMAGE = 2002;
    static final int REQUEST_CROP_IMAGE = 2003;
    /**
     * Side in pixels of the square crop output. decodeBitmap keeps the decoded short side at no
     * less than twice this.
     */
    static final int CROP_SIZE = 300;
    /**
     * Bundle key for mCaptureUri, so a camera round trip survives the host activity being
     * recreated.
     */
    static final String KEY_CAPTURE_URI = "select_image_capture_uri";

    /**
     * Duplicates are allowed: a listener added twice is called twice.
     */
    List<OnCompleteListener> mOnCompleteListeners = new ArrayList<>();
    /**
     * Set by captureImage, or null if the gallery insert failed. Reset to null when the camera
     * result arrives.
     */
    Uri mCaptureUri;

    public SelectImagePopupWindow(Activity activity) {
        super(activity, LayoutInflater.from(activity).inflate(R.layout.widget_select_image, null));
        getContentView().findViewById(R.id.widget_select_image_capture).setOnClickListener(this);
        getContentView().findViewById(R.id.widget_select_image_album).setOnClickListener(this);
        getContentView().findViewById(R.id.widget_select_image_cancel).setOnClickListener(this);
    }

    public void addOnCompleteListener(OnCompleteListener listener) {
        mOnCompleteListeners.add(listener);
    }

    /**
     * Permissions the camera and the gallery need; ask for them before showing the window.
     */
    public String[] getRequestPermissions() {
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch means cancel, which has no case, only closes the window.
        // The other two buttons also close it before launching.
        dismiss();
        switch (v.getId()) {
            case R.id.widget_select_image_capture:
                captureImage();
                break;
            case R.id.widget_select_image_album:
                selectImage();
                break;
        }
    }

    private void selectImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Lets the picker return several images through ClipData. getResultUris reads both that
        // form and the single-uri form.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startForResult(intent, REQUEST_SELECT_IMAGE);
    }

    /**
     * The photo goes to a new gallery entry, whose uri is kept until the camera answers.
     */
    private void captureImage() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserting first gives the camera a content uri to write into. The entry exists even if
        // no photo follows, and the capture branch of onActivityResult deletes it on a non-OK
        // result.
        mCaptureUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (mCaptureUri == null) {
            Toast.makeText(getActivity(), "无法保存照片", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCaptureUri);
        // These flags give the camera app access to the gallery uri passed in EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startForResult(intent, REQUEST_CAPTURE_IMAGE);
    }

    /**
     * Crops the image to a square; without a crop app the whole image comes back scaled down.
     */
    public void toCropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        // Checking for a handler first lets the decode fallback run, instead of startForResult's
        // "no app" toast, when no crop activity exists.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startForResult(intent, REQUEST_CROP_IMAGE);
        } else {
            // The fallback notifies before toCropPhoto returns. It passes a bitmap decoded at
            // reduced size, not cropped to a square, or null if the uri can't be read.
            notifyCropImage(decodeBitmap(uri));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_SELECT_IMAGE:
                // A cancelled pick, or one that yields no uri, calls no listener.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    List<Uri> uris = getResultUris(data);
                    if (!uris.isEmpty()) {
                        for (OnCompleteListener listener : mOnCompleteListeners) {
                            listener.onSelectImage(uris);
                        }
                    }
                }
                break;
            case REQUEST_CAPTURE_IMAGE:
                // On success the camera has written to mCaptureUri, so listeners get that stored
                // uri; the result intent is not read.
                if (resultCode == Activity.RESULT_OK && mCaptureUri != null) {
                    for (OnCompleteListener listener : mOnCompleteListeners) {
                        listener.onCaptureImage(mCaptureUri);
                    }
                } else if (mCaptureUri != null) {
                    // no photo taken: drop the empty gallery entry
                    getActivity().getContentResolver().delete(mCaptureUri, null, null);
                }
                // Clearing here keeps a later capture result from reporting or deleting an entry
                // that belongs to an earlier photo.
                mCaptureUri = null;
                break;
            case REQUEST_CROP_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    // Because return-data was set, crop apps may put a small bitmap in the "data"
                    // extra; a result uri is decoded as the fallback. Listeners get null if
                    // neither is present, and no call at all on a non-OK result.
                    Bitmap bitmap = data == null ? null : (Bitmap) data.getParcelableExtra("data");
                    if (bitmap == null && data != null && data.getData() != null) {
                        bitmap = decodeBitmap(data.getData());
                    }
                    notifyCropImage(bitmap);
                }
                break;
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // A null uri is stored as-is when no capture is pending, so a restore puts back null as
        // well.
        outState.putParcelable(KEY_CAPTURE_URI, mCaptureUri);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCaptureUri = savedInstanceState.getParcelable(KEY_CAPTURE_URI);
        }
    }

    private List<Uri> getResultUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        // ClipData is only read from Jelly Bean on. When present it wins over getData, and items
        // without a uri are skipped.
        ClipData clipData = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? data.getClipData() : null;
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                if (clipData.getItemAt(i).getUri() != null) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private void notifyCropImage(Bitmap bitmap) {
        for (OnCompleteListener listener : mOnCompleteListeners) {
            listener.onCropImage(bitmap);
        }
    }

    /**
     * Single launch point: a missing handler becomes a toast instead of a crash, and results come
     * back through the host activity's onActivityResult.
     */
    private void startForResult(Intent intent, int requestCode) {
        try {
            getActivity().startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "没有可用的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the image at about twice the crop size; null when it can't be read.
     */
    private Bitmap decodeBitmap(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so no pixels are allocated. The stream is
            // opened again for the real decode because this one has been consumed.
            options.inJustDecodeBounds = true;
            InputStream in = getActivity().getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sampleSize = 1;
            // Doubles the sample size while the next halving still leaves the short side at 600 or
            // more. Example: a 4000×3000 image gives 1500, then 750, both at least 600, so
            // sampleSize becomes 4; the next value, 375, stops the loop and the image decodes at
            // 1000×750. A short side under 1200, or a size that couldn't be read (-1), decodes at
            // sampleSize 1.
            while (Math.min(options.outWidth, options.outHeight) / (sampleSize * 2) >= CROP_SIZE * 2) {
                sampleSize *= 2;
            }
            // A fresh Options clears inJustDecodeBounds, so this pass returns pixels at the chosen
            // sample size.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            in = getActivity().getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
