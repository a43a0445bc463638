/*
 * Shows a form for creating a task or, when the launching intent carries a positive "id", a
 * read-only view of an existing task that can be deleted. onCreate binds the views, creates the
 * view model and registers this activity as its callback, then init fills the seven weekday flags
 * and wires two grids: tag chips that append text to the content field and weekday toggles.
 * onResume asks the view model for the tag list each time the screen comes back, and
 * biaoQianListsReturn refills the tag grid. Confirm and delete put their values in a map, turn it
 * into JSON and pass it to the view model, whose callbacks close the loading dialog and finish on
 * success. mId gates every editing action.
 */
package com.elrovik.education.ui.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.ui.view.time.YTimeSelector;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.HomeAddTaskViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加任务
 */
public class HomeAddTaskActivity extends BaseActivity implements HomeAddTaskViewModel.OnHomeAddTaskCallBack {

    /**
     * ButterKnife fills these fields inside ButterKnife.bind; they are null before onCreate
     * reaches that call and null again after the binder's unbind.
     */
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.task_recyclerView_list)
    RecyclerView mTaskRecyclerViewList;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_daka_start_time)
    TextView mTvDakaStartTime;
    @BindView(R.id.tv_daka_end_time)
    TextView mTvDakaEndTime;
    @BindView(R.id.tv_tixing_time)
    TextView mTvTixingTime;
    @BindView(R.id.day_recyclerView_list)
    RecyclerView mDayRecyclerViewList;
    @BindView(R.id.et_notes)
    EditText mEtNotes;
    @BindView(R.id.header_confirm_btn)
    Button mHeaderConfirmBtn;
    @BindView(R.id.header_delete_btn)
    Button mHeaderDeleteBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;

    /**
     * Created in onCreate before onResume can run, so the request in onResume always finds it set.
     */
    private HomeAddTaskViewModel mHomeAddTaskViewModel;

    /**
     * Tag labels shown as chips in the four-column grid; mTaskAdapter is built on this list, so
     * the adapter must be notified after its contents change.
     */
    private List<String> mTaskList = new ArrayList<>();
    /**
     * Holds exactly seven entries once init has run, index 0 for 周日 through 6 for 周六; the same
     * index is read from the "xin_qi" extras and sent in "xingqi", so the order must not change.
     */
    private List<DayBean> mDayMapList = new ArrayList<>();

    private RecyclerViewAdapter mTaskAdapter;
    private RecyclerViewAdapter mDayAdapter;

    /**
     * 0 when the extra is absent, which selects add mode; only a value above 0 selects view mode,
     * so a negative id also opens the add form.
     */
    private int mId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_add_task);
        // Must run before init, which reads and changes the bound views.
        ButterKnife.bind(this);
        onHeader(this, new String[]{"添加任务"}, new int[]{0});

        mHomeAddTaskViewModel = new HomeAddTaskViewModel(this);
        // The callback is registered before onResume issues the first request, so the tag list
        // result always reaches this activity.
        mHomeAddTaskViewModel.setOnHomeAddTaskCallBack(this);

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only the first, so the tag chips are fetched again after
        // returning from another screen; the result arrives in biaoQianListsReturn.
        mHomeAddTaskViewModel.biaoqian_lists();
    }

    /**
     * Meant to run once after binding: a second call would append another seven DayBeans and
     * replace both adapters.
     */
    public void init() {
        mId = getIntent().getIntExtra("id", 0);
        if (mId > 0) {
            mHeaderTitle.setText("查看任务");
            mHeaderDeleteBtn.setVisibility(View.VISIBLE);

            mEtContent.setText(getIntent().getStringExtra("name"));

            String notes = getIntent().getStringExtra("notes");
            // A null or empty note shows a placeholder text in place of blank.
            mEtNotes.setText(notes != null && notes.length() > 0 ? notes : "无备注");

            mTvStartTime.setText(getIntent().getStringExtra("start_time"));
            mTvEndTime.setText(getIntent().getStringExtra("end_time"));

            mTvDakaStartTime.setText(getIntent().getStringExtra("daka_start_time"));
            mTvDakaEndTime.setText(getIntent().getStringExtra("daka_end_time"));

            mTvTixingTime.setText(getIntent().getStringExtra("tixing_time"));

            // Disabling only covers these views; the chip and day taps live in list items, so
            // their listeners check mId themselves.
            mEtContent.setEnabled(false);
            mEtNotes.setEnabled(false);
            mTvStartTime.setEnabled(false);
            mTvEndTime.setEnabled(false);
            mTvDakaStartTime.setEnabled(false);
            mTvDakaEndTime.setEnabled(false);
            mTvTixingTime.setEnabled(false);

            // For day i the extra "xin_qi"+i must equal 1 to mark it selected; a missing extra or
            // any other value leaves it unselected. Example: xin_qi0=1 and xin_qi3=1 highlight 周日
            // and 周三 only.
            for (int i = 0; i < 7; i++) {
                switch (i) {
                    case 0:
                        if (getIntent().getIntExtra("xin_qi" + i, 0) == 1) {
                            mDayMapList.add(new DayBean("周日", true));
                        } else {
                            mDayMapList.add(new DayBean("周日", false));
                        }
                        break;
                    case 1:
                        if (getIntent().getIntExtra("xin_qi" + i, 0) == 1) {
                            mDayMapList.add(new DayBean("周一", true));
                        } else {
                            mDayMapList.add(new DayBean("周一", false));
                        }
                        break;
                    case 2:
                        if (getIntent().getIntExtra("xin_qi" + i, 0) == 1) {
                            mDayMapList.add(new DayBean("周二", true));
                        } else {
                            mDayMapList.add(new DayBean("周二", false));
                        }
                        break;
                    case 3:
                        if (getIntent().getIntExtra("xin_qi" + i, 0) == 1) {
                            mDayMapList.add(new DayBean("周三", true));
                        } else {
                            mDayMapList.add(new DayBean("周三", false));
                        }
                        break;
                    case 4:
                        if (getIntent().getIntExtra("xin_qi" + i, 0) == 1) {
                            mDayMapList.add(new DayBean("周四", true));
                        } else {
                            mDayMapList.add(new DayBean("周四", false));
                        }
                        break;
                    case 5:
                        if (getIntent().getIntExtra("xin_qi" + i, 0) == 1) {
                            mDayMapList.add(new DayBean("周五", true));
                        } else {
                            mDayMapList.add(new DayBean("周五", false));
                        }
                        break;
                    case 6:
                        if (getIntent().getIntExtra("xin_qi" + i, 0) == 1) {
                            mDayMapList.add(new DayBean("周六", true));
                        } else {
                            mDayMapList.add(new DayBean("周六", false));
                        }
                        break;
                }
            }
        } else {
            // Add mode shows the confirm button and starts with no day selected, so the user must
            // pick at least one before confirm passes.
            mHeaderTitle.setText("添加任务");
            mHeaderConfirmBtn.setVisibility(View.VISIBLE);

            mDayMapList.add(new DayBean("周日", false));
            mDayMapList.add(new DayBean("周一", false));
            mDayMapList.add(new DayBean("周二", false));
            mDayMapList.add(new DayBean("周三", false));
            mDayMapList.add(new DayBean("周四", false));
            mDayMapList.add(new DayBean("周五", false));
            mDayMapList.add(new DayBean("周六", false));
        }

        // Four chips per row; the override turns off vertical scrolling for this list.
        mTaskRecyclerViewList.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滚动
            }
        });
        mTaskRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        mTaskAdapter = new RecyclerViewAdapter<String>(mTaskList, R.layout.item_home_add_task){
            @Override
            protected void setDate(RecyclerViewHolder holder, String s, int position) {
                // Each chip shows its tag followed by "+".
                holder.setText(R.id.tv_title, s + "+");
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tags cannot be added while viewing an existing task.
                        if (mId > 0){
                            return;
                        }

                        String et = mEtContent.getText().toString().trim();
                        // The separator is added only when the trimmed text is not empty: "" plus
                        // tag A gives "A", then "A" plus tag B gives "A，B". Leading and trailing
                        // spaces in the field are dropped.
                        mEtContent.setText(et + (et.length() > 0 ? "，" : "") + s);
                    }
                });
            }
        };
        mTaskRecyclerViewList.setAdapter(mTaskAdapter);
        mTaskRecyclerViewList.setVerticalFadingEdgeEnabled(true);//设置垂直边框渐变
        mTaskRecyclerViewList.setFadingEdgeLength(50);//设置边框渐变长度

        // Seven columns so all weekdays fit in one row.
        mDayRecyclerViewList.setLayoutManager(new GridLayoutManager(this, 7, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滚动
            }
        });
        mDayRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        mDayAdapter = new RecyclerViewAdapter<DayBean>(mDayMapList, R.layout.item_home_add_day){
            @Override
            protected void setDate(RecyclerViewHolder holder, DayBean dayBean, int position) {
                holder.setText(R.id.tv_title, dayBean.getTitle());
                // Selected days get white text on the filled background, unselected ones grey text
                // on the selector background.
                if (dayBean.isBl()){
                    holder.setTextColor(R.id.tv_title, "#ffffff");
                    holder.setBackground(R.id.ll_content, R.drawable.shape_bg_button_task_day_true);
                } else {
                    holder.setTextColor(R.id.tv_title, "#cbcbcb");
                    holder.setBackground(R.id.ll_content, R.drawable.select_bg_button_task_day);
                }

                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Days cannot be toggled while viewing an existing task.
                        if (mId > 0){
                            return;
                        }

                        // Flips the flag of the entry at the position captured when this row was
                        // bound; that stays right because the day list is never reordered or
                        // resized after init.
                        if (dayBean.isBl()){
                            mDayMapList.get(position).setBl(false);
                        } else {
                            mDayMapList.get(position).setBl(true);
                        }

                        // Rebinding only this row runs setDate again, which repaints its colours
                        // and attaches a fresh listener.
                        mDayAdapter.notifyItemChanged(position);
                    }
                });
            }
        };
        mDayRecyclerViewList.setAdapter(mDayAdapter);
        mDayRecyclerViewList.setVerticalFadingEdgeEnabled(true);//设置垂直边框渐变
        mDayRecyclerViewList.setFadingEdgeLength(50);//设置边框渐变长度
    }

    /**
     * One handler for the header buttons and all five time fields; the binder forwards each of
     * their clicks here.
     */
    @OnClick({R.id.header_delete_btn, R.id.header_confirm_btn, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_daka_start_time, R.id.tv_daka_end_time, R.id.tv_tixing_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_delete_btn:
                // The delete request is sent only after the user confirms the reminder; the
                // reminder is dismissed before the loader appears, and delTaskReturnReturn closes
                // the loader.
                showRemind("确定要删除吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        showLoaderDialog("正在操作中");

                        Map<String, Object> mapObj = new HashMap<>();
                        // Only the task id is sent for deletion.
                        mapObj.put("id", mId);
                        String jsonStr = getMapToJsonStr(mapObj);
                        mHomeAddTaskViewModel.del_task(jsonStr);
                    }
                });
                break;
            case R.id.header_confirm_btn:
                // The checks run in order and stop at the first that fails, so later fields are
                // not checked; notes are never required.
                if (isEditTextValue(mEtContent)
                        && isTvTimeValue(mTvStartTime)
                        && isTvTimeValue(mTvEndTime)
                        && isTvTimeValue(mTvDakaStartTime)
                        && isTvTimeValue(mTvDakaEndTime)
                        && isTvTimeValue(mTvTixingTime)) {

                    // Collects the indices of selected days as strings, e.g. 周日 and 周三 selected
                    // give ["0", "3"].
                    List<String> xingqi = new ArrayList<>();
                    for (int i = 0; i < mDayMapList.size(); i++) {
                        if (mDayMapList.get(i).isBl()){
                            xingqi.add(i + "");
                        }
                    }

                    // At least one weekday is required; returning here happens before the loader
                    // is shown, so nothing is left open.
                    if (xingqi.size() <= 0){
                        ToastUtils.show("请选择重复日");
                        return;
                    }

                    // Closed again in addTaskReturnReturn, on success or failure.
                    showLoaderDialog("正在提交中");

                    Map<String, Object> mapObj = new HashMap<>();
                    mapObj.put("name", mEtContent.getText().toString());
                    mapObj.put("notes", mEtNotes.getText().toString());
                    mapObj.put("start_time", mTvStartTime.getText().toString());
                    mapObj.put("end_time", mTvEndTime.getText().toString());
                    mapObj.put("daka_start_time", mTvDakaStartTime.getText().toString());
                    mapObj.put("daka_end_time", mTvDakaEndTime.getText().toString());
                    mapObj.put("tixing_time", mTvTixingTime.getText().toString());
                    // Weekdays go as a list of index strings, every other value as plain text.
                    mapObj.put("xingqi", xingqi);
                    String jsonStr = getMapToJsonStr(mapObj);
                    mHomeAddTaskViewModel.add_task(jsonStr);
                }
                break;
            case R.id.tv_start_time:
                // The picker is limited to 2000-01-01 00:00 through 2199-01-01 00:00.
                YTimeSelector selectorStart = new YTimeSelector(thisActivity, new YTimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // parse reads only the leading date and ignores the rest, so "2000-03-05
                        // 00:00" becomes "2000-03-05"; if parsing fails the error is logged and
                        // the field keeps its old text.
                        java.text.DateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date date = df.parse(time);
                            String text = df.format(date);
                            mTvStartTime.setText(text);
                        } catch (Exception e) {
                            Log.d("neo", e.toString());
                        }
                    }
                }, "2000-01-01 00:00", "2199-01-01 00:00");
                // Year-month-day mode, matching the date-only text written above.
                selectorStart.setMode(YTimeSelector.MODE.YMD);
                selectorStart.setTitle("开始日期");
                selectorStart.setIsLoop(false);
                selectorStart.show(mTvStartTime);
                break;
            case R.id.tv_end_time:
                YTimeSelector selectorEnd = new YTimeSelector(thisActivity, new YTimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // Same handling as the start date: keep only yyyy-MM-dd, log and leave the
                        // text unchanged on a parse error.
                        java.text.DateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date date = df.parse(time);
                            String text = df.format(date);
                            mTvEndTime.setText(text);
                        } catch (Exception e) {
                            Log.d("neo", e.toString());
                        }
                    }
                }, "2000-01-01 00:00", "2199-01-01 00:00");
                selectorEnd.setMode(YTimeSelector.MODE.YMD);
                selectorEnd.setTitle("结束日期");
                selectorEnd.setIsLoop(false);
                selectorEnd.show(mTvEndTime);
                break;
            case R.id.tv_daka_start_time:
                YTimeSelector selectorDakaStart = new YTimeSelector(thisActivity, new YTimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // The full date and time is parsed and only the clock part is kept, e.g.
                        // "2000-01-01 07:45" becomes "07:45".
                        java.text.DateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
                        try {
                            Date date = df.parse(time);

                            SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm");

                            String formattedTime = outputFormat.format(date);
                            mTvDakaStartTime.setText(formattedTime);
                        } catch (Exception e) {
                            Log.d("neo", e.toString());
                        }
                    }
                }, "2000-01-01 00:00", "2199-01-01 00:00");
                // Hour mode, so the picked value is used for its time of day; the date part is
                // dropped.
                selectorDakaStart.setMode(YTimeSelector.MODE.HOUR);
                selectorDakaStart.setTitle("打卡开始时间");
                selectorDakaStart.setIsLoop(false);
                selectorDakaStart.show(mTvDakaStartTime);
                break;
            case R.id.tv_daka_end_time:
                YTimeSelector selectorDakaEnd = new YTimeSelector(thisActivity, new YTimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // Same as the start time: output keeps HH:mm only and a parse error only
                        // logs.
                        java.text.DateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
                        try {
                            Date date = df.parse(time);

                            SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm");

                            String formattedTime = outputFormat.format(date);
                            mTvDakaEndTime.setText(formattedTime);
                        } catch (Exception e) {
                            Log.d("neo", e.toString());
                        }
                    }
                }, "2000-01-01 00:00", "2199-01-01 00:00");
                selectorDakaEnd.setMode(YTimeSelector.MODE.HOUR);
                selectorDakaEnd.setTitle("打卡结束时间");
                selectorDakaEnd.setIsLoop(false);
                selectorDakaEnd.show(mTvDakaEndTime);
                break;
            case R.id.tv_tixing_time:
                YTimeSelector selectorTixing = new YTimeSelector(thisActivity, new YTimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // Reminder time is reduced to HH:mm in the same way as the two time fields
                        // above.
                        java.text.DateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
                        try {
                            Date date = df.parse(time);

                            SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm");

                            String formattedTime = outputFormat.format(date);
                            mTvTixingTime.setText(formattedTime);
                        } catch (Exception e) {
                            Log.d("neo", e.toString());
                        }
                    }
                }, "2000-01-01 00:00", "2199-01-01 00:00");
                selectorTixing.setMode(YTimeSelector.MODE.HOUR);
                selectorTixing.setTitle("提醒时间");
                selectorTixing.setIsLoop(false);
                selectorTixing.show(mTvTixingTime);
                break;
        }
    }

    @Override
    public void biaoQianListsReturn(boolean isSuccess, Object object) {
        if (isSuccess) {

            // Unchecked cast: on success the view model has to deliver a List of String, otherwise
            // this throws ClassCastException.
            List<String> list = (List<String>) object;

            // Clearing first makes each resume replace the chips instead of appending duplicates.
            mTaskList.clear();
            for (String s : list) {
                mTaskList.add(s);
            }

            mTaskAdapter.notifyDataSetChanged();
        } else {
            // On failure the object's text is shown as the message.
            ToastUtils.show(object.toString());
        }
    }

    @Override
    public void addTaskReturnReturn(boolean isSuccess, Object object) {
        // Closes the loader in both outcomes, so a failed request leaves the form open and
        // editable again.
        dismiss();

        if (isSuccess) {
            ToastUtils.show("新增成功");

            // Leaves the screen only after a successful add.
            onFinish();
        } else {
            ToastUtils.show(object.toString());
        }
    }

    @Override
    public void delTaskReturnReturn(boolean isSuccess, Object object) {
        // Closes the loader opened by the delete confirmation, whatever the result.
        dismiss();

        if (isSuccess) {
            ToastUtils.show("删除成功");

            // Leaves the screen only after a successful delete.
            onFinish();
        } else {
            ToastUtils.show(object.toString());
        }
    }

    /**
     * Pairs a weekday label with its selected flag; as a non-static inner class each instance
     * holds a reference to this activity.
     */
    public class DayBean{
        private String title;
        private boolean isBl;

        public DayBean(String title, boolean isBl) {
            this.title = title;
            this.isBl = isBl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isBl() {
            return isBl;
        }

        public void setBl(boolean bl) {
            isBl = bl;
        }
    }
}
