/*
 * Bottom-anchored dialog for composing a help request with a title, content, picked images and one
 * of four point tags. Send asks the host activity to confirm, checks title and content, and shows
 * a loader. With images it hands their local paths to the activity's mBaseViewModel.upload and
 * waits for uploadReturn to call postData with the returned names; without images it calls
 * postData at once. Image picking is launched from the host activity, so that activity must
 * forward its results to onActivityResult here. Every send and pick path casts mActivity to
 * HomePageActivity, so any other Activity type fails there.
 */
package com.elrovik.education.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovik.education.BaseApplication;
import com.elrovik.education.R;
import com.elrovik.education.ui.activity.home.HomePageActivity;
import com.elrovik.education.ui.view.imagepicker.ImagePicker;
import com.elrovik.education.ui.view.imagepicker.bean.ImageItem;
import com.elrovik.education.ui.view.imagepicker.dialog.ImagePickerAdapter;
import com.elrovik.education.ui.view.imagepicker.ui.ImageGridActivity;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.circle.answer.AnswerViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerAddEditDialog extends Dialog {
    private Activity mActivity;
    private ImageView mIvDialogHeaderX;
    private TextView mTvDialogHeader;
    private Button mBtDialogHeaderSend;
    private EditText mEtTitle,mEtContent,mEtTagfour;
    private RecyclerView mImgRecyclerView;
    private ImagePickerAdapter adapter;
    private LinearLayout mLlTagOne,mLlTagTwo,mLlTagThree,mLlTagFour;
    private TextView mTvTagOne,mTvTagTwo,mTvTagThree;
    /**
     * Which tag is highlighted: 1 to 3 for the fixed tags, 4 once the free-text tag field is
     * clicked or edited. Starts at 1.
     */
    private int mJifenIndex=1;
    private AnswerViewModel mAnswerViewModel;
    /**
     * Created in initWidget and handed by reference to the adapter; onActivityResult appends to it
     * or replaces its contents, and the send handler reads its paths.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Holds only the last list read from a picker or preview result inside onActivityResult.
     */
    private ArrayList<ImageItem> images = null;
    /**
     * The activity supplies resources, the HomePageActivity helpers and the launch point for the
     * picker; the view model receives the finished post through addHelp.
     */
    public AnswerAddEditDialog(Activity context, int theme, AnswerViewModel answerViewModel) {
        super(context, theme);
        this.mActivity = context;
        this.mAnswerViewModel = answerViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = getLayoutInflater().inflate(R.layout.dialog_eircle_add_edit, null);
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.image_picker_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Offsets the window down by the full display height in pixels to push it toward the
        // bottom of the screen.
        wl.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the edited position and size to the window.
        this.onWindowAttributesChanged(wl);
        // Must follow setContentView, since every findViewById in initViews searches the inflated
        // content.
        initViews();
    }

    private void initViews(){
        mIvDialogHeaderX=(ImageView)findViewById(R.id.iv_dialog_header_x);
        mTvDialogHeader=(TextView)findViewById(R.id.tv_dialog_header);
        mBtDialogHeaderSend=(Button)findViewById(R.id.bt_dialog_header_send);
        mEtTitle=(EditText)findViewById(R.id.et_title);
        mEtContent=(EditText)findViewById(R.id.et_content);
        mImgRecyclerView=(RecyclerView)findViewById(R.id.img_recyclerView);

        mLlTagOne=(LinearLayout)findViewById(R.id.ll_tag_one);
        mLlTagTwo=(LinearLayout)findViewById(R.id.ll_tag_two);
        mLlTagThree=(LinearLayout)findViewById(R.id.ll_tag_three);
        mLlTagFour=(LinearLayout)findViewById(R.id.ll_tag_four);

        mTvTagOne=(TextView)findViewById(R.id.tv_tag_one);
        mTvTagTwo=(TextView)findViewById(R.id.tv_tag_two);
        mTvTagThree=(TextView)findViewById(R.id.tv_tag_three);

        mEtTagfour=(EditText) findViewById(R.id.et_tag_four);

        mTvDialogHeader.setText("发布求助");

        // Each tag handler sets mJifenIndex and repaints all four tags, so the chosen one gets the
        // main color and the selected background while the others revert to grey #cecece and the
        // unselected drawable.
        mLlTagOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mJifenIndex=1;
                mTvTagOne.setTextColor(mActivity.getResources().getColor(R.color.main));
                mLlTagOne.setBackgroundResource(R.drawable.shape_bg_jifen_tag_true);

                mTvTagTwo.setTextColor(Color.parseColor("#cecece"));
                mLlTagTwo.setBackgroundResource(R.drawable.select_bg_jifen_tag);

                mTvTagThree.setTextColor(Color.parseColor("#cecece"));
                mLlTagThree.setBackgroundResource(R.drawable.select_bg_jifen_tag);

                mEtTagfour.setTextColor(Color.parseColor("#cecece"));
                mEtTagfour.setHintTextColor(Color.parseColor("#cecece"));
                mEtTagfour.setClickable(false);
                mLlTagFour.setBackgroundResource(R.drawable.select_bg_jifen_tag);
            }
        });
        mLlTagTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mJifenIndex=2;
                mTvTagOne.setTextColor(Color.parseColor("#cecece"));
                mLlTagOne.setBackgroundResource(R.drawable.select_bg_jifen_tag);

                mTvTagTwo.setTextColor(mActivity.getResources().getColor(R.color.main));
                mLlTagTwo.setBackgroundResource(R.drawable.shape_bg_jifen_tag_true);

                mTvTagThree.setTextColor(Color.parseColor("#cecece"));
                mLlTagThree.setBackgroundResource(R.drawable.select_bg_jifen_tag);

                mEtTagfour.setTextColor(Color.parseColor("#cecece"));
                mEtTagfour.setHintTextColor(Color.parseColor("#cecece"));
                mEtTagfour.setClickable(false);
                mLlTagFour.setBackgroundResource(R.drawable.select_bg_jifen_tag);

            }
        });
        mLlTagThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mJifenIndex=3;
                mTvTagOne.setTextColor(Color.parseColor("#cecece"));
                mLlTagOne.setBackgroundResource(R.drawable.select_bg_jifen_tag);

                mTvTagTwo.setTextColor(Color.parseColor("#cecece"));
                mLlTagTwo.setBackgroundResource(R.drawable.select_bg_jifen_tag);

                mTvTagThree.setTextColor(mActivity.getResources().getColor(R.color.main));
                mLlTagThree.setBackgroundResource(R.drawable.shape_bg_jifen_tag_true);

                mEtTagfour.setTextColor(Color.parseColor("#cecece"));
                mEtTagfour.setHintTextColor(Color.parseColor("#cecece"));
                mEtTagfour.setClickable(false);
                mLlTagFour.setBackgroundResource(R.drawable.select_bg_jifen_tag);
            }
        });

        // afterTextChanged fires on every edit, so any change to the fourth field, even deleting
        // all its text, selects tag 4.
        mEtTagfour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mJifenIndex=4;
                mTvTagOne.setTextColor(Color.parseColor("#cecece"));
                mLlTagOne.setBackgroundResource(R.drawable.select_bg_jifen_tag);

                mTvTagTwo.setTextColor(Color.parseColor("#cecece"));
                mLlTagTwo.setBackgroundResource(R.drawable.select_bg_jifen_tag);

                mTvTagThree.setTextColor(Color.parseColor("#cecece"));
                mLlTagThree.setBackgroundResource(R.drawable.select_bg_jifen_tag);

                mEtTagfour.setTextColor(mActivity.getResources().getColor(R.color.main));
                mEtTagfour.setHintTextColor(mActivity.getResources().getColor(R.color.main));
                mLlTagFour.setBackgroundResource(R.drawable.shape_bg_jifen_tag_true);
            }
        });
        // Tapping the field selects tag 4 in the same way as editing it.
        mEtTagfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mJifenIndex=4;
                mTvTagOne.setTextColor(Color.parseColor("#cecece"));
                mLlTagOne.setBackgroundResource(R.drawable.select_bg_jifen_tag);

                mTvTagTwo.setTextColor(Color.parseColor("#cecece"));
                mLlTagTwo.setBackgroundResource(R.drawable.select_bg_jifen_tag);

                mTvTagThree.setTextColor(Color.parseColor("#cecece"));
                mLlTagThree.setBackgroundResource(R.drawable.select_bg_jifen_tag);

                mEtTagfour.setTextColor(mActivity.getResources().getColor(R.color.main));
                mEtTagfour.setHintTextColor(mActivity.getResources().getColor(R.color.main));
                mLlTagFour.setBackgroundResource(R.drawable.shape_bg_jifen_tag_true);
            }
        });
        // Creates selImageList and the adapter; the send handler and onActivityResult both read
        // selImageList and would fail on null without this call.
        initWidget();
        mIvDialogHeaderX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                //返回
            }
        });
        // The confirmation comes from the host activity; only its OK listener does the work, after
        // first closing the prompt.
        mBtDialogHeaderSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发布
                ((HomePageActivity)mActivity).showRemind("确定要发布吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((HomePageActivity)mActivity).dismiss();
                        // Both title and content must pass the activity's isEditTextValue check;
                        // if either fails, nothing is sent and no loader appears.
                        if (((HomePageActivity)mActivity).isEditTextValue(mEtTitle)&&((HomePageActivity)mActivity).isEditTextValue(mEtContent)){
                            ((HomePageActivity)mActivity).showLoaderDialog("正在发布中");
                            // With at least one image, only the local paths are collected; the
                            // post happens later in uploadReturn once the upload reports back.
                            if (selImageList.size()>0){
                                List<String> fileList=new ArrayList<>();
                                for (ImageItem imageItem:selImageList){
                                    fileList.add(imageItem.path);
                                }
                                ((HomePageActivity)mActivity).mBaseViewModel.upload(mActivity,fileList);
                            }else {
                                // No images: post right away, and postData leaves the images key
                                // out.
                                postData(null);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the request map from title, content and, when names are given, an images string
     * joined by commas. For example, ["a.jpg", "b.jpg"] gives "a.jpg,b.jpg". A null or empty list
     * omits the key. The activity turns the map into JSON, addHelp sends it, and the dialog closes
     * without waiting for the server's answer.
     */
    public void postData(List<String> fileList){
        Map<String, Object> mapObj = new HashMap<>();
        mapObj.put("title", mEtTitle.getText().toString());
        mapObj.put("content", mEtContent.getText().toString());
        if (fileList!=null && fileList.size()>0){
            String images="";
            for (String fileName:fileList){
                // The first name is assigned bare so the joined string never starts with a comma.
                if (images.length()>0){
                    images=images+","+fileName;
                }else {
                    images=fileName;
                }
            }
            mapObj.put("images", images);
        }
        String jsonStr = ((HomePageActivity)mActivity).getMapToJsonStr(mapObj);
        mAnswerViewModel.addHelp(jsonStr);
        dismiss();
    }


    //初始化控件
    private void initWidget() {
        selImageList =new ArrayList<>();
        // The adapter shares selImageList and is capped at BaseApplication.maxImgCount items.
        adapter = new ImagePickerAdapter(mActivity, selImageList, BaseApplication.maxImgCount);
        adapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The picker limit is the number of slots left: if maxImgCount were 9 with 4
                // images already chosen, the picker would allow 5.
                ImagePicker.getInstance().setSelectLimit(BaseApplication.maxImgCount - selImageList.size()); //允许选择图片最大数
                // Started through the host activity with request code 100, so the result arrives
                // at that activity and reaches this dialog only if it calls onActivityResult
                // below.
                Intent intent = new Intent(mActivity, ImageGridActivity.class);
                ((HomePageActivity)mActivity).startActivityForResult(intent, 100);
                ((HomePageActivity)mActivity).overridePendingTransition(R.anim.anim_show, R.anim.anim_dimss);
            }
        });
        // Thumbnails are laid out in a three-column grid.
        mImgRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mImgRecyclerView.setHasFixedSize(true);
        mImgRecyclerView.setAdapter(adapter);
    }


    /**
     * Callback for the upload started on send. On success, object is cast unchecked to a
     * List<String> of uploaded names, which postData joins and posts. On failure, it calls the
     * activity's dismiss and shows a toast, while this dialog stays open with its input intact.
     */
    public void uploadReturn(boolean isSuccess, Object object){
        if (isSuccess){
            List<String> imgs=(List<String>)object;
            postData(imgs);
        }else {
            ((HomePageActivity)mActivity).dismiss();
            ToastUtils.show("图片上传异常，请联系客服");
        }
    }

    /**
     * Handles two result kinds, and each needs both the matching result code and request code plus
     * non-null data. RESULT_CODE_ITEMS with request 100 appends the picked items. RESULT_CODE_BACK
     * with request 101 replaces the whole selection. Anything else is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // Appends rather than replaces, because the picker was limited to the
                    // remaining slots and returns only new picks.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
        else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == 101) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // The preview returns the full selection, so the list is cleared first to
                    // avoid duplicating items.
                    selImageList.clear();
                    selImageList.addAll(images);
                    // The adapter gets the same list instance it already holds, which makes it
                    // refresh its display.
                    adapter.setImages(selImageList);
                }
            }
        }
    }
}
