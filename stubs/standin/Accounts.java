/*
 * StandInServer.handle calls answer while it holds the accounts lock, so reads and writes of
 * accounts, sessions and codesSent do not overlap. Every answer is a map that Gson turns into
 * JSON, with "code" 0 for success and 1 for failure. A verify code counts for a phone once
 * send_sms_verify_code has been hit for that phone, whatever code is sent later. Login then
 * registers an unknown number with the password it is given.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The account and billing part of the stand-in server (see StandInServer): remembers registered
 * numbers with their password hashes, the numbers a verify code was sent to, sessions by cookie,
 * and the last order of each account. Orders stay unpaid unless a test calls
 * StandInServer.markPaid.
 */
final class Accounts {

    private Accounts() {
    }

    static Map<String, Object> answer(String path, Map<String, String> form, HttpExchange exchange) {
        Map<String, StandInServer.Account> accounts = StandInServer.accounts;
        String phone = form.get("phone_num");
        String code = form.get("verify_code");
        boolean codeGiven = code != null && !code.isEmpty() && StandInServer.codesSent.containsKey(phone);
        String user = StandInServer.sessionPhone(exchange);
        switch (path) {
            case "/api/user/send_sms_verify_code/":
                StandInServer.codesSent.put(phone, true);
                return result(0, "验证码已发送");
            case "/api/user/pre_check/":
                Map<String, Object> check = result(0, "");
                check.put("is_registered", accounts.containsKey(phone));
                return check;
            case "/api/user/login/": {
                StandInServer.Account account = accounts.get(phone);
                if (account == null) {
                    if (!codeGiven) {
                        return result(1, "账号未注册");
                    }
                    account = new StandInServer.Account();
                    account.passwordHash = form.get("password");
                    accounts.put(phone, account);
                } else if (!account.passwordHash.equals(form.get("password"))) {
                    return result(1, "密码错误");
                } else if (code != null && !code.isEmpty() && !codeGiven) {
                    return result(1, "验证码错误");
                }
                StandInServer.newSession(exchange, phone);
                return userInfo(account);
            }
            case "/api/user/reset_password/": {
                StandInServer.Account account = accounts.get(phone);
                if (account == null || !codeGiven) {
                    return result(1, account == null ? "账号未注册" : "验证码错误");
                }
                account.passwordHash = form.get("password");
                return result(0, "密码已重置");
            }
            case "/api/user/query_user_bl_pay_info/":
                return user == null ? result(1, "未登录") : userInfo(accounts.get(user));
            case "/api/user/logout/":
                StandInServer.sessions.values().remove(user);
                return result(user == null ? 1 : 0, user == null ? "未登录" : "已退出登录");
            case "/api/user/delete/":
                if (user == null) {
                    return result(1, "未登录");
                }
                accounts.remove(user);
                StandInServer.sessions.values().remove(user);
                return result(0, "账号已注销");
            case "/api/pay/app_bl_choose_recharge_type/":
            case "/api/pay/app_bl_wechat_choose_recharge_type/": {
                if (user == null) {
                    return result(1, "未登录");
                }
                accounts.get(user).lastOrderDays = Integer.parseInt(form.get("recharge_days"));
                Map<String, Object> order = result(0, "");
                String orderId = UUID.randomUUID().toString();
                order.put("order_id", orderId);
                if (path.contains("wechat")) {
                    // What a WeChat pay request needs; no payment happens behind it.
                    order.put("appid", "wxstandin");
                    order.put("partnerid", "standin");
                    order.put("prepayid", orderId);
                    order.put("package", "Sign=WXPay");
                    order.put("noncestr", Long.toHexString(System.nanoTime()));
                    order.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    order.put("sign", Integer.toHexString(orderId.hashCode()));
                }
                return order;
            }
            default:
                return result(1, "未知接口");
        }
    }

    private static Map<String, Object> result(int code, String msg) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        return result;
    }

    private static Map<String, Object> userInfo(StandInServer.Account account) {
        Map<String, Object> info = result(0, "");
        info.put("vip_expire_time", account.vipExpireTime);
        info.put("server_time", System.currentTimeMillis());
        return info;
    }
}
