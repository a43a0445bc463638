/*
 * Base for the app's screens. onCreate restores the saved user id, name and token, builds a
 * BaseViewModel whose results come back through the OnBaseCallBack methods near the end, and
 * prepares NFC foreground dispatch so tag intents return to this same instance. A subclass must
 * call onHeader or onNotHeader after setting its layout, because those set thisActivity and
 * mKeyDownType. thisActivity is used by onFinish, onStartActivity and both dialogs, and
 * mKeyDownType is shared by the header return button and onKeyDown. The other methods are helpers
 * for loading overlays, confirm and NFC dialogs, navigation with extras, Map-to-JSON conversion,
 * input checks, hiding the keyboard on outside taps and version lookup.
 */
package com.elrovik.education.ui.activity;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.elrovik.education.R;
import com.elrovik.education.ui.activity.home.user.UserInfoActivity;
import com.elrovik.education.ui.activity.login.LoginActivity;
import com.elrovik.education.ui.view.RequestLoaderDialog;
import com.elrovik.education.utils.ActivityManager;
import com.elrovik.education.utils.ByteUtils;
import com.elrovik.education.utils.KLog;
import com.elrovik.education.utils.SPUtils;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.BaseViewModel;
import com.elrovik.education.viewmodel.bean.UserInfoBean;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity implements BaseViewModel.OnBaseCallBack {

    /**
     * Passed as a whole to checkPermissions, which needs every entry granted. Order does not
     * change the result, and a repeated entry is only checked twice.
     */
    public static final String[] NEEDED_PERMISSIONS = new String[]{  //判断权限时需要提前申请的权限
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BODY_SENSORS
    };
    /**
     * Request codes for subclasses. All are nonzero, so passing one as forResult to
     * onStartActivity takes the startActivityForResult branch.
     */
    public final int REQUEST_CODE_SELECT = 100;
    public final int REQUEST_CODE_PREVIEW = 101;
    public final int REQUEST_CODE_PICK_FILE = 102;
    /**
     * Back behaviour mode, read when the header return button is clicked and when onKeyDown runs.
     * 0 finishes at once, 1 needs two presses within 2000 ms, 3 asks for confirmation, and 2
     * blocks only the hardware back key. Any other value makes the header button do nothing and
     * lets the back key fall through to super. It is set from type[0] and defaults to 0.
     */
    public int mKeyDownType;
    /**
     * Null until onHeader or onNotHeader runs. onFinish, onStartActivity, showRemind and
     * showNfcDialog dereference it, so those must not be called earlier.
     */
    public Activity thisActivity;
    public String LOG = "Dev_Base";
    public ImmersionBar mImmersionBar;
    public BaseViewModel mBaseViewModel;
    /**
     * Read from SPUtils. getUserInfo only fetches a profile while this is non-null.
     */
    public String mToken;
    public int mUserId;
    public String mUserName;
    /**
     * Holds whichever of showRemind or showNfcDialog ran last. dismiss reaches only that dialog.
     */
    private Dialog mDialog;
    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;
    /**
     * Time in ms of the first back press in mode 1. 0 means no press is pending.
     */
    private long exitTime = 0;
    private RequestLoaderDialog mRequestLoaderDialog;
    public UserInfoBean mUserInfoBean;
    public String mNfcKey;

    /**
     * Returns the cached profile. When a token exists and nothing is cached yet, it starts a fetch
     * and still returns null; getProfileReturn fills mUserInfoBean later. Callers must therefore
     * handle null on the first call.
     */
    public UserInfoBean getUserInfo() {
        if (mToken != null && mUserInfoBean == null) {
            mBaseViewModel.getUserInfo();
        }
        return mUserInfoBean;
    }

    /**
     * Refetches even when a profile is already cached or the token is null.
     */
    public void updateUserInfo() {
        mBaseViewModel.getUserInfo();
    }

    public void getUserDataCount() {
        mBaseViewModel.user_data_list();
    }


    /**
     * 判断所需权限是否已经授予
     * 如果不需要特别申请权限，各项可通过的判断结果将均为true
     */
    public static boolean checkPermissions(Activity mActivity, String[] neededPermissions) {
        // With a null or empty list every check counts as passed, so the method returns true.
        if (neededPermissions == null || neededPermissions.length == 0) {
            return true;
        }
        boolean allGranted = true;
        for (String neededPermission : neededPermissions) {
            // Short-circuits: after the first denied permission, the remaining entries are never
            // queried. For example, if CAMERA is denied, the storage and later entries are skipped
            // and the result is false.
            allGranted = allGranted && ContextCompat.checkSelfPermission(mActivity, neededPermission) == PackageManager.PERMISSION_GRANTED;
        }

        return allGranted;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login state is restored before the view model exists. The defaults 0 and null mean no
        // saved login.
        mUserId = SPUtils.getInt("userId", 0);
        mUserName = SPUtils.getString("userName", null);
        mToken = SPUtils.getString("token", null);
        mBaseViewModel = new BaseViewModel(this);
        // Registers this activity for the view model's results, which arrive in the callback
        // methods below.
        mBaseViewModel.setOnBaseCallBack(this);
        // Null on devices without NFC, and onResume checks for that.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // The intent targets getClass() with FLAG_ACTIVITY_SINGLE_TOP. A tag found while this
        // screen is in front is therefore delivered to onNewIntent of the running instance instead
        // of starting a new one.
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
    }

    /**
     * Returns the display width in pixels, read through Display.getSize.
     */
    public int getWitch(){
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new  Point();
        display.getSize(size);
        int width = size.x;
        return width;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents carrying EXTRA_TAG are handled; any other new intent is ignored here.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            //读取出来的id默认是字节数组,需要进行转换成十六进制字符串
            // The id bytes become hex text, which is read as an unsigned base-16 number and handed
            // on in decimal. For example, text "0102" reaches onNfcCodeReturn as "258".
            byte[] bytesId = tag.getId();
            String hexId = ByteUtils.bytesToHexString(bytesId);
            BigInteger decimalId = new BigInteger(hexId, 16);
            Log.e("yw","NFC："+hexId);
            Log.e("yw","NFC："+decimalId);
            // Closes the loader and the NFC prompt before subclasses receive the code.
            dismiss();
            onNfcCodeReturn(decimalId.toString());
        }
    }

    /**
     * Hook for subclasses. The base version only logs the decimal tag id it receives.
     */
    public void onNfcCodeReturn(String nfcCode){
        Log.e("yw","base收到onNfcCodeReturn："+nfcCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            Log.e("yw","触发onResume");
            if (nfcAdapter != null) {
                // Null filters and tech lists send every discovered tag to this activity while it
                // is resumed. Any exception is only printed, so onResume still completes.
                nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loader加载
     */
    public void showLoaderDialog(String msg) {
        // Each call builds a new dialog and replaces the field, so dismiss only closes the latest
        // one.
        mRequestLoaderDialog = new RequestLoaderDialog(this, R.style.dialog_custom_style, msg);
        mRequestLoaderDialog.show();
    }

    /**
     * Loader消失
     */
    public void dismiss() {
        // Closes both the loader and the last custom dialog. It does nothing for ones that are
        // null or already hidden, so calling it with nothing open has no effect.
        if (mRequestLoaderDialog != null && mRequestLoaderDialog.isShowing()) {
            mRequestLoaderDialog.dismiss();
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 复制文本内容
     */
    public void copyToClipboard(String text) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("text", text);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }

    /**
     * 设置Header
     */
    public void onHeader(Activity context, String[] title, int[] type) {
        // Registers the screen with ActivityManager. onDestroy removes it and onAllFinish uses
        // ActivityManager.finishAll.
        ActivityManager.addActivity(context);
        thisActivity = context;
        // An empty type array keeps the current mode, 0 by default.
        if (type.length > 0) {
            mKeyDownType = type[0];
        }
        final LinearLayout headerLayout = findViewById(R.id.header_layout);
        // The header's measured height exists only after layout, so the listener waits for the
        // first global layout and removes itself to run once. It then adds the status bar height
        // to the header and pads the top by the same amount. For example, a 120 px header with a
        // 72 px status bar becomes 192 px with 72 px top padding.
        ViewTreeObserver vto = headerLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                headerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int heights = getStatusBarHeight(BaseActivity.this);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
                linearParams.height = headerLayout.getHeight() + heights;
                headerLayout.setLayoutParams(linearParams);
                headerLayout.setPadding(0, heights, 0, 0);
            }
        });

        ((TextView) findViewById(R.id.header_title)).setText("" + title[0]);
        // White is the default background; several presets below replace it.
        headerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        // title[1] selects a preset, and unknown keys keep the default look. title[0] must always
        // exist, because it is read above for the title text.
        if (title.length > 1) {
            switch (title[1]) {
                case "loginUserInfo":
                    // Presets that set mImmersionBar here use keyboardEnable(true) and skip the
                    // default built near the end. Every other screen gets keyboardEnable(false).
                    mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true);
                    findViewById(R.id.header_return_btn).setVisibility(View.GONE);
                    findViewById(R.id.header_skip_btn).setVisibility(View.VISIBLE);
                    break;
                case "newsInfo":
                    mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true);
                    break;
                case "homePage":
                    // The whole header is hidden, but its layout listener and return-button
                    // listener are still attached.
                    headerLayout.setVisibility(View.GONE);
                    break;
                case "homeSearch":
                    findViewById(R.id.header_title).setVisibility(View.GONE);
                    findViewById(R.id.et_search).setVisibility(View.VISIBLE);
                    findViewById(R.id.header_search_btn).setVisibility(View.VISIBLE);
                    break;
                case "videoPlay":
                    // A translucent dark background with a white title and return icon.
                    headerLayout.setBackgroundColor(Color.parseColor("#10000000"));
                    ((TextView) findViewById(R.id.header_title)).setTextColor(Color.parseColor("#ffffff"));
                    Drawable leftTrue = ContextCompat.getDrawable(getApplicationContext(), R.drawable.image_header_return_white);
                    ((Button) findViewById(R.id.header_return_btn)).setCompoundDrawablesWithIntrinsicBounds(leftTrue, null, null, null);
                    break;
                case "login":
                    findViewById(R.id.header_return_btn).setVisibility(View.GONE);
                    break;
                // userInfo and helpRank fall through to share one case: a transparent header,
                // white title and white return icon.
                case "userInfo":
                case "helpRank":
                    headerLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                    ((TextView) findViewById(R.id.header_title)).setTextColor(Color.parseColor("#ffffff"));

                    Drawable leftDrawableTo = ContextCompat.getDrawable(getApplicationContext(), R.drawable.image_header_return_white);
                    ((Button) findViewById(R.id.header_return_btn)).setCompoundDrawablesWithIntrinsicBounds(leftDrawableTo, null, null, null);
                    break;
                case "courseInfo":
                    headerLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                    findViewById(R.id.header_share_btn).setVisibility(View.VISIBLE);
                    Drawable leftDrawableHt = ContextCompat.getDrawable(getApplicationContext(), R.drawable.image_header_return_white);
                    ((Button) findViewById(R.id.header_return_btn)).setCompoundDrawablesWithIntrinsicBounds(leftDrawableHt, null, null, null);
                    break;
                case "answerInfo":
                    findViewById(R.id.header_share_btn).setVisibility(View.VISIBLE);
                    // The icon is placed on the right side of the share button.
                    Drawable rightDrawableRp = ContextCompat.getDrawable(getApplicationContext(), R.drawable.image_header_share_black);
                    ((Button) findViewById(R.id.header_share_btn)).setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawableRp, null);
                    break;
            }
        }
        //点击返回按键监听
        findViewById(R.id.header_return_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode is read at click time, so a later change to mKeyDownType applies. Mode
                // 2 has no case here, so the button does nothing in that mode.
                switch (mKeyDownType) {
                    case 0: //默认
                        onFinish();
                        break;
                    case 1: //双击
                        // A first press, or a press more than 2000 ms after the last one, shows
                        // the toast and records the time. A press within 2000 ms resets the timer
                        // and finishes. For example, presses at 10000 and 11500 ms are 1500 ms
                        // apart, so the screen closes.
                        if ((System.currentTimeMillis() - exitTime) > 2000) {
                            ToastUtils.show("再按一次退出程序");
                            exitTime = System.currentTimeMillis();
                        } else {
                            exitTime = 0;
                            onFinish();
                        }
                        break;
                    case 3: //退出
                        // The confirm action closes the dialog and then the screen.
                        showRemind("确定要退出吗？", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                                onFinish();
                            }
                        });
                        break;
                }
            }
        });

        // type[1] equal to 1 opens the loading overlay in mode 2 with the loading text.
        if (type.length > 1) {
            switch (type[1]) {
                case 1: //显示加载框
                    onLoadingGone(2, "正在加载中...");
                    break;
            }
        }
        // A default bar is built when no preset created one. init runs last so every chained
        // setting takes effect.
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(false);
        }
        mImmersionBar.init();
    }

    //设置标题
    public void setTileStr(String tile){
        ((TextView) findViewById(R.id.header_title)).setText(tile);
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimen by name. The result stays 0 when the resource id is not
        // found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 设置没Header
     */
    public void onNotHeader(Activity context, int[] type) {
        // Same registration and back-mode setup as onHeader, with no header view. It uses a light
        // status bar font and keyboardEnable(true).
        ActivityManager.addActivity(context);
        thisActivity = context;
        if (type.length > 0) {
            mKeyDownType = type[0];
        }
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(false).keyboardEnable(true);
        mImmersionBar.init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onHeader or onNotHeader.
        ActivityManager.removeActivity(thisActivity);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * type 0 hides the overlay with a fade. type 1 keeps the overlay but swaps the spinner box for
     * the tip text msg. type 2 shows the overlay and spinner box with msg. Other values do
     * nothing. The layout must contain these view ids.
     */
    public void onLoadingGone(int type, String msg) {
        if (type == 0) {
            final View loadLayout = findViewById(R.id.load_layout);
            // The visibility check keeps the fade from replaying on an overlay that is already
            // hidden.
            if (loadLayout.getVisibility() == View.VISIBLE) {
                loadLayout.setVisibility(View.GONE);
                loadLayout.startAnimation(dimssAmin(this));
            }
        } else if (type == 1) {
            final View loadLayout = findViewById(R.id.load_layout);
            loadLayout.setVisibility(View.VISIBLE);
            LinearLayout loadDialog = findViewById(R.id.load_dialog_layout);
            LinearLayout loadTisLayout = findViewById(R.id.load_tis_layout);
            TextView tisTxt = findViewById(R.id.tis_txt);
            loadTisLayout.setVisibility(View.VISIBLE);
            tisTxt.setText(msg);
            if (loadDialog.getVisibility() == View.VISIBLE) {
                loadDialog.setVisibility(View.GONE);
                loadDialog.startAnimation(dimssAmin(this));
            }
        } else if (type == 2) {
            LinearLayout loadDialog = findViewById(R.id.load_dialog_layout);
            final View loadLayout = findViewById(R.id.load_layout);
            loadDialog.setVisibility(View.VISIBLE);
            loadLayout.setVisibility(View.VISIBLE);
            TextView tisTxt = findViewById(R.id.load_dialog_txt);
            tisTxt.setText(msg);
        }
    }

    /**
     * 隐藏loading时，加入动画
     */
    private AnimationSet dimssAmin(Context context) {
        // The cast requires anim_dimss to be an animation set. Its duration is fixed here to 500
        // ms whatever the resource says.
        AnimationSet HiddenAmin = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.anim_dimss);
        HiddenAmin.setDuration(500);
        return HiddenAmin;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back go to super. For back, modes 0 to 3 return without calling super,
        // so the default finish never runs and onFinish closes the screen with the custom
        // transition. Mode 2 ignores back entirely.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KLog.e("onKeyDown类型[ " + mKeyDownType + " ]");
            switch (mKeyDownType) {
                case 0: //默认
                    onFinish();
                    return false;
                case 1: //双击
                    if ((System.currentTimeMillis() - exitTime) > 2000) {
                        ToastUtils.show("再按一次退出程序");
                        exitTime = System.currentTimeMillis();
                    } else {
                        exitTime = 0;
                        onFinish();
                    }
                    return false;
                case 2: //禁用
                    return false;
                case 3: //退出
                    showRemind("确定要退出吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                            onFinish();
                        }
                    });
                    return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 关闭当前Activity
     */
    public void onFinish() {
        // Finishes thisActivity, not this, using anim_show as the entering animation and
        // anim_dimss as the exiting one.
        thisActivity.finish();
        thisActivity.overridePendingTransition(R.anim.anim_show, R.anim.anim_dimss);
    }

    /**
     * 关闭运行中的所有 Activity
     */

    public void onAllFinish() {
        ActivityManager.finishAll();
    }

    /**
     * 关闭App，清除缓存
     */
    public void onAppOut() {
        // The stored login keys are cleared first. The login screen is then started as a plain
        // activity, because forResult is 0, and only after that are all registered screens
        // finished.
        SPUtils.remove("token");
        SPUtils.remove("userId");
        SPUtils.remove("userName");
        onStartActivity(LoginActivity.class, null, null, 0);
        onAllFinish();
    }

    /**
     * 提示框
     */
    public void showRemind(String tis, View.OnClickListener onClickListener) {
        // Dialog parts are sized as fractions of the screen. On a 1080x1920 display the text and
        // icon rows are 648x134 px, each button is 324 px wide, and the divider is 1 px high
        // (1920*0.001 = 1.92, truncated to 1).
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        LinearLayout LayoutMain = new LinearLayout(thisActivity);
        LayoutMain.setOrientation(LinearLayout.VERTICAL);
        LayoutMain.setBackgroundResource(R.drawable.shape_bg_r20px_fff_s1dp_aaa);

        LinearLayout LayoutImg = new LinearLayout(thisActivity);
        LayoutImg.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout LayoutOne = new LinearLayout(thisActivity);
        LayoutOne.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout LayouTwo = new LinearLayout(thisActivity);
        LayouTwo.setGravity(Gravity.CENTER_HORIZONTAL);
        // The thin grey divider between the message and the buttons.
        LayouTwo.setLayoutParams(new ActionBar.LayoutParams((int) (width * 0.6), (int) (height * 0.001)));
        LayouTwo.setBackgroundColor(Color.parseColor("#aaaaaa"));

        LinearLayout LayoutThree = new LinearLayout(thisActivity);
        LayoutThree.setGravity(Gravity.CENTER_HORIZONTAL);


        ImageView imageView = new ImageView(thisActivity);
        imageView.setImageResource(R.mipmap.icon_warning);
        // 设置ImageView的缩放类型
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setPadding(0, 39, 0, 0);
        imageView.setLayoutParams(new ActionBar.LayoutParams((int) (width * 0.6), (int) (height * 0.07)));


        TextView mTextView = new TextView(thisActivity);
        mTextView.setText(tis);
        mTextView.setTextColor(Color.parseColor("#000000"));
        mTextView.setTextSize(16);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setLayoutParams(new ActionBar.LayoutParams((int) (width * 0.6), (int) (height * 0.07)));


        Button buttonOK = new Button(thisActivity);
        buttonOK.setText("确定");
        buttonOK.setTextColor(Color.parseColor("#CCBE97"));
        buttonOK.setLayoutParams(new ActionBar.LayoutParams((int) (width * 0.3), (int) (height * 0.07)));
        buttonOK.setBackgroundColor(Color.parseColor("#00000000"));
        buttonOK.setTextSize(16);

        Button buttonNO = new Button(thisActivity);
        buttonNO.setText("取消");
        buttonNO.setTextColor(Color.parseColor("#6c6c6c"));
        buttonNO.setLayoutParams(new ActionBar.LayoutParams((int) (width * 0.3), (int) (height * 0.07)));
        buttonNO.setBackgroundColor(Color.parseColor("#00000000"));
        buttonNO.setTextSize(16);

        LayoutImg.addView(imageView);
        LayoutOne.addView(mTextView);
        // Cancel is added first, so it sits left of confirm.
        LayoutThree.addView(buttonNO);
        LayoutThree.addView(buttonOK);
        LayoutMain.addView(LayoutImg);
        LayoutMain.addView(LayoutOne);
        LayoutMain.addView(LayouTwo);
        LayoutMain.addView(LayoutThree);
        // Stored in mDialog so dismiss can close it. The confirm button runs only the caller's
        // listener and does not close the dialog itself.
        mDialog = new Dialog(thisActivity, R.style.neoDialog);
        mDialog.setContentView(LayoutMain);
        buttonOK.setOnClickListener(onClickListener);
        // Cancel only closes the dialog; the caller's listener is not called.
        buttonNO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
        // The gravity is set after show, once the dialog's window exists.
        mDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * A prompt with no buttons. In this class it is closed by dismiss, which onNewIntent calls
     * when a tag arrives. onDismissListener hears about the close.
     */
    public void showNfcDialog(DialogInterface.OnDismissListener onDismissListener){
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        LinearLayout LayoutMain = new LinearLayout(thisActivity);
        LayoutMain.setOrientation(LinearLayout.VERTICAL);
        LayoutMain.setBackgroundResource(R.drawable.shape_bg_r20px_fff_s1dp_aaa);

        LinearLayout LayoutImg = new LinearLayout(thisActivity);
        LayoutImg.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout LayoutOne = new LinearLayout(thisActivity);
        LayoutOne.setGravity(Gravity.CENTER_HORIZONTAL);


        ImageView imageView = new ImageView(thisActivity);
        imageView.setImageResource(R.mipmap.icon_nfc);
        // 设置ImageView的缩放类型
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setPadding(0, 39, 0, 0);
        imageView.setLayoutParams(new ActionBar.LayoutParams((int) (width * 0.6), (int) (height * 0.065)));

        TextView mTextView = new TextView(thisActivity);
        mTextView.setText("开始识别\n请贴近NFC设备");
        mTextView.setTextColor(Color.parseColor("#000000"));
        mTextView.setTextSize(16);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setLayoutParams(new ActionBar.LayoutParams((int) (width * 0.6), (int) (height * 0.09)));

        SpannableStringBuilder builder = new SpannableStringBuilder(mTextView.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#6c6c6c"));
        // The span runs from index 4 to the end, so it greys the newline and the second line while
        // the first four characters stay black.
        builder.setSpan(colorSpan, 4, mTextView.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(builder);

        LayoutImg.addView(imageView);
        LayoutOne.addView(mTextView);
        LayoutMain.addView(LayoutImg);
        LayoutMain.addView(LayoutOne);
        mDialog = new Dialog(thisActivity, R.style.neoDialog);
        mDialog.setContentView(LayoutMain);
        mDialog.show();
        mDialog.getWindow().setGravity(Gravity.CENTER);
        // The listener is attached after show, but it still fires on any later dismissal.
        mDialog.setOnDismissListener(onDismissListener);
    }

    /**
     * 页面跳转
     */
    public void onStartActivity(Class<?> cls, Map<String, String> strHash, Map<String, Integer> intHash, int forResult) {
        // String extras are added first and then int extras. If the same key appears in both maps,
        // the int value is the one kept. Every extra is also logged with its value.
        Intent intent = new Intent(thisActivity, cls);
        if (strHash != null) {
            for (Map.Entry<String, String> entry : strHash.entrySet()) {
                Log.e(LOG, "传值[ " + entry.getKey() + "：" + entry.getValue() + " ]");
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        if (intHash != null) {
            for (Map.Entry<String, Integer> entry : intHash.entrySet()) {
                Log.e(LOG, "传值[ " + entry.getKey() + "：" + entry.getValue() + " ]");
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        // A forResult of 0 means a plain start. Any other value is used as the request code.
        if (forResult != 0) {
            thisActivity.startActivityForResult(intent, forResult);
        } else {
            thisActivity.startActivity(intent);
        }
        thisActivity.overridePendingTransition(R.anim.anim_show, R.anim.anim_dimss);
    }

    /**
     * Opens UserInfoActivity with the id as the int extra "uid".
     */
    public void toUserInfo(int userId){
        Map<String, Integer> map = new HashMap<>();
        map.put("uid",userId);
        onStartActivity(UserInfoActivity.class,null,map,0);
    }


    /**
     * 将Map转换Json
     */
    public JSONObject getMapToJson(Map<String, Object> map) {
        // Only String, Integer, Long, Double and List values are written. Other types, such as
        // Boolean, Float, Map or null, are skipped without notice. An exception ends the loop, and
        // the partly filled object is still returned.
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Log.e("yw", "Key = " + entry.getKey() + ", Value = " + entry.getValue());
                if (entry.getValue() instanceof String || entry.getValue() instanceof Integer || entry.getValue() instanceof Long || entry.getValue() instanceof Double) {
                    json.put(entry.getKey(), entry.getValue());
                } else if (entry.getValue() instanceof List) {
                    // A raw cast. The elements are only passed to JSONArray.put, so they need not
                    // actually be Strings.
                    List<String> list = (List) entry.getValue();
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < list.size(); i++) {
                        jsonArray.put(list.get(i));
                    }
                    json.put(entry.getKey(), jsonArray);
                }
            }
        } catch (Exception e) {
            Log.e("yw", "JSON转换异常：" + e.toString());
        }
        return json;
    }

    /**
     * 将Map转换JsonStr
     */
    public String getMapToJsonStr(Map<String, Object> map) {
        // Same conversion rules as getMapToJson, returned as JSON text.
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Log.e("yw", "Key = " + entry.getKey() + ", Value = " + entry.getValue());
                if (entry.getValue() instanceof String || entry.getValue() instanceof Integer || entry.getValue() instanceof Long || entry.getValue() instanceof Double) {
                    json.put(entry.getKey(), entry.getValue());
                } else if (entry.getValue() instanceof List) {
                    List<String> list = (List) entry.getValue();
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < list.size(); i++) {
                        jsonArray.put(list.get(i));
                    }
                    json.put(entry.getKey(), jsonArray);
                }
            }
        } catch (Exception e) {
            Log.e("yw", "JSON转换异常：" + e.toString());
        }
        return json.toString();
    }

    /**
     * 非空判断
     */
    public boolean isEditTextValue(EditText editText) {
        // The check is on untrimmed text, so spaces count as a value. When the field is empty, its
        // hint is shown as the toast.
        if (TextUtils.isEmpty(editText.getText().toString())){
            ToastUtils.show(editText.getHint());
            return false;
        }else {
            return true;
        }
    }

    /**
     * 非空判断
     */
    public boolean isTvTimeValue(TextView tv) {
        // Text containing "请选择" is treated as nothing chosen yet, and that text itself is shown as
        // the toast.
        if (tv.getText().toString().trim().contains("请选择")){
            ToastUtils.show(tv.getText().toString().trim());
            return false;
        }else {
            return true;
        }
    }


    /**
     * The body is empty, so backType is unused here; a subclass may override the method.
     */
    public void checkVersion(final int backType) {
    }

    /**
     * 解决cursor失去不隐藏键盘的问题
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled;
        // Only on ACTION_DOWN, when the focused view is an EditText and the touch lands outside
        // it, is the keyboard hidden. The event is still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                Log.e("yw","判断4："+imm.toString());
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            handled = super.dispatchTouchEvent(ev);
        } else {
            // Non-down events go to the window first and then to onTouchEvent. This is what
            // Activity.dispatchTouchEvent does apart from its down-only onUserInteraction call.
            handled = getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
        return handled;
    }

    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Edges count as outside, since every bound is exclusive. For an EditText at window x
            // 100 with width 200, x = 100 and x = 300 hide the keyboard, while x = 150 does not.
            // Raw event coordinates are compared with window coordinates.
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // When no view is focused, or the focused view is not an EditText, the keyboard is never
        // hidden by this method.
        return false;
    }

    /**
     * 关注取关
     * */
    public void toggleFocus(int userId){
        // Sends {"user_id": id} to toggle_focus as JSON text.
        Map<String, Object> mapJson = new HashMap<>();
        mapJson.put("user_id",userId);
        String jsonStr = getMapToJsonStr(mapJson);
        mBaseViewModel.toggle_focus(jsonStr);
    }

    @Override
    public void UserDataListsReturn(boolean isSuccess, Object object) {
        // The base class only logs this result; subclasses may override it.
        Log.e("yw","base收到UserDataListsReturn："+isSuccess+"，"+object);
    }

    @Override
    public void uploadReturn(boolean isSuccess, Object object) {
        Log.e("yw","base收到uploadReturn："+isSuccess+"，"+object);
    }

    @Override
    public void getProfileReturn(boolean isSuccess, Object object) {
        // On success the profile is cached, mUserId and mUserName are updated, and both are saved
        // to SPUtils; the token is left as it is. On failure the object's text is shown and
        // onAppOut clears the login and returns to LoginActivity. The cast assumes the success
        // object is a UserInfoBean.
        if (isSuccess) {
            mUserInfoBean = (UserInfoBean) object;
            mUserId = mUserInfoBean.getProfile().getId();
            mUserName = mUserInfoBean.getProfile().getUsername();
            SPUtils.save("userId", mUserInfoBean.getProfile().getId());
            SPUtils.save("userName", mUserInfoBean.getProfile().getUsername());
        }else {
            ToastUtils.show(object.toString());
            onAppOut();
        }
        Log.e("yw","base收到getProfileReturn："+isSuccess+"，"+object);
    }

    @Override
    public void toggleFocusReturn(boolean isSuccess, Object object) {
        // Logs only; subclasses that need the result override this.
        Log.e("yw","base收到toggleFocusReturn："+isSuccess+"，"+object);
    }

    /**
     * 获取版本号，
     * int type 0=去掉最后一段，如：1.0、2.1
     * 其他=完整，如：1.0.0、2.1.1
     */
    public String getAppVersionName(Context context, int type) {
        // type 0 drops the last dot segment, so "2.1.1" becomes "2.1". Any other type keeps the
        // full name. A name with no dot makes lastIndexOf return -1, substring throws, and the
        // catch returns the fallback text.
        String versionName;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                versionName = "无法获取当前版本";
            } else {
                switch (type) {
                    case 1:
                        break;
                    case 0:
                        versionName = versionName.substring(0, versionName.lastIndexOf("."));
                        break;
                }
            }
        } catch (Exception e) {
            Log.e("version", "Exception：" + e);
            versionName = "无法获取当前版本";
        }
        return versionName;
    }

}
