// Stand-in for the platform's backend (user/order/cargo/ship hosts named in GlabelTools/NetworkTools): one account it holds.
package backend;

import com.google.gson.JsonObject;

public class Account {
    public final String id;
    public final String phone;
    public String password;
    public String nick;
    public String sex;
    public String address;
    public String fullAddress;
    public String provinceId;
    public String cityId;
    public String areaId;
    public String icon;          // file name of the uploaded head icon
    public String authcAudit;
    public String cardAuth = "0";   // "0" until real-name: 1 a person, 2 a company
    public String bankAuth;
    public String bankUserName;  // real name of the real-named holder
    public String idCardNo;      // ID card number given at real-name

    public Account(String id, String phone) {
        this.id = id;
        this.phone = phone;
    }

    /** The user as UserInfoBean reads it (login replies, findUserInfo). */
    public JsonObject userInfo(BackendServer.Call call) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("username", phone);
        o.addProperty("nickName", nick);
        o.addProperty("showName", nick != null ? nick : phone);
        o.addProperty("iconUrl", call.picUrl(icon));
        o.addProperty("authcAudit", authcAudit);
        o.addProperty("cardAuth", cardAuth);
        o.addProperty("bankAuth", bankAuth);
        o.addProperty("bankUserName", bankUserName);
        return o;
    }

    /** The profile as PersionBo reads it (showPersonalInfo). */
    public JsonObject personal(BackendServer.Call call) {
        JsonObject o = new JsonObject();
        o.addProperty("phone", phone);
        o.addProperty("nick", nick);
        o.addProperty("sex", sex);
        o.addProperty("address", address);
        o.addProperty("fullAddress", fullAddress);
        o.addProperty("provinceId", provinceId);
        o.addProperty("cityId", cityId);
        o.addProperty("areaId", areaId);
        o.addProperty("iconUrl", call.picUrl(icon));
        o.addProperty("audit", authcAudit);
        o.addProperty("cardAuth", cardAuth);
        o.addProperty("realName", bankUserName);
        o.addProperty("cardNo", idCardNo);
        return o;
    }
}
