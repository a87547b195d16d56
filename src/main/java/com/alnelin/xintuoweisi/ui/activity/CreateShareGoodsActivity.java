/*
 * Screen for writing a share post about one goods-times entry: the user types a title and body,
 * picks images, and submits them through ShareGoodsService. Images chosen or captured in
 * SelectImagePopupWindow come back through onSelectImage or onCaptureImage. addImageToContainer
 * appends each one to mImages and inserts a thumbnail tile whose tag holds its Uri, which lets
 * removeImageFromContainer find the matching entry. mImages is the one list that validation,
 * add-button visibility, saved state and the upload all read. The service outcome is passed to the
 * main thread through handler, which either finishes the screen and posts an event or shows an
 * error.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.socks.library.KLog;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.util.ImageHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.databinding.ActivityCreateShareGoodsBinding;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.entity.ShareGoods;
import com.alnelin.xintuoweisi.eventbus.EventBusFactory;
import com.alnelin.xintuoweisi.eventbus.event.CreateShareGoodsEvent;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.service.ShareGoodsService;
import com.alnelin.xintuoweisi.ui.dialog.LoadingDialogFragment;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;
import com.alnelin.xintuoweisi.ui.widget.SelectImagePopupWindow;
import com.alnelin.xintuoweisi.viewmodel.CreateShareGoodsActionHandler;

import java.util.ArrayList;
import java.util.List;

public class CreateShareGoodsActivity extends BaseActivity implements CreateShareGoodsActionHandler, SelectImagePopupWindow.OnCompleteListener {
    /**
     * Message codes sent from the ServiceTask in onSubmit to handler: success, or failure with the
     * result code in obj.
     */
    private static final int HANDLER_OK = 1;
    private static final int HANDLER_NO = 2;
    ActivityCreateShareGoodsBinding mDataBinding;
    GridLayout mImageContainer;
    View mImageAddButtion;
    EditText mTitleView;
    EditText mContentView;
    SelectImagePopupWindow mSelectImagePPWindow;
    GoodsTimes mGoodsTimes;
    /**
     * Image cap read by updateAddButtonState and onImageAdd; it is also the initial capacity of
     * mImages, so it must stay declared before that field, since field initializers run in textual
     * order.
     */
    private int mMaxImageCount = 8;
    List<Uri> mImages = new ArrayList<Uri>(mMaxImageCount);
    ShareGoodsService mShareGoodsService = ServiceFactory.getShareGoodsService();
    /**
     * Bundle key under which the Uris in mImages are saved as strings.
     */
    private final String KEY_IMAGES= "images";
    /**
     * On HANDLER_OK it shows a toast, finishes, and posts CreateShareGoodsEvent with the
     * goods-times id on the event bus. On HANDLER_NO it gives the server result code to
     * MessageHelper to pick the error text.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_OK:
                    Toast.makeText(CreateShareGoodsActivity.this, "晒单成功", Toast.LENGTH_SHORT).show();
                    finish();
                    EventBusFactory.getBus().post(new CreateShareGoodsEvent(mGoodsTimes.getId()));
                    break;
                case HANDLER_NO:
                    // obj was set to the boxed int result code in onSubmit, so this cast unboxes
                    // it.
                    int resultCode = (int) msg.obj;
                    MessageHelper.getInstance().showErrorMessage(MessageHelper.TYPE_CREATE_SHARE_GOODS, resultCode, getWindow());
                    break;
            }
        }
    };

    @Override
    protected void setBindingContentView() {
        mDataBinding = ActivityCreateShareGoodsBinding.inflate(getLayoutInflater());
        setContentView(mDataBinding.getRoot());
        // These lookups work only because the binding root was set as the content view on the line
        // above.
        mImageContainer = (GridLayout) findViewById(R.id.image_container);
        mImageAddButtion = findViewById(R.id.btn_share_image_add);
        mTitleView = ((EditText) findViewById(R.id.title));
        mContentView = ((EditText) findViewById(R.id.content));
        // onSubmit and the success branch of handler both read the id of this extra, so the
        // launching screen must supply "goodsTimes".
        mGoodsTimes = (GoodsTimes) getIntent().getSerializableExtra("goodsTimes");
        mDataBinding.setGoodsTimes(mGoodsTimes);
        mDataBinding.setActionHandler(this);

        // An optional "mSharegoods" extra prefills title and content only; mImages is cleared
        // rather than filled from it, and any failure is only logged.
        try {
            ShareGoods mShareGoods = (ShareGoods) getIntent().getSerializableExtra("mSharegoods");
            if (mShareGoods !=null  ) {
                mTitleView.setText(mShareGoods.getTitle());
                mContentView.setText(mShareGoods.getContent());
                mImages.clear();
            }
        } catch (Exception e) {
            KLog.e("EXTRA_GOODSTIMES ======"+e.getMessage());
        }
        // The popup must exist before onSaveInstanceState, onRestoreInstanceState and
        // onActivityResult run, because all three forward to it unconditionally.
        mSelectImagePPWindow = new SelectImagePopupWindow(this);
        mSelectImagePPWindow.addOnCompleteListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mSelectImagePPWindow.onSaveInstanceState(outState);
        // Uris are saved as strings because onRestoreInstanceState reads them back with
        // getStringArrayList and parses each with Uri.parse.
        ArrayList<String> uris = new ArrayList<String>();
        for(Uri uri: mImages) {
            uris.add(uri.toString());
        }
        outState.putStringArrayList(KEY_IMAGES, uris);
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mSelectImagePPWindow.onRestoreInstanceState(savedInstanceState);
        // Each restored Uri goes back through addImageToContainer, so it gets a fresh tile and
        // thumbnail task as well as its place in mImages.
        if(savedInstanceState.containsKey(KEY_IMAGES)) {
            ArrayList<String> uris = savedInstanceState.getStringArrayList(KEY_IMAGES);
            mImages.clear();
            // restored into a separate list, addImageToContainer adds them to mImages
            List<Uri> restoredUris = new ArrayList<Uri>();
            for(String uri: uris) {
                restoredUris.add(Uri.parse(uri));
            }
            addImageToContainer(restoredUris);
        }
    }

    /**
     * Given to executeRequestPermissionAction as the action to run, paired with the permissions
     * the popup reports.
     */
    Runnable mShowImageSelectWindowAction = new Runnable() {

        @Override
        public void run() {
            mSelectImagePPWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }

    };

    @Override
    public void onImageAdd(View view) {
        if (mImages.size() > mMaxImageCount) {
            String txt = getString(R.string.create_share_goods_max_image_count);
        } else {
            executeRequestPermissionAction(mSelectImagePPWindow.getRequestPermissions(), mShowImageSelectWindowAction);
        }
    }

    @Override
    public void onImageDelete(int pos) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to the popup, whose listener is this activity (registered in
        // setBindingContentView).
        mSelectImagePPWindow.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSubmit(View view) {
        final LoadingDialogFragment dialog = new LoadingDialogFragment();
        // Checks run in order and stop at the first failure, which is shown with no request sent.
        // After trimming, the title must be at least 6 characters and the content at least 30, and
        // at least one image is required; a 3-character title such as "abc" gets the second
        // message.
        String title = mTitleView.getText().toString().trim();
        String content = mContentView.getText().toString().trim();

        if(TextUtils.isEmpty(title)) {
            MessageHelper.getInstance().showMessage(  "晒单主题不能为空",getWindow());
        } else if(title.length() < 6) {
            MessageHelper.getInstance().showMessage(  "晒单主题不能小于6个字",getWindow());
        } else if(TextUtils.isEmpty(content)) {
            MessageHelper.getInstance().showMessage(  "晒单内容不能为空" ,getWindow());
        } else if(content.length() < 30) {
            MessageHelper.getInstance().showMessage(  "晒单内容不能小于30个字",getWindow());
        } else if(mImages.size() == 0) {
            MessageHelper.getInstance().showMessage(  "晒单图片不能少于一张",getWindow());
        } else {
            // The callback dismisses the loading dialog in every case, then hands the outcome to
            // handler instead of updating views itself.
            ServiceTask task = new ServiceTask() {
                @Override
                public void onComplete(int resultCode, Object data) {
                    dialog.dismiss();
                    if(resultCode == 200) {
                        handler.sendEmptyMessage(HANDLER_OK);
                    } else {
                        Message msg = new Message();
                        msg.what=HANDLER_NO;
                        msg.obj = resultCode;
                        handler.sendMessage(msg);
                    }
                }
            };
            // The task is registered with the dialog and the dialog is shown before the request
            // starts.
            dialog.addServiceTask(task);
            dialog.show(getSupportFragmentManager());
            mShareGoodsService.createShareGoods(mGoodsTimes.getId(), title, content, mImages, task);
        }
    }

    @Override
    public void onSelectImage(List<Uri> uris) {
        addImageToContainer(uris);
    }

    @Override
    public void onCropImage(Bitmap bitmap) {

    }

    @Override
    public void onCaptureImage(Uri imageUri) {
        // A single captured Uri is wrapped in a list so it follows the same path as picked images.
        List<Uri> uris = new ArrayList<>();
        uris.add(imageUri);
        addImageToContainer(uris);
    }

    /**
     * Long-pressing a tile opens a non-cancelable confirm dialog; the confirm button removes that
     * tile and its Uri via removeImageFromContainer, and the other button just closes the dialog.
     */
    View.OnLongClickListener mImageOnLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(final View v) {

            AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
            builder.setTitle(R.string.confirm_delete);
            builder.setCancelable(false);
            builder.setNeutralButton(R.string.confirm, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    removeImageFromContainer(v);
                }
            });
            builder.setPositiveButton(R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

            builder.create().show();
            return true;
        }
    };

    /**
     * Appends uris to mImages, keeps a copy in addedUris, then removes from the passed list every
     * entry now in mImages, which empties it; tiles are built from the copy. Duplicate Uris are
     * not filtered, so the same image added twice gives two entries and two tiles.
     */
    void addImageToContainer(List<Uri> uris) {
        mImages.addAll(uris);
        List<Uri> addedUris = new ArrayList<Uri>();
        addedUris.addAll(uris);
        uris.removeAll(mImages);

        updateAddButtonState();
        for(Uri uri : addedUris) {
            View itemView = getLayoutInflater().inflate(R.layout.item_create_share_good_image, mImageContainer, false);
            itemView.setTag(uri);
            itemView.setOnLongClickListener(mImageOnLongClickListener);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            // Inserting at index 0 puts the newest tile before earlier ones.
            mImageContainer.addView(itemView, 0, lp);
            // Each tile decodes its own thumbnail off the main thread.
            new ShowImageTask(uri, itemView).execute();
        }
    }

    /**
     * The Uri is read from the tile's tag, and List.remove drops only its first equal entry in
     * mImages; the tile is detached only if it still has a parent.
     */
    void removeImageFromContainer(View itemView) {
        Uri uri = (Uri) itemView.getTag();
        mImages.remove(uri);
        ViewParent parent = itemView.getParent();
        if(parent != null) {
            ((ViewGroup) parent).removeView(itemView);
        }
        updateAddButtonState();
    }

    /**
     * For example, 8 images hides the add button, and deleting one leaves 7, which shows it again.
     */
    void updateAddButtonState() {
        if(mImages.size() >= mMaxImageCount) {
            mImageAddButtion.setVisibility(View.GONE);
        } else {
            mImageAddButtion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Decodes one tile's thumbnail in the background and sets it into that tile's share_image view
     * when done.
     */
    class ShowImageTask extends AsyncTask<Object, Integer, Bitmap> {
        Uri mUri;
        View mItemView;

        public ShowImageTask(Uri uri, View itemView) {
            super();
            mUri = uri;
            mItemView = itemView;
        }

        @Override
        protected Bitmap doInBackground(Object[] params) {
            Bitmap bitmap = null;
            try {
                // The Uri's path is used as a file path with size argument 200; any exception is
                // logged and leaves bitmap null.
                bitmap = ImageHelper.getThumbnailFromFilePath(getBaseContext(), mUri.getPath(), 200);
            } catch (Exception e) {
                KLog.e(e);
                KLog.e("can't find this media uri thumbail:" + mUri.getPath());
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null result leaves the tile's image view as inflated.
            if(result != null) {
                ImageView imageView = (ImageView) mItemView.findViewById(R.id.share_image);
                imageView.setImageBitmap(result);
            }
            super.onPostExecute(result);
        }
    }


}
