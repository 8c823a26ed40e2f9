/*
 * Holds the server addresses the app uses, as string constants. Most are relative paths under
 * shop/ that OKNetUtils joins to URL_BASE by plain concatenation. The rest are full page or upload
 * addresses. Several full addresses end in a query marker or an id parameter, so callers complete
 * them by appending the value directly.
 */
package com.seltarix.artist.net;

public class ApiService {
	public static final String API_VERSION = "v6.9.1";
	/**
	 * Ends with a slash because the relative paths below start without one. Concatenation adds no
	 * separator, so adding or dropping a slash on either side would give a doubled or missing
	 * slash in every request made through OKNetUtils.
	 */
	public static final String URL_BASE = "https://m.api1.shop.example/api/";
	/**
	 * Base for the web pages, but the page addresses below repeat this prefix in full rather than
	 * building on this constant.
	 */
	public static final String URL_BASE_M = "http://m.shop.example/dist/";
	/**
	 * Ends in '?' so the caller appends the query string with no separator.
	 */
	public static final String URL_TOPIC_DETAIL = "http://m.shop.example/dist/artist/detail?";
	public static final String URL_ADD_GOOD = "http://m.shop.example/dist/product/addProduct";
	public static final String URL_SHOP_PREVIEW = "http://m.shop.example/dist/artist/index?";
	/**
	 * Also ends in '?', ready for the caller's query parameters.
	 */
	public static final String URL_MODIFY_GOOD = "http://m.shop.example/dist/product/editProduct?";
	public static final String URL_CHAT_MSG = "http://m.shop.example/dist/news/list";
	/**
	 * Ends in 'id=', so the caller appends only the item id; the next constant follows the same
	 * rule.
	 */
	public static final String URL_AUCTION_GOOD_DETAIL = "http://m.shop.example/dist/auction/detail?id=";
    public static final String URL_ART_GOOD_DETAIL = "http://m.shop.example/dist/product/detail?id=";
	/**
	 * Takes the id as a trailing path segment rather than as a query parameter.
	 */
	public static final String URL_NEWS_DETAIL= "http://www.shop.example/Cms/News/Detail/id/";

	/**
	 * Complete as written: the entry id is fixed in the address, so nothing is appended.
	 */
	public static final String URL_ONLINE_SERVICE = "http://m.shop.example/dist/news/detail?id=24072";

	//发布文章
	public static final String URL_UPLOAD = "http://mupl.upload.example/Cms/Attach/AddData/fapp/1";
	/**
	 * Full host address ending in a slash, so a relative path can be appended to it directly.
	 */
	public static final String URL_PUBLISH_ARTICLE = "http://images.shop.example/";


	//机构认证
	public static final String URL_ARTIST_ESSENTIAL_MECHANISM_INFORMATION = "shop/artist/MechanismInformation";
	//个人认证
	public static final String URL_ARTIST_ESSENTIAL_INFORMATION = "shop/artist/EssentialInformation";
	/**
	 * Relative like its neighbours and meant to be joined to URL_BASE.
	 */
	public static final String URL_ARTIST_PERSONAL_INFORMATION = "shop/artist/PersonalInformation";
	//艺术类等级
	public static final String URL_ARTIST_CLASS_NAME = "shop/artist/getClassName";
	//个人身份验证入口
	public static final String URL_ARTIST_INDIVIDUAL = "shop/artist/Individual";
	//发送验证码
	public static final String URL_SEND_ARTIST_CODE = "shop/artist/sendArtistCode";
	//验证验证码
	public static final String URL_ARTIST_CHECKVERFYCODE = "shop/artist/checkVerfyCode";
	//获取用户完善信息
	public static final String URL_ARTIST_INSTITUTION = "shop/artist/Institutiona";
    //个人中心免登录信息
	public static final String URL_ARTIST_INDIVIDUA_INFORMATION = "shop/artist/IndividualInformation";
	//验证手机号是否绑定
	public static final String URL_USER_CHECK_BIND_STATUS = "shop/user/checkBindStatus";
	//用户登录
	public static final String URL_USER_LOGIN = "shop/user/login";
    //获取用户身份
	public static final String URL_GET_USER_STATUS = "shop/user/getUserStatus";
	//首页
	public static final String URL_INDEX_HOME = "shop/index/home";
	//商铺
	//我的商铺
	public static final String URL_SHOP_MY_CENTER = "shop/user/myCenter";
	//设置商铺名
	public static final String URL_USER_SET_SHOP_CARD = "shop/user/setShopCard";
	//获取商铺名
	public static final String URL_SHOP_GET_MY_CARD = "shop/user/getMyCard";
	//二维码链接
	public static final String URL_SHOP_QRCODE = "shop/index/qrCode";
	//个人中心-我的账户
	public static final String URL_SHOP_BALANCE_MY_ACCOUNT = "shop/balance/myAccount";
	//个人中心-资金明细
	public static final String URL_SHOP_BALANCE_CAPITAL_DETAIL = "shop/balance/capitalDetails";
	//个人中心-提现申请
	public static final String URL_USER_BALANCE_WITHDRAWAL = "shop/balance/withdrawalApplication";
	//ALiPay绑定
	public static final String URL_USER_SET_ALIPAY= "shop/user/setAlipay";
	//设置提现密码
	public static final String URL_USER_SET_PAYPASSWORD = "shop/user/setPayPassword";


	//查询推送消息
	public static final String URL_SHOP_MESSAGE_PUSH_RECOED = "shop/messages/pushRecord";
	//推送消息详情
	public static final String URL_SHOP_MESSAGE_DETAIL = "shop/messages/detail";
	//查询拍卖商品列表
	public static final String URL_SHOP_AUCTION_LIST = "shop/auction/list";
	//查询拍卖商品添加到推荐
	public static final String URL_SHOP_AUCTION_RECOMEND = "shop/auction/recomend";
	//查询拍卖商品隐藏
	public static final String URL_SHOP_AUCTION_HIDE = "shop/auction/hide";
	//设置拍卖商品删除
	public static final String URL_SHOP_AUCTION_DELETE = "shop/auction/delete";
	//查询独艺商品列表
	public static final String URL_SHOP_PRODUCT_LIST = "shop/product/list";
	//增加独艺新分类
	public static final String URL_SHOP_PRODUCT_GROUP_ADD = "shop/product/group/add";
	//删除独艺商品分组
	public static final String URL_SHOP_PRODUCT_GROUP_DELETE = "shop/product/group/delete";
	//独艺分组列表
	public static final String URL_SHOP_PRODUCT_GROUP_LIST = "shop/product/group/list";
	//独艺商品删除
	public static final String URL_SHOP_PRODUCT_DELETE = "shop/product/delete";
	//独艺商品推荐
	public static final String URL_SHOP_PRODUCT_RECOMEND = "shop/product/recomend";
	//独艺商品显示
	public static final String URL_SHOP_PRODUCT_SHOW = "shop/product/show";
	//独艺商品隐藏
	public static final String URL_SHOP_PRODUCT_HIDE = "shop/product/hide";
	//查询资讯列表
	public static final String URL_SHOP_GET_NEWS_LIST = "shop/news/getNewsList";

}
