/*
 * Builds and sends every backend call the app makes, each through a static method. A method
 * creates a request entity and copies its arguments into it. It then hands that entity to the
 * shared HttpRequestManager singleton, along with an endpoint path, the response class to parse
 * into and a GoodsApiCallback. Every method returns void, so results reach the caller only through
 * that callback. A few read calls go through requestWithOptions with a RequestOptionsEntity from
 * createRequestOptions to control caching, and image uploads use upload instead of request. The
 * class keeps no state, so calls may come in any order.
 */
package com.dalsaza.kjxd.util.api;

import android.content.Context;

import com.dalsaza.kjxd.bean.ScanGoodsGroupEntity;
import com.dalsaza.kjxd.bean.UpLoadWithShareStatistics;
import com.dalsaza.kjxd.bean.requestentity.AddAddressRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.AddProductRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.AddressListRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.AppUpdateRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.BaseRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.BrandListRequest;
import com.dalsaza.kjxd.bean.requestentity.BrandTopicCommonRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.ChangeAddressRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.DeleteAddressRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.FeekbackRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.GoodsDetailRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.GoodsEditDataRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.GoodsEditSetRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.GoodsGroupRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.GoodsListRequest;
import com.dalsaza.kjxd.bean.requestentity.GoodsToGroupRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.HomeListRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.ImgWordShareRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.LogisticsMessageRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.ManageGoodsRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.NewsBannerRequest;
import com.dalsaza.kjxd.bean.requestentity.NewsListRequest;
import com.dalsaza.kjxd.bean.requestentity.OptShareReportRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.OptShareRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.OrderDetailRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.OrderListRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.OrderReturnRequsetEntity;
import com.dalsaza.kjxd.bean.requestentity.OrderStatusRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.PushRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.RebateListRequest;
import com.dalsaza.kjxd.bean.requestentity.RelatedWordSearchRequest;
import com.dalsaza.kjxd.bean.requestentity.RequestOptionsEntity;
import com.dalsaza.kjxd.bean.requestentity.SettingConfigRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.ShopDataRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.ShopInforRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.TopicGoodsListRequest;
import com.dalsaza.kjxd.bean.requestentity.UpLoadImageRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.UpOrDownReqestEntity;
import com.dalsaza.kjxd.bean.responseentity.AddAddressResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.AddProductToShopResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.AddressListResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.AppUpdateResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.BalanceResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.BannerResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.BaseResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.BrandListResponse;
import com.dalsaza.kjxd.bean.responseentity.BrandRecommendResponseListEntity;
import com.dalsaza.kjxd.bean.responseentity.ChangeAddressResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.DeleteAddressResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.GoodsDetailResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.GoodsEditEntity;
import com.dalsaza.kjxd.bean.responseentity.GoodsGroupEntity;
import com.dalsaza.kjxd.bean.responseentity.GoodsListResponse;
import com.dalsaza.kjxd.bean.responseentity.HomeListResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.LogisticsMessageResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.ManageGoodsEntity;
import com.dalsaza.kjxd.bean.responseentity.NewsBannerResponse;
import com.dalsaza.kjxd.bean.responseentity.NewsListResponse;
import com.dalsaza.kjxd.bean.responseentity.OptShareResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.OrderDetailResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.OrderListResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.OrderReturnResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.RebateListResponse;
import com.dalsaza.kjxd.bean.responseentity.SettingConfigResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.ShopInfoEntity;
import com.dalsaza.kjxd.bean.responseentity.ShopMessageEntity;
import com.dalsaza.kjxd.bean.responseentity.TopicHotListResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.TotalDataEntity;
import com.dalsaza.kjxd.bean.responseentity.UpLoadImageEntity;

import java.io.InputStream;
import java.util.List;

/**
 * 所有网络API调用类
 * 
 */
public class ApiClient {

	// 控制请求缓存类型
	public static RequestOptionsEntity createRequestOptions(boolean isCached) {
		// A new options object is built on every call, so one caller's cache choice never carries
		// over to another request. Only the requestWithOptions calls in this class use the result.
		RequestOptionsEntity options = new RequestOptionsEntity();
		options.setCacheQuestOption(isCached);
		return options;
	}

	// 添加商品API
	public static void addProductToShop(String ShopCode, String GoodsCode,
			String type, GoodsApiCallback callback, Context mContext) {
		// The same type string goes into both the tag and the type fields, so those two always
		// match in this request. Unlike most calls here, the final argument to request is true.
		AddProductRequestEntity payload = new AddProductRequestEntity();
		payload.setTag(type);
		payload.setShopCode(ShopCode);
		payload.setGoodsCode(GoodsCode);
		payload.setType(type);
		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/addProductToShop",
				payload, AddProductToShopResponseEntity.class, callback, true);
	}

	// 首页请求
	public static void getHomeList(Context context, GoodsApiCallback callback, String ShopCode, String pageNo, String pageSize, boolean isRefresh) {
		// pageNo is also copied into the tag. The other paged calls below follow the same pattern,
		// so page number and tag stay equal unless a method notes otherwise.
		HomeListRequestEntity payload = new HomeListRequestEntity();
		payload.setShopCode(ShopCode);
		payload.setPageNo(pageNo);
		payload.setTag(pageNo);
		payload.setPageSize(pageSize);

		// Caching is always requested here, whatever page is asked for. isRefresh only sets the
		// final flag, so a refresh from the caller does not turn caching off.
		HttpRequestManager.getInstance().requestWithOptions(context, "http://api.store.example/mob/entry/getHomeList", payload,
				HomeListResponseEntity.class, ApiClient.createRequestOptions(true), callback, isRefresh);
	}

	// 品牌推荐列表
	public static void getBrandRecommendList(String pageNo, String pageSize, GoodsApiCallback callback, Context mContext) {
		// This call shares BrandTopicCommonRequestEntity with getTopicHotList. Page number and tag
		// are set the same way, and the final flag to request is true.
		BrandTopicCommonRequestEntity payload = new BrandTopicCommonRequestEntity();
		payload.setPageNo(pageNo);
		payload.setPageSize(pageSize);
		payload.setTag(pageNo);
		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/getBrandRecommendList", payload,
				BrandRecommendResponseListEntity.class, callback, true);
	}

	// 热门专题列表
	public static void getTopicHotList(GoodsApiCallback callback, String pageNo, String pageSize, Context mContext) {
		// The payload is built the same way as in getBrandRecommendList. Only the endpoint, the
		// response class and the final flag differ, and the flag is false here. The parameter
		// order also differs: the callback comes first.
		BrandTopicCommonRequestEntity payload = new BrandTopicCommonRequestEntity();
		payload.setPageNo(pageNo);
		payload.setPageSize(pageSize);
		payload.setTag(pageNo);
		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/getTopicHotList", payload,
				TopicHotListResponseEntity.class, callback, false);
	}

	// Home页面banner
	public static void getBanner(GoodsApiCallback callback, Context mContext, boolean isFirstPage) {
		// Only the fields that BaseRequestEntity itself carries are sent, since nothing is set on
		// the payload. Caching is on, and isFirstPage is forwarded as the final flag.
		BaseRequestEntity payload = new BaseRequestEntity();
		HttpRequestManager.getInstance().requestWithOptions(mContext, "http://api.store.example/mob/entry/getBanner", payload,
				BannerResponseEntity.class, createRequestOptions(true), callback, isFirstPage);
	}

	// 商品列表（只组装请求，不发送）
	public static void prepareGoodsList(String ShopCode, String PageNo,
			String PageSize, String KeyWord, String Type,
			GoodsApiCallback callback, Context mContext) {
		GoodsListRequest payload = new GoodsListRequest();
		payload.setShopCode(ShopCode);
		payload.setPageNo(PageNo);
		payload.setPageSize(PageSize);
		payload.setKeyword(KeyWord);
		payload.setType(Type);
	}

	// 返利列表
	public static void getRebateList(String shopCode, String pageNo, String pageSize, GoodsApiCallback callback, Context mContext) {
		// Unlike the other paged calls here, no tag is set, so the tag keeps whatever default
		// RebateListRequest gives it. The final flag is true.
		RebateListRequest payload = new RebateListRequest();
		payload.setShopCode(shopCode);
		payload.setPageNo(pageNo);
		payload.setPageSize(pageSize);
		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/getRebateList", payload,
				RebateListResponse.class, callback, true);
	}

	// 根据专题码获取商品列表
	public static void getTopicGoodsList(String topicCode, String pageNo, String pageSize, String shopCode, GoodsApiCallback callback, Context mContext) {
		// The response is parsed as GoodsListResponse, and pageNo doubles as the tag. Both the
		// topic code and the shop code are sent, so results are scoped to one topic within one
		// shop.
		TopicGoodsListRequest payload = new TopicGoodsListRequest();
		payload.setPageNo(pageNo);
		payload.setTag(pageNo);
		payload.setPageSize(pageSize);
		payload.setTopicCode(topicCode);
		payload.setShopCode(shopCode);
		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/getTopicGoodsList", payload,
				GoodsListResponse.class, callback, true);
	}
	// 品牌馆列表
	public static void getBrandList(String pageNo, String pageSize, String KeyWord, String Type, GoodsApiCallback callback, Context mContext) {
		// This paged call filters by keyword and type but sets no tag, like getRebateList. No shop
		// code is sent, so the brand list is not tied to a shop.
		BrandListRequest payload = new BrandListRequest();
		payload.setPageNo(pageNo);
		payload.setPageSize(pageSize);
		payload.setKeyword(KeyWord);
		payload.setType(Type);

		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/getBrandList", payload,
				BrandListResponse.class, callback, true);
	}

	// 分享文本编辑（空实现）
	public static void editShareText(GoodsApiCallback callback, Context mContext) {
	}

	// 关联搜索词（只组装请求，不发送）
	public static void prepareRelatedWordSearch(String keyword, String Type,
			GoodsApiCallback callback, Context mContext) {
		RelatedWordSearchRequest payload = new RelatedWordSearchRequest();
		payload.setKeyword(keyword);
		payload.setType(Type);
	}

	// 获取推荐分享
	public static void getPreferredShare(String ShopCode, String GoodsCode,
			String pageNo, String pageSize, GoodsApiCallback callback,
			Context mContext) {
		// Recommended shares are paged per goods item within one shop. pageNo is also the tag, and
		// the final flag to request is false.
		OptShareRequestEntity payload = new OptShareRequestEntity();
		payload.setGoodsCode(GoodsCode);
		payload.setShopCode(ShopCode);
		payload.setTag(pageNo);
		payload.setPageNo(pageNo);
		payload.setPageSize(pageSize);
		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/getPreferredShare", payload,
				OptShareResponseEntity.class, callback, false);
	}

	// 图文分享统计
	public static void setShareStatistics(UpLoadWithShareStatistics payload, GoodsApiCallback callback, Context mContext) {
		// Fields are copied one by one from the statistics bean into a new
		// ImgWordShareRequestEntity; the bean itself is not sent. getStatisticsType lands in the
		// entity's type field. A null payload throws NullPointerException at the first getter,
		// before any request is made.
		ImgWordShareRequestEntity requestData = new ImgWordShareRequestEntity();
		requestData.setShopCode(payload.getShopCode());
		requestData.setMarkCode(payload.getMarkCode());
		requestData.setShareDescription(payload.getShareDescription());
		requestData.setGoodsCode(payload.getGoodsCode());
		requestData.setGoodsName(payload.getGoodsName());
		requestData.setImgUrlArray(payload.getImgUrlArray());
		requestData.setSharePlatform(payload.getSharePlatform());
		requestData.setIsOpen(payload.getIsOpen());
		requestData.setType(payload.getStatisticsType());

		// The reply is parsed only into BaseResponseEntity, so the callback receives no
		// statistics-specific data.
		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/setShareStatistics",
				requestData, BaseResponseEntity.class, callback, false);
	}

	// 获取分享链接
	public static void getReportShare(String ShareCode, GoodsApiCallback callback, Context mContext) {
		// The request carries only the share code and no shop code. Its reply is parsed as the
		// base response type.
		OptShareReportRequestEntity payload = new OptShareReportRequestEntity();
		payload.setShareCode(ShareCode);

		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/getReportShare", payload,
				BaseResponseEntity.class, callback, false);
	}

	// 优惠券入口（空实现）
	public static void getCouponEntry(String ShopCode, String CouponCode,
			String Type, String PageNo, GoodsApiCallback callback,
			Context mContext) {
	}

	// 申请单列表（空实现）
	public static void getApplyList(String ShopCode, String CouponCode, String PageNo, GoodsApiCallback callback, Context mContext) {
	}

	// 申请单详情（空实现）
	public static void getApplyDetail(String Page, GoodsApiCallback callback,
			Context mContext) {
	}

	/******************** 系统模块 ********************/

	// 获取消息
	public static void getShopMessage(String authCode, GoodsApiCallback callback, Context mContext) {
		// The authCode argument is written into the shopCode field. The shop setters below do the
		// same, so the caller's auth code is what identifies the shop to the server.
		ShopInforRequestEntity payload = new ShopInforRequestEntity();
		payload.setShopCode(authCode);
		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/getMessage", payload,
				ShopMessageEntity.class, callback, false);
	}

	/******************** 店铺模块 ********************/

	// 店铺详细
	public static void getShopInfo(String authCode, GoodsApiCallback callback, Context mContext,boolean isRefresh) {
		// Shop info is the only shop call here routed through requestWithOptions, with caching
		// always on. isRefresh is passed on as the final flag.
		ShopInforRequestEntity payload = new ShopInforRequestEntity();
		payload.setShopCode(authCode);

		HttpRequestManager.getInstance().requestWithOptions(mContext, "http://api.store.example/mob/entry/getShopInfo", payload,
				ShopInfoEntity.class, createRequestOptions(true), callback, isRefresh);
	}

	// 设置店铺名称
	public static void changeShopName(String authCode, String shopName,
			GoodsApiCallback callback, Context mContext) {
		// Only the shop code and the new name are set, and every other ShopInforRequestEntity
		// field keeps its default. The reply is parsed as ShopInfoEntity, the same type
		// getShopInfo uses.
		ShopInforRequestEntity payload = new ShopInforRequestEntity();
		payload.setShopCode(authCode);
		payload.setShopName(shopName);

		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/changeShopName",
				payload, ShopInfoEntity.class, callback, false);
	}

	// 设置店铺介绍
	public static void changeShopIntroduction(String authCode, String intro, GoodsApiCallback callback, Context mContext) {
		// This follows the same one-field pattern as changeShopName, carrying the introduction
		// text.
		ShopInforRequestEntity payload = new ShopInforRequestEntity();
		payload.setShopCode(authCode);
		payload.setShopIntroduction(intro);
		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/changeShopIntroduction",
				payload, ShopInfoEntity.class, callback, false);
	}

	// 设置店铺微信
	public static void changeShopWeiXin(String authCode, String WeiXinNumber, GoodsApiCallback callback, Context mContext) {
		// This follows the same one-field pattern, with the WeiXin number in its own field.
		ShopInforRequestEntity payload = new ShopInforRequestEntity();
		payload.setShopCode(authCode);
		payload.setShopWeiXin(WeiXinNumber);
		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/changeShopWeiXin",
				payload, ShopInfoEntity.class, callback, false);
	}

	// 设置店铺电话修改
	public static void changeShopPhone(String authCode, String phoneNumber,
			String VerifyCodeMessage, GoodsApiCallback callback,
			Context mContext) {
		// The new phone number and the verification code are sent together in one request through
		// setPhone and setvCode. No separate step is taken to pair them.
		ShopInforRequestEntity payload = new ShopInforRequestEntity();
		payload.setShopCode(authCode);
		payload.setPhone(phoneNumber);
		payload.setvCode(VerifyCodeMessage);

		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/changeShopPhone",
				payload, ShopInfoEntity.class, callback, false);
	}

	// 设置店铺分享码
	public static void changeShopCode(String authCode, String shareCode,
			GoodsApiCallback callback, Context mContext) {
		// Unlike the other shop setters, the reply here is parsed as BaseResponseEntity rather
		// than ShopInfoEntity.
		ShopInforRequestEntity payload = new ShopInforRequestEntity();
		payload.setShopCode(authCode);
		payload.setPhone(shareCode);

		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/changeShopCode", payload,
				BaseResponseEntity.class, callback, false);
	}

	// 图片上传
	public static void uploadImage(Object file, String GoodsCode, String type, String angle, String ShopCode, GoodsApiCallback callback, Context mContext) {
		// file is typed Object and passed straight to HttpRequestManager.upload, so which file
		// types work is decided there. The payload carries type, goods code and shop code.
		UpLoadImageRequestEntity payload = new UpLoadImageRequestEntity();
		payload.setType(type);
		payload.setGoodsCode(GoodsCode);
		payload.setShopCode(ShopCode);
		// The tag is set only when angle is non-null. With a null angle the entity keeps its
		// default tag instead of being given null.
		if (angle != null) {
			payload.setTag(angle);
		}
		HttpRequestManager.getInstance().upload(file, mContext, "http://api.store.example/mob/entry/setImage", payload,
				UpLoadImageEntity.class, callback);
	}

	/**
	 * 图片上传（输入流）
	 */
	public static void uploadImageStream(InputStream file, String GoodsCode,
			String type, String angle, String ShopCode,
			GoodsApiCallback callback, Context mContext) {
		// This is the InputStream form of uploadImage, posting to the same endpoint with the same
		// payload and angle handling. The stream is handed on unchanged, and nothing here closes
		// it.
		UpLoadImageRequestEntity payload = new UpLoadImageRequestEntity();
		payload.setType(type);
		payload.setGoodsCode(GoodsCode);
		payload.setShopCode(ShopCode);

		if (angle != null) {
			payload.setTag(angle);
		}
		// This goes through upload rather than request, so no cache option or final flag is
		// passed.
		HttpRequestManager.getInstance().upload(file, mContext, "http://api.store.example/mob/entry/setImage", payload,
				UpLoadImageEntity.class, callback);
	}

	/*************** 宝贝管理 ****************/

	// 自定义分组
	public static void addShopGroup(String ShopCode, String GroupName,
			GoodsApiCallback callback, Context mContext) {
		// All five group calls below build a GoodsGroupRequestEntity and parse the reply as
		// GoodsGroupEntity. A callback can therefore handle add, get, delete, rename and reorder
		// replies with the same type.
		GoodsGroupRequestEntity payload = new GoodsGroupRequestEntity();
		payload.setShopCode(ShopCode);
		payload.setGroupName(GroupName);

		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/addShopGroup", payload,
				GoodsGroupEntity.class, callback, false);
	}

	// 获取分组
	public static void getShopGroup(String ShopCode, GoodsApiCallback callback, Context mContext) {
		// Only the shop code is set, so this fetches every group for that shop with no paging.
		GoodsGroupRequestEntity payload = new GoodsGroupRequestEntity();
		payload.setShopCode(ShopCode);

		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/getShopGroup", payload,
				GoodsGroupEntity.class, callback, false);
	}

	// 删除分组
	public static void deleteShopGroup(String ShopCode, String GroupCode, GoodsApiCallback callback, Context mContext) {
		// The group is identified by GroupCode; no name is sent.
		GoodsGroupRequestEntity payload = new GoodsGroupRequestEntity();
		payload.setShopCode(ShopCode);
		payload.setGroupCode(GroupCode);
		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/deleteShopGroup", payload,
				GoodsGroupEntity.class, callback, false);
	}

	// 修改分组
	public static void changeShopGroup(String ShopCode, String GroupCode, String GroupName, GoodsApiCallback callback, Context mContext) {
		// GroupCode picks the group and GroupName is its new value. Both are needed, since the
		// code alone does not change anything.
		GoodsGroupRequestEntity payload = new GoodsGroupRequestEntity();
		payload.setShopCode(ShopCode);
		payload.setGroupCode(GroupCode);
		payload.setGroupName(GroupName);

		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/changeShopGroup", payload,
				GoodsGroupEntity.class, callback, false);
	}

	// 分组排序
	public static void sequenceShopGroup(String ShopCode, List<String> array, GoodsApiCallback callback, Context mContext) {
		// The list is handed over through setGroupID as given, so its element order is the new
		// group order. An empty list is passed on unchanged.
		GoodsGroupRequestEntity payload = new GoodsGroupRequestEntity();
		payload.setShopCode(ShopCode);
		payload.setGroupID(array);
		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/sequenceShopGroup", payload,
				GoodsGroupEntity.class, callback, false);
	}

	// 宝贝管理
	public static void getManageProduct(String ShopCode, String type, String pageNo, String pageSize, GoodsApiCallback callback, Context mContext) {
		// type selects which set of goods to list, and the call is paged by pageNo and pageSize.
		// pageNo is also the tag.
		ManageGoodsRequestEntity payload = new ManageGoodsRequestEntity();
		payload.setShopCode(ShopCode);
		payload.setType(type);
		payload.setPageNo(pageNo);
		payload.setPageSize(pageSize);
		payload.setTag(pageNo);

		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/getManageProduct", payload,
				ManageGoodsEntity.class, callback, false);
	}

	// 商品上下架
	public static void getProductUpOrDown(String ShopCode, String GoodsCode, String type, GoodsApiCallback callback, Context mContext) {
		// type is sent both as type and as tag, the same pairing as in addProductToShop.
		UpOrDownReqestEntity payload = new UpOrDownReqestEntity();
		payload.setShopCode(ShopCode);
		payload.setGoodsCode(GoodsCode);
		payload.setType(type);
		payload.setTag(type);

		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/getProductUpOrDown",
				payload, BaseResponseEntity.class, callback, false);
	}

	// 商品删除
	public static void deleteProduct(String ShopCode, String GoodsCode,
			GoodsApiCallback callback, Context mContext) {
		// UpOrDownReqestEntity is reused for deletion, with only the shop code and goods code set.
		// Its type and tag are left at their defaults.
		UpOrDownReqestEntity payload = new UpOrDownReqestEntity();
		payload.setShopCode(ShopCode);
		payload.setGoodsCode(GoodsCode);

		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/deleteProduct", payload,
				BaseResponseEntity.class, callback, false);
	}

	// 宝贝加组
	public static void addProductToGroup(String ShopCode, String GoodsCode,
			List<String> array, GoodsApiCallback callback, Context mContext) {
		// array holds the group codes for this one goods item and is passed through as given. The
		// reply is the base response type.
		GoodsToGroupRequestEntity payload = new GoodsToGroupRequestEntity();
		payload.setShopCode(ShopCode);
		payload.setGoodsCode(GoodsCode);
		payload.setGroup(array);

		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/addProductToGroup",
				payload, BaseResponseEntity.class, callback, false);
	}

	// 分组内宝贝展示
	public static void getProductFromGroup(String ShopCode, String GroupCode, String pageNo, String pageSize, GoodsApiCallback callback, Context mContext) {
		// The payload is a ManageGoodsRequestEntity with a group code instead of a type. It is
		// paged, with pageNo as the tag.
		ManageGoodsRequestEntity payload = new ManageGoodsRequestEntity();
		payload.setShopCode(ShopCode);
		payload.setGroupCode(GroupCode);
		payload.setPageNo(pageNo);
		payload.setPageSize(pageSize);
		payload.setTag(pageNo);

		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/getProductFromGroup",
				payload, ManageGoodsEntity.class, callback, false);
	}


    // 分组内宝贝展示
    public static void getScanProductFromGroup(String ShopCode, String GroupCode, String pageNo, String pageSize, GoodsApiCallback callback, Context mContext) {
        // This uses the same endpoint and builds the same payload as getProductFromGroup. Only the
        // response class differs, so the same server reply is parsed into ScanGoodsGroupEntity.
        ManageGoodsRequestEntity payload = new ManageGoodsRequestEntity();
        payload.setShopCode(ShopCode);
        payload.setGroupCode(GroupCode);
        payload.setPageNo(pageNo);
        payload.setPageSize(pageSize);
        payload.setTag(pageNo);

        HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/getProductFromGroup",
                payload, ScanGoodsGroupEntity.class, callback, false);
    }

	/************** 数据管理 *****************/

	// 首页数据
	public static void getShopTotalData(String ShopCode,
			GoodsApiCallback callback, Context mContext) {
		// Only the shop code is sent. The reply type TotalDataEntity is shared with
		// getShopSaleData.
		ShopDataRequestEntity payload = new ShopDataRequestEntity();
		payload.setShopCode(ShopCode);
		HttpRequestManager
				.getInstance()
				.request(mContext,
						"http://api.store.example/mob/entry/getShopIntegrateData", payload,
						TotalDataEntity.class, callback, false);

	}

	// 单品交易数据
	public static void getShopSaleData(String ShopCode, String type, String pageNo, String pageSize,GoodsApiCallback callback, Context mContext) {
		// This is paged by pageNo, with pageNo as the tag, and type selects the data set. It is
		// parsed into the same TotalDataEntity as the shop totals call.
		ShopDataRequestEntity payload = new ShopDataRequestEntity();
		payload.setShopCode(ShopCode);
		payload.setType(type);
		payload.setPageSize(pageSize);
		payload.setPageNo(pageNo);
		payload.setTag(pageNo);
		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/getShopSaleData", payload,
				TotalDataEntity.class, callback, false);

	}

	/******************** 文章内容模块 ********************/

	// 首页获取店长新闻
	public static void getNewsBanner(String newsType, GoodsApiCallback callback, Context mContext) {
		// Only the news type is sent. Caching is always on, and the final flag is fixed at true.
		NewsBannerRequest payload = new NewsBannerRequest();
		payload.setType(newsType);
		HttpRequestManager.getInstance().requestWithOptions(mContext, "http://api.store.example/mob/entry/getNewsBanner", payload,
				NewsBannerResponse.class, createRequestOptions(true), callback, true);
	}

	// 文章列表
	public static void getNewsList(String newsType, String pageNo, String pageSize, GoodsApiCallback callback, Context mContext) {
		NewsListRequest payload = new NewsListRequest();
		payload.setPageNo(pageNo);
		payload.setPageSize(pageSize);
		payload.setNewsType(newsType);
		// Caching depends on the page: pageNo "1" gives true and a cached request, while "2" gives
		// false. "01" parses to 1 and is cached too. A null or non-numeric pageNo throws
		// NumberFormatException here, before any request is made.
		boolean isFirstPage = Integer.parseInt(pageNo) == 1;
		// The final flag is always true whatever the page, so only the cache option changes with
		// pageNo.
		HttpRequestManager.getInstance().requestWithOptions(mContext, "http://api.store.example/mob/entry/getNewsList", payload,
				NewsListResponse.class, ApiClient.createRequestOptions(isFirstPage), callback, true);
	}

	/******************** 订单模块 ********************/

	// 订单列表
	public static void getOrderList(String pageNo, String pageSize, String shopCode, String status, GoodsApiCallback callback, Context mContext) {
		// The order status filter travels with shop code and paging. pageNo is also the tag.
		OrderListRequestEntity payload = new OrderListRequestEntity();
		payload.setPageNo(pageNo);
		payload.setPageSize(pageSize);
		payload.setShopCode(shopCode);
		payload.setTag(pageNo);
		payload.setOrderStatus(status);
		HttpRequestManager.getInstance().request(mContext,
				"http://api.store.example/mob/entry/getOrderList", payload,
				OrderListResponseEntity.class, callback, false);
	}

	// 获取订单详情
	public static void getOrderDetail(String orderCode, String shopCode, GoodsApiCallback callback, Context mContext) {
		// The order is looked up by order code together with shop code. The reply is parsed as
		// OrderDetailResponseEntity.
		OrderDetailRequestEntity payload = new OrderDetailRequestEntity();
		payload.setOrderCode(orderCode);
		payload.setShopCode(shopCode);
		HttpRequestManager.getInstance().request(mContext,
				"http://api.store.example/mob/entry/getOrderDetail", payload,
				OrderDetailResponseEntity.class, callback, false);
	}

	// 订单退货
	public static void getOrderReturn(String orderCode, String pageNo, String pageSize, String shopCode, GoodsApiCallback callback, Context mContext) {
		// Return records are paged per order, with pageNo as the tag.
		OrderReturnRequsetEntity payload = new OrderReturnRequsetEntity();
		payload.setOrderCode(orderCode);
		payload.setShopCode(shopCode);
		payload.setPageNo(pageNo);
		payload.setPageSize(pageSize);
		payload.setTag(pageNo);
		HttpRequestManager.getInstance().request(mContext,
				"http://api.store.example/mob/entry/getOrderReturn", payload,
				OrderReturnResponseEntity.class, callback, false);
	}

	/******************** 其他模块 ********************/

	// 意见反馈
	public static void sendFeedback(String content, GoodsApiCallback callback, Context mContext) {
		// Only the feedback text is set; no shop code is attached here.
		FeekbackRequestEntity payload = new FeekbackRequestEntity();
		payload.setFeekback(content);
		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/setFeekback", payload,
				BaseResponseEntity.class, callback, false);
	}

	// 检查更新
	public static void getAppUpdate(AppUpdateRequestEntity payload, GoodsApiCallback callback, Context mContext) {
		// The caller builds the update request itself, and this method forwards it unchanged.
		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/getAppUpdate", payload,
				AppUpdateResponseEntity.class, callback, false);
	}

	// 地址列表
	public static void getAddressList(Context mContext, GoodsApiCallback callback) {
		// An empty AddressListRequestEntity is sent, with no shop code or paging set here.
		AddressListRequestEntity payload = new AddressListRequestEntity();

		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/getAddressList", payload,
				AddressListResponseEntity.class, callback, false);
	}

	// 添加地址
	public static void addAddress(Context mContext, GoodsApiCallback callback,
			String name, String phone, String provinceCode, String cityCode,
			String areaCode, String address, String zipCode, String isDefault) {
		// All fields, isDefault included, are strings passed through without checks. Null
		// arguments reach the entity as null.
		AddAddressRequestEntity payload = new AddAddressRequestEntity();
		payload.setName(name);
		payload.setPhone(phone);
		payload.setProvinceCode(provinceCode);
		payload.setCityCode(cityCode);
		payload.setAreaCode(areaCode);
		payload.setAddress(address);
		payload.setZipCode(zipCode);
		payload.setIsDefault(isDefault);
		HttpRequestManager
				.getInstance()
				.request(mContext,
						"http://api.store.example/mob/entry/addAddress", payload,
						AddAddressResponseEntity.class, callback, false);
	}

	// 修改地址
	public static void changeAddress(Context mContext, GoodsApiCallback callback,
			String addressCode, String name, String phone, String provinceCode,
			String cityCode, String areaCode, String address, String zipCode,
			String isDefault) {
		// The fields are the same as addAddress, plus addressCode to say which stored address to
		// overwrite.
		ChangeAddressRequestEntity payload = new ChangeAddressRequestEntity();
		payload.setAddressCode(addressCode);
		payload.setName(name);
		payload.setPhone(phone);
		payload.setProvinceCode(provinceCode);
		payload.setCityCode(cityCode);
		payload.setAreaCode(areaCode);
		payload.setAddress(address);
		payload.setZipCode(zipCode);
		payload.setIsDefault(isDefault);
		HttpRequestManager
				.getInstance()
				.request(mContext,
						"http://api.store.example/mob/entry/changeAddress", payload,
						ChangeAddressResponseEntity.class, callback, false);
	}

	// 开机启动页
	public static void getStartPage(SettingConfigRequestEntity payload, Context mContext, GoodsApiCallback callback) {
		// The caller builds the config payload itself, and it is sent unchanged. The parameter
		// order differs from most methods here: the context comes before the callback.
		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/getStartPage", payload,
				SettingConfigResponseEntity.class, callback, false);
	}

	// 删除地址
	public static void deleteAddress(Context mContext, GoodsApiCallback callback, String addressCode) {
		// Only the address code is sent. The reply is parsed as DeleteAddressResponseEntity.
		DeleteAddressRequestEntity payload = new DeleteAddressRequestEntity();
		payload.setAddressCode(addressCode);
		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/deleteAddress", payload,
				DeleteAddressResponseEntity.class, callback, false);
	}

	// 获取物流详情
	public static void getLogisticsMessage(Context mContext, GoodsApiCallback callback, String orderCode, String shopCode) {
		// The order code and the shop code are sent together, as in getOrderDetail.
		LogisticsMessageRequestEntity payload = new LogisticsMessageRequestEntity();
		payload.setOrderCode(orderCode);
		payload.setShopCode(shopCode);
		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/getLogisticsMessage", payload,
				LogisticsMessageResponseEntity.class, callback, false);
	}

	// 订单操作
	public static void setOrderStatus( Context mContext, GoodsApiCallback callback, String orderCode, String type, String shopCode, String content, String addressCode) {
		// type selects the order operation. All five strings are set every time, so arguments the
		// operation does not use still go out, as null if the caller passes null.
		OrderStatusRequestEntity payload = new OrderStatusRequestEntity();
		payload.setOrderCode(orderCode);
		payload.setShopCode(shopCode);
		payload.setType(type);
		payload.setContent(content);
		payload.setAddressCode(addressCode);
		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/setOrderStatus", payload,
				BaseResponseEntity.class, callback, false);
	}

	// 获取余额
	public static void getBalance(Context mContext, GoodsApiCallback callback) {
		// The payload is a bare BaseRequestEntity, like getBanner, but it goes through plain
		// request, so no cache option is applied.
		BaseRequestEntity payload = new BaseRequestEntity();
		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/getBalance", payload,
				BalanceResponseEntity.class, callback, false);
	}

	// 消息推送
	public static void setPush(Context mContext, GoodsApiCallback callback, String shopCode, String isReceives, String userId, String channelId) {
		// The receive setting and the push userId and channelId are sent together with the shop
		// code in one request.
		PushRequestEntity payload = new PushRequestEntity();
		payload.setShopCode(shopCode);
		payload.setIsReceives(isReceives);
		payload.setUserId(userId);
		payload.setChannelId(channelId);
		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/setPush", payload,
				BaseResponseEntity.class, callback, false);
	}

	// 商品信息再次获取
	public static void getGoodsDetail(Context mContext, GoodsApiCallback callback, String shopCode, String goodsCode, String type) {
		// type is sent with the shop code and the goods code. The reply is parsed as
		// GoodsDetailResponseEntity.
		GoodsDetailRequestEntity payload = new GoodsDetailRequestEntity();
		payload.setShopCode(shopCode);
		payload.setGoodsCode(goodsCode);
		payload.setType(type);
		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/getGoodsDetail", payload,
				GoodsDetailResponseEntity.class, callback, false);
	}

	// 获取商品编辑数据
	public static void getGoodsEditEntity(String shopCode, String goodsCode, GoodsApiCallback callback, Context mContext) {
		// The endpoint is getShopEditorData, and its reply fills GoodsEditEntity.
		// setGoodsEditEntity below writes back to the matching setShopEditorData endpoint.
		GoodsEditDataRequestEntity payload = new GoodsEditDataRequestEntity();
		payload.setShopCode(shopCode);
		payload.setGoodsCode(goodsCode);
		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/getShopEditorData", payload,
				GoodsEditEntity.class, callback, false);
	}
	
	// 保存商品编辑数据
	public static void setGoodsEditEntity(String shopCode, String goodsCode, List<String> banner, List<String> detail, String ShareDesc, List<String> ShopGroup, String GoodIsUpOrDown, String isVisible, GoodsApiCallback callback, Context mContext) {
		// The banner and detail lists are passed as given, so their order is the order sent.
		// ShareDesc goes into setShareLangu, ShopGroup into setGroup and GoodIsUpOrDown into
		// setIsUp.
		GoodsEditSetRequestEntity payload = new GoodsEditSetRequestEntity();
		payload.setShopCode(shopCode);
		payload.setGoodsCode(goodsCode);
		payload.setBanner(banner);
		payload.setDetail(detail);
		payload.setShareLangu(ShareDesc);
		payload.setGroup(ShopGroup);
		payload.setIsUp(GoodIsUpOrDown);
		payload.setIsVisible(isVisible);
		HttpRequestManager.getInstance().request(mContext, "http://api.store.example/mob/entry/setShopEditorData", payload,
				BaseResponseEntity.class, callback, false);
	}
}
