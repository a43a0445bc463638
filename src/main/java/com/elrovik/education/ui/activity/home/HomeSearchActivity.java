/*
 * Runs a keyword search screen. A horizontal row of category tabs picks a type index, and the
 * search box supplies the keyword; both go with mPageIndex to HomeSearchViewModel.search. Replies
 * come back through searchReturn, which keeps only sections whose own list is non-empty. The outer
 * list then draws each SearchBean as a titled section holding a nested RecyclerView, with an
 * adapter chosen by its open_target_type. Follow taps in a user section store the row in
 * mUserListIndex before calling toggleFocus, and toggleFocusReturn later writes the new focus
 * state back at that row. Every new search resets mPageIndex to 1, so results are replaced rather
 * than appended.
 */
package com.elrovik.education.ui.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrovik.education.R;
import com.elrovik.education.network.ApiService;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.activity.home.circle.answer.AnswerInfoActivity;
import com.elrovik.education.ui.activity.home.circle.cheer.CheerInfoActivity;
import com.elrovik.education.ui.activity.home.course.CourseInfoActivity;
import com.elrovik.education.ui.activity.home.user.livevido.LiveIngPlayActivity;
import com.elrovik.education.ui.activity.image.ImagerViewPager;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.ui.view.CircleImageView;
import com.elrovik.education.ui.view.IconCenterEditText;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.bean.ToggleFocusBean;
import com.elrovik.education.viewmodel.home.home.HomeSearchViewModel;
import com.elrovik.education.viewmodel.home.home.bean.SearchBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索类
 */
public class HomeSearchActivity extends BaseActivity implements HomeSearchViewModel.OnHomeSearchCallBack {

	@BindView(R.id.et_search)
	IconCenterEditText mEtSearch;
	@BindView(R.id.recyclerView_list)
	RecyclerView mRecyclerViewList;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout mRefreshLayout;
	@BindView(R.id.recyclerView_title_list)
	RecyclerView mRecyclerViewTitleList;

	/**
	 * Page sent with each search. Every path that starts a search sets it back to 1, and
	 * searchReturn clears the old results only when it is 1.
	 */
	private int mPageIndex = 1;
	/**
	 * Backing list of mAdapter, passed by reference, so changes made here only appear on screen
	 * after a notify call on mAdapter.
	 */
	private List<SearchBean> mDataBeanList = new ArrayList<>();
	private HomeSearchViewModel mHomeSearchViewModel;
	/**
	 * Position of the selected tab in the title list, 0 to 6 in the order the labels are added. It
	 * is sent as the first argument of search and decides which tab is highlighted.
	 */
	private int mTitleIndex = 0;
	private RecyclerViewAdapter mTitleAdapter;
	private RecyclerViewAdapter mAdapter;
	/**
	 * Row inside a user section whose follow state is being toggled. It is set just before
	 * toggleFocus and read back in toggleFocusReturn.
	 */
	private int mUserListIndex = 0;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_search);
		// Views must be bound before init runs, because init configures all four of them straight
		// away.
		ButterKnife.bind(this);
		Log.e("yw", "测试2");
		onHeader(this, new String[]{"","homeSearch"}, new int[]{0});

		// The callback is registered before init so that any reply from a search triggered on this
		// screen reaches searchReturn or toggleFocusReturn.
		mHomeSearchViewModel = new HomeSearchViewModel(this);
		mHomeSearchViewModel.setOnHomeSearchCallBack(this);
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A keyword that is blank after trimming skips the request. On first launch with an empty
		// box, nothing is sent until the user searches.
		if (mEtSearch.getText().toString().trim().length() > 0) {
			getSearchData();
		}
	}

	/**
	 * 获取搜索信息
	 */
	public void getSearchData() {
		// Sends the tab index, the trimmed keyword and the page. A missing view or text falls back
		// to an empty keyword instead of throwing.
		mHomeSearchViewModel.search(mTitleIndex, mEtSearch != null && mEtSearch.getText() != null ? mEtSearch
				.getText().toString().trim() : "", mPageIndex);
	}

	/**
	 * 初始化
	 */
	public void init() {
		mRefreshLayout.setRefreshHeader(new ClassicsHeader(HomeSearchActivity.this));//设置下拉刷新头
		mRefreshLayout.setDisableContentWhenRefresh(true);//刷新时是否操作内容视图
		mRefreshLayout.setDisableContentWhenLoading(false);//加载时是否操作内容视图

		// Pull-to-refresh restarts at page 1. finishRefresh(10000) closes the header after that
		// delay even if no reply arrives, while searchReturn closes it as soon as any reply comes.
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				mPageIndex = 1;
				getSearchData();
				refreshlayout.finishRefresh(10000);
			}
		});

		mRecyclerViewTitleList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		mRecyclerViewTitleList.setItemAnimator(new DefaultItemAnimator());
		// Tab labels in fixed order; their list positions are the values stored in mTitleIndex and
		// sent to search.
		mTitleAdapter = new RecyclerViewAdapter<String>(new ArrayList<String>() {{
			add("全部");
			add("教师");
			add("课程");
			add("求助");
			add("直播");
			add("加油站");
			add("用户");
		}}, R.layout.item_search_title) {
			@Override
			protected void setDate(RecyclerViewHolder holder, String s, int position) {
				holder.setText(R.id.tv_title, s);
				holder.setText(R.id.tv_follow, s);
				// The selected tab gets the highlight colour and shows tv_follow. Other tabs use
				// INVISIBLE rather than GONE, so tv_follow, which holds the same text, keeps its
				// space and the row width does not shift.
				if (mTitleIndex == position) {
					holder.setTextColor(R.id.tv_title, "#CCBE97");
					holder.setVisibility(R.id.tv_follow, View.VISIBLE);
				} else {
					holder.setTextColor(R.id.tv_title, "#cecece");
					holder.setVisibility(R.id.tv_follow, View.INVISIBLE);
				}
				holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listener is attached on every bind, so position always matches the
						// tab drawn here. Redrawing all tabs leaves exactly one highlighted, and
						// the new type is searched from page 1.
						mTitleIndex = position;
						notifyDataSetChanged();
						mPageIndex = 1;
						getSearchData();
					}
				});
			}
		};
		mRecyclerViewTitleList.setAdapter(mTitleAdapter);

		mRecyclerViewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
		// Each outer row is one result section. Its nested list gets a new layout manager and
		// adapter on every bind, because recycled rows can move between section types.
		mAdapter = new RecyclerViewAdapter<SearchBean>(mDataBeanList, R.layout.item_home_search) {
			@Override
			protected void setDate(RecyclerViewHolder viewHolder, SearchBean bean, int position) {
				// The nested list comes from the row layout, so the same view is reused whenever
				// the outer row is recycled.
				RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.recyclerView_list);
				recyclerView.setLayoutManager(new LinearLayoutManager(thisActivity, LinearLayoutManager.VERTICAL, false));
				recyclerView.setItemAnimator(new DefaultItemAnimator());
				recyclerView.setVerticalFadingEdgeEnabled(true);//是否竖直渐显示退
				recyclerView.setFadingEdgeLength(50);//设置边缘渐显示退的长度
				// A type not matched here leaves the row's title and nested adapter as they were.
				// searchReturn only adds the six types below, so search results always match one
				// case.
				switch (bean.getOpen_target_type()) {
					case "teach":
						viewHolder.setText(R.id.tv_title, "教师");
						recyclerView.setAdapter(new RecyclerViewAdapter<SearchBean.DataTeachBean>(bean.getData_teach(), R.layout.item_teach) {
							@Override
							protected void setDate(RecyclerViewHolder holder, SearchBean.DataTeachBean bean, int position) {
								// Teacher rows load the thumbnail through ApiService.getImgUrl,
								// with a placeholder until the image arrives.
								Glide.with(thisActivity)
										.load(ApiService.getImgUrl(bean.getThumb_image()))
										.diskCacheStrategy(DiskCacheStrategy.SOURCE)
										.placeholder(R.mipmap.image_image)
										.into((ImageView) holder.getView(R.id.iv_teacher_avatar));
								holder.setText(R.id.tv_teacher_name, bean.getName());
								holder.setText(R.id.tv_teacher_content, bean.getDescription());
							}
						});
						break;
					case "course":
						viewHolder.setText(R.id.tv_title, "课程");
						recyclerView.setAdapter(new RecyclerViewAdapter<SearchBean.DataCourseBean>(bean.getData_course(), R.layout.item_course_right) {
							@Override
							protected void setDate(RecyclerViewHolder holder, SearchBean.DataCourseBean bean, int position) {
								holder.setText(R.id.tv_title, bean.getName());
								Glide.with(thisActivity)
										.load(ApiService.getImgUrl(bean.getThumb_image()))
										.diskCacheStrategy(DiskCacheStrategy.SOURCE)
										.placeholder(R.mipmap.image_image)
										.into((ImageView) holder.getView(R.id.iv_image));
								// Assumes every course carries a teacher object, since its name
								// and job are read without a null check.
								holder.setText(R.id.tv_name, bean.getTeacher().getName());
								holder.setText(R.id.tv_call, bean.getTeacher().getJob());
								// An is_charge of 0 shows the free label; any other value shows
								// the sales price after a yen sign.
								if (bean.getIs_charge() == 0) {
									holder.setText(R.id.tv_salesprice, "免费");
								} else {
									holder.setText(R.id.tv_salesprice, "￥" + bean.getSalesprice());
								}
								holder.setText(R.id.tv_play_count,bean.getPlay_count()+"人在学");
								holder.setText(R.id.tv_label,bean.getShow_text());
								// Only the exact text 已购 gets the bought background. A null or
								// different text gets the other background.
								if (bean.getShow_text()!=null&&bean.getShow_text().equals("已购")){
									holder.setBackground(R.id.tv_label,R.drawable.shape_bg_course_is_buy_true);
								}else {
									holder.setBackground(R.id.tv_label,R.drawable.shape_bg_course_is_buy_false);
								}

								// Keeps at most the first two tags. For example, tags [a, b, c]
								// become [a, b], which fill one row of the two-column grid below.
								List<String> arrayList=new ArrayList<>();
								for (String str:bean.getTag_ids_text()) {
									if (arrayList.size()<2){
										arrayList.add(str);
									}
								}
								Log.e("yw","数量："+arrayList.size());
								((RecyclerView)holder.getView(R.id.recyclerView_list)).setLayoutManager(new GridLayoutManager(thisActivity, 2, GridLayoutManager.VERTICAL, false) {
									@Override
									public boolean canScrollVertically() {
										return false;
									}
								});
								((RecyclerView)holder.getView(R.id.recyclerView_list)).setItemAnimator(new DefaultItemAnimator());
								((RecyclerView)holder.getView(R.id.recyclerView_list)).setAdapter(new RecyclerViewAdapter<String>(arrayList, R.layout.item_course_right_tag) {
									@Override
									protected void setDate(RecyclerViewHolder holder, String s, int position) {
										holder.setText(R.id.tv_title,s);
									}
								});

								holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// The course id goes in the string extras map, while help
										// and forum ids below go in the integer map.
										onStartActivity(CourseInfoActivity.class, new HashMap<String, String>() {{
											put("id", bean.getId() + "");
										}}, null, 0);
									}
								});
							}
						});
						break;
					case "help":
						viewHolder.setText(R.id.tv_title, "求助");
						recyclerView.setAdapter(new RecyclerViewAdapter<SearchBean.DataHelpBean>(bean.getData_help(), R.layout.item_home_search_item) {
							@Override
							protected void setDate(RecyclerViewHolder holder, SearchBean.DataHelpBean bean, int position) {
								// Help and forum rows share item_home_search_item. Each type shows
								// its own block and hides the other, since a recycled row may have
								// shown either.
								holder.setVisibility(R.id.ll_help, View.VISIBLE);
								holder.setVisibility(R.id.rl_forum, View.GONE);
								Glide.with(thisActivity)
										.load(ApiService.getImgUrl(bean.getUser().getAvatar()))
										.diskCacheStrategy(DiskCacheStrategy.SOURCE)
										.placeholder(R.mipmap.icon_user_head)
										.into(((CircleImageView) holder.getView(R.id.iv_help_avatar)));
								// User, title, content, follower count and time are read straight
								// from the bean; the count gets a fixed suffix.
								holder.setText(R.id.tv_help_user_name, bean.getUser().getNickname());
								holder.setText(R.id.tv_help_title, bean.getTitle());
								holder.setText(R.id.tv_help_content, bean.getContent());
								holder.setText(R.id.tv_help_collection_count, bean.getCollection_count()+"人在关注");
								holder.setText(R.id.tv_help_time, bean.getCreatetime_text());

								// Images are laid out by count. With none, the grid is hidden.
								// With one, a single large image replaces the grid. With two, a
								// two-column grid is used, and with three or more, a three-column
								// grid. For example, four images fill one row of three plus one.
								if (bean.getImages().size() > 0) {
									holder.setVisibility(R.id.img_help_recyclerView, View.VISIBLE);
								} else {
									holder.setVisibility(R.id.img_help_recyclerView, View.GONE);
								}
								// The large image is hidden first, so a recycled row that showed
								// one does not keep it when this bean has a different count.
								holder.setVisibility(R.id.iv_big_img_help,View.GONE);
								if (bean.getImages().size() >= 3) {
									((RecyclerView) holder.getView(R.id.img_help_recyclerView)).setLayoutManager(new GridLayoutManager(thisActivity, 3));//声明布局管理器
								} else if (bean.getImages().size() ==1) {
									holder.setVisibility(R.id.iv_big_img_help,View.VISIBLE);
									holder.setVisibility(R.id.img_help_recyclerView,View.GONE);
									Glide.with(thisActivity)
											.load(ApiService.getImgUrl(bean.getImages().get(0)))
											.diskCacheStrategy(DiskCacheStrategy.SOURCE)
											.placeholder(R.mipmap.image_image)
											.into((ImageView)holder.getView(R.id.iv_big_img_help));
									holder.getView(R.id.iv_big_img_help).setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// The image viewer gets the single image as uri0, with
											// size 1 and position 0.
											onStartActivity(ImagerViewPager.class, new HashMap<String, String>() {{
												put("uri0", ApiService.getImgUrl(bean.getImages().get(0)));
											}}, new HashMap<String, Integer>() {{
												put("size", 1);
												put("position", 0);
											}}, 0);
										}
									});
								} else {
									((RecyclerView) holder.getView(R.id.img_help_recyclerView)).setLayoutManager(new GridLayoutManager(thisActivity, 2));//声明布局管理器
								}
								((RecyclerView) holder.getView(R.id.img_help_recyclerView)).setItemAnimator(new DefaultItemAnimator());
								((RecyclerView) holder.getView(R.id.img_help_recyclerView)).setAdapter(new RecyclerViewAdapter<String>(bean.getImages(), R.layout.item_circle_image) {
									@Override
									protected void setDate(RecyclerViewHolder holder, String item, int position) {
										Glide.with(thisActivity)
												.load(ApiService.getImgUrl(item))
												.diskCacheStrategy(DiskCacheStrategy.SOURCE)
												.placeholder(R.mipmap.image_image)
												.into((ImageView)holder.getView(R.id.iv_img));
										holder.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												// Passes every image as uri0, uri1, … plus the count
												// and the tapped position. For example, tapping the
												// second of three images sends uri0 to uri2, size 3
												// and position 1.
												onStartActivity(ImagerViewPager.class, new HashMap<String, String>() {{
													for (int i = 0; i < bean.getImages().size(); i++) {
														put("uri" + i, ApiService.getImgUrl(bean.getImages().get(i)));
													}
												}}, new HashMap<String, Integer>() {{
													put("size", bean.getImages().size());
													put("position", position);
												}}, 0);
											}
										});
									}
								});

								// Tapping the row and tapping the reply area both open the same
								// answer detail with the help id.
								holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										onStartActivity(AnswerInfoActivity.class, null, new HashMap<String, Integer>() {{
											put("id", bean.getId());
										}}, 0);
									}
								});
								holder.getView(R.id.ll_help_go_to_reply).setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										onStartActivity(AnswerInfoActivity.class, null, new HashMap<String, Integer>() {{
											put("id", bean.getId());
										}}, 0);
									}
								});
							}
						});
						break;
					case "forum":
						viewHolder.setText(R.id.tv_title, "加油站");
						recyclerView.setAdapter(new RecyclerViewAdapter<SearchBean.DataForumBean>(bean.getData_forum(), R.layout.item_home_search_item) {
							@Override
							protected void setDate(RecyclerViewHolder holder, SearchBean.DataForumBean bean, int position) {
								// Mirrors the help case: the forum block is shown and the help
								// block hidden on this shared layout.
								holder.setVisibility(R.id.ll_help, View.GONE);
								holder.setVisibility(R.id.rl_forum, View.VISIBLE);
								Glide.with(thisActivity)
										.load(ApiService.getImgUrl(bean.getUser().getAvatar()))
										.diskCacheStrategy(DiskCacheStrategy.SOURCE)
										.placeholder(R.mipmap.icon_user_head)
										.into(((CircleImageView) holder.getView(R.id.iv_forum_avatar)));
								holder.setText(R.id.tv_forum_user_name, bean.getUser().getNickname());
								holder.setText(R.id.tv_forum_content, bean.getContent());
								holder.setText(R.id.tv_forum_time, bean.getCreatetime_text());
								holder.setText(R.id.tv_forum_label, bean.getShow_text());

								// The label shows only for non-null, non-empty text, so forum rows
								// without a status take no space for it.
								if (bean.getShow_text() != null && bean.getShow_text().length() > 0) {
									holder.setVisibility(R.id.tv_forum_label, View.VISIBLE);
								} else {
									holder.setVisibility(R.id.tv_forum_label, View.GONE);
								}

								// Forum images arrive as one comma-separated string rather than a
								// list. For example, "a.jpg,b.jpg" splits into two entries and
								// uses the two-column grid.
								List<String> fileList = new ArrayList<>();
								if (bean.getImages() != null && bean.getImages().length() > 0) {
									holder.setVisibility(R.id.img_forum_recyclerView, View.VISIBLE);
									String[] file = bean.getImages().split(",");
									for (String fileStr : file) {
										fileList.add(fileStr);
									}
								} else {
									holder.setVisibility(R.id.img_forum_recyclerView, View.GONE);
								}
								holder.setVisibility(R.id.iv_big_img_forum,View.GONE);
								// The same count rules as help images, applied to the split list;
								// a null or empty string gives an empty list and the hidden grid.
								if (fileList.size() >= 3) {
									((RecyclerView) holder.getView(R.id.img_forum_recyclerView)).setLayoutManager(new GridLayoutManager(thisActivity, 3));//声明布局管理器
								} else if (fileList.size() ==1) {
									holder.setVisibility(R.id.iv_big_img_forum,View.VISIBLE);
									holder.setVisibility(R.id.img_forum_recyclerView,View.GONE);
									Glide.with(thisActivity)
											.load(ApiService.getImgUrl(fileList.get(0)))
											.diskCacheStrategy(DiskCacheStrategy.SOURCE)
											.placeholder(R.mipmap.image_image)
											.into((ImageView)holder.getView(R.id.iv_big_img_forum));
									holder.getView(R.id.iv_big_img_forum).setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											onStartActivity(ImagerViewPager.class, new HashMap<String, String>() {{
												// The viewer gets the single forum image as uri0,
												// with size 1 and position 0, as in the help case.
												put("uri0", ApiService.getImgUrl(fileList.get(0)));
											}}, new HashMap<String, Integer>() {{
												put("size", 1);
												put("position", 0);
											}}, 0);
										}
									});
								} else {
									((RecyclerView) holder.getView(R.id.img_forum_recyclerView)).setLayoutManager(new GridLayoutManager(thisActivity, 2));//声明布局管理器
								}
								((RecyclerView) holder.getView(R.id.img_forum_recyclerView)).setItemAnimator(new DefaultItemAnimator());
								((RecyclerView) holder.getView(R.id.img_forum_recyclerView)).setAdapter(new RecyclerViewAdapter<String>(fileList, R.layout.item_circle_image) {
									@Override
									protected void setDate(RecyclerViewHolder holder, String item, int position) {
										Glide.with(thisActivity)
												.load(ApiService.getImgUrl(item))
												.diskCacheStrategy(DiskCacheStrategy.SOURCE)
												.placeholder(R.mipmap.image_image)
												.into((ImageView)holder.getView(R.id.iv_img));
										holder.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												onStartActivity(ImagerViewPager.class, new HashMap<String, String>() {{
													for (int i = 0; i < fileList.size(); i++) {
														put("uri" + i, ApiService.getImgUrl(fileList.get(i)));
													}
												}}, new HashMap<String, Integer>() {{
													put("size", fileList.size());
													put("position", position);
												}}, 0);
											}
										});
									}
								});

								holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										onStartActivity(CheerInfoActivity.class, null, new HashMap<String, Integer>() {{
											put("id", bean.getId());
										}}, 0);
									}
								});

							}
						});
						break;
					case "live":
						viewHolder.setText(R.id.tv_title, "直播");
						recyclerView.setAdapter(new RecyclerViewAdapter<SearchBean.DataLiveBean>(bean.getData_live(), R.layout.item_search_live_item) {
							@Override
							protected void setDate(RecyclerViewHolder holder, SearchBean.DataLiveBean bean, int position) {
								// A null image string sets the placeholder resource directly
								// instead of starting a load.
								if (bean.getImages() != null) {
									Glide.with(thisActivity)
											.load(ApiService.getImgUrl(bean.getImages()))
											.diskCacheStrategy(DiskCacheStrategy.SOURCE)
											.placeholder(R.mipmap.image_image)
											.into((ImageView) holder.getView(R.id.iv_image));
								} else {
									holder.setImageResource(R.id.iv_image, R.mipmap.image_image);
								}
								// v_link is shown at even positions (0, 2, 4 …) and hidden at odd
								// ones.
								if (position == 0 || position%2==0) {
									holder.setVisibility(R.id.v_link, View.VISIBLE);
								} else {
									holder.setVisibility(R.id.v_link, View.GONE);
								}
								holder.setText(R.id.tv_title, bean.getTitle());
								holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Opens the player with the title, the id as text and the
										// RTMP address from play_url.
										onStartActivity(LiveIngPlayActivity.class, new HashMap<String, String>() {{
											put("name", bean.getTitle()); // 视频名称
											put("id", bean.getId()+""); // 直播 ID
											put("url", bean.getPlay_url().getRtmp());
										}}, null, 0);
									}
								});
							}
						});
						break;
					case "user":
						viewHolder.setText(R.id.tv_title, "用户");
						recyclerView.setAdapter(new RecyclerViewAdapter<SearchBean.DataUserBean>(bean.getData_user(), R.layout.item_search_user_item) {
							@Override
							protected void setDate(RecyclerViewHolder holder, SearchBean.DataUserBean bean1, int position) {
								// Uses bean1 so the user item does not shadow the outer section
								// bean.
								Glide.with(thisActivity)
										.load(ApiService.getImgUrl(bean1.getAvatar()))
										.diskCacheStrategy(DiskCacheStrategy.SOURCE)
										.placeholder(R.mipmap.icon_user_head)
										.into((CircleImageView) holder.getView(R.id.iv_avatar));
								holder.setText(R.id.tv_title, bean1.getNickname());
								// Avatar, name and the whole row all open the same user page
								// through toUserInfo.
								holder.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										toUserInfo(bean1.getId());
									}
								});
								holder.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										toUserInfo(bean1.getId());
									}
								});
								holder.setText(R.id.tv_body, bean1.getBio());
								// The follower count is shown after a fixed prefix.
								holder.setText(R.id.tv_count, "粉丝数：" + bean1.getFensi_count());
								// An is_focus_user of 0 shows the follow button and 1 shows the
								// followed label; any other value hides both.
								switch (bean1.getIs_focus_user()) {
									case 0:
										holder.setVisibility(R.id.tv_label, View.GONE);
										holder.setVisibility(R.id.ll_user_follow, View.VISIBLE); // 关注
										break;
									case 1:
										holder.setVisibility(R.id.tv_label, View.VISIBLE);
										holder.setVisibility(R.id.ll_user_follow, View.GONE);
										break;
									default:
										holder.setVisibility(R.id.tv_label, View.GONE);
										holder.setVisibility(R.id.ll_user_follow, View.GONE);
										break;
								}
								holder.getView(R.id.ll_user_follow).setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										showLoaderDialog("正在操作中");
										// An id of -1 is treated as broken user data. No request
										// is sent, and a retry message is shown instead.
										if (bean1.getId() != -1) {
											mUserListIndex = position;
											toggleFocus(bean1.getId());
										} else {
											dismiss();
											ToastUtils.show("用户信息异常，请重试");
										}
									}
								});
								holder.getView(R.id.tv_label).setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Unfollowing asks for confirmation first. The confirm
										// handler closes the prompt, records the row and sends the
										// same toggle request used for following.
										showRemind("确定要取消关注吗？", new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												dismiss();
												mUserListIndex = position;
												toggleFocus(bean1.getId());
											}
										});
									}
								});
								holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										toUserInfo(bean1.getId());
									}
								});
							}
						});
						break;
				}
			}
		};
		mRecyclerViewList.setAdapter(mAdapter);
		mRecyclerViewList.setVerticalFadingEdgeEnabled(true);//是否竖直渐显示退
		mRecyclerViewList.setFadingEdgeLength(50);//设置边缘渐显示退的长度
	}

	/**
	 * 按钮点击事件
	 */
	@OnClick({R.id.header_search_btn})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.header_search_btn:
				// The search button restarts from page 1 with the current tab and keyword.
				mPageIndex = 1;
				getSearchData();
				break;
		}
	}

	@Override
	public void toggleFocusReturn(boolean isSuccess, Object object) {
		super.toggleFocusReturn(isSuccess, object);
		dismiss();
		if (isSuccess) {
			ToggleFocusBean toggleFocusBean = (ToggleFocusBean) object;
			for (int i = 0; i < mDataBeanList.size(); i++) {
				// Only user sections are updated; other section types pass through the switch
				// untouched.
				switch (mDataBeanList.get(i).getOpen_target_type()) {
					case "user":
						mDataBeanList.get(i).getData_user().get(mUserListIndex).setIs_focus_user(toggleFocusBean.getIs_focus());
						mAdapter.notifyItemChanged(i);
						break;
				}
			}
		} else {
			ToastUtils.show(object.toString());
		}
	}

	@Override
	public void searchReturn(boolean isSuccess, Object object) {
		if (isSuccess) {
			List<SearchBean> searchBeanList = (List<SearchBean>) object;
			// An empty reply on a later page changes nothing, while on page 1 it shows the
			// no-content message and clears the old rows.
			if (searchBeanList.size() > 0) {
				if (mPageIndex == 1) {
					mDataBeanList.clear();
				}
				for (SearchBean dataBean : searchBeanList) {
					switch (dataBean.getOpen_target_type()) {
						case "teach":
							if (dataBean.getData_teach().size() > 0) {
								mDataBeanList.add(dataBean);
							}
							break;
						case "course":
							if (dataBean.getData_course().size() > 0) {
								mDataBeanList.add(dataBean);
							}
							break;
						case "help":
							if (dataBean.getData_help().size() > 0) {
								mDataBeanList.add(dataBean);
							}
							break;
						case "forum":
							if (dataBean.getData_forum().size() > 0) {
								mDataBeanList.add(dataBean);
							}
							break;
						case "live":
							if (dataBean.getData_live().size() > 0) {
								mDataBeanList.add(dataBean);
							}
							break;
						case "user":
							if (dataBean.getData_user().size() > 0) {
								mDataBeanList.add(dataBean);
							}
							break;
					}
				}
				mAdapter.notifyDataSetChanged();
				// Which loading state is set depends on whether any section survived the filtering
				// above.
				if (mDataBeanList.size() > 0) {
					onLoadingGone(0, null);
				} else {
					onLoadingGone(1, "暂无更多内容");
				}
			} else if (mPageIndex == 1) {
				mDataBeanList.clear();
				mAdapter.notifyDataSetChanged();
				onLoadingGone(1, "暂无更多内容");
			}
		} else {
			ToastUtils.show(object.toString());
		}
		// The pull-to-refresh header is closed on every reply, success or failure.
		mRefreshLayout.finishRefresh();
	}

}
