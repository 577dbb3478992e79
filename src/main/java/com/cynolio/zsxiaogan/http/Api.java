/*
 * Gathers every server address the app calls into public static strings, so request code reads a
 * URL from here instead of spelling it out. Most addresses are built once, when the class
 * initializes, by appending a path to one of two private base strings: HOME_API for the main
 * service and PENGYOUQUAN for the circle service. Many paths end in a query key such as "?id=" or
 * "?uid=". The caller appends the value, and sometimes further "&key=value" pairs, to form the
 * final request. There are no methods; the fields are shared mutable state that any code in the
 * app can read or reassign.
 */
package com.cynolio.zsxiaogan.http;

/**
 * Static initializers run in textual order, so each base string must be declared above the first
 * field that concatenates it; moving a user of PENGYOUQUAN above its declaration is an illegal
 * forward reference and fails to compile. Concatenation happens once, so reassigning a base later
 * would not change fields already derived from it. Several circle-service addresses, such as
 * PINGLUN_LIST, SEARCH_API_201 and the withdrawal and lottery URLs, are full literals rather than
 * PENGYOUQUAN sums, so a host change must be made in both places. Example: TOUTIAO_DETAILS plus
 * "42" yields HOME_API + "news/details?id=42".
 */
public class Api {
    //最外层API地址
    private static String HOME_API = "https://api.citylife.example/";
    //APP更新地址
    public static String UP_APP = "https://api.citylife.example/version?appid=YOUR_APP_ID&sign=YOUR_SIGN";
    //自制授权登陆
    public static String PHP_APPID="YOUR_APP_ID";
    /**
     * No address in this class uses PHP_APPID or PHP_SECRET. UP_APP carries its own appid and sign
     * parameters inside its literal, so editing these two fields leaves the update URL unchanged.
     * Some endpoints end in a bare "?", such as WODE_SHANGJIA_DELETE, WODE_FABU_DELETE, MSG_SHOUYE
     * and HUATI_GUANGCHANG, and the caller must supply complete key=value pairs for them. Those
     * ending in "/", such as ADD_SHOUCANG and CHANGE_USER_DATA, take an appended path segment.
     * SHOUYE is HOME_API itself, and QIANGGOU_TUIJIAN already carries type=0.
     */
    public static String PHP_SECRET="YOUR_APP_SECRET";

    //分类信息，一级分类
    public static String FENLEI_ALL = HOME_API + "category";

    //注册
    public static String PHONE_ZHUCE = HOME_API + "register/index";

    //登录
    public static String PHONE_LOGIN = HOME_API + "api/logo";

    //免密码登录
    public static String PHONE_MIANMI_LOGIN = HOME_API + "api/mobilelogo";

    //忘记密码
    public static String WANGJI_MIMA = HOME_API + "retrieve/index";

    //首页All 包含所有类别接口
    public static String SHOUYE = HOME_API;
    //图片上传图片处理
    public static String IMG_UP = HOME_API + "saveimg";

    //今日头条新闻
    public static String TOUTIAO_NEWS = HOME_API + "news";

    //首页最新入驻
    public static String ZUIXIN_RUZHU = HOME_API + "zuixinruzhu";
    //首页热门商家
    public static String REMEN_SHANGJIA = HOME_API + "rmsj";
    //首页发布信息
    public static String ZUIXIN_XINXI = HOME_API + "index/change";


    //发布信息列表页面
    public static String FABU_INFO_LIST = HOME_API + "zhaopin/slist?type2_id=";

    //发布信息二级分类请求
    public static String FABU_ERJI_FENLEI = HOME_API + "zhaopin/category2?type_id=";

    //发布信息上传
    public static String FABU_UPDATA_INFOS = HOME_API + "zhaopin/add";

    //用户数据信息
    public static String USER_INFOS = HOME_API + "api/getuser";

    //发布信息详细信息
    public static String FABU_INFO_DETAILS = HOME_API + "tzlist/details?id=";

    //今日头条详细信息
    public static String TOUTIAO_DETAILS = HOME_API + "news/details?id=";

    //商家首页
    public static String SHANGJIA_SHOUYE = HOME_API + "shangjia";
    //商家首页附近
    public static String SHANGJIA_SHOUYE_FUJIN = HOME_API + "shangjia/lately";
    //商家首页新入
    public static String SHANGJIA_SHOUYE_XINRU = HOME_API + "shangjia/newest";
    //商家首页热门
    public static String SHANGJIA_SHOUYE_REMEN = HOME_API + "shangjia/hots";
    //商家首页黑卡VIP
    public static String SHANGJIA_HEIKA_VIP="https://api.citylife.example/heika";
    //商家首页分类列表
    public static String SHANGJIA_LIST_FENLEI = HOME_API + "shangjia/lists";
    //搜索接口
    public static String SEARCH_API = HOME_API + "search/search";

    //搜索接口
    public static String SEARCH_API_201 ="http://circle.citylife.example/v2/search/search";


    //热门搜索关键词
    public static String SEARCH_REMEN_WORDS = HOME_API + "search";
    //商家数据详细信息 普通商家
    public static String SHANGJIA_NORMAL_DETAILS = HOME_API + "shangjia/details?id=";
    //商家数据详细信息 黑卡商家
    public static String SHANGJIA_HEIKA_DETAILS = HOME_API + "heika/details?id=";
    //商家数据上传
    public static String SHANGJIA_RUZHU_INFOS = HOME_API + "shangjia/add";
    //评论提交
    public static String PINGLUN_LIST = "http://circle.citylife.example/v4/plun/add";
    //评论详情
    public static String PINGLUN_DETAIL = "http://circle.citylife.example/v4/plun/details?id=";

    //评论回复提交
    public static String PINGLUN_HUIFU = "http://circle.citylife.example/v4/plun/hfadd";
    //添加收藏
    public static String ADD_SHOUCANG = HOME_API + "collection/";
    //删除收藏
    public static String DEL_SHOUCANG = HOME_API + "collection/del";
    //举报
    public static String JUBAO = HOME_API + "Jubao/shangjia";
    //浏览历史
    public static String HISTORY = HOME_API + "history/main";
    //我的订阅列表
    public static String My_DINGYUE = HOME_API + "subscribe/index?uid=";
    //添加新的订阅标签
    public static String ADD_DINGYUE_LABEL = HOME_API + "subscribe/add";
    //订阅标签列表
    public static String LABEL_LIST_DATA = HOME_API + "subscribe/type_list?type=";
    //我的发布列表信息/我的试用
    public static String WODE_FABU_LIST = HOME_API + "tzlist/release?type=";
    //我发布的商家列表
    public static String WODE_SHANGJIA_LIST = HOME_API + "shangjia/trial?type=";
    //我的商家删除
    public static String WODE_SHANGJIA_DELETE = HOME_API + "shangjia/del?";
    //我的发布删除
    public static String WODE_FABU_DELETE = HOME_API + "zhaopin/del?";
    //APP用户意见反馈
    public static String YIJIAN_FANKUI = HOME_API + "setting/feedback";
    //qq登陆
    public static String QQ_LOGIN = HOME_API + "login/qq_login";
    //微信登陆
    public static String WX_LOGIN = HOME_API + "login/wx_login";
    //修改用户数据
    public static String CHANGE_USER_DATA = HOME_API + "setting/";
    //APP绑定手机号
    public static String BIND_PHONE = HOME_API + "setting/bind_tel";
    //APP手机号获取验证码
    public static String BIND_PHONE_VARYCODE = HOME_API + "setting/sms?phone=";
    //回复我信息
    public static String MSG_HUIFU = HOME_API + "comment/wplun?uid=";
    //我的评论列表
    public static String MY_PLUN_LIST = "http://circle.citylife.example/v4/user/wolist?uid=";
    //APP消息中心系统通知
    public static String MSG_XITONG_TONGZHI = "http://circle.citylife.example/v4/xiaoxi/xtlist?uid=";
    //APP消息中心精彩活动
    public static String MSG_JINGCAI_HUODONG = HOME_API + "message/huodong?";
    //订阅消息
    public static String MSG_DINGYUE = HOME_API + "message/subscribe?uid=";
    //消息首页接口
    public static String MSG_SHOUYE = HOME_API + "message/msg?";
    //反回我的全部已读
    public static String MSG_HUIFU_YIDU_ALL = HOME_API + "comment/read?uid=";
    //已读单个评论
    public static String MSG_HUIFU_YIDU_ONE = HOME_API + "comment/dread?id=";
    //别人对我所有动态的已读
    public static String MSG_OTHER_YIDU = HOME_API + "message/msg1?uid=";

    //商家优惠html
    public static String SJ_YUOHUI_HTML = HOME_API + "shangjia/youhuidetails?yid=";
    //商家优惠列表
    public static String SJ_YUOHUI_LIST = HOME_API + "shangjia/youhui?sid=";
    //商家特色列表
    public static String SJ_TESE_LIST = HOME_API + "shangjia/tese?sid=";
    //黑卡商家名称列表
    public static String HEIKA_SJ_NAMES = HOME_API+"Heika/hk?user_id=";
    //黑卡商家申请接口
    public static String HEIKA_SHENQING = HOME_API+"Heika/hk";
    //小百科列表
    public static String BAIKE_LIST = HOME_API+"baike?type=";
    //小百科详细
    public static String BAIKE_DETAIL = HOME_API+"baike/details?fag=app&id=";

    //APP扫码二维码登陆
    public static String ERWEIMA_LOGIN = HOME_API+"scan/bindqruuid?qruuid=";
    //*********************************************************************************************
    //朋友圈API地址
    private static String PENGYOUQUAN="http://circle.citylife.example/";

    //首页朋友圈推荐动态
    public static String SHQ_TUIJIAN_DONGTAI = PENGYOUQUAN + "v2/life/index?uid=";
    //获取活跃掌柜列表
    public static String HUOYUE_ZHANGYOU_LIST = PENGYOUQUAN + "v2/active/alist";
    //获取推荐话题列表
    public static String TUIJIAN_TOPIC_LIST = PENGYOUQUAN + "v2/topic/ht_list?type=";
    //朋友圈搜索
    public static String SHQ_TOPIC_SEARCH= PENGYOUQUAN+"v2/search/search";
    //朋友圈搜索
    public static String SHQ_NEW_SEARCH= "http://circle.citylife.example/v5/search/newsearch";
    //话题详情
    public static String TOPIC_DETAIL= PENGYOUQUAN+"v2/topic/ht_details?htid=";
    //关注/取消关注话题
    public static String TOPIC_GUANZHU = PENGYOUQUAN + "v2/user/ht_add?htid=";
    //我关注的话题列表接口
    public static String TOPIC_MY_GUANZHU = PENGYOUQUAN + "v2/user/user_gzht?uid=";


    //关注的话题动态列表
    public static String SHQ_GUANZHU_TOPIC_DT = PENGYOUQUAN +"v2/Life/gzht?uid=";
    //最新动态列表
    public static String SHQ_ZUIXIN_DT = PENGYOUQUAN +"v2/Life/zxdt?uid=";
    //好友动态列表
    public static String SHQ_HAOYOU_DT= PENGYOUQUAN +"v2/Life/hyq_list?uid=";
    //关注取消关注用户
    public static String USER_GUANZHU=PENGYOUQUAN+"v2/user/guanzhu";
    //圈子发布
    public static String SHQ_FABU=PENGYOUQUAN+"v2/topic/add";
     //圈子发布
    public static String SHQ_FABU_2_0_1=PENGYOUQUAN+"v4/ht/add";
    //圈子发布的图片上传
    public static String SHQ_FABU_IMG=PENGYOUQUAN+"v2/upimg";
    //收藏动态
    public static String SHQ_DONGTAI_SC= PENGYOUQUAN +"v2/user/shoucang_add?topic_id=";
    //圈子删除自己的动态
    public static String SHQ_DONGTAI_DELET= PENGYOUQUAN +"v2/user/fbdt_del?id=";
    //圈子 管理员删除动态
    public static String SHQ_DONGTAI_DELET_GUANLI= PENGYOUQUAN +"v2/user/pyqdel?uid=";
    //圈子 管理员删除评论
    public static String PINGLUN_DELETE_GUANLI= PENGYOUQUAN +"user/pdel?uid=";
    //圈子 掌柜删除自己的评论
    public static String PINGLUN_DELETE_ZIJI= PENGYOUQUAN +"v2/user/updel?uid=";

    //圈子动态分享
    public static String SHQ_DONGTAI_SHARE= PENGYOUQUAN +"v2/share/index?fag=app&id=";
    //点赞接口
    public static String SHQ_DONGTAI_DZ= PENGYOUQUAN +"user/dz_add?id=";
    //圈子动态详情
    public static String SHQ_DONGTAI_DETAIL= PENGYOUQUAN +"v2/topic/details?id=";
    //圈子动态评论点赞
    public static String SHQ_DONGTAI_DETAIL_DZ_PL= PENGYOUQUAN +"user/dz_plun?id=";
    //我的收藏
    public static String SHQ_WODE_SHOUCANG= PENGYOUQUAN +"v2/user/collection?uid=";
    //我的发布
    public static String SHQ_WODE_FABU= PENGYOUQUAN +"v2/user/fbdt_list?uid=";
    //填写生日，性别，个性签名
    public static String WODE_SEX_BIRTH_SIGN= HOME_API + "setting/update_user";
    //我的主页
    public static String ZHUYE_WODE=PENGYOUQUAN +"v4/user/windex?uid=";
    //他的主页
    public static String ZHUYE_TADE=PENGYOUQUAN +"v4/user/windex?tuid=";
    //他的关注话题列表
    public static String TOPIC_TA_GUANZHU = PENGYOUQUAN + "v2/Ta/taindex?tuid=";
    //加入黑名单，退出黑名单
    public static String USER_HEIMINGDAN = PENGYOUQUAN + "v2/user/black_add?buid=";
    //我所有的关注，粉丝，黑名单列表
    public static String USER_GZ_FS_HMD = PENGYOUQUAN + "v2/user/haoyoulist?type=";
    //他的关注，粉丝列表
    public static String TAUSER_GZ_FS = PENGYOUQUAN + "v2/user/tahaoyoulist?type=";
    //举报动态或用户
    public static String JUBAO_DT_USER = PENGYOUQUAN + "v2/user/report?type=";
    //我的主页改变背景图片
    public static String ZHUYE_BG_CHANGE= PENGYOUQUAN+ "v2/user/editBg?img=";

    //类目分类首页
    public static String FENLEI_SHOUYE=PENGYOUQUAN+ "v2/category/index";



    //****************************************************************************************************************************


    //试评会首页接口
    public static String SHIPING_HD_USERINFOS=PENGYOUQUAN+ "v2/csvs/appadd?uid=";
    //试评会报名
    public static String SHIPING_HD_BAOMING=PENGYOUQUAN+ "v2/csvs/appadd";
    //试评会推荐动态
    public static String SHIPING_HD_TJZP=PENGYOUQUAN+ "v2/csvs/apptj";

    //积分商品列表接口
    public static String JIFEN_SP_LIST=PENGYOUQUAN+ "v3/mall/index?uid=";
    //积分收入
    public static String JIFEN_ADD=PENGYOUQUAN+ "v3/Integral/add?uid=";
    //积分商品详情
    public static String JIFEN_SP_DETAIL=PENGYOUQUAN+ "v3/mall/details?id=";
     //积分地址列表
    public static String JIFEN_DIZHI_LIST=PENGYOUQUAN+ "v3/order/slist?uid=";
    //积分地址 添加
    public static String JIFEN_ADD_DIZHI=PENGYOUQUAN+ "v3/order/sadd";
    //积分兑换
    public static String JIFEN_DUIHUAN=PENGYOUQUAN+ "v3/order/add";
    //积分地址修改中反回地址
    public static String DIZHI_DETAIL= PENGYOUQUAN+"v3/order/getadd?id=";
    //积分地址修改中 修改地址接口
    public static String DIZHI_XIUGAI=PENGYOUQUAN+ "v3/order/sedit";
    //地址删除
    public static String DIZHI_DELETE=PENGYOUQUAN+ "v3/order/del?id=";
    //积分等级规则
    public static String JIFEN_GUIZE=PENGYOUQUAN+ "v3/Integral/grade";
    //积分任务规则
    public static String JIFEN_RENWU=PENGYOUQUAN+ "v3/task/index?uid=";

    //积分明细
    public static String JIFEN_MINGXI=PENGYOUQUAN+"v3/Integral/details?uid=";
    //积分商品订单接口
    public static String JIFEN_DINGDAN=PENGYOUQUAN+ "v3/order/wlist?uid=";
    //用户备注
    public static String USER_BEIZHU=PENGYOUQUAN+"v3/user/beizhu";
    //他的帖子
    public static String USER_TIEZI=PENGYOUQUAN+"v3/tz/talist?tuid=";
    //话题热门广场
    public static String HUATI_GUANGCHANG=PENGYOUQUAN+"v3/topic/slist?";
    //小干抢购列表
    public static String XIAOGAN_QIANGGOU_LIST=PENGYOUQUAN+"v3/buy/slist?type=";
    //点入小干抢购的商品
    public static String XGQG_SHOUYE_TYPE_LIST=PENGYOUQUAN+"v3/buy/xglist?type_id=";
    //小干抢购购买
    public static String XGQG_JIFEN_DUIHUAN="http://circle.citylife.example/v3/buyorder/add";

    //首页新闻分页请求
    public static String SHOUYE_NEWS_FENYE="https://api.citylife.example/index/getchage";
    //积分抽奖网络接口
    public static String JIFEN_CHOUJIANG="http://circle.citylife.example/v3/luck/index";
    //积分抽奖中奖名单
    public static String JIFEN_CHOUJIANG_INFOS="http://circle.citylife.example/v3/luck/zhongjianglist?uid=";

    //掌柜提现接口
    public static String TIXIAN="http://circle.citylife.example/v3/withdraw/usertj";
    //提现验证码接口
    public static String TIXIAN_YANZHENGMA="http://circle.citylife.example/v3/withdraw/sms";
    //提现记录
    public static String TIXIAN_JILU="http://circle.citylife.example/v3/Withdraw/index?uid=";

    //福利 邀请码网络接口
    public static String YAOQING_YAOQINGMA="http://circle.citylife.example/v3/invite/code?uid=";

    //福利  邀请好友接口
    public static String YAOQING_HAOYOU= PENGYOUQUAN + "v3/Invite/index?type=";

    //用户积分抽奖记录接口
    public static String CHOUJIANG_JILU="http://circle.citylife.example/v3/luck/userzhuangjiang?uid=";

    //输入邀请码接口
    public static String YAOQINGMA_TIJIAO="http://circle.citylife.example/v3/invite/add";

    //任务列表
    public static String RENWU_LIST="http://circle.citylife.example/v3/task/slist?uid=";

    //提现用户信息
    public static String TIXIAN_UERS="http://circle.citylife.example/v3/user/usertixian";

    //手机归属地查询
    public static String GUISHUDI_CHAXUN="http://mobsec-dianhua.baidu.com/dianhua_api/open/location?tel=";

    //等级详情
    public static String DENGJI_GUIZE_INFOS="http://circle.citylife.example/v3/user/wuser?uid=";

    //等级规则
    public static String DENGJI_GUIZE_LIST="http://circle.citylife.example/v3/rule/index?type=";

    //版本更新应用图标路径
    public static String LOGO_PIC="http://img.citylife.example/images/ic_launcher.png";
    //官方认证
    public static String GUANFANG_RENZH="http://circle.citylife.example/v3/xiaobian/slist";

    //生活圈首页
    public static String SHENGHUOQUAN_API=PENGYOUQUAN + "v4/Topic/slist?type=";

    //@用户列表
    public static String ATE_USER_LIST=PENGYOUQUAN + "v4/Ate/slist?type=";

    //信用值接口
    public static String XINYONGZHI=PENGYOUQUAN + "v4/credit/index?uid=";

    //带图评论
    public static String DAITU_PINGLUN=PENGYOUQUAN + "v4/Comment/add";

    //分享抽奖
    public static String FENXIANG_CHOUJIANG=PENGYOUQUAN + "v4/user/share?uid=";

    //新抢购商品列表
    public static String XIN_QIANGGOU_LIST=PENGYOUQUAN + "v5/buy/index?type=";

    //抢购商品详情接口
    public static String XIN_QIANGGOU_DETAIL=PENGYOUQUAN + "v5/buy/details?id=";

    //查看抢购商品的用户列表
    public static String XIN_QGOU_LIULAN_USERS=PENGYOUQUAN + "v4/buy/views?sid=";
    //下单接口
    public static String XIN_QGOU_XIA_DINGDAN=PENGYOUQUAN + "v4/Order/nadd1";
    //抢购失败接口
    public static String XIN_QGOU_SHIBAI=PENGYOUQUAN + "v4/buy/addlog";
    //新版抢购订单列表
    public static String XIN_QGOU_DINGDAN_LIST=PENGYOUQUAN + "v4/order/slist?uid=";
    //新版抢购订单详情
    public static String XIN_QGOU_DINGDAN_DETAIL=PENGYOUQUAN + "v4/order/details?id=";
    //抢购商品退款接口
    public static String XIN_QGOU_TUIKUAN=PENGYOUQUAN + "v4/refund/index";
    //新话题详情
    public static String XIN_TOPIC_DETAIL=PENGYOUQUAN + "v4/topic/details?id=";
    //生活圈详情
    public static String XIN_SHQ_DETAIL=PENGYOUQUAN + "v4/topic/dts?id=";
    //生活圈评论列表
    public static String XIN_SHQ_PLUN_LIST=PENGYOUQUAN + "v4/Plun/slist?id=";
    //生活圈评论列表点赞
    public static String XIN_SHQ_PLUN_DIANZAN=PENGYOUQUAN + "v4/Plun/pdz?uid=";
    //天气预报
    public static String TIANQI_YUBAO=PENGYOUQUAN + "v4/Weather/index";
    //评论详情
    public static String XIN_PINGLUN_DETAIL=PENGYOUQUAN + "v4/plun/details?id=";
    //认证信息
    public static String RENZHENG_INFOS=PENGYOUQUAN + "v4/auth/index?uid=";
    //提交认证信息
    public static String RENZHENG_TIJIAO=PENGYOUQUAN + "v4/auth/add";
    //已认证用户
    public static String RENZHENG_YI_TIJIAO=PENGYOUQUAN + "v4/auth/auser?uid=";
    //vip特权
    public static String VIP_TEQUAN=PENGYOUQUAN + "v5/vip/index?uid=";
    //购买vip
    public static String VIP_DINGGOU=PENGYOUQUAN + "v4/vip/add1";
    //探店详情
    public static String TANDIAN_DETAIL=PENGYOUQUAN + "v4/probe/index?id=";
    //学校
    public static String XUEXIAO_LIST=PENGYOUQUAN + "v4/school/slist?type=";
    //学校收藏
    public static String XUEXIAO_SHOUCANG=PENGYOUQUAN + "v4/school/adsc?id=";
    //抢购首页推荐
    public static String QIANGGOU_TUIJIAN= PENGYOUQUAN + "v5/buy/index?type=0";
    //禁言接口
    public static String JINYAN_USER= PENGYOUQUAN + "v5/user/jy";
}
