/*
 * Builds the endpoint addresses used as request URLs for the app's API calls. Each endpoint is the
 * shared entry base followed directly by an action name, so the base must keep its trailing slash
 * for the joined address to stay valid. Every field is a static final String made only from
 * literals, which makes it a compile-time constant that Java copies into each class that reads it.
 * A changed base or action name therefore reaches only the classes that are recompiled. When one
 * of these strings is passed to HttpRequestManager, it is both the POST target and the prefix of
 * the response cache key, so it also decides where cached bodies are found.
 */
package com.dalsaza.kjxd.util.api;

/**
 * 接口URL
 *
 * 
 */
public class ApiUrls {

	/**
	 * Base for every endpoint below. Each field appends its action name with no separator, so
	 * dropping the trailing slash would merge the last path segment with the action name. Action
	 * names are used verbatim as the final path segment, so editing one changes which endpoint is
	 * called. HttpRequestManager keys cached responses by the request URL plus the request tag.
	 * Changing this base therefore also leaves earlier cached responses under keys that are no
	 * longer looked up.
	 */
	public final static String entryBaseUrl = "http://run.mall.example/mob/entry/";

	/**
	 * A second base address. Like entryBaseUrl it ends in a slash, so a path appended to it needs
	 * no separator. As a constant, it is inlined into the classes that use it at compile time.
	 */
	public final static String groupApiBaseUrl = "http://api-group.service.example/";
	/**
	 * 登录
	 */
	public final static String userLoginUrl = entryBaseUrl + "userLogin";

	/**
	 * 本地化登录
	 */
	public final static String localLoginUrl = entryBaseUrl + "localLogin";

	/**
	 * 获取领取验证码
	 */
	public final static String verifyCodeUrl = entryBaseUrl + "getVerifyCode";

	/**
	 * 注册
	 */
	public final static String userRegisterUrl = entryBaseUrl + "userReginster";

	/**
	 * 设置登录密码
	 */
	public final static String setPasswordUrl = entryBaseUrl + "setPassword";

	/**
	 * 主页列表
	 */
	public final static String homeListUrl = entryBaseUrl + "getHomeList";

	/**
	 * 品牌推荐
	 */
	public final static String brandRecommendListUrl = entryBaseUrl + "getBrandRecommendList";

	/**
	 * 热门话题
	 */
	public final static String topicHotListUrl = entryBaseUrl + "getTopicHotList";

	// 话题商品列表
	public final static String topicGoodsListUrl = entryBaseUrl + "getTopicGoodsList";

	/**
	 * 横幅图片
	 */
	public final static String bannerUrl = entryBaseUrl + "getBanner";

	/**
	 * 新品列表
	 */
	public final static String newProductsListUrl = entryBaseUrl + "getNewProductsList";

	/**
	 * 返利商品
	 */
	public final static String rebateListUrl = entryBaseUrl + "getRebateList";

	/**
	 * 品牌列表
	 */
	public final static String brandListUrl = entryBaseUrl + "getBrandList";

	/**
	 * 全部关键字
	 */
	public final static String keywordUrl = entryBaseUrl + "getKeyword";

	/**
	 * 关联词
	 */
	public final static String relatedWordUrl = entryBaseUrl + "getRelatedword";

	/**
	 * 优选分享
	 */
	public final static String preferredShareUrl = entryBaseUrl + "getPreferredShare";

	/**
	 * 分享统计接口
	 */
	public final static String setShareStatisticsUrl = entryBaseUrl + "setShareStatistics";

    /**
     * 买家秀流量统计
     */
    public final static String reportShareUrl = entryBaseUrl + "getReportShare";

	/**
	 * 品牌详情
	 */
	public final static String brandDetailUrl = entryBaseUrl + "getBrandDetail";

	/**
	 * 商品图片
	 */
	public final static String productPictureUrl = entryBaseUrl + "getProductPicture";

	/**
	 * 商品详情
	 */
	public final static String goodsDetailUrl = entryBaseUrl + "getGoodsDetail";

	/**
	 * 店铺主页
	 */
	public final static String shopInfoUrl = entryBaseUrl + "getShopInfo";

	/**
	 * 举报接口
	 */
	public final static String reportImageUrl = entryBaseUrl + "getReportImage";

	/**
	 * 消息中心列表
	 */
	public final static String messageUrl = entryBaseUrl + "getMessage";

	/**
	 * 编辑收货地址
	 */
	public final static String changeAddressUrl = entryBaseUrl + "changeAddress";

	/**
	 * 删除收货地址
	 */
	public final static String deleteAddressUrl = entryBaseUrl + "deleteAddress";

	/**
	 * 获取区域列表
	 */
	public final static String districtListUrl = entryBaseUrl + "getDistrictList";

	/**
	 * 意见反馈
	 */
	public final static String setFeedbackUrl = entryBaseUrl + "setFeekback";

	/**
	 * 版本升级
	 */
	public final static String appUpdateUrl = entryBaseUrl + "getAppUpdate";

	/**
	 * 启动页更新
	 */
	public final static String startPageUrl = entryBaseUrl + "getStartPage";

	/**
	 * 物流信息
	 */
	public final static String logisticsMessageUrl = entryBaseUrl + "getLogisticsMessage";

	/**
	 * 修改订单状态
	 */
	public final static String setOrderStatusUrl = entryBaseUrl + "setOrderStatus";

	/**
	 * 获取账户积分
	 */
	public final static String balanceUrl = entryBaseUrl + "getBalance";

	/**
	 * 开启推送
	 */
	public final static String setPushUrl = entryBaseUrl + "setPush";

	/**
	 * 修改商铺名称
	 */
	public final static String changeShopNameUrl = entryBaseUrl + "changeShopName";

	/**
	 * 添加收货地址
	 */
	public final static String addAddressUrl = entryBaseUrl + "addAddress";

	/**
	 * 获取收货地址列表
	 */
	public final static String addressListUrl = entryBaseUrl + "getAddressList";

	/**
	 * 索斯未退货订单数量
	 */
	public final static String orderReturnUrl = entryBaseUrl + "getOrderReturn";

	/**
	 * 订单明细
	 */
	public final static String orderDetailUrl = entryBaseUrl + "getOrderDetail";

	/**
	 * 获取订单列表
	 */
	public final static String orderListUrl = entryBaseUrl + "getOrderList";

	/**
	 * 获取消息中心报文
	 */
	public final static String newsListUrl = entryBaseUrl + "getNewsList";

	/**
	 * 获取消息中心轮播广告
	 */
	public final static String newsBannerUrl = entryBaseUrl + "getNewsBanner";

	/**
	 * 资商人编辑今日数据
	 */
	public final static String shopEditorDataUrl = entryBaseUrl + "getShopEditorData";

	/**
	 * 管理资商编辑数据
	 */
	public final static String setShopEditorDataUrl = entryBaseUrl + "setShopEditorData";

	/**
	 * 商铺动态查看
	 */
	public final static String shopSaleDataUrl = entryBaseUrl + "getShopSaleData";

	/**
	 * 获取商户综合数据，资商人店铺
	 */
	public final static String shopIntegrateDataUrl = entryBaseUrl + "getShopIntegrateData";

	/**
	 * 从分组中获取商品
	 */
	public final static String productFromGroupUrl = entryBaseUrl + "getProductFromGroup";

	/**
	 * 添加商品
	 */
	public final static String addProductToGroupUrl = entryBaseUrl + "addProductToGroup";

	/**
	 * 删除商品
	 */
	public final static String deleteProductUrl = entryBaseUrl + "deleteProduct";

	/**
	 * 上下架商品
	 */
	public final static String productUpOrDownUrl = entryBaseUrl + "getProductUpOrDown";

	/**
	 * 管理商品获取数据
	 */
	public final static String manageProductUrl = entryBaseUrl + "getManageProduct";

	/**
	 * 分享添加商品到店铺
	 */
	public final static String addProductToShopUrl = entryBaseUrl + "addProductToShop";

	/**
	 * 资商修改电话
	 */
	public final static String changeShopPhoneUrl = entryBaseUrl + "changeShopPhone";

	/**
	 * 资商个性微信
	 */
	public final static String changeShopWeiXinUrl = entryBaseUrl + "changeShopWeiXin";

	/**
	 * 资商修改简介
	 */
	public final static String changeShopIntroductionUrl = entryBaseUrl + "changeShopIntroduction";

	/**
	 * 资商个性码
	 */
	public final static String changeShopCodeUrl = entryBaseUrl + "changeShopCode";

	/**
	 * 设置图片
	 */
	public final static String setImageUrl = entryBaseUrl + "setImage";

	/**
	 * 添加分组
	 */
	public final static String addShopGroupUrl = entryBaseUrl + "addShopGroup";

	/**
	 * 获取店铺分组
	 */
	public final static String getShopGroupUrl = entryBaseUrl + "getShopGroup";

	/**
	 * 删除店铺分组
	 */
	public final static String deleteShopGroupUrl = entryBaseUrl + "deleteShopGroup";

	/**
	 * 修改分组名称
	 */
	public final static String changeShopGroupUrl = entryBaseUrl + "changeShopGroup";

	/**
	 * 分组排序
	 */
	public final static String sequenceShopGroupUrl = entryBaseUrl + "sequenceShopGroup";

}
