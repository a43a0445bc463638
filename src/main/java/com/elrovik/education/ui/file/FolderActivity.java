/*
 * File browser started for a result (request 129) by the chat screen's file button. It lists the
 * folders and files of the shared storage, folders first; tapping a folder opens it, the first row
 * of a sub-folder goes back up, and tapping a file returns its absolute path in the String extra
 * "path" with RESULT_OK. Reading storage needs READ_EXTERNAL_STORAGE, which is asked for first.
 */
package com.elrovik.education.ui.file;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.utils.FileSizeUtils;
import com.elrovik.education.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * @Description: 我的文件（选择文件）
 */
public class FolderActivity extends BaseActivity {

    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;

    private static final int REQUEST_CODE_STORAGE = 1;

    private RecyclerViewAdapter mAdapter;
    /**
     * Rows of the open folder. When mHasParent is true, row 0 is the parent folder.
     */
    private List<File> mFileList = new ArrayList<>();
    private boolean mHasParent;
    private File mRootDir;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder);
        ButterKnife.bind(this);
        onHeader(this, new String[]{"我的文件"}, new int[]{0});
        init();
    }

    public void init() {
        mRootDir = Environment.getExternalStorageDirectory();
        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new RecyclerViewAdapter<File>(mFileList, R.layout.item_folder) {
            @Override
            protected void setDate(RecyclerViewHolder holder, final File file, int position) {
                final boolean isParent = mHasParent && position == 0;
                if (isParent) {
                    holder.setText(R.id.tv_title, "返回上一级");
                    holder.setText(R.id.tv_size, "");
                } else if (file.isDirectory()) {
                    holder.setText(R.id.tv_title, file.getName());
                    holder.setText(R.id.tv_size, "文件夹");
                } else {
                    holder.setText(R.id.tv_title, file.getName());
                    holder.setText(R.id.tv_size, FileSizeUtils.getFileSize(file.getAbsolutePath()));
                }
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isParent || file.isDirectory()) {
                            openDir(file);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("path", file.getAbsolutePath());
                            setResult(RESULT_OK, intent);
                            onFinish();
                        }
                    }
                });
            }
        };
        mRecyclerViewList.setAdapter(mAdapter);

        if (checkPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            openDir(mRootDir);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE);
        }
    }

    /**
     * Lists dir: folders first, then files, each by name; hidden entries are left out.
     */
    public void openDir(File dir) {
        mFileList.clear();
        mHasParent = !dir.equals(mRootDir) && dir.getParentFile() != null;
        if (mHasParent) {
            mFileList.add(dir.getParentFile());
        }
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    if (o1.isDirectory() != o2.isDirectory()) {
                        return o1.isDirectory() ? -1 : 1;
                    }
                    return o1.getName().compareToIgnoreCase(o2.getName());
                }
            });
            for (File file : files) {
                if (!file.getName().startsWith(".")) {
                    mFileList.add(file);
                }
            }
        }
        if (mFileList.size() == (mHasParent ? 1 : 0)) {
            ToastUtils.show("暂无文件");
        }
        setTileStr(dir.equals(mRootDir) ? "我的文件" : dir.getName());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openDir(mRootDir);
            } else {
                ToastUtils.show("请开启存储权限");
            }
        }
    }
}
