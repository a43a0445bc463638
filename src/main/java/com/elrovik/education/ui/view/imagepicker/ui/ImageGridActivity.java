package com.elrovik.education.ui.view.imagepicker.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrovik.education.R;
import com.elrovik.education.ui.view.imagepicker.ImagePicker;
import com.elrovik.education.ui.view.imagepicker.bean.ImageFolder;
import com.elrovik.education.ui.view.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picker grid: the device's JPEG and PNG pictures, newest first, from MediaStore, grouped by folder ("全部图片"
 * first; the bottom bar switches folder). Settings come from ImagePicker: in multi mode pictures are ticked
 * up to the select limit and "完成" returns them; in single mode a tap returns that one picture, cut to a
 * centred square first when crop is on. The result is RESULT_CODE_ITEMS with the ArrayList of ImageItem
 * under EXTRA_RESULT_ITEMS; back returns nothing.
 */
public class ImageGridActivity extends AppCompatActivity {

    private static final int REQUEST_PERMISSION_STORAGE = 1;
    /** Side in pixels of a cropped picture at most. */
    private static final int CROP_OUTPUT_SIZE = 800;

    private ImagePicker imagePicker;
    private Button mBtnOk;
    private TextView mTvDir;
    private GridAdapter mAdapter;
    private final List<ImageFolder> mImageFolders = new ArrayList<>();
    private final List<ImageItem> mImages = new ArrayList<>();
    private final ArrayList<ImageItem> mSelectedImages = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_grid);
        imagePicker = ImagePicker.getInstance();

        mBtnOk = findViewById(R.id.btn_ok);
        mTvDir = findViewById(R.id.tv_dir);
        RecyclerView recyclerView = findViewById(R.id.recycler);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnOk.setVisibility(imagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnItems(mSelectedImages);
            }
        });
        mTvDir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFolders();
            }
        });
        updateOkButton();

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new GridAdapter();
        recyclerView.setAdapter(mAdapter);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                Toast.makeText(this, "权限被禁止，无法选择本地图片", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Reads MediaStore off the main thread, then shows the first folder. */
    private void loadImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ImageFolder> folders = queryFolders();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        mImageFolders.clear();
                        mImageFolders.addAll(folders);
                        showFolder(0);
                    }
                });
            }
        }).start();
    }

    private List<ImageFolder> queryFolders() {
        List<ImageFolder> folders = new ArrayList<>();
        ArrayList<ImageItem> allImages = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";
        String[] selectionArgs = {"image/jpeg", "image/png"};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                ImageItem imageItem = new ImageItem();
                imageItem.path = path;
                imageItem.name = cursor.getString(1);
                allImages.add(imageItem);

                File parent = new File(path).getParentFile();
                ImageFolder folder = new ImageFolder();
                folder.name = parent.getName();
                folder.path = parent.getAbsolutePath();
                int index = folders.indexOf(folder);
                if (index < 0) {
                    folder.cover = imageItem;
                    folder.images = new ArrayList<>();
                    folder.images.add(imageItem);
                    folders.add(folder);
                } else {
                    folders.get(index).images.add(imageItem);
                }
            }
        } catch (Exception e) {
            // No readable media store: the grid stays empty.
        }
        if (allImages.size() > 0) {
            ImageFolder all = new ImageFolder();
            all.name = "全部图片";
            all.path = "/";
            all.cover = allImages.get(0);
            all.images = allImages;
            folders.add(0, all);
        }
        return folders;
    }

    private void showFolder(int index) {
        mImages.clear();
        if (index < mImageFolders.size()) {
            mImages.addAll(mImageFolders.get(index).images);
            mTvDir.setText(mImageFolders.get(index).name);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void showFolders() {
        if (mImageFolders.isEmpty()) {
            return;
        }
        String[] names = new String[mImageFolders.size()];
        for (int i = 0; i < names.length; i++) {
            ImageFolder folder = mImageFolders.get(i);
            names[i] = folder.name + "（" + folder.images.size() + "）";
        }
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> showFolder(which)).show();
    }

    private void onImageClick(int position) {
        ImageItem item = mImages.get(position);
        if (!imagePicker.isMultiMode()) {
            if (imagePicker.isCrop()) {
                item = cropSquare(item);
                if (item == null) {
                    Toast.makeText(this, "图片裁剪失败", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            ArrayList<ImageItem> result = new ArrayList<>();
            result.add(item);
            returnItems(result);
            return;
        }
        if (mSelectedImages.contains(item)) {
            mSelectedImages.remove(item);
        } else if (mSelectedImages.size() >= imagePicker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + imagePicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelectedImages.add(item);
        }
        mAdapter.notifyItemChanged(position);
        updateOkButton();
    }

    private void updateOkButton() {
        mBtnOk.setEnabled(mSelectedImages.size() > 0);
        mBtnOk.setText("完成(" + mSelectedImages.size() + "/" + imagePicker.getSelectLimit() + ")");
    }

    private void returnItems(ArrayList<ImageItem> items) {
        if (items.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(items));
        setResult(ImagePicker.RESULT_CODE_ITEMS, intent);
        finish();
    }

    /**
     * The largest centred square of the picture, upright (EXIF rotation applied), at most CROP_OUTPUT_SIZE
     * pixels a side, saved as a JPEG in the cache; null when the picture cannot be read or written.
     */
    private ImageItem cropSquare(ImageItem source) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.path, bounds);
        int side = Math.min(bounds.outWidth, bounds.outHeight);
        if (side <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (side / (options.inSampleSize * 2) >= CROP_OUTPUT_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.path, options);
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        if (size > CROP_OUTPUT_SIZE) {
            float scale = (float) CROP_OUTPUT_SIZE / size;
            matrix.postScale(scale, scale);
        }
        matrix.postRotate(exifRotation(source.path));
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2,
                size, size, matrix, true);
        File dir = new File(getCacheDir(), "crop");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return null;
        }
        ImageItem item = new ImageItem();
        item.name = file.getName();
        item.path = file.getAbsolutePath();
        return item;
    }

    private static int exifRotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    private class GridAdapter extends RecyclerView.Adapter<GridAdapter.ImageViewHolder> {

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.imagepicker_grid_item, parent, false);
            // Square cells: a third of the grid's width.
            int width = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            if (width > 0) {
                view.getLayoutParams().height = width / 3;
            }
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ImageViewHolder holder, int position) {
            ImageItem item = mImages.get(position);
            imagePicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, holder.ivThumb, 0, 0);
            holder.cbCheck.setVisibility(imagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
            holder.cbCheck.setChecked(mSelectedImages.contains(item));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = holder.getAdapterPosition();
                    if (current != RecyclerView.NO_POSITION) {
                        onImageClick(current);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mImages.size();
        }

        class ImageViewHolder extends RecyclerView.ViewHolder {
            final ImageView ivThumb;
            final CheckBox cbCheck;

            ImageViewHolder(View itemView) {
                super(itemView);
                ivThumb = itemView.findViewById(R.id.iv_thumb);
                cbCheck = itemView.findViewById(R.id.cb_check);
            }
        }
    }
}
