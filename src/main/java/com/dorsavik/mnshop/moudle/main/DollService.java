/*
 * Declares, as Retrofit annotations, the HTTP endpoints the client calls for accounts, addresses,
 * rooms and games, team rooms, orders, the shop and payments. Retrofit turns the interface into an
 * implementation in which each method builds one request. The relative path is resolved against
 * the instance's base URL, @Query and @QueryMap arguments become URL parameters, and @Body maps
 * are serialized by the configured converter. The response is decoded into the declared type,
 * mostly a BaseEntity envelope around a payload bean. A method only prepares a Call and sends
 * nothing; the caller must execute or enqueue it, and because a Call runs once, repeating a
 * request needs clone() or a fresh method call.
 */
package com.dorsavik.mnshop.moudle.main;

import com.talrera.bean.NewcomerSignEntity;
import com.talrera.bean.OrgaizeRoomInfoEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.PayConfigInfo;
import com.dorsavik.mnshop.bean.AddressEntity;
import com.dorsavik.mnshop.bean.AppealRecordEntity;
import com.dorsavik.mnshop.bean.AudienceBaseInfo;
import com.dorsavik.mnshop.bean.BannerBaseInfo;
import com.dorsavik.mnshop.bean.BaseBean;
import com.dorsavik.mnshop.bean.BroadCastIq;
import com.dorsavik.mnshop.bean.ChangeRoomInfo;
import com.dorsavik.mnshop.bean.ConfirmOrderVo;
import com.dorsavik.mnshop.bean.Data;
import com.dorsavik.mnshop.bean.Distributor;
import com.dorsavik.mnshop.bean.DollOrderInfoEntity;
import com.dorsavik.mnshop.bean.DollTypeInfo;
import com.dorsavik.mnshop.bean.DollsCatchRecordEntity;
import com.dorsavik.mnshop.bean.DollsDetailsEntity;
import com.dorsavik.mnshop.bean.DollsManualPoolEntity;
import com.dorsavik.mnshop.bean.DollsRecordEntity;
import com.dorsavik.mnshop.bean.DyGiftBaseInfo;
import com.dorsavik.mnshop.bean.EnterRoomInfo;
import com.dorsavik.mnshop.bean.FlipCardJCInfo;
import com.dorsavik.mnshop.bean.FlipCardRecordInfo;
import com.dorsavik.mnshop.bean.FloatIconBean;
import com.dorsavik.mnshop.bean.GameRestoreMode;
import com.dorsavik.mnshop.bean.GiveUpKeepEntity;
import com.dorsavik.mnshop.bean.GlobalNoticeData;
import com.dorsavik.mnshop.bean.HoldMachine;
import com.dorsavik.mnshop.bean.IPV6Info;
import com.dorsavik.mnshop.bean.LitterData;
import com.dorsavik.mnshop.bean.LogisticWrap;
import com.dorsavik.mnshop.bean.LotteryResultInfo;
import com.dorsavik.mnshop.bean.LuckyBagInfoEntity;
import com.dorsavik.mnshop.bean.LuckyBagRecordEntity;
import com.dorsavik.mnshop.bean.MachineInfo;
import com.dorsavik.mnshop.bean.MainActBaseInfo;
import com.dorsavik.mnshop.bean.MainBaseDolls;
import com.dorsavik.mnshop.bean.MainTopInfo;
import com.dorsavik.mnshop.bean.MarketInfo;
import com.dorsavik.mnshop.bean.MixDollDetail;
import com.dorsavik.mnshop.bean.MyLeBiBean;
import com.dorsavik.mnshop.bean.NewAppealInfo;
import com.dorsavik.mnshop.bean.NewAreaCharge;
import com.dorsavik.mnshop.bean.NewUserRegisterInfo;
import com.dorsavik.mnshop.bean.NewUserThematic;
import com.dorsavik.mnshop.bean.NoviceHoldMachine;
import com.dorsavik.mnshop.bean.OrderDetailInfo;
import com.dorsavik.mnshop.bean.OrderListBean;
import com.dorsavik.mnshop.bean.OtherInfo;
import com.dorsavik.mnshop.bean.PKCreatRoomData;
import com.dorsavik.mnshop.bean.PKGameEndResultEntity;
import com.dorsavik.mnshop.bean.PKVirturalRoomAudienceInfo;
import com.dorsavik.mnshop.bean.PKVirturalRoomPlayerInfo;
import com.dorsavik.mnshop.bean.PayScoreBean;
import com.dorsavik.mnshop.bean.PersonaAvatarEntity;
import com.dorsavik.mnshop.bean.PkStartGameInfo;
import com.dorsavik.mnshop.bean.PlayTypeEntity;
import com.dorsavik.mnshop.bean.QuickPayInfo;
import com.dorsavik.mnshop.bean.RegisterPackage;
import com.dorsavik.mnshop.bean.ReserveBaseInfo;
import com.dorsavik.mnshop.bean.ReserveCountInfo;
import com.dorsavik.mnshop.bean.ReserveInfo;
import com.dorsavik.mnshop.bean.ResultInfo;
import com.dorsavik.mnshop.bean.RewardListEntity;
import com.dorsavik.mnshop.bean.ScRcordBean;
import com.dorsavik.mnshop.bean.ShangChiBean;
import com.dorsavik.mnshop.bean.ShareSuccessInfo;
import com.dorsavik.mnshop.bean.ShieldEntity;
import com.dorsavik.mnshop.bean.TeamRoomEntity;
import com.dorsavik.mnshop.bean.UserConversionInfo;
import com.dorsavik.mnshop.bean.UserInfoEntity;
import com.dorsavik.mnshop.bean.WaWaListBaseData;
import com.dorsavik.mnshop.bean.WxConfigData;
import com.dorsavik.mnshop.bean.WxFansInfo;
import com.dorsavik.mnshop.bean.WxFeedBackInfo;
import com.dorsavik.mnshop.bean.YuyueInfo;
import com.dorsavik.mnshop.bean.address.Address;
import com.dorsavik.mnshop.bean.address.RegionWrap;
import com.dorsavik.mnshop.bean.address.TownEntity;
import com.dorsavik.mnshop.bean.other.AdServiceInfo;
import com.dorsavik.mnshop.bean.other.CodeInfo;
import com.dorsavik.mnshop.bean.other.DollToDollVo;
import com.dorsavik.mnshop.bean.other.FreeRoomInfo;
import com.dorsavik.mnshop.bean.shop.ShopAdInfo;
import com.dorsavik.mnshop.bean.shop.ShopIconInfo;
import com.dorsavik.mnshop.bean.shop.ShopListInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Holds no state, so one Retrofit-created instance can serve every caller. Five methods are POSTs
 * that send a map body (alterAddress, addAddress, login, phoneLogin, reqBindPhone); every other
 * method is a GET whose arguments all travel in the URL. Paths have no leading slash, so Retrofit
 * appends them to the base URL's own path instead of replacing it.
 */
public interface DollService {
    @GET("service/Ad/popUp")
    Call<BaseEntity<AdServiceInfo>> reqAdService(@Query("app") String app, @Query("position") int position, @Query("scene") int scene, @Query("roomId") String roomId);

    /**
     * Same endpoint as reqAdService; a null dollId makes the request identical to the shorter
     * method's.
     */
    @GET("service/Ad/popUp")
    Call<BaseEntity<AdServiceInfo>> reqAdService2(@Query("app") String app, @Query("position") int position, @Query("scene") int scene, @Query("roomId") String roomId, @Query("dollId") String dollId);

    /*用户注销*/
    @GET("user/user/logout")
    Call<BaseEntity<JSONObject>> logoff(@Query("userId") String userId);

    /**
     * Each map entry becomes a field of the request body through the converter; the field names
     * the server expects are not set here, so the caller must supply them.
     */
    @POST("user/address/addressUpdate")
    Call<BaseEntity<JSONObject>> alterAddress(@Body Map<String, String> body);

    /**
     * Sends its body the same way as alterAddress, but to the add path.
     */
    @POST("user/address/addressAdd")
    Call<BaseEntity<JSONObject>> addAddress(@Body Map<String, String> body);

    @GET("user/address/addressDel")
    Call<BaseEntity<JSONObject>> deleteAddress(@Query("addressIds") String addressIds);

    /**
     * Returns the children of one region id, while region() returns the whole set, so a picker can
     * fetch level by level from parentId.
     */
    @GET("user/address/api/downRegion")
    Call<BaseEntity<TownEntity>> reqTownList(@Query("parentId") String parentId);

    /**
     * Takes no arguments, so which user's address comes back is not decided by this request's
     * parameters.
     */
    @GET("user/address/getAddress")
    Call<BaseEntity<Address>> getDefaulAddr();

    @GET("user/address/addressList")
    Call<BaseEntity<AddressEntity>> requestUserAddress();

    /**
     * Uses GET for a change of state; its only input is the address id.
     */
    @GET("user/address/addressDefault")
    Call<BaseEntity<JSONObject>> requestSetDefaultAddr(@Query("addressId") String addressId);

    /*修改昵称和头像*/
    @GET("user/user/update")
    Call<BaseEntity<String>> changeAvatarOrNick(@Query("type") String type, @Query("value") String value);

    @GET("user/sys/avatars")
    Call<BaseEntity<PersonaAvatarEntity>> reqAvatarList();

    @GET("show/home/dollType")
    Call<BaseEntity<DollTypeInfo>> getDollCategory();

    /**
     * Unlike most methods here, this response is decoded straight into RegionWrap with no
     * BaseEntity envelope, so envelope-based result handling does not apply to it.
     */
    @GET("user/address/api/region")
    Call<RegionWrap> region();

    @GET("user/user/speakCondition")
    Call<BaseEntity<JSONObject>> speakCondition();

    /**
     * This method and the next two all key on dollId, so one doll id fetches its details, its pool
     * and its record list.
     */
    @GET("show/room/dollInfo")
    Call<BaseEntity<DollsDetailsEntity>> reqDollsDetails(@Query("dollId") String dollId);

    @GET("show/room/lotteryPool")
    Call<BaseEntity<ShangChiBean>> reqShangChi(@Query("dollId") String dollId);

    @GET("order/lottery/record")
    Call<BaseEntity<ScRcordBean>> reqScRecordList(@Query("dollId") String dollId);

    /**
     * Looks up by orderNo, while queryOrderInfo uses orderId on a different path; the two
     * identifiers are not interchangeable here.
     */
    @GET("order/orderInfo")
    Call<BaseEntity<OrderDetailInfo>> reqOrderDetail(@Query("orderNo") String orderNo);

    @GET("order/order/userCommodityRecord")
    Call<BaseEntity<DollOrderInfoEntity>> queryOrderInfo(@Query("orderId") String orderId);

    // 约战房：创建房间
    @GET("game/interact/createRoom")
    Call<BaseEntity<PKCreatRoomData>> applyCreatePkRoom(@Query("userNum") int userNum, @Query("roomPublic") boolean isPublic, @Query("rename") String gameId, @Query("interactId") String interactId);

    // 约战房：PK娃娃
    @GET("show/interact/dollList")
    Call<BaseEntity<RewardListEntity>> getPKRewardInfo(@Query("type") int type);

    /**
     * pageNo and pageSize are ints and always sent; dollType is dropped from the URL when null.
     */
    @GET("show/home/dollList")
    Call<BaseEntity<MainBaseDolls>> getWaWaData(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("dollType") String dollType);

    //获取开关配置
    @GET("user/user/control")
    Call<BaseEntity<Data.SwitchData>> reqSwitchData();
    //用户进入房间
    @GET("show/room/enter")
    Call<BaseEntity<EnterRoomInfo>> reqEnterRoom(@Query("dollId") String dollId, @Query("roomId") String roomId, @Query("inventId") String inventId);

    /*换房*/
    @GET("home/changeRoom")
    Call<BaseEntity<ChangeRoomInfo>> changeRoom(@Query("roomId") String roomId);

    //监听加入，退出组队房间
    @GET("game/interact/join")
    Call<BaseEntity> addOrExitOrganize(@Query("type") int type, @Query("interactId") String interactId);

    // 主播开始游戏
    @GET("game/interact/getMachine")
    Call<BaseEntity<PkStartGameInfo>> homeownerStartGame(@Query("interactId") String interactId);

    // 退出队列
    @GET("game/interact/exit/queue")
    Call<BaseEntity<JSONObject>> giveUpQueue(@Query("interactId") String interactId);

    /**
     * This method and the following team-room calls identify the room by interactId, the same id
     * that getOrgaizeRoomInfo and dismissTeamRoom take.
     */
    @GET("game/interact/game/result")
    Call<BaseEntity<PKGameEndResultEntity>> getGameSettlement(@Query("interactId") String interactId);

    @GET("show/interact/gameUserList")
    Call<BaseEntity<PKVirturalRoomPlayerInfo>> getPlayersAvatar(@Query("interactId") String interactId);

    @GET("show/interact/audienceList")
    Call<BaseEntity<PKVirturalRoomAudienceInfo>> getVirturalRoomAudienceAvatar(@Query("interactId") String interactId);

    /**
     * Declared with a raw BaseEntity, so no payload type reaches the converter and the caller gets
     * only the envelope.
     */
    @GET("game/interact/shieldMsg")
    Call<BaseEntity> limitUserShieldMsg(@Query("type") String shieldType, @Query("shieldUserId") String shieldUserId, @Query("interactId") String interactId);

    /**
     * Mirrors limitUserShieldMsg: a type string, the target user and the room id, with an untyped
     * envelope in return.
     */
    @GET("game/interact/muted")
    Call<BaseEntity> limitUserMuted(@Query("type") String mutedType, @Query("mutedUserId") String mutedUserId, @Query("interactId") String interactId);

    /**
     * Leaves a normal room by roomId and dollId; team rooms use outVirtualRoom with interactId
     * instead.
     */
    @GET("show/room/out")
    Call<BaseEntity<JSONObject>> outRoom(@Query("roomId") String roomId, @Query("dollId") String dollId);

    @GET("show/room/audienceList")
    Call<BaseEntity<AudienceBaseInfo>> reqAudienceList(@Query("roomId") String roomId);

    /**
     * logType is an int and always sent; flow and msg are omitted when null.
     */
    @GET("game/game/gameLog")
    Call<BaseEntity<JSONObject>> sendGameLog(@Query("flow") String flow, @Query("logType") int logType, @Query("msg") String msg);

    @GET("game/interact/shieldInfo")
    Call<BaseEntity<UserInfoEntity>> getUserInfo(@Query("interactId") String interactId, @Query("shieldUserId") String shieldUserId);

    @GET("game/interact/shieldList")
    Call<BaseEntity<ShieldEntity>> getShieldList(@Query("interactId") String interactId);

    /**
     * The string map becomes the login body. phoneLogin takes HashMap<String, Object>, so its
     * values may be non-strings that the converter encodes by their own type.
     */
    @POST("user/login/thirdLogin")
    Call<BaseEntity<Data>> login(@Body Map<String, String> body);

    @POST("user/login/phoneLogin")
    Call<BaseEntity<Data>> phoneLogin(@Body HashMap<String, Object> body);

    /*获取某个房间的可约人数信息*/
    @GET("game/game/getReserveDetails")
    Call<BaseEntity<ReserveCountInfo>> reqReserveCount(@Query("roomId") String roomId);

    /*获取房间状态*/
    @GET("game/game/roomState")
    Call<BaseEntity<MachineInfo>> reqRoomState(@Query("machineId") String machineId, @Query("dollId") String dollId);

    /**
     * Both type and coin are primitive ints, so zero is sent as 0 rather than being left out.
     */
    @GET("charge/purchaseItem/location")
    Call<BaseEntity<NewAreaCharge>> getPurchaseItem(@Query("type") int type, @Query("coin") int coin);

    /**
     * type is always sent; a null machineId or dollId drops that parameter.
     */
    @GET("game/game/subscribe")
    Call<BaseEntity<ReserveBaseInfo>> reqReserveData(@Query("machineId") String machineId, @Query("type") int type, @Query("dollId") String dollId);

    @GET("game/interact/dismissRoom")
    Call<BaseEntity> dismissTeamRoom(@Query("interactId") String interactId);

    /**
     * Uses loginController/outLogin, separate from logoff (user/user/logout) and outLogin
     * (user/login/outLogin); each method reaches only its own path.
     */
    @GET("loginController/outLogin")
    Call<BaseEntity<JSONObject>> logout(@Query("userId") String userId);

    /**
     * Takes no arguments, so the game state returned depends on nothing sent in this request.
     */
    @GET("game/game/gameState")
    Call<BaseEntity<GameRestoreMode>> reqGameRestore();

    /**
     * The Java parameter is localInvertId, but it goes out under the query key interactId.
     */
    @GET("game/interact/gameState")
    Call<BaseEntity<TeamRoomEntity>> getTeamRoomstatus(@Query("interactId") String localInvertId);

    /**
     * Gives up on one machine by id; the returned GiveUpKeepEntity is the caller's only view of
     * the result.
     */
    @GET("game/game/giveUp")
    Call<BaseEntity<GiveUpKeepEntity>> giveUp(@Query("machineId") String machineId);

    /**
     * 上报退出房间
     **/
    @GET("show/interact/outRoom")
    Call<BaseEntity> outVirtualRoom(@Query("interactId") String interactId);

    /*获取游戏结果*/
    @GET("game/game/getGameResult")
    Call<BaseEntity<ResultInfo>> reqGameResult(@Query("flow") String localInvestId);
    /*上传娃娃编号*/
    @GET("game/game/submitRewardNum")
    Call<BaseEntity<JSONObject>> reqSendNumber(@Query("machineId") String machineId, @Query("number") String number, @Query("flow") String flow);

    /**
     * Path text must match the server character for character, so it keeps the spelling shown.
     */
    @GET("game/game/checkResutCall")
    Call<BaseEntity<JSONObject>> reqGuySure(@Query("machineId") String machineId);

    /*确认下分*/
    @GET("game/game/manualTradingCall")
    Call<BaseEntity<JSONObject>> reqManualTradingCall(@Query("flow") String localInvestId);

    /**
     * Query keys differ from the Java names: addressId is sent as addrId and giftId as submitId.
     */
    @GET("order/order/updateOrderAddress")
    Call<BaseEntity<JSONObject>> orderModifyAddr(@Query("addrId") String addressId, @Query("submitId") String giftId);

    /**
     * Returns LitterData from user/balance; updateCoin returns the same type from
     * charge/userCharge/myAmount, which getMyLeBi also calls with a different result type.
     */
    @GET("user/balance")
    Call<BaseEntity<LitterData>> reqPoint();

    /**
     * callDollType is an int and always present; the two id strings are dropped when null.
     */
    @GET("game/call/pullDoll")
    Call<BaseEntity<JSONObject>> reqPutDoll(@Query("dollId") String dollId, @Query("roomId") String roomId, @Query("callDollType") int callDollType);

    /*娃娃预约*/
    @GET("roomController/reserve")
    Call<BaseEntity<ReserveInfo>> reqReserveRank(@Query("roomId") String roomId, @Query("isReserve") String userReserve, @Query("dollId") String type);

    /**
     * Shares the dollId key with reqShangChi and reqScRecordList.
     */
    @GET("order/lottery/open")
    Call<BaseEntity<LotteryResultInfo>> openLottery(@Query("dollId") String dollId);

    /**
     * The payload is an untyped Map<String, Object>, so callers must cast each value themselves.
     */
    @GET("game/rank/interactRankTop")
    Call<BaseEntity<Map<String,Object>>> getTogetherBanddanInfo();

    /**
     * The Java parameter gameId is sent under the key roomId.
     */
    @GET("show/play/playIntroduce")
    Call<BaseEntity<PlayTypeEntity>> reqPlayType(@Query("roomId") String gameId);
    /*预约数据*/
    @GET("userController/reserveRank")
    Call<BaseEntity<YuyueInfo>> reqRankCount(@Query("roomId") String roomId);
    /*获取预约区排名信息*/
    @GET("game/game/subscribeRank")
    Call<BaseEntity<YuyueInfo>> reqSubscribeRankInfo();

    /*获取banner图数据*/
    @GET("show/banner/list")
    Call<BaseEntity<BannerBaseInfo>> reqBanner(@Query("position") String position);

    /*获取最新文件md5*/
    @GET("common/last_file_md5/{appName}/android")
    Call<BaseEntity<String>> reqMiniMd5(@Path("appName") String appName);

    /*获取抓娃娃记录*/
    @GET("game/gameRecord/all/list")
    Call<BaseEntity<DollsCatchRecordEntity>> reqCatchRecords();
    /*进入约战房获取房间信息*/
    @GET("show/interact/enterRoom")
    Call<BaseEntity<OrgaizeRoomInfoEntity>> getOrgaizeRoomInfo(@Query("interactId") String interactId, @Query("type") int type);
    /*获取玩法说明*/
    @GET("show/play/interact/playIntroduce")
    Call<BaseEntity<Map<String,String>>> getPlayDescribe(@Query("interactType") int interactType);

    /*获取本地ipv6*/
    @GET("service/ip/ipv6")
    Call<BaseEntity<IPV6Info>> getIpv6();

    /**
     * android_version is sent as version; appName and softId keep their own names.
     */
    @GET("distributor/api/query")
    Call<BaseEntity<Distributor>> getDispatchAddress(@Query("appName") String appName, @Query("softId") String softId, @Query("version") String android_version);


    /*分享成功*/
    @GET("activity/share/shareSuccess")
    Call<BaseEntity<ShareSuccessInfo>> notifyServerShared(@QueryMap Map<String, Object> params);

    /**
     * Paging follows getWaWaData: primitive pageNo and pageSize are always sent, and a null dollId
     * is left out.
     */
    @GET("show/room/list")
    Call<BaseEntity<WaWaListBaseData>> getRoomList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("dollId") String dollId);

    /**
     * Takes no arguments, like reqCatchRecords, but reads from the user's interact list path.
     */
    @GET("game/gameRecord/user/InteractList")
    Call<BaseEntity<DollsRecordEntity>> getInteractGameRecord();
    /**
     * Paired with reqUserThematic on another path; both decode into NewUserThematic.
     */
    @GET("show/thematic/newUserThematic")
    Call<BaseEntity<NewUserThematic>> reqNewUserThematic();
    /*获取惊喜包数据*/
    @GET("show/popUp/registerAward")
    Call<BaseEntity<NewUserRegisterInfo>> reqNewUserRegisterData();

    /**
     * welfareId is the only input; the JSONObject payload leaves parsing to the caller.
     */
    @GET("show/popUp/regressionAward")
    Call<BaseEntity<JSONObject>> reqRegressionAward(@Query("welfareId") String welfareId);

    /**
     * Closes the award window that reqNewUserRegisterData fetches; closeRegressionAward does the
     * same for the regression award.
     */
    @GET("show/popUp/closeRegisterAward")
    Call<BaseEntity<JSONObject>> closeRegisterAward();

    @GET("show/popUp/closeRegressionAward")
    Call<BaseEntity<JSONObject>> closeRegressionAward();

    /**
     * lastTime is passed as a string and omitted when null, so the server sees no lower bound.
     */
    @GET("show/popUp/windowList")
    Call<BaseEntity<MainActBaseInfo>> reqWindowList(@Query("lastTime") String lastTime);

    /*获取签到信息*/
    @GET("activity/sign/activitySign")
    Call<BaseEntity<NewcomerSignEntity>> reqSign();

    /**
     * Returns FlipCardJCInfo, the same type reqOpenFlipCard and reqOpenBagFlip return, so one
     * model serves the pool view and both open results.
     */
    @GET("show/room/flipCardPool")
    Call<BaseEntity<FlipCardJCInfo>> reqFlipCardJiangChi(@Query("dollId") String dollId);

    /**
     * Pages the history by dollId with always-present int paging values.
     */
    @GET("show/room/flipCardHistory")
    Call<BaseEntity<FlipCardRecordInfo>> reqFlipCardRecord(@Query("dollId") String dollId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * selBoxes carries the chosen boxes as one string in the caller's own format, and autoFlip is
     * an int sent even when 0.
     */
    @GET("game/game/openFlipCard")
    Call<BaseEntity<FlipCardJCInfo>> reqOpenFlipCard(@Query("dollId") String dollId, @Query("selBoxes") String selBoxes, @Query("autoFlip") int autoFlip);

    /**
     * Takes no user id, unlike logoff and logout, which pass userId explicitly.
     */
    @GET("user/login/outLogin")
    Call<BaseEntity<String>> outLogin();

    /**
     * type and id are ints and always sent; a null username is dropped.
     */
    @GET("client/dot")
    Call<BaseEntity<String>> reqEventTrack(@Query("type") int type, @Query("id") int id, @Query("username") String username);

    /**
     * showType selects the banner set as an int; reqBanner uses a String position instead.
     */
    @GET("show/banner/centerBanner")
    Call<BaseEntity<BannerBaseInfo>> reqMyInfoBanner(@Query("showType") int showType);

    /**
     * 抖音礼包
     */
    @GET("activity/thirdDrainage/dyGet")
    Call<BaseEntity<DyGiftBaseInfo>> reqDyGiftData();

    /**
     * Keys on orderId rather than dollId, unlike the other flip-card calls.
     */
    @GET("game/game/openRepairFlip")
    Call<BaseEntity<FlipCardJCInfo>> reqOpenBagFlip(@Query("orderId") String orderId);

    /**
     * Takes no arguments and returns UserConversionInfo.
     */
    @GET("activity/task/conversionIn")
    Call<BaseEntity<UserConversionInfo>> reqUserConversion();


    /**
     * 商城
     */
    //商城轮播图
    @GET("home/tile")
    Call<BaseEntity<ShopAdInfo>> reqShopAd();

    //商城轮播文字
    @GET("home/broadcast")
    Call<BaseEntity<List<BroadCastIq.ProductBroadcastIq>>> reqShopBroadcast();

    //商城左侧icon
    @GET("home/productType")
    Call<BaseEntity<ShopIconInfo>> reqShopIcon();

    //商城热门荐列表
    @GET("home/productRecommend")
    Call<BaseEntity<ShopListInfo>> reqShopList(@Query("buyType") int buyType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    //商城二级页列表
    @GET("home/getProductList")
    Call<BaseEntity<ShopListInfo>> reqShopSecondList(@Query("productTypeId") String productTypeId, @Query("actId") String actId, @Query("buyType") int buyType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    //提交订单
    @GET("goodsOrder/confirmOrder")
    Call<BaseEntity<ConfirmOrderVo>> commitOrder(@Query("type") int type, @Query("skuId") int skuId, @Query("num") int num,
                                                 @Query("price") String price, @Query("score") String score, @Query("moneyType") int moneyType,
                                                 @Query("saleActId") int saleActId);

    //获得最新的乐币数据
    @GET("charge/userCharge/myAmount")
    Call<BaseEntity<MyLeBiBean.Data>> getMyLeBi();

    //获取支付的配置信息
    @GET("charge/userCharge/wechatConfig")
    Call<BaseEntity<WxConfigData>> reqWechatConfig();

    //获取支付的配置信息
    @GET("charge/userCharge/wechatConfig")
    Call<BaseEntity<PayConfigInfo>> reqWechatConfigV2();

    //创建支付订单
    @GET("pay/createPayOrder")
    Call<BaseEntity<PayScoreBean>> payScoreOrder(@QueryMap Map<String, String> params);

    /*上报霸机日志*/
    @GET("game/game/holdMachineLog")
    Call<BaseEntity<Data>> sendHoldMachineLog(@Query("flow") String flow, @Query("logList") String logList);

    //举报评论
    @GET("game/anchor/reportUser")
    Call<BaseEntity<JSONObject>> reportComment(@Query("reportedUserId") String reportedUserId, @Query("roomId") String roomId, @Query("content") String content, @Query("chatMessage") String chatMessage, @Query("msgId") String msgId);

    /*修改用户地址*/
    @GET("userController/updateUserAddress")
    Call<BaseEntity<JSONObject>> updateAddress(@QueryMap HashMap<String, String> updateuser);

    /**
     * currentVersion goes out as version and platform keeps its name; either is dropped when null.
     */
    @GET("login/marketIcon")
    Call<BaseEntity<MarketInfo>> getMarketIcon(@Query("version") String currentVersion, @Query("platform") String platform);

    /*获取福袋详情*/
    @GET("show/room/luckyBagInfo")
    Call<BaseEntity<LuckyBagInfoEntity>> reqLuckBagDetails(@Query("roomId") String roomId, @Query("dollId") String dollId, @Query("machineId") String machineId);

    /**
     * Sends rename as given, with always-present int paging.
     */
    @GET("game/gameRecord/luckyBag")
    Call<BaseEntity<LuckyBagRecordEntity>> reqLuckBagRecord(@Query("rename") String rename, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /*娃娃列表搜索接口*/
    @GET("show/home/dollSearch")
    Call<BaseEntity<MainBaseDolls>> reqMainSearchList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("condition") String condition);

    /*静态房主页顶部六宫格*/
    @GET("show/home/homeSixGrid")
    Call<BaseEntity<MainTopInfo>> getTopData();

    /*娃娃转娃娃*/
    @GET("show/exchange/dollToDollList")
    Call<BaseEntity<DollToDollVo>> reqDollToDollList(@Query("dollId") String dollId);

    /*手动抓娃娃奖池*/
    @GET("show/manual/manualPool")
    Call<BaseEntity<DollsManualPoolEntity>> requestManualPool(@Query("rename") String gameId, @Query("dollId") String dollId);

    /**
     * roomId is sent under the key interactId, and the boolean is written into the URL as true or
     * false.
     */
    @GET("game/interact/update/public")
    Call<BaseEntity> switchRoomPublic(@Query("interactId") String roomId, @Query("roomPublic") boolean isPublic);

    /**
     * Posts the map as the body; as with phoneLogin, values are Objects whose encoding the
     * converter decides.
     */
    @POST("user/user/bindingPhone")
    Call<BaseEntity<JSONObject>> reqBindPhone(@Body HashMap<String, Object> params);

    /**
     * type is an int and always sent with the phone number.
     */
    @GET("user/sys/sendSmsCode")
    Call<BaseEntity<JSONObject>> code(@Query("phone") String phone, @Query("type") int type);

    /**
     * The Java parameter code goes out as verifyCode alongside the phone.
     */
    @GET("user/login/selectUser")
    Call<BaseEntity<CodeInfo>> reqAccountInfo(@Query("phone") String phone, @Query("verifyCode") String code);

    /**
     * duration is a primitive long, so it is always sent, 0 included; the other three strings are
     * dropped when null.
     */
    @GET("game/anchor/muted")
    Call<BaseEntity<JSONObject>> reqMuteUser(@Query("username") String username, @Query("destUser") String destUser, @Query("type") int type, @Query("roomId") String roomId, @Query("duration") long duration);

    /**
     * Queries mute state for one destUser; the result comes back as OtherInfo.
     */
    @GET("game/anchor/queryMutedState")
    Call<BaseEntity<OtherInfo>> reqPeopleMute(@Query("destUser") String destUser);

    /**
     * Hits the same reportUser path as reportComment but sends only three parameters and returns
     * an untyped envelope.
     */
    @GET("game/anchor/reportUser")
    Call<BaseEntity> reportRoomUser(@Query("reportedUserId") String reportedUserId, @Query("roomId") String roomId, @Query("content") String content);

    /**
     * Takes no arguments and returns FloatIconBean.
     */
    @GET("show/home/floatIcon")
    Call<BaseEntity<FloatIconBean>> reqFloatIcon();

    /**
     * Decoded straight into JSONObject with no BaseEntity envelope; its keys use snake_case and
     * lowercase names such as user_id and fileid.
     */
    @GET("log/index")
    Call<JSONObject> reportLog(@Query("user_id") String user_id, @Query("app") String app, @Query("os") String os, @Query("fileid") String fileid);

    /**
     * fileIds is one string; however several ids are joined, it is done before this call.
     */
    @GET("game/gameRecord/appeal")
    Call<BaseEntity<JSONObject>> sendAppeal(@Query("gameId") String gameId, @Query("desc") String desc, @Query("reasonId") String reasonId, @Query("fileIds") String fileIds);

    /**
     * The int isInteract is sent under the key interact, and page rather than pageNo is used for
     * paging here.
     */
    @GET("userController/getFeedbackList")
    Call<BaseEntity<AppealRecordEntity>> getFeedbackList(@Query("sessionId") String sessionId, @Query("page") int page, @Query("pageSize") int pageSize, @Query("interact") int isInteract);

    /**
     * Same result type as reqNewUserThematic but a different path.
     */
    @GET("show/thematic/userThematic")
    Call<BaseEntity<NewUserThematic>> reqUserThematic();

    //获取抓娃娃通告
    @GET("game/gameRecord/homeCatchHistory")
    Call<BaseEntity<GlobalNoticeData>> reqCatchHistory(@Query("type") int type);

    /*获取用户乐币信息*/
    @GET("charge/userCharge/myAmount")
    Call<BaseEntity<LitterData>> updateCoin();

    /**
     * Reads appeal info by the same gameId key that sendAppeal posts under.
     */
    @GET("game/gameRecord/appealInfo")
    Call<BaseEntity<NewAppealInfo>> reqAppeal(@Query("gameId") String gameId);

    /**
     * Takes no arguments and returns FreeRoomInfo.
     */
    @GET("show/room/idleRoom")
    Call<BaseEntity<FreeRoomInfo>> getNewUserFreeRoom();

    //快捷购买
    @GET("charge/purchaseItem/fastPurchaseItem")
    Call<BaseEntity<QuickPayInfo>> requestQuickPay(@Query("type") int type);

    /**
     * Takes no arguments; reqSmallBaji calls the smallHoldMachineItem path and returns
     * NoviceHoldMachine.
     */
    @GET("charge/purchaseItem/holdMachineItem")
    Call<BaseEntity<HoldMachine>> reqHoldMachineItem();

    @GET("charge/purchaseItem/smallHoldMachineItem")
    Call<BaseEntity<NoviceHoldMachine>> reqSmallBaji();

    /**
     * status is an int and always sent, so it filters every listing, 0 included.
     */
    @GET("order/list")
    Call<BaseEntity<OrderListBean>> requestAllNewOrder(@Query("status") int status, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * gameId is sent under rename, matching requestManualPool, with always-present int paging.
     */
    @GET("show/manual/manualCatchList")
    Call<BaseEntity<DollsCatchRecordEntity>> requestManualCatchList(@Query("rename") String gameId, @Query("dollId") String dollId, @Query("machineId") String machineId, @Query("pageNo") int pageNo,
                                                                    @Query("pageSize") int pageSize);

    /**
     * 查询物流信息
     */
    @GET("logistics/index")
    Call<BaseEntity<LogisticWrap>> queryLogistics(@Query("app") String appname, @Query("submitId") String submitId, @Query("business") String business, @Query("send_id") String orderNo);

    /**
     * 确认收货
     */
    @GET("order/confirmGoods")
    Call<BaseEntity<JSONObject>> confirmOrder(@Query("orderNo") String orderNo);

    /**
     * Returns the payload as a plain String.
     */
    @GET("common/oaid_cert")
    Call<BaseEntity<String>> reqPem();

    /**
     * catchId and chooseId are the only inputs; the reply is an untyped JSONObject.
     */
    @GET("order/order/userChooseMixDoll")
    Call<BaseEntity<JSONObject>> reqUserChooseMixDoll(@Query("catchId") String catchId, @Query("chooseId") String chooseId);

    /**
     * Decodes into the nested MixDollDetail.Data type, not the outer MixDollDetail.
     */
    @GET("show/room/mixDollInfo")
    Call<BaseEntity<MixDollDetail.Data>> reqMixDollDetails(@Query("dollId") String dollId);

    /**
     * Reads userController/regAwardInfo, separate from reqNewUserRegisterData, and returns
     * RegisterPackage.
     */
    @GET("userController/regAwardInfo")
    Call<BaseEntity<RegisterPackage>> reqUserRegisterData();

    //支付失败反馈
    @GET("charge/userCharge/payFeedbackError")
    Call<BaseEntity<WxFeedBackInfo>> reqPayWxError(@Query("orderId") String orderId);

    /**
     * Takes no arguments and returns WxFansInfo.
     */
    @GET("user/user/fans")
    Call<BaseEntity<WxFansInfo>> reqWxQR();

    /**
     * Returns BaseBean directly, without the BaseEntity envelope. Seven string parameters are
     * sent, with sysimId as imei, currentVersionName as version and app as appname, and any null
     * among them is omitted.
     */
    @GET("client/activateuser/index")
    Call<BaseBean> activateUser(@Query("os") String os, @Query("imei") String sysimId, @Query("version") String currentVersionName, @Query("downfrom") String downfrom, @Query("key") String key, @Query("sign") String sign, @Query("appname") String app);
}
