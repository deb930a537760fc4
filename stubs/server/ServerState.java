/*
 * Part of the stand-in for the app's backend, which can't be had (see StubServer). This class
 * holds the backend's whole state in memory and applies its rules: SMS codes, users and tokens,
 * balances and bills, withdrawal accounts, music items priced by a money/copyright pool,
 * holdings, exchange records, crowdfunding, auditions and the app's latest version. Every answer
 * is computed from the request and this state. All methods run under the object's lock.
 */
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class ServerState {

    /** Envelope codes: success, a refused request, a missing or unknown token. */
    static final String OK = "200";
    static final String REFUSED = "400";
    static final String NO_LOGIN = "401";

    /** Share of every exchange trade kept as the fee. */
    static final double FEE_RATE = 0.003;
    /** A quote's minAmount is its result less this share; an order getting less is refused. */
    static final double SLIPPAGE = 0.01;
    static final double WITHDRAW_FEE_RATE = 0.01;
    static final double WITHDRAW_MIN_FEE = 2.0;
    static final double WITHDRAW_MIN = 10.0;
    static final double RECHARGE_MAX = 20000.0;
    static final long SMS_TTL_MS = 5 * 60 * 1000L;
    /** Holding at least this many copyrights of an item plays it in full. */
    static final double FULL_PLAY_HOLDING = 1.0;
    static final int PLAY_FULL = 1;
    static final int PLAY_PREVIEW = 2;

    /** Bill types (bizType), as the app's bill list picks its icons and detail screens. */
    static final int BIZ_DEPOSIT = 1;
    static final int BIZ_WITHDRAW = 2;
    static final int BIZ_AUDITION = 3;
    static final int BIZ_BUY = 4;
    static final int BIZ_SELL = 5;
    static final int BIZ_CROWDFUNDING = 6;

    /** Identity states (statusIdentity), as WithdrawalActivity reads them. */
    static final int ID_NONE = 1;
    static final int ID_REVIEW = 2;
    static final int ID_VERIFIED = 3;
    static final int ID_REJECTED = 4;

    /** A request that the rules refuse: code and readable message go into the envelope. */
    static final class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }

        Refusal(String message) {
            this(REFUSED, message);
        }
    }

    /** Told of every price and balance change (the WebSocket channels). */
    interface Listener {
        void priceChanged(Map<String, Object> quote);

        void balanceChanged(String token, double balance);
    }

    static final class User {
        long userId;
        String phone;
        String token;
        String nickname;
        String portrait = "";
        String realname = "";
        int statusIdentity = ID_NONE;
        String identityReason = "";
        double balance;
        /** Copyrights bought less copyrights sold, per itemId. */
        Map<Long, Double> traded = new HashMap<>();
        Set<Long> auditions = new HashSet<>();
        List<Subscription> subscriptions = new ArrayList<>();
        List<Bill> bills = new ArrayList<>();
        List<Account> accounts = new ArrayList<>();
        List<Trade> trades = new ArrayList<>();
    }

    static final class Item {
        long itemId;
        long symbolId;
        String name;
        String author;
        String colour;
        String[] imageColours;
        /** The pool: money and copyrights; the price is their ratio. */
        double poolMoney;
        double poolCopyrights;
        /** The price the change percent is measured from. */
        double openPrice;
        double auditionPrice;
        int itemSecond;
        long playCount;
        /** Shown on the home page's exchange list. */
        boolean listed;

        double price() {
            return poolMoney / poolCopyrights;
        }
    }

    static final class CrowdFunding {
        long itemCfId;
        long itemId;
        double cfPrice;
        double amountTotal;
        double amountLeft;
        double minPerPerson;
        double maxPerPerson;
        long start;
        long end;
        String rule;
        String content;
    }

    static final class Subscription {
        long itemCfId;
        long itemId;
        double amount;
    }

    static final class Bill {
        long bizId;
        int bizType;
        double amount;
        String bizDesc;
        long time;
    }

    static final class Account {
        long accountId;
        int accountType;
        String accountNo;
        String realName;
        String openBank;
        String openBankAddr;
        boolean isDefault;
    }

    static final class Trade {
        long symbolId;
        double copyrights;
        double money;
        double unitPrice;
        long time;
    }

    static final class SmsCode {
        String code;
        long expires;
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Long, User> users = new HashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Item> items = new ArrayList<>();
    private final List<CrowdFunding> crowdFundings = new ArrayList<>();
    /** The banners' image colours. */
    private final List<String> banners = new ArrayList<>();
    private long nextUserId = 10001;
    private long nextBizId = 500001;
    private long nextAccountId = 1;
    private long nextFileId = 1;
    private String latestVersion = "1.0.0";
    private boolean forceUpdate;
    private Listener listener;

    ServerState() {
        long now = System.currentTimeMillis();
        addItem(101, 1001, "夏夜晚风", "林小雨", "f4a261", 0.12345, 1.0, 185, true);
        addItem(102, 1002, "山海之间", "陈默", "2a9d8f", 0.25, 2.0, 212, true);
        addItem(103, 1003, "城市微光", "苏晴", "e76f51", 0.0875, 1.5, 168, true);
        addItem(104, 1004, "旧时光", "周远", "264653", 0.5, 3.0, 240, true);
        addItem(105, 1005, "星河序曲", "陈一帆", "6a4c93", 0.2, 1.0, 198, false);
        addItem(106, 1006, "远方来信", "何夕", "1982c4", 0.15, 1.0, 176, false);
        addItem(107, 1007, "雨落长街", "白露", "8ac926", 0.3, 1.0, 205, false);
        long day = 24 * 3600 * 1000L;
        addCrowdFunding(201, 105, 0.2, 100000, 100, 5000, now - day, now + 7 * day);
        addCrowdFunding(202, 106, 0.15, 80000, 200, 4000, now + day, now + 10 * day);
        addCrowdFunding(203, 107, 0.3, 50000, 50, 2000, now - 10 * day, now - day);
        banners.add("ffb703");
        banners.add("219ebc");
        banners.add("fb8500");
    }

    private void addItem(long itemId, long symbolId, String name, String author, String colour,
                         double price, double auditionPrice, int itemSecond, boolean listed) {
        Item item = new Item();
        item.itemId = itemId;
        item.symbolId = symbolId;
        item.name = name;
        item.author = author;
        item.colour = colour;
        item.imageColours = new String[]{colour, shade(colour, 0.7), shade(colour, 0.45)};
        item.poolCopyrights = 100000;
        item.poolMoney = price * item.poolCopyrights;
        item.openPrice = price;
        item.auditionPrice = auditionPrice;
        item.itemSecond = itemSecond;
        item.listed = listed;
        items.add(item);
    }

    private void addCrowdFunding(long itemCfId, long itemId, double cfPrice, double total,
                                 double minPerPerson, double maxPerPerson, long start, long end) {
        CrowdFunding cf = new CrowdFunding();
        cf.itemCfId = itemCfId;
        cf.itemId = itemId;
        cf.cfPrice = cfPrice;
        cf.amountTotal = total;
        cf.amountLeft = total;
        cf.minPerPerson = minPerPerson;
        cf.maxPerPerson = maxPerPerson;
        cf.start = start;
        cf.end = end;
        cf.rule = "每人每次认购" + fmt(minPerPerson, 0) + "份，累计不超过" + fmt(maxPerPerson, 0) + "份；众筹结束后份额可兑换。";
        cf.content = item(itemId).name + "的版权众筹";
        crowdFundings.add(cf);
    }

    synchronized void setListener(Listener listener) {
        this.listener = listener;
    }

    // ------------------------------------------------------------------ users and login

    synchronized String issueSmsCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Refusal("手机号格式不正确");
        }
        SmsCode sms = new SmsCode();
        sms.code = String.format(Locale.ENGLISH, "%06d", random.nextInt(1000000));
        sms.expires = System.currentTimeMillis() + SMS_TTL_MS;
        smsCodes.put(phone, sms);
        return sms.code;
    }

    synchronized String lastSmsCode(String phone) {
        SmsCode sms = smsCodes.get(phone);
        return sms == null ? null : sms.code;
    }

    /** Checks the phone's code (one use), creates the user on first login, gives a new token. */
    synchronized Map<String, Object> login(String phone, String code) {
        SmsCode sms = phone == null ? null : smsCodes.get(phone);
        if (sms == null || code == null || !sms.code.equals(code)) {
            throw new Refusal("验证码错误");
        }
        if (System.currentTimeMillis() > sms.expires) {
            smsCodes.remove(phone);
            throw new Refusal("验证码已过期，请重新获取");
        }
        smsCodes.remove(phone);
        User user = usersByPhone.get(phone);
        if (user == null) {
            user = new User();
            user.userId = nextUserId++;
            user.phone = phone;
            user.nickname = "用户" + phone.substring(phone.length() - 4);
            users.put(user.userId, user);
            usersByPhone.put(phone, user);
        }
        if (user.token != null) {
            usersByToken.remove(user.token);
        }
        user.token = randomHex(16);
        usersByToken.put(user.token, user);
        return userView(user);
    }

    synchronized User auth(String token) {
        User user = token == null ? null : usersByToken.get(token);
        if (user == null) {
            throw new Refusal(NO_LOGIN, "请先登录");
        }
        return user;
    }

    synchronized void logout(User user) {
        usersByToken.remove(user.token);
        user.token = null;
    }

    synchronized Map<String, Object> userView(User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", user.userId);
        m.put("portrait", user.portrait);
        m.put("nickname", user.nickname);
        m.put("realname", user.realname);
        m.put("sex", 0);
        m.put("phone", user.phone);
        m.put("email", "");
        m.put("token", user.token);
        m.put("username", user.phone);
        m.put("statusIdentity", user.statusIdentity);
        m.put("statusIdentityStr", identityText(user.statusIdentity));
        m.put("identityReason", user.identityReason);
        return m;
    }

    private static String identityText(int status) {
        switch (status) {
            case ID_REVIEW:
                return "审核中";
            case ID_VERIFIED:
                return "已认证";
            case ID_REJECTED:
                return "认证未通过";
            default:
                return "未认证";
        }
    }

    synchronized String setNickname(User user, String nickname) {
        if (nickname == null || nickname.trim().isEmpty()) {
            throw new Refusal("昵称不能为空");
        }
        if (nickname.trim().length() > 20) {
            throw new Refusal("昵称不能超过20个字");
        }
        user.nickname = nickname.trim();
        return user.nickname;
    }

    /** Keeps an uploaded file; its address is GET /files/<id> on this server. */
    synchronized String storeFile(User user, byte[] bytes, String base) {
        if (bytes == null || bytes.length == 0) {
            throw new Refusal("请选择要上传的文件");
        }
        String id = (nextFileId++) + "-" + randomHex(4);
        files.put(id, bytes);
        return base + "/files/" + id;
    }

    synchronized byte[] file(String id) {
        return files.get(id);
    }

    synchronized String setPortrait(User user, String portrait) {
        if (portrait == null || portrait.isEmpty()) {
            throw new Refusal("头像地址不能为空");
        }
        user.portrait = portrait;
        return portrait;
    }

    synchronized Map<String, Object> commitIdentity(User user, String realName, String idNumber,
                                                    String pic1, String pic2, String pic3) {
        if (user.statusIdentity == ID_REVIEW) {
            throw new Refusal("认证审核中，请耐心等待");
        }
        if (user.statusIdentity == ID_VERIFIED) {
            throw new Refusal("已完成实名认证");
        }
        if (realName == null || realName.trim().isEmpty()) {
            throw new Refusal("请输入真实姓名");
        }
        if (idNumber == null || !idNumber.matches("\\d{17}[\\dXx]")) {
            throw new Refusal("身份证号格式不正确");
        }
        if (isBlank(pic1) || isBlank(pic2) || isBlank(pic3)) {
            throw new Refusal("请上传三张证件照片");
        }
        user.realname = realName.trim();
        user.statusIdentity = ID_REVIEW;
        user.identityReason = "";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("statusIdentity", user.statusIdentity);
        m.put("statusIdentityStr", identityText(user.statusIdentity));
        return m;
    }

    /** The operator's review of a submitted identity. */
    synchronized void reviewIdentity(User user, boolean approved, String reason) {
        if (user.statusIdentity != ID_REVIEW) {
            throw new Refusal("没有待审核的认证");
        }
        user.statusIdentity = approved ? ID_VERIFIED : ID_REJECTED;
        user.identityReason = approved ? "" : (reason == null ? "" : reason);
    }

    // ------------------------------------------------------------------ balance and bills

    synchronized double balance(User user) {
        return user.balance;
    }

    private Bill addBill(User user, int bizType, double amount, String desc) {
        Bill bill = new Bill();
        bill.bizId = nextBizId++;
        bill.bizType = bizType;
        bill.amount = amount;
        bill.bizDesc = desc;
        bill.time = System.currentTimeMillis();
        user.balance = round(user.balance + amount, 3);
        user.bills.add(bill);
        if (listener != null && user.token != null) {
            listener.balanceChanged(user.token, user.balance);
        }
        return bill;
    }

    /** Test seeding: a deposit recorded as a bill of type 1, as a confirmed recharge would be. */
    synchronized void credit(User user, double amount) {
        if (amount <= 0) {
            throw new Refusal("金额必须大于0");
        }
        addBill(user, BIZ_DEPOSIT, round(amount, 3), "充值");
    }

    /** Bills newest first; page numbers start at 1. */
    synchronized Map<String, Object> billPage(User user, int currentPage, int pageSize) {
        if (currentPage < 1 || pageSize < 1) {
            throw new Refusal("分页参数错误");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        int total = user.bills.size();
        int from = (currentPage - 1) * pageSize;
        for (int i = from; i < Math.min(total, from + pageSize); i++) {
            rows.add(billRow(user.bills.get(total - 1 - i)));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("datas", rows);
        return m;
    }

    private Map<String, Object> billRow(Bill bill) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bizId", bill.bizId);
        m.put("bizType", bill.bizType);
        m.put("amount", signed(bill.amount, 3));
        m.put("bizDesc", bill.bizDesc);
        m.put("createTime", time(bill.time));
        return m;
    }

    synchronized Map<String, Object> billDetail(User user, long bizId, int bizType) {
        for (Bill bill : user.bills) {
            if (bill.bizId == bizId && bill.bizType == bizType) {
                return billRow(bill);
            }
        }
        throw new Refusal("账单不存在");
    }

    // ------------------------------------------------------------------ recharge

    /** The recharge methods on offer, by id: 1 Alipay, 2 WeChat, 3 bank transfer. */
    private int[] offeredPayMethods = {1, 2, 3};

    synchronized void offerPayMethods(int... ids) {
        offeredPayMethods = ids.clone();
    }

    synchronized List<Map<String, Object>> payMethods() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : offeredPayMethods) {
            list.add(method(id));
        }
        return list;
    }

    private static Map<String, Object> method(int id) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        return m;
    }

    private double rechargeAmount(String amount) {
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (RuntimeException e) {
            throw new Refusal("请输入正确的金额");
        }
        if (value <= 0) {
            throw new Refusal("金额必须大于0");
        }
        if (value > RECHARGE_MAX) {
            throw new Refusal("限额20000");
        }
        return round(value, 2);
    }

    private String rechargeOrderNo() {
        return "R" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date()) + (nextBizId++);
    }

    /** An Alipay app-pay order string for the amount; the balance changes only once paid. */
    synchronized String alipayOrder(User user, String amount, String base) {
        double value = rechargeAmount(amount);
        String bizContent = "{\"out_trade_no\":\"" + rechargeOrderNo() + "\",\"total_amount\":\""
                + fmt(value, 2) + "\",\"subject\":\"余额充值\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        Map<String, String> fields = new TreeMap<>();
        fields.put("app_id", "2021000000000000");
        fields.put("biz_content", bizContent);
        fields.put("charset", "utf-8");
        fields.put("method", "alipay.trade.app.pay");
        fields.put("notify_url", base + "/pay/alipayNotify");
        fields.put("sign_type", "RSA2");
        fields.put("timestamp", time(System.currentTimeMillis()));
        fields.put("version", "1.0");
        StringBuilder plain = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (plain.length() > 0) {
                plain.append('&');
                encoded.append('&');
            }
            plain.append(e.getKey()).append('=').append(e.getValue());
            encoded.append(e.getKey()).append('=').append(urlEncode(e.getValue()));
        }
        // Alipay defines sign_type RSA2 as an SHA256withRSA signature made with the merchant's
        // private key over the sorted fields; this stub instead Base64-encodes a plain SHA-256
        // digest of those fields with a fixed key appended, so Alipay itself would not accept the
        // order string it returns.
        String sign = java.util.Base64.getEncoder().encodeToString(digest("SHA-256", plain + "&key=stub-alipay-key"));
        return encoded + "&sign=" + urlEncode(sign);
    }

    /** WeChat app-pay parameters for the amount, signed over their sorted fields. */
    synchronized Map<String, Object> wechatOrder(User user, String amount) {
        rechargeAmount(amount);
        String orderNo = rechargeOrderNo();
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", "wx0000000000000000");
        fields.put("partnerid", "1900000109");
        fields.put("prepayid", "wx" + orderNo);
        fields.put("noncestr", randomHex(16));
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        fields.put("package", "Sign=WXPay");
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        plain.append("key=stub-wechat-key");
        Map<String, Object> m = new LinkedHashMap<>(fields);
        m.put("sign", hex(digest("MD5", plain.toString())).toUpperCase(Locale.ENGLISH));
        return m;
    }

    // ------------------------------------------------------------------ withdrawal accounts

    synchronized List<Map<String, Object>> withdrawModes() {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(method(1));
        list.add(method(2));
        list.add(method(3));
        return list;
    }

    /** The default account first, then the others in the order they were added. */
    synchronized List<Map<String, Object>> accounts(User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account a : user.accounts) {
            if (a.isDefault) {
                list.add(accountView(a));
            }
        }
        for (Account a : user.accounts) {
            if (!a.isDefault) {
                list.add(accountView(a));
            }
        }
        return list;
    }

    private static Map<String, Object> accountView(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accountId", a.accountId);
        m.put("accountType", a.accountType);
        m.put("isDefault", a.isDefault ? 1 : 0);
        m.put("accountNo", a.accountNo);
        m.put("openBank", a.openBank);
        m.put("openBankAddr", a.openBankAddr);
        m.put("realName", a.realName);
        m.put("withdrawFee", WITHDRAW_FEE_RATE);
        return m;
    }

    private static void fillAccount(Account a, int accountType, String accountNo, String realName,
                                    String openBank, String openBankAddr) {
        if (accountType < 1 || accountType > 3) {
            throw new Refusal("不支持的账户类型");
        }
        if (isBlank(accountNo)) {
            throw new Refusal("请输入账号");
        }
        if (isBlank(realName)) {
            throw new Refusal("请输入真实姓名");
        }
        if (accountType == 3 && isBlank(openBank)) {
            throw new Refusal("请输入开户行");
        }
        a.accountType = accountType;
        a.accountNo = accountNo.trim();
        a.realName = realName.trim();
        a.openBank = accountType == 1 ? "支付宝" : accountType == 2 ? "微信" : openBank.trim();
        a.openBankAddr = accountType == 3 && openBankAddr != null ? openBankAddr.trim() : "";
    }

    synchronized Map<String, Object> saveAccount(User user, int accountType, String accountNo, String realName,
                                                 String openBank, String openBankAddr) {
        Account a = new Account();
        fillAccount(a, accountType, accountNo, realName, openBank, openBankAddr);
        a.accountId = nextAccountId++;
        a.isDefault = user.accounts.isEmpty();
        user.accounts.add(a);
        return accountView(a);
    }

    private Account account(User user, long accountId) {
        for (Account a : user.accounts) {
            if (a.accountId == accountId) {
                return a;
            }
        }
        throw new Refusal("账户不存在");
    }

    synchronized Map<String, Object> updateAccount(User user, long accountId, int accountType, String accountNo,
                                                   String realName, String openBank, String openBankAddr) {
        Account a = account(user, accountId);
        Account changed = new Account();
        fillAccount(changed, accountType, accountNo, realName, openBank, openBankAddr);
        a.accountType = changed.accountType;
        a.accountNo = changed.accountNo;
        a.realName = changed.realName;
        a.openBank = changed.openBank;
        a.openBankAddr = changed.openBankAddr;
        return accountView(a);
    }

    /** Deleting the default account makes the oldest remaining one the default. */
    synchronized void deleteAccount(User user, long accountId) {
        Account a = account(user, accountId);
        user.accounts.remove(a);
        if (a.isDefault && !user.accounts.isEmpty()) {
            user.accounts.get(0).isDefault = true;
        }
    }

    synchronized void setDefaultAccount(User user, long accountId) {
        Account chosen = account(user, accountId);
        for (Account a : user.accounts) {
            a.isDefault = a == chosen;
        }
    }

    /** Fee = amount × rate, at least 2, rounded up to cents; it comes out of the amount. */
    static double withdrawFee(double amount) {
        double fee = Math.max(WITHDRAW_MIN_FEE, BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(WITHDRAW_FEE_RATE)).doubleValue());
        return BigDecimal.valueOf(fee).setScale(2, RoundingMode.UP).doubleValue();
    }

    synchronized Map<String, Object> applyWithdraw(User user, long accountId, double amount) {
        if (user.statusIdentity != ID_VERIFIED) {
            throw new Refusal("认证后可进行提现");
        }
        account(user, accountId);
        amount = round(amount, 2);
        if (amount < WITHDRAW_MIN) {
            throw new Refusal("单笔提现金额需大于10元");
        }
        if (amount > user.balance + 1e-9) {
            throw new Refusal("余额不足");
        }
        double fee = withdrawFee(amount);
        Bill bill = addBill(user, BIZ_WITHDRAW, -amount, "提现");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bizId", bill.bizId);
        m.put("amount", amount);
        m.put("fee", fee);
        m.put("actualAmount", round(amount - fee, 2));
        return m;
    }

    // ------------------------------------------------------------------ items and prices

    Item item(long itemId) {
        for (Item item : items) {
            if (item.itemId == itemId) {
                return item;
            }
        }
        return null;
    }

    private Item itemOrRefuse(long itemId) {
        Item item = item(itemId);
        if (item == null) {
            throw new Refusal("音乐不存在");
        }
        return item;
    }

    private Item bySymbol(long symbolId) {
        for (Item item : items) {
            if (item.symbolId == symbolId) {
                return item;
            }
        }
        throw new Refusal("音乐不存在");
    }

    synchronized int itemSecond(long itemId) {
        Item item = item(itemId);
        return item == null ? -1 : item.itemSecond;
    }

    synchronized double price(long symbolId) {
        return round(bySymbol(symbolId).price(), 5);
    }

    static double changePercent(Item item) {
        return round((item.price() - item.openPrice) / item.openPrice * 100, 4);
    }

    private static Map<String, Object> quote(Item item) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("symbolId", item.symbolId);
        m.put("price", round(item.price(), 5));
        m.put("index", changePercent(item));
        return m;
    }

    /** The quotation channel's messages, one per traded item. */
    synchronized List<Map<String, Object>> quotes() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Item item : items) {
            if (item.listed) {
                list.add(quote(item));
            }
        }
        return list;
    }

    synchronized List<Map<String, Object>> banners(String base) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String colour : banners) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("urlPic", image(base, colour));
            list.add(m);
        }
        return list;
    }

    private static String image(String base, String colour) {
        return base + "/image/" + colour + ".png";
    }

    private List<String> images(Item item, String base) {
        List<String> list = new ArrayList<>();
        for (String c : item.imageColours) {
            list.add(image(base, c));
        }
        return list;
    }

    private static String musicUrl(Item item, String base) {
        return base + "/music/" + item.itemId + ".mp3";
    }

    synchronized List<Map<String, Object>> homeList(String base) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Item item : items) {
            if (!item.listed) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("itemId", item.itemId);
            m.put("symbolId", item.symbolId);
            m.put("itemName", item.name);
            m.put("authorName", item.author);
            m.put("avatarUrl", image(base, item.colour));
            m.put("musicUrl", musicUrl(item, base));
            m.put("realTimePrice", round(item.price(), 5));
            m.put("changepercent", fmt(changePercent(item), 2));
            m.put("images", images(item, base));
            list.add(m);
        }
        return list;
    }

    synchronized Map<String, Object> itemBySymbol(long symbolId, String base) {
        Item item = bySymbol(symbolId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("symbolId", item.symbolId);
        m.put("itemName", item.name);
        m.put("authorName", item.author);
        m.put("playCount", item.playCount);
        m.put("auditionPrice", item.auditionPrice);
        m.put("itemSecond", item.itemSecond);
        m.put("musicUrl", musicUrl(item, base));
        return m;
    }

    // ------------------------------------------------------------------ holdings

    private static double traded(User user, long itemId) {
        Double v = user.traded.get(itemId);
        return v == null ? 0 : v;
    }

    /** Traded copyrights plus every crowdfunding subscription of the item. */
    private double holdTotal(User user, long itemId) {
        double total = traded(user, itemId);
        for (Subscription s : user.subscriptions) {
            if (s.itemId == itemId) {
                total += s.amount;
            }
        }
        return round(total, 4);
    }

    /** Traded copyrights plus subscriptions of crowdfundings that have ended. */
    private double available(User user, long itemId) {
        double total = traded(user, itemId);
        long now = System.currentTimeMillis();
        for (Subscription s : user.subscriptions) {
            if (s.itemId == itemId && cfStatus(crowdFunding(s.itemCfId), now) == 3) {
                total += s.amount;
            }
        }
        return round(total, 4);
    }

    synchronized double holding(User user, long itemId) {
        return available(user, itemId);
    }

    synchronized List<Map<String, Object>> userItems(User user, String base) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Item item : items) {
            double total = holdTotal(user, item.itemId);
            if (total <= 0) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("itemName", item.name);
            m.put("authorName", item.author);
            m.put("avatarUrl", image(base, item.colour));
            m.put("holdTotalAmount", fmt(total, 4));
            m.put("balanceAvaiable", fmt(available(user, item.itemId), 4));
            list.add(m);
        }
        return list;
    }

    // ------------------------------------------------------------------ exchange

    /** Money x buys y = pool × x' / (poolMoney + x'), x' = x less the fee. */
    private static double buyCopyrights(Item item, double x) {
        double net = x * (1 - FEE_RATE);
        return floor(item.poolCopyrights * net / (item.poolMoney + net), 4);
    }

    /** Copyrights y sell for x = poolMoney × y' / (pool + y'), y' = y less the fee. */
    private static double sellMoney(Item item, double y) {
        double net = y * (1 - FEE_RATE);
        return floor(item.poolMoney * net / (item.poolCopyrights + net), 3);
    }

    synchronized Map<String, Object> preBuy(long symbolId, double x) {
        Item item = bySymbol(symbolId);
        if (x <= 0) {
            throw new Refusal("请输入金额");
        }
        double y = buyCopyrights(item, x);
        if (y <= 0) {
            throw new Refusal("金额过小");
        }
        return quoteView(item, x, y, floor(y * (1 - SLIPPAGE), 4));
    }

    synchronized Map<String, Object> preSell(long symbolId, double y) {
        Item item = bySymbol(symbolId);
        if (y <= 0) {
            throw new Refusal("请输入数量");
        }
        double x = sellMoney(item, y);
        if (x <= 0) {
            throw new Refusal("数量过小");
        }
        return quoteView(item, x, y, floor(x * (1 - SLIPPAGE), 3));
    }

    private static Map<String, Object> quoteView(Item item, double x, double y, double minAmount) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("symbolId", item.symbolId);
        m.put("x", x);
        m.put("y", y);
        m.put("minAmount", minAmount);
        return m;
    }

    /** Buys with money x; refused when the fresh quote gives fewer copyrights than expected. */
    synchronized Map<String, Object> buy(User user, long symbolId, double x, double expected) {
        Item item = bySymbol(symbolId);
        if (x <= 0) {
            throw new Refusal("请输入金额");
        }
        if (x > user.balance + 1e-9) {
            throw new Refusal("余额不足");
        }
        double y = buyCopyrights(item, x);
        if (y <= 0) {
            throw new Refusal("金额过小");
        }
        if (y + 1e-9 < expected) {
            throw new Refusal("价格已变动，交易已回滚");
        }
        item.poolMoney += x * (1 - FEE_RATE);
        item.poolCopyrights -= y;
        user.traded.put(item.itemId, round(traded(user, item.itemId) + y, 4));
        return trade(user, item, BIZ_BUY, y, x);
    }

    /** Sells y copyrights; refused when short or when the fresh quote gives less than expected. */
    synchronized Map<String, Object> sell(User user, long symbolId, double y, double expected) {
        Item item = bySymbol(symbolId);
        if (y <= 0) {
            throw new Refusal("请输入数量");
        }
        if (y > available(user, item.itemId) + 1e-9) {
            throw new Refusal("版权数量不足");
        }
        double x = sellMoney(item, y);
        if (x <= 0) {
            throw new Refusal("数量过小");
        }
        if (x + 1e-9 < expected) {
            throw new Refusal("价格已变动，交易已回滚");
        }
        item.poolCopyrights += y * (1 - FEE_RATE);
        item.poolMoney -= x;
        user.traded.put(item.itemId, round(traded(user, item.itemId) - y, 4));
        return trade(user, item, BIZ_SELL, y, x);
    }

    private Map<String, Object> trade(User user, Item item, int bizType, double copyrights, double money) {
        boolean buy = bizType == BIZ_BUY;
        Bill bill = addBill(user, bizType, buy ? -money : money, (buy ? "兑换 " : "卖出 ") + item.name);
        Trade t = new Trade();
        t.symbolId = item.symbolId;
        t.copyrights = buy ? copyrights : -copyrights;
        t.money = buy ? -money : money;
        t.unitPrice = round(money / copyrights, 5);
        t.time = bill.time;
        user.trades.add(t);
        if (listener != null) {
            listener.priceChanged(quote(item));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", bill.bizId);
        m.put("symbolId", item.symbolId);
        m.put("x", money);
        m.put("y", copyrights);
        m.put("price", t.unitPrice);
        m.put("balance", user.balance);
        return m;
    }

    /** This user's records of the item, newest first. */
    synchronized List<Map<String, Object>> records(User user, long symbolId) {
        bySymbol(symbolId);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = user.trades.size() - 1; i >= 0; i--) {
            Trade t = user.trades.get(i);
            if (t.symbolId != symbolId) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("amountTotal", fmt(t.unitPrice, 5));
            m.put("date", time(t.time));
            m.put("amountItem", signed(t.copyrights, 4));
            m.put("amountCurrency", signed(t.money, 3));
            list.add(m);
        }
        return list;
    }

    /** Buys the item's audition once, at its audition price. */
    synchronized Map<String, Object> audition(User user, long symbolId, double price) {
        Item item = bySymbol(symbolId);
        if (user.auditions.contains(item.itemId)) {
            throw new Refusal("已购买过该试听");
        }
        if (Math.abs(price - item.auditionPrice) > 0.0005) {
            throw new Refusal("试听价格已变动");
        }
        if (item.auditionPrice > user.balance + 1e-9) {
            throw new Refusal("余额不足");
        }
        user.auditions.add(item.itemId);
        Bill bill = addBill(user, BIZ_AUDITION, -item.auditionPrice, "试听 " + item.name);
        Trade t = new Trade();
        t.symbolId = item.symbolId;
        t.money = -item.auditionPrice;
        t.unitPrice = item.auditionPrice;
        t.time = bill.time;
        user.trades.add(t);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", bill.bizId);
        m.put("symbolId", item.symbolId);
        m.put("price", item.auditionPrice);
        return m;
    }

    /** Full play for holders of at least one copyright or buyers of the audition, else a preview. */
    synchronized Map<String, Object> play(User user, long itemId) {
        Item item = itemOrRefuse(itemId);
        item.playCount++;
        boolean full = user.auditions.contains(itemId) || holdTotal(user, itemId) >= FULL_PLAY_HOLDING;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("playType", full ? PLAY_FULL : PLAY_PREVIEW);
        return m;
    }

    // ------------------------------------------------------------------ crowdfunding

    private CrowdFunding crowdFunding(long itemCfId) {
        for (CrowdFunding cf : crowdFundings) {
            if (cf.itemCfId == itemCfId) {
                return cf;
            }
        }
        throw new Refusal("众筹项目不存在");
    }

    /** 1 upcoming, 2 open, 3 ended (time over or sold out). */
    private static int cfStatus(CrowdFunding cf, long now) {
        if (now < cf.start) {
            return 1;
        }
        if (now >= cf.end || cf.amountLeft <= 0) {
            return 3;
        }
        return 2;
    }

    synchronized List<Map<String, Object>> crowdFundingList(String base) {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> list = new ArrayList<>();
        for (CrowdFunding cf : crowdFundings) {
            Item item = item(cf.itemId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("itemCfId", cf.itemCfId);
            m.put("amountTotal", cf.amountTotal);
            m.put("amountLeft", plain(cf.amountLeft));
            m.put("minAmountPerPerson", cf.minPerPerson);
            m.put("datetimeStart", time(cf.start));
            m.put("datetimeEnd", time(cf.end));
            m.put("cfPrice", cf.cfPrice);
            m.put("itemName", item.name);
            m.put("authorName", item.author);
            m.put("avatarUrl", image(base, item.colour));
            m.put("content", cf.content);
            m.put("cfStatus", cfStatus(cf, now));
            m.put("cfRule", cf.rule);
            m.put("images", images(item, base));
            list.add(m);
        }
        return list;
    }

    /** Subscribes the per-person minimum at the crowdfunding price, paid from the balance. */
    synchronized Map<String, Object> subscribe(User user, long itemCfId) {
        CrowdFunding cf = crowdFunding(itemCfId);
        int status = cfStatus(cf, System.currentTimeMillis());
        if (status == 1) {
            throw new Refusal("众筹尚未开始");
        }
        if (status == 3) {
            throw new Refusal("众筹已结束");
        }
        double amount = cf.minPerPerson;
        double mine = 0;
        for (Subscription s : user.subscriptions) {
            if (s.itemCfId == itemCfId) {
                mine += s.amount;
            }
        }
        if (mine + amount > cf.maxPerPerson + 1e-9) {
            throw new Refusal("已达个人认购上限");
        }
        if (amount > cf.amountLeft + 1e-9) {
            throw new Refusal("剩余份额不足");
        }
        double cost = round(cf.cfPrice * amount, 3);
        if (cost > user.balance + 1e-9) {
            throw new Refusal("余额不足");
        }
        Item item = item(cf.itemId);
        cf.amountLeft = round(cf.amountLeft - amount, 4);
        Bill bill = addBill(user, BIZ_CROWDFUNDING, -cost, "众筹 " + item.name);
        Subscription s = new Subscription();
        s.itemCfId = itemCfId;
        s.itemId = cf.itemId;
        s.amount = amount;
        user.subscriptions.add(s);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", bill.bizId);
        m.put("itemCfId", itemCfId);
        m.put("itemId", item.itemId);
        m.put("amount", amount);
        m.put("cost", cost);
        m.put("createTime", time(bill.time));
        return m;
    }

    // ------------------------------------------------------------------ app version

    synchronized void setLatestVersion(String version, boolean force) {
        latestVersion = version;
        forceUpdate = force;
    }

    synchronized String latestVersion() {
        return latestVersion;
    }

    synchronized Map<String, Object> updateInfo(String versionCurrent, String base) {
        if (isBlank(versionCurrent)) {
            throw new Refusal("缺少当前版本号");
        }
        boolean need = compareVersions(latestVersion, versionCurrent) > 0;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("needUpdate", need);
        m.put("forceUpdate", need && forceUpdate);
        m.put("appUrl", base + "/app/musicservice-" + latestVersion + ".apk");
        m.put("versionLatest", latestVersion);
        return m;
    }

    /** Compares dotted versions part by part as numbers, e.g. 1.10.0 > 1.9.3. */
    static int compareVersions(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long va = i < pa.length ? number(pa[i]) : 0;
            long vb = i < pb.length ? number(pb[i]) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    private static long number(String part) {
        String digits = part.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    // ------------------------------------------------------------------ helpers

    static double round(double v, int places) {
        return BigDecimal.valueOf(v).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    static double floor(double v, int places) {
        return BigDecimal.valueOf(v).setScale(places, RoundingMode.FLOOR).doubleValue();
    }

    static String fmt(double v, int places) {
        return String.format(Locale.ENGLISH, "%." + places + "f", v);
    }

    private static String signed(double v, int places) {
        return (v > 0 ? "+" : "") + fmt(v, places);
    }

    private static String plain(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(millis));
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(Locale.ENGLISH, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String urlEncode(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The colour darkened by the factor, for an item's second and third images. */
    private static String shade(String colour, double factor) {
        int rgb = Integer.parseInt(colour, 16);
        int r = (int) (((rgb >> 16) & 0xff) * factor);
        int g = (int) (((rgb >> 8) & 0xff) * factor);
        int b = (int) ((rgb & 0xff) * factor);
        return String.format(Locale.ENGLISH, "%02x%02x%02x", r, g, b);
    }
}
