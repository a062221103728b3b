/*
 * Wraps backend HTTP POST calls in static methods that hold no mutable state of their own. Every
 * method except downLoadFromUrl pairs one fixed endpoint URL with the caller's params string and
 * passes both, plus the flag true, to HttpUtils.sendPost. It returns whatever string that call
 * yields. Building the params payload and parsing the reply are left entirely to callers, and the
 * class imposes no call order between related methods. Endpoints are spread across four separate
 * hosts, so moving one service means editing every path that names its host.
 */
package com.ixtabex.yjware.GlabelTools;

/***
 * 网络请求接口地址封装
 */
public class NetworkTools {

    private static final String TAG = "NetworkTools";

    /**
     * 运费查询
     */
    public static String findFinalAmount(String params) {
        // The params string is posted as-is with the flag true. Nothing here encodes, validates or
        // null-checks it, so a null or malformed value reaches HttpUtils.sendPost unchanged.
        String path = "https://order.cargoapp.example/order/p/authc/findFinalAmount";
        return HttpUtils.sendPost(path, params,true);
    }
    /**
     * 查询个人信息
     */
    public static String showPersonalInfo(String params) {
        // This path carries the authc segment, while findUserInfo below posts to a path on the
        // same user controller without it, so the two routes are not interchangeable.
        String path = "https://user.cargoapp.example/user/authc/showPersonalInfo";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 查询用户信息
     */
    public static String findUserInfo(String params) {
        String path = "https://user.cargoapp.example/user/findUserInfo";
        return HttpUtils.sendPost(path, params,true);
    }


    /**
     * 头像上传
     */
    public static String updateHeaderIcon(String params) {
        // Shares its endpoint with uploadPic, so changing this path alone would split avatar
        // uploads from other picture uploads.
        String path = "https://user.cargoapp.example/ossController/ossUpload";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 上传图片
     */
    public static String uploadPic(String params) {
        // Same upload endpoint and flag as updateHeaderIcon. What is uploaded is decided only by
        // the params the caller builds.
        String path = "https://user.cargoapp.example/ossController/ossUpload";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 合同签收
     */
    public static String accContract(String params) {
        String path = "https://order.cargoapp.example/orderContractInfo/p/authc/accContract";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 更改昵称
     */
    public static String updateNickName(String params) {
        // The nickname, address and sex updates post to one userIm controller on the user host.
        // Their final segments differ only by field.
        String path = "https://user.cargoapp.example/userIm/authc/updateNick";
        return HttpUtils.sendPost(path, params,true);
    }
    /**
     * 更改地址
     */
    public static String updateAddr(String params) {
        // Posts to an updateAddress segment under the userIm controller, a different route from
        // the AddressManage updateAddress used by the method of that name below.
        String path = "https://user.cargoapp.example/userIm/authc/updateAddress";
        return HttpUtils.sendPost(path, params,true);
    }
    /**
     * 修改性别
     */
    public static String updateSex(String params) {
        String path = "https://user.cargoapp.example/userIm/authc/updateSex";
        return HttpUtils.sendPost(path, params,true);
    }
    /**
     * 合同列表
     */
    public static String showOrderContractList(String params) {
        // Contract listing and accContract both use the orderContractInfo controller under p/authc
        // on the order host.
        String path = "https://order.cargoapp.example/orderContractInfo/p/authc/showOrderContractList";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 发票列表
     */
    public static String myFapiaoList(String params) {
        // The invoice list, detail, lookup and creation methods share one orderInvoice controller
        // on the order host, and only the last path segment changes between them.
        String path = "https://order.cargoapp.example/orderInvoice/authc/showInvoiceList";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 发票详情查看
     */
    public static String fapiaoDel(String params) {
        String path = "https://order.cargoapp.example/orderInvoice/authc/showInvoiceDetil";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 查询发票
     */
    public static String findInvoice(String params) {
        String path = "https://order.cargoapp.example/orderInvoice/authc/findInvoice";
        return HttpUtils.sendPost(path, params,true);
    }


    /**
     * 开具发票
     */
    public static String createInvoice(String params) {
        // Creating an invoice is a single post. Any title data must come in the caller's params,
        // since nothing here consults the invoice-title methods further down.
        String path = "https://order.cargoapp.example/orderInvoice/authc/createInvoice";
        return HttpUtils.sendPost(path, params,true);
    }
    /**
     * 重置登录密码
     */
    public static String updateLoginPwd(String params) {
        // Login-password reset uses the resetPsw segment under authc. configPsw below sets a
        // password through its own separate path.
        String path = "https://user.cargoapp.example/user/authc/resetPsw";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 验证码登录
     */
    public static String vcLogin(String params) {
        // vcLogin, login and setValidCode all post to the logon controller on the user host, and
        // none of their paths carries an authc segment.
        String path = "https://user.cargoapp.example/logon/vcLogin";
        return HttpUtils.sendPost(path, params,true);
    }
    /**
     * 登录
     */
    public static String login(String params) {
        String path = "https://user.cargoapp.example/logon/login";
        return HttpUtils.sendPost(path, params,true);
    }
    /**
     * 设置登录密码
     */
    public static String configPsw(String params) {
        // Unlike forgetPswOne and forgetPswTwo, this password path sits behind the authc segment.
        String path = "https://user.cargoapp.example/user/authc/configPsw";
        return HttpUtils.sendPost(path, params,true);
    }
    /**
     * 获取用户手机验证码
     */
    public static String setValidCode(String params) {
        // No state is kept, so whatever the server returns for this request stays in the returned
        // string for the caller to handle.
        String path = "https://user.cargoapp.example/logon/validCode";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 忘记密码第一步
     */
    public static String forgetPswOne(String params) {
        // The two forget-password steps are separate posts to separate paths. This class neither
        // makes step one precede step two nor carries data between them, so anything step two
        // needs must travel in its own params.
        String path = "https://user.cargoapp.example/user/forgetPswOne";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 忘记密码第二步
     */
    public static String forgetPswTwo(String params) {
        String path = "https://user.cargoapp.example/user/forgetPswTwo";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 添加支付密码
     */
    public static String addPayPassWord(String params) {
        // Adding a pay password posts under user/authc, whereas changePayPassWord posts under
        // user/p/authc, a different prefix on the same host.
        String path = "https://user.cargoapp.example/user/authc/addPayPassWord";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 修改支付密码
     */
    public static String changePayPassWord(String params) {
        String path = "https://user.cargoapp.example/user/p/authc/changePayPassWord";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 查询支付方式
     */
    public static String findPayType(String params) {
        String path = "https://user.cargoapp.example/user/p/authc/findPayType";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 地址管理查询所有地址
     */
    public static String showAllAddress(String params) {
        // The six address-management methods, from showAllAddress through setDef, share one
        // AddressManage controller and differ only in the final segment.
        String path = "https://user.cargoapp.example/AddressManage/authc/showAllAddress";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 地址管理新增地址
     */
    public static String addAdress(String params) {
        String path = "https://user.cargoapp.example/AddressManage/authc/addAdress";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 地址管理更新地址
     */
    public static String updateAddress(String params) {
        String path = "https://user.cargoapp.example/AddressManage/authc/updateAddress";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 地址管理查询地址
     */
    public static String showAddress(String params) {
        String path = "https://user.cargoapp.example/AddressManage/authc/showAddress";
        return HttpUtils.sendPost(path, params,true);
    }
    /**
     * 地址管理删除地址
     */
    public static String deleteAddress(String params) {
        String path = "https://user.cargoapp.example/AddressManage/authc/deleteAddress";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 设置默认地址
     */
    public static String setDef(String params) {
        // Both this and setInvoicesDef end in setDef but sit under different controllers, so the
        // final segment alone does not identify the call.
        String path = "https://user.cargoapp.example/AddressManage/authc/setDef";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 订单评价
     */
    public static String insertEva(String params) {
        // Evaluations go to the OrderEvaluate controller under p/authc, which no other method in
        // this class uses.
        String path = "https://order.cargoapp.example/OrderEvaluate/p/authc/insertEva";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 物品信息新增物品
     */
    public static String addWare(String params) {
        // The ware methods post to the waresInfo controller on the cargo host, except
        // showOrderWareDetail, which reads through the order host instead.
        String path = "https://cargo.cargoapp.example/waresInfo/authc/addWare";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 物品信息更新物品
     */
    public static String updateWare(String params) {
        String path = "https://cargo.cargoapp.example/waresInfo/authc/updateWare";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 订单详情查询物品信息
     */
    public static String showOrderWareDetail(String params) {
        // Reads ware info from the orderInfo controller on the order host, not from the waresInfo
        // controller used by showWareDetail.
        String path = "https://order.cargoapp.example/orderInfo/authc/showOrderWareInfo";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 物品信息查询所有物品
     */
    public static String findMyWare(String params) {
        String path = "https://cargo.cargoapp.example/waresInfo/authc/findMyWare";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 查询物品
     */
    public static String findMyCheckWare(String params) {
        String path = "https://cargo.cargoapp.example/waresInfo/authc/findMyCheckWare";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 查询常用物品
     */
    public static String findMyOftenWare(String params) {
        // Often-used wares have their own find and delete paths, separate from findMyWare and
        // delWare, so removing an item from one list posts to a different route than removing it
        // from the other.
        String path = "https://cargo.cargoapp.example/waresInfo/authc/findMyOftenWare";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 删除物品
     */
    public static String delWare(String params) {
        String path = "https://cargo.cargoapp.example/waresInfo/authc/delWare";
        return HttpUtils.sendPost(path, params,true);
    }
    /**
     * 删除常用物品
     */
    public static String delOftenWare(String params) {
        String path = "https://cargo.cargoapp.example/waresInfo/authc/delOftenWare";
        return HttpUtils.sendPost(path, params,true);
    }
    /**
     * 物品详情
     */
    public static String showWareDetail(String params) {
        String path = "https://cargo.cargoapp.example/waresInfo/authc/showWareDetail";
        return HttpUtils.sendPost(path, params,true);
    }


    /**
     * 船运单位详情接口
     */
    public static String showShipMsgDetil(String params) {
        // The ship detail and ship list paths carry no authc segment, unlike most calls in this
        // class.
        String path = "https://ship.cargoapp.example/ShipInfo/showShipMsgDetil";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 订单预约信息
     */
    public static String showOrderReserveInfo(String params) {
        // Reservation info comes from the same orderInfo controller as the ready-order calls
        // below.
        String path = "https://order.cargoapp.example/orderInfo/authc/showOrderReserveInfo";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 新增待定价订单接口
     */
    public static String insertReadyOrder(String params) {
        // Insert, accept, price update and refusal of ready orders are four independent posts. No
        // order state is kept between them, so anything linking the calls must travel in each
        // params string.
        String path = "https://order.cargoapp.example/orderInfo/authc/insertReadyOrder";
        return HttpUtils.sendPost(path, params,true);
    }
    /**
     * 承运方接收待定价订单
     */
    public static String acceptReadyOrder(String params) {
        // Only this ready-order call uses the p/authc prefix, while the other three use plain
        // authc.
        String path = "https://order.cargoapp.example/orderInfo/p/authc/acceptReadyOrder";
        return HttpUtils.sendPost(path, params,true);
    }
    /**
     * 更新待定价订单价格
     */
    public static String updateReadyPrice(String params) {
        String path = "https://order.cargoapp.example/orderInfo/authc/updateReadyPrice";
        return HttpUtils.sendPost(path, params,true);
    }
    /**
     * 待定价订单承运方拒绝承运接口
     */
    public static String disAcceptReadyOrder(String params) {
        String path = "https://order.cargoapp.example/orderInfo/authc/disAcceptReadyOrder";
        return HttpUtils.sendPost(path, params,true);
    }


    /**
     * 创建运单组接口
     */
    public static String addWaresShipGroup(String params) {
        // Ship-group creation, lookup and deletion all post to the WaresShipGroup controller on
        // the cargo host.
        String path = "https://cargo.cargoapp.example/WaresShipGroup/authc/addWaresShipGroup";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 查询所有发票抬头
     */
    public static String showAllInvoices(String params) {
        // The invoice-title methods live on the user host, apart from the invoice methods on the
        // order host.
        String path = "https://user.cargoapp.example/invoicetitle/authc/showAllInvoices";
        return HttpUtils.sendPost(path, params,true);
    }


    /**
     * 删除发票抬头
     */
    public static String deleteInvoicestitle(String params) {
        String path = "https://user.cargoapp.example/invoicetitle/authc/deleteInvoicestitle";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 设置默认发票抬头
     */
    public static String setInvoicesDef(String params) {
        String path = "https://user.cargoapp.example/invoicetitle/authc/setDef";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 更新发票抬头
     */
    public static String updateInvoicestitle(String params) {
        String path = "https://user.cargoapp.example/invoicetitle/authc/updateInvoicestitle";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 新增发票抬头
     */
    public static String addInvoicestitle(String params) {
        String path = "https://user.cargoapp.example/invoicetitle/authc/addInvoicestitle";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 发票抬头详情
     */
    public static String findInvoiceDetail(String params) {
        String path = "https://user.cargoapp.example/invoicetitle/authc/findInvoiceDetail";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 查询运单组
     */
    public static String findWaresShipGroup(String params) {
        String path = "https://cargo.cargoapp.example/WaresShipGroup/authc/findWaresShipGroup";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 删除运单组
     */
    public static String delShipGroup(String params) {
        String path = "https://cargo.cargoapp.example/WaresShipGroup/authc/delShipGroup";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 获取版本更新
     */
    public static String queryNewVersion(String params) {
        // The version check, banner and notice calls share the msg controller, and their paths
        // have no authc segment.
        String path = "https://user.cargoapp.example/msg/queryNewVersion";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 活动列表
     */
    public static String showMainBanner(String params) {
        String path = "https://user.cargoapp.example/msg/queryActivityIndex";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 首页列表-查询所有船运信息
     */
    public static String showMainWareList(String params) {
        // Loads the ship-info main list from the same ShipInfo controller that showShipList uses.
        String path = "https://ship.cargoapp.example/ShipInfo/showMainShipList";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 查询船运列表
     */
    public static String showShipList(String params) {
        String path = "https://ship.cargoapp.example/ShipInfo/showShipList";
        return HttpUtils.sendPost(path, params,true);
    }


    /**
     * 消息中心
     */
    public static String findNotices(String params) {
        String path = "https://user.cargoapp.example/msg/findNotices";
        return HttpUtils.sendPost(path, params,true);
    }



    /**
     * 添加银行卡
     */
    public static String addBankCard(String params) {
        // The bank-card methods share one BindBankCard controller. Nothing here requires
        // checkBankCard before addBankCard; any order is left to the caller.
        String path = "https://user.cargoapp.example/BindBankCard/authc/addBankCard";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 验证银行卡
     */
    public static String checkBankCard(String params) {
        String path = "https://user.cargoapp.example/BindBankCard/authc/checkBankCard";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 公司实名认证
     */
    public static String companyRealNameAuthentication(String params) {
        String path = "https://user.cargoapp.example/erp/authc/companyRealNameAuthentication";
        return HttpUtils.sendPost(path, params,true);
    }
    /**
     * 下载文件
     */
    public static String downLoadFromUrl(String urlStr, String fileName, String savePath) {
        // This is the only method that posts nothing of its own. It passes its three arguments
        // straight to HttpUtils.downLoadFromUrl and returns that call's string, so the caller
        // supplies the full source URL.
        return HttpUtils.downLoadFromUrl(urlStr, fileName, savePath);
    }

    /**
     * 订单列表查询
     */
    public static String showOrders(String params) {
        // Order list, detail, pictures and refusal share the order/p/authc route. payOrder adds an
        // extra cg segment before its final part.
        String path = "https://order.cargoapp.example/order/p/authc/queryOrders";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 订单详情
     */
    public static String queryOrderDetail(String params) {
        String path = "https://order.cargoapp.example/order/p/authc/queryOrderDetail";
        return HttpUtils.sendPost(path, params,true);
    }


    /**
     * 查询订单图片
     */
    public static String showPic(String params) {
        String path = "https://order.cargoapp.example/order/p/authc/showPic";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 订单支付
     */
    public static String payOrder(String params) {
        String path = "https://order.cargoapp.example/order/p/authc/cg/payOrder";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 拒绝订单
     */
    public static String refuseOrder(String params) {
        String path = "https://order.cargoapp.example/order/p/authc/refuseOrder";
        return HttpUtils.sendPost(path, params,true);
    }


    /**
     * 绑定银行卡列表
     */
    public static String showBankList(String params) {
        String path = "https://user.cargoapp.example/BindBankCard/authc/showBankList";
        return HttpUtils.sendPost(path, params,true);
    }
    /**
     * 绑定银行卡详情
     */
    public static String showBankDetail(String params) {
        String path = "https://user.cargoapp.example/BindBankCard/authc/showBankDetail";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 解绑银行卡
     */
    public static String unbindBankCard(String params) {
        String path = "https://user.cargoapp.example/BindBankCard/authc/unbindBankCard";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 查询锁定金额
     */
    public static String findLockWallet(String params) {
        // Every wallet and cash method from here down posts under user/p/authc, matching
        // findPayType and changePayPassWord above.
        String path = "https://user.cargoapp.example/user/p/authc/findLockWallet";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 用户钱包流水查询
     */
    public static String findUserWalletRecord(String params) {
        String path = "https://user.cargoapp.example/user/p/authc/findUserWalletRecord";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 提现流水查询
     */
    public static String findCashWalletRecord(String params) {
        String path = "https://user.cargoapp.example/user/p/authc/findCashWalletRecord";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 查询余额
     */
    public static String findUserWallet(String params) {
        String path = "https://user.cargoapp.example/user/p/authc/findUserWallet";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 充值
     */
    public static String recharge(String params) {
        String path = "https://user.cargoapp.example/user/p/authc/recharge";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 验证提现使用的密码
     */
    public static String cashPw(String params) {
        // cashPw and cash are separate posts, and nothing here makes cash wait for a successful
        // cashPw.
        String path = "https://user.cargoapp.example/user/p/authc/cashPw";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 提现
     */
    public static String cash(String params) {
        String path = "https://user.cargoapp.example/user/p/authc/cash";
        return HttpUtils.sendPost(path, params,true);
    }

    /**
     * 查看实名认证信息
     */
    public static String findRealNameCompany(String params) {
        // Reads back the record on the same erp controller that companyRealNameAuthentication
        // posts to.
        String path = "https://user.cargoapp.example/erp/authc/findRealNameCompany";
        return HttpUtils.sendPost(path, params,true);
    }

}
