/*
 * Sends the app's shared requests for a profile, an image upload, a file upload, a user data list
 * and a focus toggle. Each request uses a fresh RxJavaUtils whose fail and next handlers forward
 * to one OnBaseCallBack with a success flag and a result, so the callback must be set before any
 * request starts. Image uploads form a chain: upload(Context, List) resets the batch fields, and
 * each success sends the next path until every URL has come back. uploadFile shares the same URL
 * list and clears it before each single upload.
 */
package com.elrovik.education.viewmodel;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.utils.FileSizeUtils;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.bean.ToggleFocusBean;
import com.elrovik.education.viewmodel.bean.UploadBean;
import com.elrovik.education.viewmodel.bean.UserInfoBean;
import com.elrovik.education.viewmodel.home.home.bean.UserDataListBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BaseViewModel {

    private Context mContext;

    /**
     * Receives every result; the handlers call it without a null check, so it must be set through
     * setOnBaseCallBack before any request's result arrives.
     */
    private OnBaseCallBack mOnBaseCallBack;

    public OnBaseCallBack getOnBaseCallBack() {
        return mOnBaseCallBack;
    }

    public void setOnBaseCallBack(OnBaseCallBack mOnBaseCallBack) {
        this.mOnBaseCallBack = mOnBaseCallBack;
    }

    public BaseViewModel(Context context) {
        mContext = context;
    }

    /**
     * Requests the profile; the callback gets true with the UserInfoBean, or false with the
     * failure message.
     */
    public void getUserInfo() {
        RxJavaUtils<UserInfoBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<UserInfoBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnBaseCallBack.getProfileReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(UserInfoBean userInfoBean) {
                mOnBaseCallBack.getProfileReturn(true, userInfoBean);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.getprofile());
    }

    private String outputDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/sise/CompressedImages/";
    private int maxWidth = 800;
    private int maxHeight = 600;
    private int quality = 80;
    /**
     * Paths of the current batch; once upload(Context, List) runs, this holds the caller's list
     * object itself, not a copy.
     */
    private List<String> filePostList = new ArrayList<>();
    /**
     * URLs returned so far, in upload order; the callback receives this same object, which the
     * next upload(Context, List) or uploadFile call clears, so copy it if it must outlive that.
     */
    private List<String> fileNameList = new ArrayList<>();
    /**
     * Position in filePostList of the file now uploading; it advances only after a success.
     */
    private int fileIndex = 0;

    /**
     * The list needs at least one path, because get(0) on an empty list throws
     * IndexOutOfBoundsException before any request is made. Start a new batch only after the
     * previous one has reported, since both would share these fields.
     */
    public void upload(final Context context, List<String> fileStrs) {
        fileIndex = 0;
        filePostList = fileStrs;
        fileNameList.clear();
        upload(context, filePostList.get(fileIndex));
    }

    /**
     * Uploads one image, compressing it first unless it is small; when a batch
     * is running, the next file is uploaded after this one succeeds.
     *
     * @param context
     * @param fileStr
     */
    public void upload(final Context context, String fileStr) {
        // Exceptions thrown while sizing, compressing or building the request land in the catch
        // below; results of the request itself come back through the handlers.
        try {
            File file;
            // size text is "<number> <unit>"
            String[] sizeParts = FileSizeUtils.getFileSize(fileStr).split(" ");
            if (sizeParts.length > 1) {
                // A size that is not a number throws here; the catch below shows a toast and
                // reports the failure through uploadReturn.
                double size = Double.valueOf(sizeParts[0]);
                int type = 0;
                // Maps the unit to a code; any unit other than the four listed gives -1 and falls
                // to the compressing default below.
                switch (sizeParts[1]) {
                    case "B":
                        type = 0;
                        break;
                    case "KB":
                        type = 1;
                        break;
                    case "MB":
                        type = 2;
                        break;
                    case "GB":
                        type = 3;
                        break;
                    default:
                        type = -1;
                        break;
                }
                // Example: "350.5 KB" gives type 1 and size 350.5, which is over 200, so the file
                // is compressed at quality 80; "1.2 MB" gives type 2 and is compressed whatever
                // its number, as is any unknown unit.
                switch (type) {
                    case 0:
                        Log.e("yw", "B\u5927\u5c0f\uff1a" + size);
                        // A zero or negative byte count shows a toast and returns without sending
                        // a request and without calling uploadReturn.
                        if (size <= 0) {
                            ToastUtils.show("\u6587\u4ef6\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
                            return;
                        } else {
                            file = new File(fileStr);
                        }
                        break;
                    case 1:
                        Log.e("yw", "KB\u5927\u5c0f\uff1a" + size);
                        if (size > 200) {
                            Log.e("yw", "\u538b\u7f29");
                            file = FileSizeUtils.compressImage(context, fileStr, quality);
                        } else {
                            // up to 200 KB is sent as is
                            Log.e("yw", "\u4e0d\u538b\u7f29");
                            file = new File(fileStr);
                        }
                        break;
                    default:
                        Log.e("yw", "\u538b\u7f29");
                        file = FileSizeUtils.compressImage(context, fileStr, quality);
                        break;
                }
            } else {
                // Size text without a space-separated unit is compressed as well.
                file = FileSizeUtils.compressImage(context, fileStr, quality);
            }
            if (file == null) {
                // compression failed, fall back to the original file
                Log.e("yw", "\u51fa\u73b0\u5f02\u5e38\uff0c\u6240\u4ee5\u4e0d\u538b\u7f29");
                file = new File(fileStr);
            }
            RxJavaUtils<UploadBean> rx = new RxJavaUtils<>();
            rx.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<UploadBean>() {
                @Override
                public boolean onFail(String messgae) {
                    // A failure reports and ends the batch: no later file is sent, and the URLs
                    // gathered so far stay in fileNameList.
                    mOnBaseCallBack.uploadReturn(false, messgae);
                    return super.onFail(messgae);
                }

                @Override
                public void onNext(UploadBean uploadBean) {
                    fileNameList.add(uploadBean.getUrl());
                    // The batch is done when one URL has come back for each path. With three
                    // paths, after the first success the sizes are 3 and 1, so fileIndex becomes 1
                    // and the second file is sent.
                    if (filePostList.size() == fileNameList.size()) {
                        mOnBaseCallBack.uploadReturn(true, fileNameList);
                    } else {
                        fileIndex++;
                        upload(context, filePostList.get(fileIndex));
                    }
                }
            });
            RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(),
                            RequestBody.create(MediaType.parse("image/*"), file)).build();
            rx.requestNetwork(ApiService.getInstance().apiManager.upload(requestBody));
        } catch (Exception e) {
            // From the caller's side this looks like a failed request: a toast, then uploadReturn
            // with false and the exception text.
            Log.e("yw", "\u6587\u4ef6\u4e0a\u4f20\u5f02\u5e38\uff1a" + e.toString());
            ToastUtils.show("\u6587\u4ef6\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            mOnBaseCallBack.uploadReturn(false, e.toString());
        }
    }

    /**
     * Uploads a single file without compression.
     *
     * @param fileStr
     */
    public void uploadFile(final String fileStr) {
        // Sends fileStr as it is, with no size check or compression; clearing fileNameList first
        // means a success reports a list that holds only this one URL.
        try {
            fileNameList.clear();
            File file = new File(fileStr);
            RxJavaUtils<UploadBean> rx = new RxJavaUtils<>();
            rx.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<UploadBean>() {
                @Override
                public boolean onFail(String messgae) {
                    mOnBaseCallBack.uploadReturn(false, messgae);
                    return super.onFail(messgae);
                }

                @Override
                public void onNext(UploadBean uploadBean) {
                    fileNameList.add(uploadBean.getUrl());
                    mOnBaseCallBack.uploadReturn(true, fileNameList);
                }
            });
            RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(),
                            RequestBody.create(MediaType.parse("multipart/form-data"), file)).build();
            rx.requestNetwork(ApiService.getInstance().apiManager.upload(requestBody));
        } catch (Exception e) {
            Log.e("yw", "\u6587\u4ef6\u4e0a\u4f20\u5f02\u5e38\uff1a" + e.toString());
            ToastUtils.show("\u6587\u4ef6\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            mOnBaseCallBack.uploadReturn(false, e.toString());
        }
    }

    /**
     * Fetches the user data list and forwards the UserDataListBean, or the failure message, to
     * UserDataListsReturn.
     */
    public void user_data_list() {
        RxJavaUtils<UserDataListBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<UserDataListBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnBaseCallBack.UserDataListsReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(UserDataListBean userDataListsBean) {
                mOnBaseCallBack.UserDataListsReturn(true, userDataListsBean);
            }
        });
        rju.requestNetwork(ApiService.getInstance().apiManager.user_data_list());
    }

    public void toggle_focus(String jsonStr) {
        RxJavaUtils<ToggleFocusBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<ToggleFocusBean>() {
            @Override
            public boolean onFail(String messgae) {
                mOnBaseCallBack.toggleFocusReturn(false, messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(ToggleFocusBean toggleFocusBean) {
                mOnBaseCallBack.toggleFocusReturn(true, toggleFocusBean);
            }
        });
        // jsonStr is sent verbatim as a UTF-8 JSON body; it is not parsed or checked here.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonStr);
        rju.requestNetwork(ApiService.getInstance().apiManager.toggle_focus(body));
    }

    /**
     * On failure the result is the message String, or the exception text for uploads. On success
     * it is the response bean, except for uploadReturn, which gets the List of URL strings.
     */
    public interface OnBaseCallBack {
        void getProfileReturn(boolean success, Object result);

        void uploadReturn(boolean success, Object result);

        void UserDataListsReturn(boolean success, Object result);

        void toggleFocusReturn(boolean success, Object result);
    }
}
