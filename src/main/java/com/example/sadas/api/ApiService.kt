/*
 * Declares the server endpoints as Retrofit suspend functions that each return an ApiResponse.
 * Paths are relative to the base URL behind RetrofitClient.API_SERVICE. @Query values go into the
 * URL, while @FormUrlEncoded methods send their @Field values as a form body. A transport failure
 * or a non-2xx HTTP status is thrown from the call itself. A business failure instead arrives as a
 * normal reply whose code is not 200, and it throws only when apiData() is called. Endpoints with
 * a nullable data type can return null data even with code 200.
 */
package com.example.sadas.api

import com.example.sadas.a_novel.apidata.BookDetailsApiData
import com.example.sadas.a_novel.apidata.BookShelfApiData
import com.example.sadas.a_novel.apidata.BookStoreApiData
import com.example.sadas.a_novel.apidata.BookStoreMoreFunApiData
import com.example.sadas.a_novel.apidata.NovelChapterApiData
import com.example.sadas.a_audio_book.entity.AudioBookSeriesEntity
import com.example.sadas.a_short_video.entity.ShortVideoEpisodeInfo
import com.example.sadas.api.domain.AdSwitchApiData
import com.example.sadas.api.domain.AdTipsApiData
import com.example.sadas.api.domain.AlbumPlayInfoApiData
import com.example.sadas.api.domain.AppVersionApiData
import com.example.sadas.api.domain.LoginApiData
import com.example.sadas.api.domain.MessageInfo
import com.example.sadas.api.domain.CommentApiData
import com.example.sadas.api.domain.MediaTypeApiData
import com.example.sadas.api.domain.NewUserGuideApiData
import com.example.sadas.api.domain.PageData
import com.example.sadas.api.domain.SearchWordsApiData
import com.example.sadas.api.domain.SignResultData
import com.example.sadas.api.domain.StaggeredRecommendApiData
import com.example.sadas.api.domain.SubEpisodeDetailApiData
import com.example.sadas.api.domain.TaskNodeInfo
import com.example.sadas.api.domain.TaskWelfarePageData
import com.example.sadas.api.domain.ExchangeGiftApiData
import com.example.sadas.api.domain.PointsRecordApiData
import com.example.sadas.api.domain.TipDialogApiData
import com.example.sadas.api.domain.UnreadInfo
import com.example.sadas.api.domain.UserInfo
import com.example.sadas.api.domain.HistoryApiData
import com.example.sadas.api.domain.PayRecordApiData
import com.example.sadas.api.domain.VipOrderApiData
import com.example.sadas.api.domain.VideoMediaInfoApiData
import com.example.sadas.entity.DailyShareItemInfo
import com.example.sadas.entity.VipPackageInfo
import com.example.sadas.entity.MediaInfo
import com.example.sadas.home.entity.HomeFragmentTabData
import com.example.sadas.home.entity.RankData
import com.example.sadas.home.entity.TabContentResult
import com.example.sadas.home.entity.TabData
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

// 业务接口，所有方法返回 ApiResponse，用 apiData() 取数据
interface ApiService {

    /**
     * The data type is nullable, so callers must handle a successful reply with no search words.
     */
    @GET("api/home/searchWords")
    suspend fun getSearchWords(): ApiResponse<SearchWordsApiData?>

    // 按名称搜索专辑、小说、短剧，jumpType/jumpValue 指向打开的页面
    @GET("api/search")
    suspend fun search(@Query("keyword") keyword: String): ApiResponse<List<TabData>>

    /**
     * The list itself is nullable: a successful reply may carry no tabs.
     */
    @GET("api/home/tabs")
    suspend fun getHomeFragmentTab(): ApiResponse<List<HomeFragmentTabData>?>

    /**
     * Returns a single TipDialogApiData object, not a list.
     */
    @GET("api/home/tipInfo")
    suspend fun getTipDialogInfo(): ApiResponse<TipDialogApiData>

    /**
     * Only the phone number is sent, as a form field, and the LoginApiData reply is the whole
     * login result.
     */
    @FormUrlEncoded
    @POST("api/user/quickLogin")
    suspend fun quickLogin(@Field("phone") phone: String): ApiResponse<LoginApiData>

    @GET("api/vip/packages")
    suspend fun getVipPackages(): ApiResponse<List<VipPackageInfo>>

    /**
     * Pays for a package by its numeric id. createOrder takes the package id as a String instead.
     */
    @FormUrlEncoded
    @POST("api/vip/pay")
    suspend fun payVip(@Field("packId") packId: Int): ApiResponse<Boolean>

    // 首页某个 tab 的模板列表
    @GET("api/home/tabContent")
    suspend fun getTabContent(@Query("id") id: Int): ApiResponse<List<TabContentResult>>

    /**
     * One RankData object covers the whole rank page, with no page parameter.
     */
    @GET("api/rank/list")
    suspend fun getRankList(): ApiResponse<RankData>

    /**
     * Unpaged list of media types.
     */
    @GET("api/mediaType/list")
    suspend fun getMediaTypeList(): ApiResponse<List<MediaTypeApiData>>

    // type: 1 信息流广告 2 激励视频；scene: 广告场景
    @GET("api/adv/switch")
    suspend fun getAdSwitch(@Query("type") type: Int, @Query("scene") scene: Int): ApiResponse<AdSwitchApiData>

    // 激励视频看完后领取奖励：type 1 解锁子集，5 积分任务
    @FormUrlEncoded
    @POST("api/adv/reward")
    suspend fun reportAdReward(@Field("type") type: Int, @Field("mediaId") mediaId: String, @Field("subEpisodeId") subEpisodeId: String): ApiResponse<Int>

    /**
     * The event name goes in the query string, and reportData is sent as the request body by the
     * configured converter.
     */
    @POST("api/report")
    suspend fun reportEvent(@Query("eventName") eventName: String, @Body reportData: Any): ApiResponse<Int>

    /**
     * Paged by page number, with PageData wrapping one page of short video items.
     */
    @GET("api/shortVideo/list")
    suspend fun getShortVideoMediaList(@Query("page") page: Int): ApiResponse<PageData<VideoMediaInfoApiData>>

    /**
     * ShortVideoDetailViewModel uses this. The whole episode list comes back in one unpaged reply.
     */
    @GET("api/shortVideo/episodes")
    suspend fun getShortVideoEpisodes(@Query("dramaId") dramaId: String): ApiResponse<List<ShortVideoEpisodeInfo>>

    /**
     * Play information for one album, looked up by mediaId.
     */
    @GET("api/album/playInfo")
    suspend fun getAlbumPlayInfo(@Query("mediaId") mediaId: String): ApiResponse<AlbumPlayInfoApiData>

    /**
     * The comment text is sent as a form field, so it is URL-encoded in the body and not placed in
     * the URL.
     */
    @FormUrlEncoded
    @POST("api/comment/publish")
    suspend fun publishComment(@Field("mediaId") mediaId: String, @Field("content") content: String): ApiResponse<Int>

    /**
     * All comments for one media item, unpaged.
     */
    @GET("api/comment/list")
    suspend fun getCommentList(@Query("mediaId") mediaId: String): ApiResponse<List<CommentApiData>>

    // 子集不可播放（需会员或解锁）时 code 为 4004
    @GET("api/album/subEpisode/detail")
    suspend fun getMediaSubEpisodeDetail(@Query("mediaId") mediaId: String, @Query("subEpisodeId") subEpisodeId: String): ApiResponse<SubEpisodeDetailApiData>

    // 选集列表，每项只有 id、index、name
    @GET("api/album/chapters")
    suspend fun getChapterList(@Query("mediaId") mediaId: String): ApiResponse<List<SubEpisodeDetailApiData>>

    /**
     * Ad tip data for one album.
     */
    @GET("api/album/adTips")
    suspend fun getAdTips(@Query("mediaId") mediaId: String): ApiResponse<AdTipsApiData>

    /**
     * Series entries of one audio book, looked up by mediaId.
     */
    @GET("api/album/series")
    suspend fun getAudioBookSeries(@Query("mediaId") mediaId: String): ApiResponse<List<AudioBookSeriesEntity>>

    // 点赞/取消点赞，返回新的 liked 与 likeCount
    @FormUrlEncoded
    @POST("api/album/subEpisode/like")
    suspend fun likeSubEpisode(@Field("mediaId") mediaId: String, @Field("subEpisodeId") subEpisodeId: String): ApiResponse<SubEpisodeDetailApiData>

    // 收藏/取消收藏，返回是否已收藏
    @FormUrlEncoded
    @POST("api/album/collect")
    suspend fun collectMedia(@Field("mediaId") mediaId: String): ApiResponse<Boolean>

    /**
     * Collected albums as MediaInfo, unpaged. collectMedia changes what this list contains.
     */
    @GET("api/album/collected")
    suspend fun getCollectedAlbums(): ApiResponse<List<MediaInfo>>

    /**
     * The feedback text is sent as a form field. getFeedbackUnread later reports whether it has
     * replies.
     */
    @FormUrlEncoded
    @POST("api/feedback/submit")
    suspend fun submitFeedback(@Field("content") content: String): ApiResponse<Int>

    /**
     * Unread summary for messages. Per the getMessageList comment, reading a type's list is what
     * marks that type read.
     */
    @GET("api/message/unread")
    suspend fun getUnreadMessage(): ApiResponse<UnreadInfo>

    // 一类消息(system/subscribe/recommend/interact)，服务端同时把这一类记为已读
    @GET("api/message/list")
    suspend fun getMessageList(@Query("type") type: String): ApiResponse<List<MessageInfo>>

    // 问题反馈是否有未读回复
    @GET("api/feedback/unread")
    suspend fun getFeedbackUnread(): ApiResponse<Boolean>

    /**
     * The data type is nullable: a successful reply may carry no guide.
     */
    @GET("api/home/newUserGuide")
    suspend fun newUserGuide(): ApiResponse<NewUserGuideApiData?>

    // 最热榜单，每页 10 条
    @GET("api/home/staggeredRecommend")
    suspend fun getStaggeredRecommendDataList(@Query("page") page: Int): ApiResponse<PageData<StaggeredRecommendApiData>>

    // 最新版本，apkUrl 为它的安装包
    @GET("api/app/newestVersion")
    suspend fun getNewestVersion(): ApiResponse<AppVersionApiData>

    /**
     * Daily share items, unpaged.
     */
    @GET("api/dailyShare/list")
    suspend fun getDailyShareList(): ApiResponse<List<DailyShareItemInfo>>

    /**
     * Returns TabContentResult, the same type as getTabContent, for the found page's templates.
     */
    @GET("api/found/templates")
    suspend fun getFoundTemplateList(): ApiResponse<List<TabContentResult>>

    // 分类下的专辑，mediaTypeId 为 -1 时全部，每页 10 条
    @GET("api/mediaType/mediaList")
    suspend fun getMediaTypeMediaList(@Query("typeId") mediaTypeId: String, @Query("page") page: Int): ApiResponse<PageData<StaggeredRecommendApiData>>

    /**
     * Book store layout blocks, each one a BookStoreApiData, unpaged.
     */
    @GET("api/novel/storeConfig")
    suspend fun getNovelStoreConfig(): ApiResponse<List<BookStoreApiData>>

    /**
     * Waterfall list for the book store, paged by pageNo with a page size the caller chooses.
     */
    @GET("api/novel/waterfall")
    suspend fun getNovelWaterfall(@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): ApiResponse<BookStoreMoreFunApiData>

    /**
     * Shelf pages. NovelShelfFragment ends load-more whenever a page has fewer than 10 books.
     */
    @GET("api/novel/shelf")
    suspend fun getNovelShelfList(@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): ApiResponse<BookShelfApiData>

    /**
     * ReadViewModel.loadBook reads needVip, posterUrl, novelName, description, tagNames and
     * isInBookshelf from this reply.
     */
    @GET("api/novel/details")
    suspend fun getNovelDetails(@Query("novelId") novelId: String): ApiResponse<BookDetailsApiData>

    /**
     * Returns the whole book in one reply: every chapter with its chapterId, title, content and
     * isBuy. loadBook splits each chapter into pages and treats a null content as empty.
     */
    @GET("api/novel/chapters")
    suspend fun getNovelChapters(@Query("novelId") novelId: String): ApiResponse<List<NovelChapterApiData>>

    /**
     * ReadViewModel.addBookShelf uses this. A non-200 code reaches it as an ApiException from
     * apiData().
     */
    @FormUrlEncoded
    @POST("api/novel/addShelf")
    suspend fun addNovelShelf(@Field("novelId") novelId: String): ApiResponse<Int>

    /**
     * All data for the welfare task page in one object.
     */
    @GET("api/task/welfare")
    suspend fun getTaskWelfarePageData(): ApiResponse<TaskWelfarePageData>

    /**
     * Sign-in request with no parameters. SignResultData describes the result.
     */
    @POST("api/task/sign")
    suspend fun signIn(): ApiResponse<SignResultData>

    /**
     * Switches the reminder on or off, sending open as a form field.
     */
    @FormUrlEncoded
    @POST("api/task/remind")
    suspend fun settingRemindStatus(@Field("open") open: Boolean): ApiResponse<Boolean>

    /**
     * Reports a finished share with no payload.
     */
    @POST("api/task/share")
    suspend fun reportShareSuccess(): ApiResponse<Int>

    /**
     * Returns, as a plain String, the resource id recommended for the given task type.
     */
    @GET("api/task/recommendRes")
    suspend fun getRecommendResId(@Query("type") type: Int): ApiResponse<String>

    /**
     * The data type is nullable: a successful reply may have no listen task node.
     */
    @GET("api/task/listenNode")
    suspend fun getListenTaskNode(): ApiResponse<TaskNodeInfo?>

    /**
     * Reports listening for one media item as a whole number of seconds.
     */
    @FormUrlEncoded
    @POST("api/task/listenComplete")
    suspend fun completeListenTask(@Field("mediaId") mediaId: String, @Field("seconds") seconds: Int): ApiResponse<Int>

    // 积分可兑换的会员天数
    @GET("api/task/exchangeGifts")
    suspend fun getExchangeGifts(): ApiResponse<List<ExchangeGiftApiData>>

    // 用积分兑换会员天数，积分不足时失败；返回剩余积分
    @FormUrlEncoded
    @POST("api/task/exchange")
    suspend fun exchangeGift(@Field("giftId") giftId: Int): ApiResponse<Int>

    /**
     * Points history, unpaged.
     */
    @GET("api/task/pointsRecords")
    suspend fun getPointsRecords(): ApiResponse<List<PointsRecordApiData>>

    /**
     * Profile data as UserInfo, requested without parameters.
     */
    @GET("api/user/info")
    suspend fun getUserInfo(): ApiResponse<UserInfo>

    /**
     * The new nickname is sent as a form field, and the Boolean is the server's answer.
     */
    @FormUrlEncoded
    @POST("api/user/nickname")
    suspend fun modifyNickname(@Field("nickname") nickname: String): ApiResponse<Boolean>

    // 头像图片以 Base64 上传
    @FormUrlEncoded
    @POST("api/user/headPic")
    suspend fun modifyHeadPic(@Field("image") image: String): ApiResponse<String>

    // 我的页面是否显示用户排行榜入口
    @GET("api/user/topRankSwitch")
    suspend fun getTopRankSwitch(): ApiResponse<Boolean>

    // 创建会员订单并交给支付渠道；payFor 1 为会员
    @FormUrlEncoded
    @POST("api/vip/createOrder")
    suspend fun createOrder(
        @Field("packId") packId: String, @Field("payFor") payFor: String, @Field("source") source: String,
        @Field("autoRenew") autoRenew: Boolean, @Field("isShortVideo") isShortVideo: String, @Field("isSelf") isSelf: String
    ): ApiResponse<VipOrderApiData>

    /**
     * Order history as PayRecordApiData, unpaged.
     */
    @GET("api/vip/orders")
    suspend fun getPayRecords(): ApiResponse<List<PayRecordApiData>>

    // type: 2 有声书、3 短剧、6 小说的历史，4 已购有声书，5 已购短剧
    @GET("api/user/history")
    suspend fun getHistoryList(@Query("type") type: Int): ApiResponse<List<HistoryApiData>>

    // 清空一类历史，type: 1 有声书、2 短剧、3 小说
    @FormUrlEncoded
    @POST("api/user/history/delete")
    suspend fun deleteHistory(@Field("type") type: Int): ApiResponse<Boolean>
}
