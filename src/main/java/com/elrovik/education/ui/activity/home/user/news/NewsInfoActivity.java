/*
 * Runs a one-to-one chat screen: it loads the message history with one other user page by page,
 * shows each message as a text, image, video or archive bubble, and sends new messages. Requests
 * go through NewsInfoViewModel, whose callbacks chatInfoReturn and chatSendReturn update
 * mDataBeanList, the one list shared with the adapter. Media is first uploaded through the base
 * view model, and uploadReturn then picks a message type from the returned path's extension and
 * calls send. onCreate must bind the views and create the view model before init runs, because
 * init and every callback use both.
 */
package com.elrovik.education.ui.activity.home.user.news;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrovik.education.R;
import com.elrovik.education.network.ApiService;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.activity.home.course.VideoPlayActivity;
import com.elrovik.education.ui.activity.image.ImagerViewPager;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.ui.file.FolderActivity;
import com.elrovik.education.ui.view.CircleImageView;
import com.elrovik.education.ui.view.imagepicker.ImagePicker;
import com.elrovik.education.ui.view.imagepicker.bean.ImageItem;
import com.elrovik.education.ui.view.imagepicker.ui.ImageGridActivity;
import com.elrovik.education.ui.view.imagepicker.view.CropImageView;
import com.elrovik.education.utils.PathFromUriUtils;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.user.news.NewsInfoViewModel;
import com.elrovik.education.viewmodel.home.user.news.bean.ChatInfoBean;
import com.elrovik.education.viewmodel.home.user.news.bean.ChatSendBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息（聊天窗）
 */

public class NewsInfoActivity extends BaseActivity implements NewsInfoViewModel.OnNewsInfoCallBack {

    private RecyclerViewAdapter mAdapter;
    /**
     * Backing list of mAdapter: history pages are inserted at the front and sent messages are
     * appended at the end, and the end of the list is where the view scrolls to.
     */
    private List<ChatInfoBean.DataBean> mDataBeanList = new ArrayList<>();

    private NewsInfoViewModel mNewsInfoViewModel;
    /**
     * Id of the chat partner, read from the "userId" intent extra; it is 0 when the extra is
     * absent.
     */
    private int mFromUserId;
    /**
     * History page to request next. It starts at 1, and each pull-down raises it before fetching.
     * While it is 1, a response replaces the list instead of extending it.
     */
    private int mPageIndex = 1;

    /**
     * Path of the image picked in the image picker, taken from the first returned item.
     */
    private String mPath;
    private ArrayList<ImageItem> images = null;

    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_add)
    EditText mEtAdd;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.ll_add_expand)
    LinearLayout mLlAddExpand;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_info);
        ButterKnife.bind(this);

        onHeader(this, new String[]{"消息", "newsInfo"},
                new int[]{0, 1});
        mNewsInfoViewModel = new NewsInfoViewModel(this);
        mNewsInfoViewModel.setOnNewsInfoCallBack(this);

        init();
    }

    /**
     * Requests page mPageIndex of the history with mFromUserId. The result comes back through the
     * callback registered in onCreate, as chatInfoReturn.
     */
    public void getData() {
        mNewsInfoViewModel.chat_info(mFromUserId, mPageIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only while still on page 1. Returning to the screen then refreshes the first
        // page, which clears and refills the list, but does not throw away pages the user has
        // already pulled in.
        if (mPageIndex == 1) {
            getData();
        }
    }

    public void init() {
        mFromUserId = getIntent().getIntExtra("userId", 0);
        mHeaderTitle.setText(getIntent().getStringExtra("userName"));

        //下拉刷新，上拉加载设置
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setDisableContentWhenLoading(false);
        // Pull-down fetches the next page instead of reloading the current one.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPageIndex++;
                getData();
                // Schedules the header to close after 10000 ms as a fallback. chatInfoReturn calls
                // finishRefresh as soon as a response arrives.
                refreshlayout.finishRefresh(10000);
            }
        });

        //RecyclerView设置
        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());

        // Binds one message per row. Rows are recycled, so every visibility set below must be set
        // explicitly on each bind.
        mAdapter = new RecyclerViewAdapter<ChatInfoBean.DataBean>(mDataBeanList, R.layout.item_news_info) {
            @Override
            protected void setDate(RecyclerViewHolder holder, ChatInfoBean.DataBean bean, int position) {

                // A time label is shown on the first row, and on any row whose createtime exceeds
                // the previous row's by more than 200. For example, with previous 1000 and current
                // 1150 the gap is 150 and the label is hidden; with current 1250 the gap is 250
                // and it is shown.
                if (position != 0) {
                    Log.e("yw", "判断时间：" + (bean.getCreatetime() - mDataBeanList.get(position - 1).getCreatetime()));
                    if (bean.getCreatetime() - mDataBeanList.get(position - 1).getCreatetime() > 200) {
                        holder.setVisibility(R.id.tv_time, View.VISIBLE);
                        holder.setText(R.id.tv_time, bean.getCreatetime_text());
                    } else {
                        holder.setVisibility(R.id.tv_time, View.GONE);
                    }
                } else {
                    holder.setVisibility(R.id.tv_time, View.VISIBLE);
                    holder.setText(R.id.tv_time, bean.getCreatetime_text());
                }

                // Rows whose to_user_id equals mUserId use the ll_from layout with the sender's
                // avatar, and all other rows use ll_to. mUserId is not declared in this class, so
                // it comes from BaseActivity.
                if (bean.getTo_user_id() == mUserId) {
                    //消息属于我
                    holder.setVisibility(R.id.ll_from, View.VISIBLE);
                    holder.setVisibility(R.id.ll_to, View.GONE);
                    Glide.with(NewsInfoActivity.this)
                            .load(ApiService.getImgUrl(bean.getFrom_user_info().getAvatar()))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.mipmap.icon_user_head)
                            .into((CircleImageView) holder.getView(R.id.iv_avatar));

                    // Types 0 to 3 each show exactly one content view and hide the other three.
                    // Any other value matches no case, so the row keeps whatever content views its
                    // previous use left visible.
                    switch (bean.getType()) {
                        //文本
                        case 0:
                            holder.setVisibility(R.id.tv_from_content, View.VISIBLE);
                            holder.setVisibility(R.id.iv_from_content, View.GONE);
                            holder.setVisibility(R.id.rl_from_video, View.GONE);
                            holder.setVisibility(R.id.ll_from_yasuo, View.GONE);
                            holder.setText(R.id.tv_from_content, bean.getContent());
                            break;
                        //图片
                        case 1:
                            holder.setVisibility(R.id.tv_from_content, View.GONE);
                            holder.setVisibility(R.id.iv_from_content, View.VISIBLE);
                            holder.setVisibility(R.id.rl_from_video, View.GONE);
                            holder.setVisibility(R.id.ll_from_yasuo, View.GONE);

                            Glide.with(NewsInfoActivity.this)
                                    .load(ApiService.getImgUrl(bean.getContent()))
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(R.mipmap.image_image)
                                    .into((ImageView) holder.getView(R.id.iv_from_content));

                            // Opens ImagerViewPager as a one-image gallery: "uri0" holds the full
                            // URL, "size" is 1, "position" is 0, and the request code is 0.
                            holder.getView(R.id.iv_from_content).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onStartActivity(ImagerViewPager.class, new HashMap<String, String>() {
                                        {
                                            put("uri0", ApiService.getImgUrl(bean.getContent()));
                                        }
                                    }, new HashMap<String, Integer>() {
                                        {
                                            put("size", 1);
                                            put("position", 0);
                                        }
                                    }, 0);
                                }
                            });
                            break;
                        //视频
                        case 2:
                            holder.setVisibility(R.id.tv_from_content, View.GONE);
                            holder.setVisibility(R.id.iv_from_content, View.GONE);
                            holder.setVisibility(R.id.rl_from_video, View.VISIBLE);
                            holder.setVisibility(R.id.ll_from_yasuo, View.GONE);

                            // Plays the video by passing its full URL and a fixed display name to
                            // VideoPlayActivity.
                            holder.getView(R.id.rl_from_video).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Map<String, String> mapStr = new HashMap<>();
                                    mapStr.put("name", "视频文件");
                                    mapStr.put("uri", ApiService.getImgUrl(bean.getContent()));
                                    onStartActivity(VideoPlayActivity.class, mapStr, null, 0);
                                }
                            });
                            break;
                        //压缩文件
                        case 3:
                            holder.setVisibility(R.id.tv_from_content, View.GONE);
                            holder.setVisibility(R.id.iv_from_content, View.GONE);
                            holder.setVisibility(R.id.rl_from_video, View.GONE);
                            holder.setVisibility(R.id.ll_from_yasuo, View.VISIBLE);

                            // On this side an archive bubble only shows a toast; nothing is
                            // downloaded or opened.
                            holder.getView(R.id.ll_from_yasuo).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToastUtils.show("打开压缩文件");
                                }
                            });
                            break;
                    }

                } else {
                    //消息属于对方
                    holder.setVisibility(R.id.ll_from, View.GONE);
                    holder.setVisibility(R.id.ll_to, View.VISIBLE);

                    // Mirrors the branch above with the ll_to view ids. Only the archive case
                    // differs.
                    switch (bean.getType()) {
                        //文本
                        case 0:
                            holder.setVisibility(R.id.tv_to_content, View.VISIBLE);
                            holder.setVisibility(R.id.iv_to_content, View.GONE);
                            holder.setVisibility(R.id.rl_to_video, View.GONE);
                            holder.setVisibility(R.id.ll_to_yasuo, View.GONE);
                            holder.setText(R.id.tv_to_content, bean.getContent());
                            break;
                        //图片
                        case 1:
                            holder.setVisibility(R.id.tv_to_content, View.GONE);
                            holder.setVisibility(R.id.iv_to_content, View.VISIBLE);
                            holder.setVisibility(R.id.rl_to_video, View.GONE);
                            holder.setVisibility(R.id.ll_to_yasuo, View.GONE);

                            Glide.with(NewsInfoActivity.this)
                                    .load(ApiService.getImgUrl(bean.getContent()))
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(R.mipmap.image_image)
                                    .into((ImageView) holder.getView(R.id.iv_to_content));

                            holder.getView(R.id.iv_to_content).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onStartActivity(ImagerViewPager.class, new HashMap<String, String>() {
                                        {
                                            put("uri0", ApiService.getImgUrl(bean.getContent()));
                                        }
                                    }, new HashMap<String, Integer>() {
                                        {
                                            put("size", 1);
                                            put("position", 0);
                                        }
                                    }, 0);
                                }
                            });
                            break;
                        //视频
                        case 2:
                            holder.setVisibility(R.id.tv_to_content, View.GONE);
                            holder.setVisibility(R.id.iv_to_content, View.GONE);
                            holder.setVisibility(R.id.rl_to_video, View.VISIBLE);
                            holder.setVisibility(R.id.ll_to_yasuo, View.GONE);

                            holder.getView(R.id.rl_to_video).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Map<String, String> mapStr = new HashMap<>();
                                    mapStr.put("name", "视频文件");
                                    mapStr.put("uri", ApiService.getImgUrl(bean.getContent()));
                                    onStartActivity(VideoPlayActivity.class, mapStr, null, 0);
                                }
                            });
                            break;
                        //压缩文件
                        case 3:
                            holder.setVisibility(R.id.tv_to_content, View.GONE);
                            holder.setVisibility(R.id.iv_to_content, View.GONE);
                            holder.setVisibility(R.id.rl_to_video, View.GONE);
                            holder.setVisibility(R.id.ll_to_yasuo, View.VISIBLE);

                            // Copies the archive URL to the clipboard, then fires an ACTION_VIEW
                            // intent so an external app such as a browser handles the download.
                            holder.getView(R.id.ll_to_yasuo).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToastUtils.show("已复制到手机粘贴板，请通过浏览器下载");
                                    //复制到粘贴板
                                    copyToClipboard(ApiService.getImgUrl(bean.getContent()));
                                    // 转向浏览器
                                    Intent intent = new Intent("android.intent.action.VIEW",
                                            Uri.parse(ApiService.getImgUrl(bean.getContent())));
                                    startActivity(intent);
                                }
                            });
                            break;
                    }
                }
            }
        };
        mRecyclerViewList.setAdapter(mAdapter);

        // Single-line text input with a Send key on the keyboard, so the editor action below can
        // send the message.
        mEtAdd.setInputType(InputType.TYPE_CLASS_TEXT);
        mEtAdd.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mEtAdd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the send action, which marks it consumed even when the box
                // was empty and nothing was sent. Other actions fall through to default handling.
                boolean handled = false;

                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    //回车事件
                    if (isEditTextValue(mEtAdd))
                        send(mEtAdd.getText().toString(), 0);
                    handled = true;
                }
                return handled;
            }
        });

        /**
         * 解决软键盘遮挡输入框
         */

        mLlContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Reused on every layout pass so that no new Rect is created per callback.
            private Rect r = new Rect();

            @Override
            public void onGlobalLayout() {
                mLlContent.getWindowVisibleDisplayFrame(r);
                int screenHeight = mLlContent.getRootView().getHeight();
                // Height hidden below the visible frame. For example, with a root of 2000 px and a
                // visible bottom of 1200 px this is 800 px, which is above 15% (300 px), so the
                // keyboard counts as open and the list jumps to its last row.
                int keypadHeight = screenHeight - r.bottom;
                if (keypadHeight > screenHeight * 0.15) {
                    //软键盘弹出
                    mRecyclerViewList.scrollToPosition(mAdapter.getItemCount() - 1);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("yw", "requestCode：" + requestCode + "，resultCode" + resultCode);
        // Request 129 comes from the file button, which starts FolderActivity. The chosen path is
        // read from its "path" extra.
        if (requestCode == 129 && resultCode == RESULT_OK) {
            //我的文件
            String filePath = data.getStringExtra("path");
            Log.e("yw", "path：" + filePath);

            showLoaderDialog("正在发送中");
            mBaseViewModel.uploadFile(filePath);

        } else if (requestCode == 102 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            //相册访问
            Uri uri = data.getData();
            String filePath = PathFromUriUtils.getPathFromUri(this, uri);

            Log.e("yw", "path：" + filePath);
            showLoaderDialog("正在发送中");
            mBaseViewModel.uploadFile(filePath);

        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {// 返回码为1004，来自于图片选择
            switch (requestCode) {
                case 100:// 图片选择：请求码为100
                    images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images != null) {
                        // Only the first item is used, which fits the single-select mode set
                        // before the picker is opened.
                        mPath = images.get(0).path;
                        Log.e("yw", "拿到图片：" + images.get(0).path);
                        showLoaderDialog("正在发送中");
                        List<String> fileList = new ArrayList<>();
                        fileList.add(mPath);
                        mBaseViewModel.upload(this, fileList);
                    }
            }
        }
    }

    @Override
    public void uploadReturn(boolean isSuccess, Object object) {
        super.uploadReturn(isSuccess, object);
        Log.e("yw", "结果：" + object);
        // Closes the "正在发送中" dialog opened in onActivityResult, whatever the outcome.
        dismiss();
        if (isSuccess) {
            List<String> list = (List<String>) object;
            if (list.size() > 0) {

                // The type comes from everything after the last dot in the returned path. For
                // example, "v.mp4" gives "mp4" and type 2, "f.zip" gives "zip" and type 3, and
                // "a.b.zip" gives "zip" and type 3; anything else falls to the default image type 1.
                int index = list.get(0).lastIndexOf(".");
                if (index != -1) {
                    String result = list.get(0).substring(index + 1);
                    switch (result) {
                        //视频
                        case "mp4":
                            send(list.get(0), 2);
                            break;
                        //压缩文件
                        case "zip":
                            send(list.get(0), 3);
                            break;
                        //图片
                        default:
                            send(list.get(0), 1);
                            break;
                    }
                } else {
                    ToastUtils.show("图片上传异常，请联系客服");
                }
            } else {
                ToastUtils.show("图片上传异常，请联系客服");
            }

        } else {
            ToastUtils.show(object.toString());
        }
    }

    /**
     * Handles every clickable view that the view binder wires to this method.
     */
    @OnClick({R.id.iv_add_expand, R.id.ll_add_file, R.id.ll_add_image, R.id.et_add
            , R.id.tv_add_send, R.id.iv_add_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_expand:
                if (mLlAddExpand.getVisibility() == View.VISIBLE) {
                    mLlAddExpand.setVisibility(View.GONE);
                } else {
                    mLlAddExpand.setVisibility(View.VISIBLE);
                    // When the extra panel opens, the list jumps to the last row so the newest
                    // message stays in view above the panel.
                    mRecyclerViewList.scrollToPosition(mAdapter.getItemCount() - 1);
                }
                break;
            case R.id.et_add:
                //自动滑到newest
                if (mAdapter.getItemCount() > 0)
                    mRecyclerViewList.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                break;
            case R.id.tv_add_send:
            case R.id.iv_add_send:
                // Sends only when isEditTextValue accepts the box, the same check the keyboard
                // Send key uses.
                if (isEditTextValue(mEtAdd))
                    send(mEtAdd.getText().toString(), 0);
                break;

            // Opens the image picker for a single picture without cropping. Its result returns to
            // onActivityResult with request code 100.
            case R.id.ll_add_image:
                //true图片多选 false图片单选
                ImagePicker.getInstance().setMultiMode(false);
                //关闭裁剪
                ImagePicker.getInstance().setCrop(false);
                //裁剪样式
                ImagePicker.getInstance().setStyle(CropImageView.Style.CIRCLE);
                ImagePicker.getInstance().setSaveRectangle(false);
                //打开图片选择器
                Intent intent1 = new Intent(NewsInfoActivity.this, ImageGridActivity.class);
                startActivityForResult(intent1, 100);
                overridePendingTransition(R.anim.anim_show, R.anim.anim_dimss);
                break;
            case R.id.ll_add_file:

                // Starts the file browser with request code 129, which onActivityResult handles.
                onStartActivity(FolderActivity.class, null, null, 129);
                break;
        }
    }


    /**
     * Issues the send request and clears the input box right away, not when the server confirms.
     * For media types the box is cleared too. Only exceptions thrown during the call itself reach
     * the toast.
     */
    public void send(String content, int type) {
        //type 【0】文字【1】图片【2】视频【3】压缩文件
        try {
            mNewsInfoViewModel.chat_send(mFromUserId, content, type);
            mEtAdd.setText("");
        } catch (Exception e) {
            ToastUtils.show("操作异常：" + e.toString());
        }
    }

    /**
     * Each item of the page is inserted at index 0, so the page ends up reversed in front of what
     * is already loaded. For example, with [x, y] loaded and a response of [a, b], the list
     * becomes [a, x, y] and then [b, a, x, y].
     */
    @Override
    public void chatInfoReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            onLoadingGone(0, null);
            ChatInfoBean chatInfoBean = (ChatInfoBean) object;
            // An empty page leaves mPageIndex raised. The "no more messages" toast appears only if
            // something is already loaded, so an empty conversation shows no toast.
            if (chatInfoBean.getData().size() > 0) {

                if (mPageIndex == 1)
                    mDataBeanList.clear();
                for (ChatInfoBean.DataBean dataBean : chatInfoBean.getData()) {
                    mDataBeanList.add(0, dataBean);
                }
                mAdapter.notifyDataSetChanged();
                // Only the first page scrolls to the bottom. For later pages the list is not
                // scrolled.
                if (mPageIndex == 1)
                    mRecyclerViewList.smoothScrollToPosition(mAdapter.getItemCount() - 1);

            } else {
                if (mDataBeanList.size() > 0)
                    ToastUtils.show("暂无更多消息");
            }
        } else {
            if (mPageIndex > 1)
                mPageIndex--;
            ToastUtils.show(object.toString());
        }
        // Closes the pull-down header for success, empty and failure alike, ahead of the 10000 ms
        // fallback set in onRefresh.
        mRefreshLayout.finishRefresh();
    }

    /**
     * Builds a list item from the server's echo of the sent message, with type, users, content and
     * both time fields. It is appended at the end so it draws like loaded history, and the list
     * scrolls to it.
     */
    @Override
    public void chatSendReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            ChatSendBean chatSendBean = (ChatSendBean) object;
            ChatInfoBean.DataBean dataBean = new ChatInfoBean.DataBean();
            dataBean.setType(chatSendBean.getType());
            dataBean.setFrom_user_id(chatSendBean.getFrom_user_id());
            dataBean.setTo_user_id(chatSendBean.getTo_user_id());
            dataBean.setContent(chatSendBean.getContent());
            dataBean.setCreatetime_text(chatSendBean.getCreatetime_text());
            dataBean.setCreatetime(chatSendBean.getCreatetime());
            mDataBeanList.add(dataBean);
            mAdapter.notifyDataSetChanged();
            mRecyclerViewList.smoothScrollToPosition(mAdapter.getItemCount() - 1);
        } else {
            ToastUtils.show(object.toString());
        }
    }

}
