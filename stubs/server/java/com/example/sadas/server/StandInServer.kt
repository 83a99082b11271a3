// Stand-in for the app's backend, which can't be had: a JDK HttpServer on a free loopback port that
// answers the ApiService endpoints from sada_server_data.json and its in-memory state, each body
// AES-encrypted as DecryptResponseInterceptor expects. Add an endpoint with one handle(...) call.
package com.example.sadas.server

import com.example.sadas.BuildConfig
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class StandInServer private constructor() {

    // 一次请求：查询参数与表单参数、原始请求体、公共请求头、按 token 找到的用户（未登录为 null）
    class Call(val params: Map<String, String>, val body: String, val headers: Map<String, String>, val user: JsonObject?) {
        fun param(name: String) = params[name] ?: throw Failure(400, "缺少参数 $name")
        // 状态按用户id区分，未登录按设备id
        val userKey get() = user?.get("id")?.asString ?: headers["deviceId"].orEmpty()
        fun requireUser() = user ?: throw Failure(401, "请先登录")
    }

    class Failure(val code: Int, msg: String) : Exception(msg)

    private val gson = Gson()
    val data: JsonObject = javaClass.getResourceAsStream("/sada_server_data.json")!!
        .reader().use { gson.fromJson(it, JsonObject::class.java) }
    private val handlers = HashMap<String, (Call) -> Any?>()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    // 状态
    val tokens = data.getAsJsonArray("users").associateTo(HashMap()) { it.asJsonObject["token"].asString to it.asJsonObject }
    val reports = ArrayList<JsonObject>()
    val comments = HashMap<String, MutableList<JsonObject>>()
    // userKey -> 看广告解锁的子集id(小说为章节id)；看广告完成的积分任务次数
    val adUnlocks = HashMap<String, MutableSet<String>>()
    val adTaskViews = HashMap<String, Int>()
    // userKey -> 专辑id -> 最近播放的子集id与进度（秒）
    val playHistory = HashMap<String, HashMap<String, Pair<String, Int>>>()
    // 用户id -> 书架上的小说id(按加入顺序) -> 加入时的章节数
    val novelShelf = HashMap<String, LinkedHashMap<String, Int>>()
    // 子集id -> 点赞的用户；用户 -> 收藏的专辑id
    val likes = HashMap<String, MutableSet<String>>()
    val collects = HashMap<String, MutableSet<String>>()
    val feedbacks = ArrayList<String>()
    // 用户id -> 积分任务状态（一次运行算作同一天，今日已签到即连续签到天数 > 0）
    class TaskState(var signDays: Int = 0, var remind: Boolean = false, var listenDone: Int = 0, var shareDone: Boolean = false, var earned: Int = 0, var spent: Int = 0) {
        // 积分明细（签到、任务、兑换），最近的在前；兑换的积分为负
        val records = ArrayList<Map<String, Any>>()
        fun record(title: String, points: Int) {
            if (points > 0) earned += points else spent -= points
            records.add(0, mapOf("title" to title, "points" to points))
        }
    }
    val taskStates = HashMap<String, TaskState>()
    // 用户id -> 看过的内容（类型 2 有声书、3 短剧、6 小说，id），最近的在前；用户id -> 头像图片；会员订单
    val history = HashMap<String, MutableList<Pair<Int, String>>>()
    val headPics = HashMap<String, ByteArray>()
    val orders = ArrayList<Map<String, Any>>()

    val port get() = http.address.port

    fun handle(path: String, handler: (Call) -> Any?) {
        handlers["/$path"] = handler
    }

    private fun list(name: String) = data.getAsJsonArray(name).map { it.asJsonObject }

    private fun album(id: String) = list("albums").find { it["id"].asString == id } ?: throw Failure(404, "专辑不存在")

    // 专辑 -> 首页模板中的一项（TabData）
    private fun albumItem(album: JsonObject) = JsonObject().apply {
        listOf("albumName", "albumNameCn", "description", "playCount", "endStatus", "vip").forEach { add(it, album[it]) }
        add("albumId", album["id"])
        addProperty("updateCount", album.getAsJsonArray("episodes").size())
        add("data", JsonArray())
    }
    private fun novel(id: String) = list("novels").find { it["novelId"].asString == id } ?: throw Failure(404, "小说不存在")

    private fun novelVo(n: JsonObject) = mapOf(
        "novelId" to n["novelId"], "novelName" to n["novelName"], "novelNameCn" to n["novelNameCn"],
        "description" to n["description"], "posterUrl" to n["posterUrl"], "endStatus" to n["endStatus"],
        "updateCount" to n.getAsJsonArray("chapters").size(), "subscriptType" to n["subscriptType"]
    )

    private fun record(c: Call, type: Int, id: String) {
        val list = history.getOrPut(c.user?.get("id")?.asString ?: return) { ArrayList() }
        list.remove(type to id)
        list.add(0, type to id)
    }

    private fun historyItem(type: Int, id: String): Map<String, String?> = when (type) {
        2 -> mapOf("id" to id, "name" to album(id)["albumNameCn"].asString, "imageUrl" to null)
        3 -> list("shortVideos").first { it["dramaId"].asString == id }.let { mapOf("id" to id, "name" to it["dramaNameCn"].asString, "imageUrl" to it["posterUrl"].asString) }
        else -> novel(id).let { mapOf("id" to id, "name" to it["novelNameCn"].asString, "imageUrl" to it["posterUrl"].asString) }
    }

    private fun episodes(album: JsonObject) = album.getAsJsonArray("episodes").map { it.asJsonObject }

    // 会员专辑第一集之后的子集，非会员看激励视频解锁后才可播放
    private fun locked(album: JsonObject, index: Int, c: Call, subEpisodeId: String) = album["vip"].asBoolean && index > 1 &&
            (c.user?.get("vipRemainDay")?.asInt ?: 0) <= 0 && adUnlocks[c.userKey]?.contains(subEpisodeId) != true

    // 每一集的音频：index 秒长的 8kHz 8 位单声道 WAV
    private fun wav(index: Int): ByteArray {
        val samples = ByteArray(8000 * index) { (128 + 60 * Math.sin(2 * Math.PI * 440 * it / 8000)).toInt().toByte() }
        val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + samples.size).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
            .put("data".toByteArray()).putInt(samples.size)
        return header.array() + samples
    }

    private fun tabContent(id: String) = data.getAsJsonObject("tabContents")[id]?.asJsonArray?.map { t ->
        val template = t.asJsonObject.deepCopy()
        template.remove("albums")?.let { albums -> template.add("data", gson.toJsonTree(albums.asJsonArray.map { albumItem(album(it.asString)) })) }
        template
    } ?: emptyList<JsonObject>()

    init {
        handle("api/home/searchWords") {
            val words = data.getAsJsonObject("searchWords")
            mapOf("records" to words.getAsJsonArray("words").joinToString(",") { it.asString }, "switchInt" to words["switchInt"].asInt)
        }
        // 搜索：名称含关键词的专辑、短剧、小说，jumpType 4/5/6 让点开时打开播放页、短剧、阅读页
        handle("api/search") { c ->
            val key = c.param("keyword")
            fun found(kind: String, name: String, id: String, jumpType: String, item: (JsonObject) -> Any) = list(kind)
                .filter { key in it[name].asString || key in it[name + "Cn"].asString }
                .map { gson.toJsonTree(item(it)).asJsonObject.apply { addProperty("jumpType", jumpType); add("jumpValue", it[id]) } }
            found("albums", "albumName", "id", "4", ::albumItem) + found("shortVideos", "dramaName", "dramaId", "5") { it.deepCopy() } +
                found("novels", "novelName", "novelId", "6", ::novelVo)
        }
        handle("api/home/tabs") { data["homeTabs"] }
        handle("api/home/tipInfo") { c ->
            val tip = data.getAsJsonObject("tip")
            val remainDay = c.user?.get("vipRemainDay")?.asInt ?: 0
            mapOf(
                "isMember" to (remainDay > 0), "remainDay" to remainDay,
                "renewVipText" to tip["renewVipText"].asString.format(remainDay),
                "payVipTipText" to tip["payVipTipText"].asString, "vipPackId" to tip["vipPackId"].asInt,
                "loginTipText" to if (c.user == null) tip["loginTipText"].asString else null
            )
        }
        // 一键登录：手机号(1 开头的 11 位数字)对应一个用户，没有则新建
        handle("api/user/quickLogin") { c ->
            val phone = c.param("phone")
            if (!phone.matches(Regex("1\\d{10}"))) throw Failure(400, "请输入正确的手机号")
            val user = tokens.values.find { it["phone"]?.asString == phone } ?: JsonObject().apply {
                addProperty("id", "p$phone"); addProperty("token", "token-p$phone"); addProperty("phone", phone); addProperty("vipRemainDay", 0)
                tokens[this["token"].asString] = this
            }
            mapOf("token" to user["token"].asString, "userId" to user["id"].asString)
        }
        handle("api/vip/packages") { data["vipPackages"] }
        // 支付渠道的替身：从不支付成功
        handle("api/vip/pay") { c -> c.requireUser(); false }
        handle("api/home/tabContent") { c -> tabContent(c.param("id")) }
        // 独立发现页的模板(只用它有 provider 的类型)
        handle("api/found/templates") { tabContent("found") }
        handle("api/rank/list") {
            mapOf("rankName" to data["rankName"].asString, "list" to list("albums").sortedByDescending { it["playCount"].asInt }.map(::albumItem))
        }
        handle("api/mediaType/list") { data["mediaTypes"] }
        handle("api/adv/switch") { c ->
            mapOf(
                "isOpen" to (data.getAsJsonObject("adSwitch")["${c.param("type")}-${c.param("scene")}"]?.asBoolean ?: false),
                "freeTimes" to data["freeUnlockTimes"].asInt - (adUnlocks[c.userKey]?.size ?: 0)
            )
        }
        handle("api/adv/reward") { c ->
            when (c.param("type")) {
                "1" -> {
                    val unlocked = adUnlocks.getOrPut(c.userKey) { HashSet() }
                    if (unlocked.size >= data["freeUnlockTimes"].asInt) throw Failure(403, "今日免费解锁次数已用完")
                    unlocked += c.param("subEpisodeId")
                    unlocked.size
                }
                // 看完一次积分任务的广告，加上该次的积分
                "5" -> {
                    val id = c.requireUser()["id"].asString
                    adTaskViews.merge(id, 1, Int::plus)!!.also { views ->
                        data.getAsJsonObject("tasks").getAsJsonArray("adTask").elementAtOrNull(views - 1)
                            ?.let { taskStates.getOrPut(id) { TaskState() }.record("看视频", it.asInt) }
                    }
                }
                else -> throw Failure(400, "未知的奖励类型")
            }
        }
        handle("api/report") { c ->
            reports += JsonObject().apply {
                addProperty("eventName", c.param("eventName"))
                c.headers.forEach { (k, v) -> addProperty(k, v) }
                add("data", gson.fromJson(c.body, JsonObject::class.java))
            }
            reports.size
        }
        handle("api/shortVideo/list") { c ->
            val all = list("shortVideos")
            val page = c.param("page").toInt().coerceAtLeast(1)
            mapOf("records" to all.drop((page - 1) * 10).take(10), "total" to all.size)
        }
        // 短剧的各集（按更新集数），每集指向服务端自带的小视频
        handle("api/shortVideo/episodes") { c ->
            val drama = list("shortVideos").find { it["dramaId"].asString == c.param("dramaId") } ?: throw Failure(404, "短剧不存在")
            record(c, 3, drama["dramaId"].asString)
            (1..drama["updateCount"].asInt).map { mapOf("id" to "${drama["dramaId"].asString}-$it", "index" to it, "videoUrl" to "http://127.0.0.1:$port/video/sample.mp4") }
        }
        handle("api/album/playInfo") { c ->
            val album = album(c.param("mediaId"))
            val ids = album.getAsJsonArray("episodes").map { it.asJsonObject["id"].asString }
            val record = playHistory[c.userKey]?.get(album["id"].asString)
            mapOf(
                "albumSubsetIds" to ids, "albumSubsetId" to (record?.first ?: ids.first()),
                "playTime" to (record?.second ?: 0), "endStatus" to album["endStatus"].asInt, "vip" to album["vip"].asBoolean
            )
        }
        handle("api/comment/publish") { c ->
            val user = c.requireUser()
            val content = c.param("content").ifBlank { throw Failure(400, "评论内容不能为空") }
            val list = comments.getOrPut(c.param("mediaId")) { ArrayList() }
            list += JsonObject().apply { addProperty("userId", user["id"].asString); addProperty("content", content) }
            list.size
        }
        handle("api/comment/list") { c ->
            comments[c.param("mediaId")].orEmpty().reversed().map {
                val user = tokens.values.find { u -> u["id"] == it["userId"] }
                mapOf("nickName" to (user?.get("nickName") ?: it["userId"]).asString, "content" to it["content"].asString)
            }
        }
        handle("api/album/subEpisode/detail") { c ->
            val album = album(c.param("mediaId"))
            val id = c.param("subEpisodeId")
            val index = episodes(album).indexOfFirst { it["id"].asString == id } + 1
            if (index == 0) throw Failure(404, "剧集不存在")
            if (locked(album, index, c, id)) throw Failure(4004, "该集需要开通会员或看视频解锁")
            val episode = episodes(album)[index - 1]
            record(c, 2, album["id"].asString)
            mapOf(
                "id" to id, "index" to index, "name" to episode["name"].asString, "content" to (episode["content"]?.asString ?: ""),
                "audioUrl" to "http://127.0.0.1:$port/audio/$index.wav", "duration" to index * 1000L,
                "playCount" to (album["playCount"]?.asInt ?: 0), "liked" to (likes[id]?.contains(c.userKey) == true),
                "likeCount" to (likes[id]?.size ?: 0), "collected" to (collects[c.userKey]?.contains(album["id"].asString) == true),
                "vip" to album["vip"].asBoolean, "albumNameCn" to album["albumNameCn"].asString, "albumSubsetNameCn" to episode["name"].asString,
                "mediaName" to album["albumNameCn"].asString, "mediaDesc" to (album["description"]?.asString ?: ""),
                "mediaUpdateRule" to if (album["endStatus"].asInt == 1) "连载中" else "已完结",
                "shareUrl" to "http://127.0.0.1:$port/share/album?mediaId=${album["id"].asString}"
            )
        }
        handle("api/album/chapters") { c ->
            episodes(album(c.param("mediaId"))).mapIndexed { i, e -> mapOf("id" to e["id"].asString, "index" to i + 1, "name" to e["name"].asString) }
        }
        handle("api/album/adTips") { c ->
            val album = album(c.param("mediaId"))
            val freeTimes = data["freeUnlockTimes"].asInt - (adUnlocks[c.userKey]?.size ?: 0)
            val locked = episodes(album).withIndex().find { (i, e) -> locked(album, i + 1, c, e["id"].asString) }?.value
            mapOf("showTips" to (locked != null && freeTimes > 0), "tips" to "看视频免费解锁下一集，今日还可解锁${freeTimes}次",
                "subsetId" to (locked?.get("id")?.asString ?: ""), "episodes" to "1")
        }
        handle("api/album/series") { c ->
            val series = data.getAsJsonArray("albumSeries").map { it.asJsonArray.map { id -> id.asString } }
                .find { c.param("mediaId") in it }.orEmpty()
            series.mapIndexed { i, id -> mapOf("seriesResourceId" to id, "sortNum" to i + 1) }
        }
        handle("api/album/subEpisode/like") { c ->
            val users = likes.getOrPut(c.param("subEpisodeId")) { HashSet() }
            val key = c.requireUser()["id"].asString
            if (!users.remove(key)) users += key
            mapOf("liked" to (key in users), "likeCount" to users.size)
        }
        handle("api/album/collect") { c ->
            val albums = collects.getOrPut(c.requireUser()["id"].asString) { LinkedHashSet() }
            val id = album(c.param("mediaId"))["id"].asString
            if (!albums.remove(id)) albums += id
            id in albums
        }
        handle("api/album/collected") { c ->
            collects[c.requireUser()["id"].asString].orEmpty().map {
                val album = album(it)
                mapOf("id" to it, "name" to album["albumName"]?.asString, "albumNameCn" to album["albumNameCn"].asString)
            }
        }
        handle("api/feedback/submit") { c ->
            c.requireUser()
            feedbacks += c.param("content").ifBlank { throw Failure(400, "反馈内容不能为空") }
            feedbacks.size
        }

        handle("api/message/unread") { c ->
            val unread = c.user?.getAsJsonObject("unread")
            listOf("system", "subscribe", "recommend", "interact").associateWith { unread?.get(it)?.asBoolean ?: false }
        }
        handle("api/feedback/unread") { c -> c.user?.get("feedbackUnread")?.asBoolean ?: false }
        // 用户的一类消息，取过即把这一类记为已读
        handle("api/message/list") { c ->
            val type = c.param("type")
            c.user?.getAsJsonObject("unread")?.addProperty(type, false)
            c.user?.getAsJsonObject("messages")?.get(type) ?: JsonArray()
        }
        handle("api/novel/storeConfig") {
            list("novelStore").map { t ->
                mapOf(
                    "templateName" to t["templateName"].asString, "templateNameCn" to t["templateNameCn"].asString,
                    "sadaAppPageNovelVos" to t.getAsJsonArray("novelIds").map { id -> novel(id.asString).let {
                        mapOf("novelId" to it["novelId"], "novelName" to it["novelName"], "posterUrl" to it["posterUrl"],
                            "jumpType" to "novel", "jumpValue" to it["novelId"])
                    } },
                    "hBannerData" to t["hBanner"]
                )
            }
        }
        handle("api/novel/waterfall") { c ->
            val all = list("novels")
            val size = c.param("pageSize").toInt()
            val page = c.param("pageNo").toInt().coerceAtLeast(1)
            mapOf("records" to all.drop((page - 1) * size).take(size).map(::novelVo), "total" to all.size)
        }
        handle("api/novel/shelf") { c ->
            val shelf = novelShelf[c.requireUser()["id"].asString].orEmpty()
            val size = c.param("pageSize").toInt()
            val page = c.param("pageNo").toInt().coerceAtLeast(1)
            val records = shelf.entries.reversed().drop((page - 1) * size).take(size).map { (id, count) ->
                val n = novel(id)
                mapOf("novelId" to id, "novelName" to n["novelName"], "posterUrl" to n["posterUrl"],
                    "hasUpdate" to (n.getAsJsonArray("chapters").size() > count))
            }
            mapOf("records" to records, "total" to shelf.size)
        }
        handle("api/novel/details") { c ->
            val n = novel(c.param("novelId"))
            mapOf(
                "novelId" to n["novelId"], "novelName" to n["novelName"], "description" to n["description"],
                "posterUrl" to n["posterUrl"], "tagNames" to n["tagNames"], "needVip" to n["needVip"],
                "isInBookshelf" to (novelShelf[c.user?.get("id")?.asString]?.containsKey(c.param("novelId")) == true)
            )
        }
        handle("api/novel/chapters") { c ->
            val vip = (c.user?.get("vipRemainDay")?.asInt ?: 0) > 0
            record(c, 6, novel(c.param("novelId"))["novelId"].asString)
            novel(c.param("novelId")).getAsJsonArray("chapters").map { it.asJsonObject }.map {
                val open = !it["vip"].asBoolean || vip || adUnlocks[c.userKey]?.contains(it["chapterId"].asString) == true
                mapOf("chapterId" to it["chapterId"], "title" to it["title"],
                    "content" to if (open) it["content"] else null, "isBuy" to open)
            }
        }
        handle("api/novel/addShelf") { c ->
            val n = novel(c.param("novelId"))
            val shelf = novelShelf.getOrPut(c.requireUser()["id"].asString) { LinkedHashMap() }
            shelf.putIfAbsent(n["novelId"].asString, n.getAsJsonArray("chapters").size())
            shelf.size
        }

        handle("api/home/newUserGuide") { c -> mapOf("isShow" to (c.user == null)) }
        handle("api/home/staggeredRecommend") { c ->
            val all = list("albums").sortedByDescending { it["playCount"]?.asInt ?: 0 }
            val page = c.param("page").toInt().coerceAtLeast(1)
            mapOf("records" to all.drop((page - 1) * 10).take(10).map(::albumItem), "total" to all.size)
        }
        // 分类下的专辑，-1 为全部
        handle("api/mediaType/mediaList") { c ->
            val typeId = c.param("typeId")
            val all = list("albums").filter { typeId == "-1" || it["typeId"]?.asString == typeId }
            val page = c.param("page").toInt().coerceAtLeast(1)
            mapOf("records" to all.drop((page - 1) * 10).take(10).map(::albumItem), "total" to all.size)
        }
        handle("api/dailyShare/list") { data["dailyShares"] }
        // 最新版本及其安装包地址
        handle("api/app/newestVersion") {
            list("appVersions").maxBy { it["versionCode"].asInt }.deepCopy().apply {
                addProperty("apkUrl", "http://127.0.0.1:$port/apk/sada_${this["versionName"].asString}.apk")
            }
        }

        val tasks = data.getAsJsonObject("tasks")
        fun taskState(c: Call) = taskStates.getOrPut(c.requireUser()["id"].asString) { TaskState() }
        fun nodes(name: String, done: Int) = tasks.getAsJsonArray(name).mapIndexed { i, n ->
            n.asJsonObject.deepCopy().apply { addProperty("complete", i < done) }
        }
        fun taskInfo(list: List<Any>, total: Int, complete: Boolean, url: String? = null) =
            mapOf("list" to list, "total" to total, "complete" to complete, "url" to url)
        handle("api/task/welfare") { c ->
            val s = c.user?.let { taskState(c) } ?: TaskState()
            val points = (c.user?.get("points")?.asInt ?: 0) + s.earned - s.spent
            val sign = tasks.getAsJsonArray("sign").mapIndexed { i, p -> mapOf("node" to "第${i + 1}天", "points" to p.asString, "complete" to (i < s.signDays)) }
            val ads = tasks.getAsJsonArray("adTask").mapIndexed { i, p ->
                mapOf("node" to "${i + 1}", "points" to p.asString, "complete" to (i < (c.user?.let { adTaskViews[it["id"].asString] } ?: 0)))
            }
            fun sum(list: List<JsonObject>) = list.sumOf { it["points"].asInt }
            mapOf(
                "seriesSignDays" to s.signDays, "signRemind" to s.remind, "ruleUrl" to tasks["ruleUrl"].asString,
                "signIn" to (c.user == null || s.signDays > 0), "signTask" to sign,
                "points" to points, "weekPoints" to s.earned, "totalDayPoints" to s.earned,
                "albumTask" to nodes("listen", s.listenDone).let { taskInfo(it, sum(it), s.listenDone == it.size) },
                "dramaTask" to nodes("drama", 0).let { taskInfo(it, sum(it), false) },
                "novelTask" to nodes("novel", 0).let { taskInfo(it, sum(it), false) },
                "shareTask" to taskInfo(emptyList(), tasks["sharePoints"].asInt, s.shareDone, tasks["shareUrl"].asString),
                "videoTask" to taskInfo(ads, ads.sumOf { it["points"].toString().toInt() }, ads.all { it["complete"] == true })
            )
        }
        handle("api/task/sign") { c ->
            val s = taskState(c)
            if (s.signDays > 0) mapOf("isSend" to false, "points" to "0")
            else {
                val points = tasks.getAsJsonArray("sign")[s.signDays++].asString
                s.record("签到", points.toInt())
                mapOf("isSend" to true, "points" to points)
            }
        }
        handle("api/task/remind") { c -> c.param("open").toBoolean().also { taskState(c).remind = it } }
        handle("api/task/share") { c ->
            val s = taskState(c)
            if (s.shareDone) throw Failure(400, "今日已分享")
            s.shareDone = true
            tasks["sharePoints"].asInt.also { s.record("分享给好友", it) }
        }
        handle("api/task/recommendRes") { c ->
            when (c.param("type")) {
                "4" -> list("albums")[0]["id"].asString
                "5" -> list("shortVideos")[0]["dramaId"].asString
                "6" -> list("novels")[0]["novelId"].asString
                else -> throw Failure(400, "未知的任务类型")
            }
        }
        handle("api/task/listenNode") { c -> nodes("listen", taskState(c).listenDone).firstOrNull { !it["complete"].asBoolean } }
        handle("api/task/listenComplete") { c ->
            val s = taskState(c)
            val node = tasks.getAsJsonArray("listen")[s.listenDone].asJsonObject
            if (c.param("seconds").toInt() < node["time"].asInt) throw Failure(400, "收听时长不足")
            s.listenDone++
            node["points"].asInt.also { s.record("听书${node["node"].asString}", it) }
        }
        handle("api/task/exchangeGifts") { list("exchangeGifts") }
        // 积分兑换会员天数，积分不够时拒绝；返回剩余积分
        handle("api/task/exchange") { c ->
            val gift = list("exchangeGifts").find { it["id"].asString == c.param("giftId") } ?: throw Failure(404, "兑换项不存在")
            val user = c.requireUser()
            val s = taskState(c)
            val left = (user["points"]?.asInt ?: 0) + s.earned - s.spent - gift["points"].asInt
            if (left < 0) throw Failure(400, "积分不足")
            s.record("兑换${gift["name"].asString}", -gift["points"].asInt)
            user.addProperty("vipRemainDay", (user["vipRemainDay"]?.asInt ?: 0) + gift["vipDays"].asInt)
            left
        }
        handle("api/task/pointsRecords") { c -> taskState(c).records }

        handle("api/user/info") { c ->
            val user = c.requireUser()
            val id = user["id"].asString
            val remainDay = user["vipRemainDay"]?.asInt ?: 0
            mapOf(
                "isMember" to (remainDay > 0), "nickname" to (user["nickName"]?.asString ?: id),
                "headPicUrl" to headPics[id]?.let { "http://127.0.0.1:$port/headPic/$id?size=${it.size}" },
                "memberExpireTime" to if (remainDay > 0) java.time.LocalDate.now().plusDays(remainDay.toLong()).toString() else null
            )
        }
        handle("api/user/nickname") { c ->
            c.requireUser().addProperty("nickName", c.param("nickname").ifBlank { throw Failure(400, "昵称不能为空") })
            true
        }
        handle("api/user/headPic") { c ->
            val id = c.requireUser()["id"].asString
            headPics[id] = Base64.getDecoder().decode(c.param("image"))
            "http://127.0.0.1:$port/headPic/$id"
        }
        handle("api/user/topRankSwitch") { data["showTopRank"].asBoolean }
        // 支付渠道的替身：订单创建后从不支付成功
        handle("api/vip/createOrder") { c ->
            val user = c.requireUser()
            val pack = list("vipPackages").find { it["id"].asString == c.param("packId") } ?: throw Failure(404, "套餐不存在")
            val orderId = "o${orders.size + 1}"
            orders += mapOf("orderId" to orderId, "userId" to user["id"].asString, "packageName" to pack["name"].asString,
                "money" to pack["money"].asString, "source" to c.param("source"), "paid" to false)
            mapOf("orderId" to orderId, "paid" to false)
        }
        handle("api/vip/orders") { c ->
            val id = c.requireUser()["id"].asString
            orders.filter { it["userId"] == id }.reversed()
        }
        // 4 已购有声书，5 已购短剧，其余为该类型的历史
        handle("api/user/history") { c ->
            val user = c.requireUser()
            when (val type = c.param("type").toInt()) {
                4 -> user.getAsJsonArray("boughtAlbums")?.map { historyItem(2, it.asString) }.orEmpty()
                5 -> user.getAsJsonArray("boughtDramas")?.map { historyItem(3, it.asString) }.orEmpty()
                else -> history[user["id"].asString].orEmpty().filter { it.first == type }.map { historyItem(type, it.second) }
            }
        }
        // type 1 有声书、2 短剧、3 小说
        handle("api/user/history/delete") { c ->
            val type = listOf(2, 3, 6).getOrNull(c.param("type").toInt() - 1) ?: throw Failure(400, "未知的历史类型")
            history[c.requireUser()["id"].asString]?.removeAll { it.first == type }
            true
        }

        http.createContext("/") { serve(it) }
        http.createContext("/headPic/") { ex ->
            val bytes = headPics[ex.requestURI.path.substringAfterLast('/')] ?: ByteArray(0)
            ex.responseHeaders.add("Content-Type", "image/jpeg")
            ex.sendResponseHeaders(if (bytes.isEmpty()) 404 else 200, bytes.size.toLong().takeIf { it > 0 } ?: -1)
            ex.responseBody.use { it.write(bytes) }
        }
        http.createContext("/audio/") { exchange ->
            val bytes = wav(exchange.requestURI.path.substringAfterLast('/').substringBefore('.').toInt())
            exchange.responseHeaders.add("Content-Type", "audio/wav")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        http.createContext("/video/sample.mp4") { ex ->
            val bytes = javaClass.getResourceAsStream("/sample.mp4")!!.readBytes()
            ex.responseHeaders.add("Content-Type", "video/mp4")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        // 各版本的安装包（256KB 的替身字节），没有的版本 404
        http.createContext("/apk/") { ex ->
            val name = ex.requestURI.path.substringAfterLast('/')
            if (list("appVersions").none { name == "sada_${it["versionName"].asString}.apk" }) {
                ex.sendResponseHeaders(404, -1); ex.close()
            } else {
                val bytes = ByteArray(256 * 1024) { (it % 251).toByte() }
                ex.responseHeaders.add("Content-Type", "application/vnd.android.package-archive")
                // 下载器先用 HEAD 问文件大小
                ex.responseHeaders.add("Content-Length", bytes.size.toString())
                val head = ex.requestMethod == "HEAD"
                ex.sendResponseHeaders(200, if (head) -1 else bytes.size.toLong())
                ex.responseBody.use { if (!head) it.write(bytes) }
            }
        }
        http.executor = Executors.newCachedThreadPool { r -> Thread(r).apply { isDaemon = true } }
        http.start()
    }

    private fun parse(text: String?) = text.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
        val kv = it.split("=", limit = 2)
        URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
    }

    private fun serve(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val form = if (exchange.requestHeaders.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true) parse(body) else emptyMap()
        val headers = listOf("token", "userId", "deviceId", "language").associateWith { exchange.requestHeaders.getFirst(it).orEmpty() }
        val answer = JsonObject()
        synchronized(this) {
            val handler = handlers[exchange.requestURI.path]
            try {
                handler ?: throw Failure(404, "接口不存在")
                val data = handler(Call(parse(exchange.requestURI.rawQuery) + form, body, headers, tokens[headers["token"]]))
                answer.addProperty("code", 200)
                answer.addProperty("msg", "ok")
                answer.add("data", gson.toJsonTree(data))
            } catch (e: Failure) {
                answer.addProperty("code", e.code)
                answer.addProperty("msg", e.message)
            }
        }
        val out = Base64.getEncoder().encode(encrypt(answer.toString().toByteArray()))
        exchange.responseHeaders.add("Content-Type", "text/plain; charset=utf-8")
        exchange.sendResponseHeaders(200, out.size.toLong())
        exchange.responseBody.use { it.write(out) }
    }

    private fun encrypt(bytes: ByteArray): ByteArray = Cipher.getInstance("AES/ECB/PKCS5Padding").run {
        init(Cipher.ENCRYPT_MODE, SecretKeySpec(BuildConfig.SERVER_RESPONSE_AES_KEY.toByteArray(), "AES"))
        doFinal(bytes)
    }

    companion object {
        private var server: StandInServer? = null

        // 启动（每个进程一个），并通过系统属性让 RetrofitClient 指向它；测试的 TestSadaApplication 在应用启动前调用
        @JvmStatic
        @Synchronized
        fun start(): StandInServer = server ?: StandInServer().also {
            server = it
            System.setProperty("sada.api.host", "http://127.0.0.1:${it.port}/")
        }
    }
}
