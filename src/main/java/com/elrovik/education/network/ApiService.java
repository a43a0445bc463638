/*
 * Builds one Retrofit client for the server's /api/ endpoints and shares it through two static
 * factories. It also offers helpers that resolve the server and chat hosts and turn relative image
 * paths into full URLs. The private constructor wires an OkHttp client whose interceptor adds the
 * stored login token and JSON headers to every request. Retrofit then generates ApiManagerService,
 * whose methods map each endpoint to an RxJava Observable of the BaseJson envelope. Callers take
 * apiManager from getInstance or getLoginInstance and subscribe to a returned Observable; no
 * request is sent before that.
 */
package com.elrovik.education.network;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.elrovik.education.utils.KLog;
import com.elrovik.education.utils.SPUtils;
import com.elrovik.education.viewmodel.bean.ConfigBean;
import com.elrovik.education.viewmodel.bean.ToggleFocusBean;
import com.elrovik.education.viewmodel.bean.UploadBean;
import com.elrovik.education.viewmodel.bean.UserInfoBean;
import com.elrovik.education.viewmodel.home.circle.answer.bean.AddHelpBean;
import com.elrovik.education.viewmodel.home.circle.answer.bean.AddHelpCommentBean;
import com.elrovik.education.viewmodel.home.circle.answer.bean.DelHelpCommentBean;
import com.elrovik.education.viewmodel.home.circle.answer.bean.HelpCommentListsBean;
import com.elrovik.education.viewmodel.home.circle.answer.bean.HelpCommentToggleFavBean;
import com.elrovik.education.viewmodel.home.circle.answer.bean.HelpDetailBean;
import com.elrovik.education.viewmodel.home.circle.answer.bean.HelpListsBean;
import com.elrovik.education.viewmodel.home.circle.answer.bean.HelpMoreCommentListsBean;
import com.elrovik.education.viewmodel.home.circle.answer.bean.HelpRankBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.AddForumBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.AddForumCommentBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.DelForumBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.DelForumCommentBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumCommentListsBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumCommentToggleFavBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumDetailBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumListsBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumMoreCommentListsBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumToggleCollectionBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.ToggleFavBean;
import com.elrovik.education.viewmodel.home.circle.cheer.bean.TopicListsBean;
import com.elrovik.education.viewmodel.home.circle.follow.bean.ForumFocusListsBean;
import com.elrovik.education.viewmodel.home.course.bean.AddCommentBean;
import com.elrovik.education.viewmodel.home.course.bean.CourseCommentListsBean;
import com.elrovik.education.viewmodel.home.course.bean.CourseDetailBean;
import com.elrovik.education.viewmodel.home.course.bean.CourseListsBean;
import com.elrovik.education.viewmodel.home.course.bean.CourseToggleCollectionBean;
import com.elrovik.education.viewmodel.home.course.bean.ListTreeBean;
import com.elrovik.education.viewmodel.home.home.bean.HomeCourseListsBean;
import com.elrovik.education.viewmodel.home.home.bean.SearchBean;
import com.elrovik.education.viewmodel.home.home.bean.TaskListsBean;
import com.elrovik.education.viewmodel.home.home.bean.UserDataListBean;
import com.elrovik.education.viewmodel.home.study.bean.CreateOrderBean;
import com.elrovik.education.viewmodel.home.study.bean.GetLiveIngBean;
import com.elrovik.education.viewmodel.home.user.bean.GuanZhuListBean;
import com.elrovik.education.viewmodel.home.user.bean.MyColloctionListsBean;
import com.elrovik.education.viewmodel.home.user.bean.MyForumListsBean;
import com.elrovik.education.viewmodel.home.user.bean.MyHelpCommentBean;
import com.elrovik.education.viewmodel.home.user.bean.MyHelpListsBean;
import com.elrovik.education.viewmodel.home.user.bean.MyOrderListsBean;
import com.elrovik.education.viewmodel.home.user.bean.VisitListBean;
import com.elrovik.education.viewmodel.home.user.followfans.bean.FenSiBean;
import com.elrovik.education.viewmodel.home.user.help.bean.ArticleDetailBean;
import com.elrovik.education.viewmodel.home.user.help.bean.FeedbackReasonsBean;
import com.elrovik.education.viewmodel.home.user.help.bean.MyFeedBackBean;
import com.elrovik.education.viewmodel.home.user.help.bean.UserHelpListBean;
import com.elrovik.education.viewmodel.home.user.livevideo.bean.AddLiveBean;
import com.elrovik.education.viewmodel.home.user.livevideo.bean.GetLiveUrlBean;
import com.elrovik.education.viewmodel.home.user.livevideo.bean.MyLiveListsBean;
import com.elrovik.education.viewmodel.home.user.livevideo.bean.MyLiveYuboListsBean;
import com.elrovik.education.viewmodel.home.user.news.bean.ChatInfoBean;
import com.elrovik.education.viewmodel.home.user.news.bean.ChatOffcialListBean;
import com.elrovik.education.viewmodel.home.user.news.bean.ChatSendBean;
import com.elrovik.education.viewmodel.home.user.news.bean.ChatUserListBean;
import com.elrovik.education.viewmodel.home.user.set.bean.AddressListBean;
import com.elrovik.education.viewmodel.home.user.set.bean.GetareaBean;
import com.elrovik.education.viewmodel.login.bean.AppLoginBean;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Keeps no per-request state. The token is read from SPUtils for each request, and the host is
 * fixed into the base URL when an instance is built, so a fresh instance from getLoginInstance
 * picks up a changed education.host property.
 */
public class ApiService {

    /**
     * The shared instance. getInstance fills it only while it is null, whereas getLoginInstance
     * overwrites it on every call, so a reference taken earlier keeps pointing at the older
     * client.
     */
    private static ApiService apiService;
    /**
     * Retrofit-generated implementation of ApiManagerService, assigned once in the constructor;
     * callers reach endpoints as getInstance().apiManager followed by the call.
     */
    public ApiManagerService apiManager;
    /** The server host: the system property education.host where it is set, else the given default. */
    public static String host(String defaultHost) {
        // The property is read on every call. getImgUrl sees a change at once, but an existing
        // instance's base URL does not, because the constructor reads the property only once.
        return System.getProperty("education.host", defaultHost);
    }

    /** The live-chat host: the system property education.chat where it is set, else the given default. */
    public static String chatHost(String defaultHost) {
        return System.getProperty("education.chat", defaultHost);
    }

    /**
     * Resolves an image path to a full URL using host() with the same default as the API base URL.
     * A null input gives an empty string, a value starting with "http" comes back unchanged, and
     * anything else gets the host prepended. Each branch logs the value at error level through
     * android.util.Log, and the result is never null.
     */
    public static String getImgUrl(String pLogo) {
        if (pLogo == null) {
            Log.e("yw", "图片地址：" + pLogo);
            pLogo = "";
        } else {
            // This is a prefix test, so only a path that starts with "http" is left without the
            // host.
            if (pLogo.startsWith("http")) {
                Log.e("yw", "图片地址：" + pLogo);
            } else {
                pLogo = host("https://api.learning-service.example") + pLogo;
                Log.e("yw", "图片地址：" + pLogo);
            }
        }
        return pLogo;
    }

    /**
     * Replaces the shared instance unconditionally and returns it, building a new OkHttp and
     * Retrofit pair on each call. Later getInstance calls return this new object, while apiManager
     * references fetched before remain separate, working clients.
     */
    public static ApiService getLoginInstance() {
        // The class lock makes concurrent calls build and assign one after another; the field
        // keeps whichever instance was assigned last.
        synchronized (ApiService.class) {
                apiService = new ApiService();
        }
        return apiService;
    }

    /**
     * Returns the shared instance, constructing it on the first call while the field is still
     * null; afterwards it returns the same object until getLoginInstance replaces it.
     */
    public static ApiService getInstance() {
        if (apiService == null) {
            synchronized (ApiService.class) {
                    apiService = new ApiService();
            }
        }
        return apiService;
    }

    /**
     * Private, so instances come only from the two static factories; each construction builds its
     * own logging interceptor, OkHttp client and Retrofit proxy.
     */
    private ApiService() {

        //打印Log日志
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // With Level.BASIC, only request and response lines pass to KLog; headers and
                // bodies do not.
                KLog.e(message);
            }
        }).setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Reads may wait 5000 seconds (about 83 minutes) and connecting up to one minute.
        // Application interceptors run in the order added, so the logging interceptor sees each
        // request before the header interceptor below adds the token and content headers.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(5000, TimeUnit.SECONDS)
                .connectTimeout(1, TimeUnit.MINUTES)
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(chain -> {
                    Request original = chain.request();
                    // Read on every request rather than once at build time, so a token saved after
                    // login applies to the next call without rebuilding the client; when none is
                    // stored, the getString default is used.
                    String token = SPUtils.getString("token", "");
                    // newBuilder copies the original's URL, method, headers and body, and the
                    // three headers are added on top. The method call passes the original method
                    // and body through as Retrofit built them.
                    Request request = original.newBuilder()
                            .addHeader("Content-Type", "application/json")
                            .addHeader("Charset", "UTF-8")
                            .addHeader("token", token)
                            .method(original.method(), original.body())
                            .build();
                    // Hands the rewritten request down the chain; the response returns back
                    // through the logging interceptor.
                    return chain.proceed(request);
                })
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host("https://api.learning-service.example") + "/api/")
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build();
        // Generates the interface proxy; each later method call builds its request from that
        // method's annotations and arguments.
        apiManager = retrofit.create(ApiService.ApiManagerService.class);
    }


    public interface ApiManagerService {
        //上传
        @POST("common/upload")
        Observable<BaseJson<UploadBean>> upload(@Body RequestBody requestBody);
        /**
         * Same path as upload, but sends a single multipart part as a multipart form.
         */
        @Multipart
        @POST("common/upload")
        Observable<BaseJson<UploadBean>> uploadFile(@Part MultipartBody.Part file);

        //登录流程
        //短信
        @POST("sms/appsend")
        Observable<BaseJson<String>> smsSend(@Body RequestBody requestBody);
        //app注册获取用户信息
        @POST("user/applogin")
        Observable<BaseJson<AppLoginBean>> applogin(@Body RequestBody requestBody);
        //app编辑无用户信息绑定手机号
        @POST("user/appprofile")
        Observable<BaseJson<String>> appprofile(@Body RequestBody requestBody);

        //登录注册
        //邮箱登录
        @POST("user/login")
        Observable<BaseJson<AppLoginBean>> login(@Body RequestBody requestBody);
        //忘记密码修改
        @POST("user/updatepwd")
        Observable<BaseJson<String>> updatepwd(@Body RequestBody requestBody);

        //获取文章
        //获取文章详情
        @GET("ssedu.article/detail")
        Observable<BaseJson<ArticleDetailBean>> article_detail(@Query("article_id") int article_id);
        //获取文章求助信息
        @GET("ssedu.article/helplists")
        Observable<BaseJson<UserHelpListBean>> user_helplists();

        //获取配置
        @GET("ssedu.config/config")
        Observable<BaseJson<ConfigBean>> config(@Query("name") String name);


        //课程
        //分类树
        @GET("ssedu.course_category/list_tree")
        Observable<BaseJson<List<ListTreeBean>>> list_tree();

        //课程列表
        @GET("ssedu.course/lists")
        Observable<BaseJson<HomeCourseListsBean>> home_course_lists(@Query("tag_id") int tag_id);

        @GET("ssedu.course/lists")
        Observable<BaseJson<CourseListsBean>> course_lists(@Query("category_id") String category_id,
                                                           @Query("q") String q,
                                                           @Query("pagesize") int pagesize,
                                                           @Query("page") String page);
        //课程详情
        @GET("ssedu.course/detail")
        Observable<BaseJson<CourseDetailBean>> course_detail(@Query("course_id") Integer course_id);

        //收藏课程
        @POST("ssedu.course/toggle_collection")
        Observable<BaseJson<CourseToggleCollectionBean>> course_toggle_collection(@Body RequestBody requestBody);

        //课程搜索
        @GET("ssedu.course/search")
        Observable<BaseJson<List<SearchBean>>> search(@Query("fenlei") int fenlei,
                                                      @Query("q") String q,
                                                      @Query("page") int page,
                                                      @Query("pagesize") int pagesize);

        //任务
        //获取时间任务
        @GET("ssedu.task/lists")
        Observable<BaseJson<TaskListsBean>> task_lists(@Query("date") String date);

        //标签
        @GET("ssedu.task/biaoqian_lists")
        Observable<BaseJson<List<String>>> biaoqian_lists();

        //删除任务
        @POST("ssedu.task/del_task")
        Observable<BaseJson<Object>> del_task(@Body RequestBody requestBody);

        //添加任务
        @POST("ssedu.task/add_task")
        Observable<BaseJson<Object>> add_task(@Body RequestBody requestBody);


        //班级有关
        //添加班级动态
        @POST("ssedu.live/add_live")
        Observable<BaseJson<AddLiveBean>> add_live(@Body RequestBody requestBody);

        //直播间
        //获取班级动态
        @GET("ssedu.live/get_live_ing")
        Observable<BaseJson<GetLiveIngBean>> get_live_ing(@Query("q") String content,
                                                          @Query("page") int pageNum,
                                                          @Query("pagesize") int pagesize);

        //获取直播地址
        @GET("ssedu.live/get_live_url")
        Observable<BaseJson<GetLiveUrlBean>> get_live_url(@Query("live_id") String live_id);

        //生成订单
        @POST("ssedu.course_order/create_order")
        Observable<BaseJson<CreateOrderBean>> create_order(@Body RequestBody requestBody);

        //我的订单
        @GET("ssedu.course_order/lists")
        Observable<BaseJson<MyOrderListsBean>> my_order_lists(@Query("page") int page,
                                                              @Query("pagesize") int pagesize);

        //我的直播
        @GET("ssedu.live/my_lists")
        Observable<BaseJson<MyLiveListsBean>> my_live_lists();

        //获取预播
        @GET("ssedu.live_yubo/my_lists")
        Observable<BaseJson<MyLiveYuboListsBean>> my_live_yubo_lists();

        //添加预播
        @POST("ssedu.live_yubo/add")
        Observable<BaseJson<Object>> add_live_yubo(@Body RequestBody requestBody);


        //聊天接口
        //聊天用户列表（点赞求助）
        @GET("ssedu.chat/user_list")
        Observable<BaseJson<ChatUserListBean>> chat_user_list();
        //聊天列表（私信官方）
        @GET("ssedu.message/lists")
        Observable<BaseJson<ChatOffcialListBean>> chat_offcial_list(@Query("page") int page,
                                                                    @Query("pagesize") int pagesize);

        //聊天内容
        @GET("ssedu.chat/chat_info")
        Observable<BaseJson<ChatInfoBean>> chat_info(@Query("to_user_id") int to_user_id,
                                                     @Query("page") int page,
                                                     @Query("pagesize") int pagesize);

        //发送信息
        @POST("ssedu.chat/send")
        Observable<BaseJson<ChatSendBean>> chat_send(@Body RequestBody requestBody);

        //课程评论
        //评论发布
        @POST("ssedu.course_comment/add_comment")
        Observable<BaseJson<AddCommentBean>> add_comment(@Body RequestBody requestBody);

        //评论列表
        @GET("ssedu.course_comment/lists")
        Observable<BaseJson<CourseCommentListsBean>> course_comment_lists(@Query("course_id") Integer course_id);


        //个人中心
        //个人中心数据
        @GET("user/data_list")
        Observable<BaseJson<UserDataListBean>> user_data_list();

        //用户信息
        @GET("user/getprofile")
        Observable<BaseJson<UserInfoBean>> getprofile();

        //他人用户信息
        @GET("user/getprofile_byid")
        Observable<BaseJson<UserInfoBean>> getprofile_byid(@Query("uid") int uid);


        //个人中心的问答部分
        //我的求助列表
        @GET("ssedu.help/my_lists")
        Observable<BaseJson<MyHelpListsBean>> my_help_lists();

        //他人求助列表
        @GET("ssedu.help/my_lists")
        Observable<BaseJson<MyHelpListsBean>> my_help_lists(@Query("uid") int uid);

        //删除求助
        @POST("ssedu.help/del_help")
        Observable<BaseJson<Object>> del_my_help(@Body RequestBody requestBody);

        //生成求助
        @POST("ssedu.help/add_help")
        Observable<BaseJson<AddHelpBean>> add_help(@Body RequestBody requestBody);

        //求助评论
        @GET("ssedu.help_comment/my_comment")
        Observable<BaseJson<MyHelpCommentBean>> my_help_comment();

        //他人求助评论
        @GET("ssedu.help_comment/my_comment")
        Observable<BaseJson<MyHelpCommentBean>> my_help_comment(@Query("uid") int uid);

        //关注列表（问答球评论的人）
        @GET("user/guanzhu_list")
        Observable<BaseJson<GuanZhuListBean>> guanzhu_list(@Query("pagesize") int pagesize,
                                                           @Query("page") String page);


        //粉丝（问答球评论的人）
        @GET("user/fensi_list")
        Observable<BaseJson<FenSiBean>> fensi_list(@Query("pagesize") int pagesize,
                                                           @Query("page") String page);

        //我的足迹
        @GET("user/visit_list")
        Observable<BaseJson<VisitListBean>> visit_list(@Query("page") int page,
                                                       @Query("pagesize") int pagesize);


        //删除足迹
        @POST("user/del_visit")
        Observable<BaseJson<Object>> del_visit(@Body RequestBody requestBody);

        //我的帖子列表
        @GET("ssedu.forum/my_lists")
        Observable<BaseJson<MyForumListsBean>> my_forum_lists(@Query("page") int page,
                                                              @Query("pagesize") int pagesize);

        //他人帖子列表
        @GET("ssedu.forum/my_lists")
        Observable<BaseJson<MyForumListsBean>> my_forum_lists(@Query("page") int page,
                                                              @Query("pagesize") int pagesize,
                                                              @Query("uid") int uid);

        //我的收藏列表（帖子）
        @GET("ssedu.forum/my_collection_lists")
        Observable<BaseJson<MyColloctionListsBean>> my_collection_lists(@Query("page") int page,
                                                                        @Query("pagesize") int pagesize);

        //我的课程列表
        @GET("ssedu.user/course_lists")
        Observable<BaseJson<CourseListsBean>> my_course_lists(@Query("q") String q);

        //课程列表收藏
        @GET("ssedu.user/course_collection")
        Observable<BaseJson<CourseListsBean>> my_course_collection_lists(@Query("q") String q);

        //意见建议
        //帮助中心问题列表
        @GET("ssedu.feedback/feedback_reasons")
        Observable<BaseJson<List<FeedbackReasonsBean>>> feedback_reasons();

        //意见反馈
        @POST("ssedu.feedback/feedback")
        Observable<BaseJson<Object>> feedback(@Body RequestBody requestBody);

        //我的反馈
        @GET("ssedu.feedback/myfeedback")
        Observable<BaseJson<MyFeedBackBean>> my_feedback();

        //设置
        //获取用户地址列表
        @GET("ssedu.user_address/address_list")
        Observable<BaseJson<AddressListBean>> address_list();

        //添加收货地址获取省市区
        @GET("common/getarea")
        Observable<BaseJson<List<GetareaBean>>> getarea(@Query("province") String province,
                                                        @Query("city") String city);

        //提交收货地址
        @POST("ssedu.user_address/add")
        Observable<BaseJson<Object>> address_add(@Body RequestBody requestBody);

        //编辑收货地址
        @POST("ssedu.user_address/edit")
        Observable<BaseJson<Object>> address_edit(@Body RequestBody requestBody);

        //删除收货地址
        @POST("ssedu.user_address/del")
        Observable<BaseJson<Object>> address_del(@Body RequestBody requestBody);

        //问答求助排行
        @GET("user/helprank")
        Observable<BaseJson<List<HelpRankBean>>> helprank();

        //注销用户
        @POST("user/destroy_user")
        Observable<BaseJson<String>> destroy_user(@Body RequestBody requestBody);

        //帖子
        //获取话题列表
        @GET("ssedu.topic/top_lists")
        Observable<BaseJson<List<TopicListsBean>>> topic_lists();

        //分页获取帖子列表
        @GET("ssedu.forum/lists")
        Observable<BaseJson<ForumListsBean>> forum_lists(@Query("page") int page,
                                                         @Query("pagesize") int pagesize,
                                                         @Query("topic_id") int topic_id);

        //获取帖子详情
        @GET("ssedu.forum/detail")
        Observable<BaseJson<ForumDetailBean>> forum_detail(@Query("forum_id") int forum_id);

        //收藏帖子/取消收藏
        @POST("ssedu.forum/toggle_collection")
        Observable<BaseJson<ForumToggleCollectionBean>> forum_toggle_collection(@Body RequestBody requestBody);

        //点赞帖子/取消点赞
        @POST("ssedu.forum/toggle_fav")
        Observable<BaseJson<ToggleFavBean>> toggle_fav(@Body RequestBody requestBody);

        //关注/取消关注
        @POST("ssedu.forum/toggle_focus")
        Observable<BaseJson<ToggleFocusBean>> toggle_focus(@Body RequestBody requestBody);

        //获取话题评论列表
        @GET("ssedu.forum_comment/lists")
        Observable<BaseJson<ForumCommentListsBean>> forum_comment_lists(@Query("page") int page,
                                                                        @Query("pagesize") int pagesize,
                                                                        @Query("forum_id") int forum_id);

        //获取更多评论列表
        @GET("ssedu.forum_comment/more_comment_lists")
        Observable<BaseJson<ForumMoreCommentListsBean>> forum_more_comment_lists(@Query("page") int page,
                                                                                 @Query("pagesize") int pagesize,
                                                                                 @Query("root_comment_id") int root_comment_id);

        //点赞评论/取消点赞
        @POST("ssedu.forum/comment_toggle_fav")
        Observable<BaseJson<ForumCommentToggleFavBean>> forum_comment_toggle_fav(@Body RequestBody requestBody);

        //添加笔记
        @POST("ssedu.forum/add_forum")
        Observable<BaseJson<AddForumBean>> add_forum(@Body RequestBody requestBody);

        //删除笔记
        @POST("ssedu.forum/del_forum")
        Observable<BaseJson<DelForumBean>> del_forum(@Body RequestBody requestBody);

        //添加评论笔记
        @POST("ssedu.forum_comment/add_comment")
        Observable<BaseJson<AddForumCommentBean>> add_forum_comment(@Body RequestBody requestBody);

        //删除评论
        @POST("ssedu.forum_comment/del_comment")
        Observable<BaseJson<DelForumCommentBean>> del_forum_comment(@Body RequestBody requestBody);

        //删除我的帖子
        @POST("ssedu.forum/del_forum")
        Observable<BaseJson<Object>> del_my_forum(@Body RequestBody requestBody);

        //关注的帖子列表
        @GET("ssedu.forum/focus_lists")
        Observable<BaseJson<ForumFocusListsBean>> forum_focus_lists(@Query("page") int page,
                                                                    @Query("pagesize") int pagesize);

        //求助
        //求助分页列表
        @GET("ssedu.help/lists")
        Observable<BaseJson<HelpListsBean>> help_lists(@Query("page") int page,
                                                       @Query("pagesize") int pagesize);

        //求助详情
        @GET("ssedu.help/detail")
        Observable<BaseJson<HelpDetailBean>> help_detail(@Query("help_id") int help_id);

        @POST("ssedu.help_comment/lists")
        Observable<BaseJson<HelpCommentListsBean>> help_comment_lists(@Query("page") int page,
                                                                      @Query("pagesize") int pagesize,
                                                                      @Query("help_id") int help_id);

        //求助评论列表
        @GET("ssedu.help_comment/more_comment_lists")
        Observable<BaseJson<HelpMoreCommentListsBean>> help_more_comment_lists(@Query("page") int page,
                                                                               @Query("pagesize") int pagesize,
                                                                               @Query("root_comment_id") int root_comment_id);

        /**
         * Posted under ssedu.help, while adding and deleting help comments below go to
         * ssedu.help_comment; the reply is decoded as HelpCommentToggleFavBean.
         */
        @POST("ssedu.help/comment_toggle_fav")
        Observable<BaseJson<HelpCommentToggleFavBean>> help_comment_toggle_fav(@Body RequestBody requestBody);

        /**
         * Parallels add_forum_comment, but under ssedu.help_comment; the caller-built body is
         * posted unchanged and the reply decoded as AddHelpCommentBean.
         */
        @POST("ssedu.help_comment/add_comment")
        Observable<BaseJson<AddHelpCommentBean>> add_help_comment(@Body RequestBody requestBody);

        /**
         * Deletes a help comment using a caller-built body; like every call here it runs only once
         * its Observable is subscribed.
         */
        @POST("ssedu.help_comment/del_comment")
        Observable<BaseJson<DelHelpCommentBean>> del_help_comment(@Body RequestBody requestBody);

    }
}
