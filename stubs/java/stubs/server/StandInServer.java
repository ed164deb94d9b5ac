/*
 * Stands for the app's back-end servers, which can't be had: the config CDN (bootstrap remote
 * config), the control center (signed list of api urls) and the HTTP api the start needs (login /
 * visitor register, login_type, main_info, account_info, user_language, update_user_language, free_call_info_v2,
 * get_migrate_code and version_migrate: moving an account to another install);
 * the *Endpoints classes beside it answer the other calls the joined screens make.
 * Speaks the app's protocol: protobuf-nano bodies of com.lorvavan.chat.protocol.nano, encrypted
 * and zipped with ProtoUtils and the app's keys. Listens on 127.0.0.1 only.
 *
 * Start: mvn -B -q test-compile exec:java   (port: -Dstub.port=8765)
 */
package stubs.server;

import com.google.protobuf.nano.MessageNano;
import com.lorvavan.chat.module.api.protocol.ProtoUtils;
import com.lorvavan.chat.protocol.nano.BackUp;
import com.lorvavan.chat.protocol.nano.ControlCenter;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInServer {

    /** key of the remote config and of the api bodies (ApiRepository, ConfigParser) */
    static final double API_KEY = 8.976251685E06;
    /** key of the control-center bodies (CCRepository) */
    static final double CC_KEY = 5.6481325225E06;

    /** XMPP domain in the jids handed out; the remote config maps it to this machine */
    static final String XMPP_DOMAIN = "vshow.local";
    static final int XMPP_PORT = 5222;

    static final String[] API_NAMES = {
            "login", "login_type", "main_info", "account_info",
            "user_language", "update_user_language", "usr_pwd_login",
            "payment_channels_v2", "attribution_info", "get_attribution", "iab_verify",
            "create_order", "confirm", "payment_history_token", "payment_report", "reward",
            "update_vcard", "get_vcard", "get_manual_personal_info_v2", "update_manual_personal_info_v2",
            "parau_match_info", "like_query_match_remaining", "parau_match_qc_videos", "like_change_relation",
            "ranking_activity", "get_event_control",
            "free_call_info_v2",
            "app_rating",
            "same_city_region_list", "same_city_anchor_list", "like_like_list", "like_user_anchor_relation",
            "recommend_friend_list", "get_migrate_code", "version_migrate",
            "update_version", "maintenance_status",
            "multi_online_status", "apply_delete_account", "unlock_private",
            "translate", "story_question_text", "msg_auto_greet_list", "user_msg_auto_greet",
            "log_file_upload", "collect_webrtc_log", "vpb_deal",
            "parau_in_wait_mod_v2", "parau_show_remaining", "first_call_info",
    };
    static final String[] LANGUAGES = {"English", "Hindi", "Spanish", "Portuguese", "Arabic",
            "Indonesian", "Turkish", "French"};
    static final String[] LANGUAGE_KEYS = {"en", "hi", "es", "pt", "ar", "id", "tr", "fr"};
    static final int MAX_LANGUAGE_CHOICES = 3;

    /** one registered user */
    static final class Account {
        final String jid;
        volatile String vcToken;
        final Set<String> languages = new LinkedHashSet<>();
        volatile int gems;

        Account(String jid, String vcToken, int gems) {
            this.jid = jid;
            this.vcToken = vcToken;
            this.gems = gems;
        }
    }

    private final HttpServer server;
    private final PrivateKey signingKey;
    private final String origin;
    private final AtomicInteger nextUser = new AtomicInteger(10001);
    /** login key (channel and open id, or device id for visitors) -> account */
    private final Map<String, Account> accountsByLogin = new ConcurrentHashMap<>();
    private final Map<String, Account> accountsByJid = new ConcurrentHashMap<>();
    private final PaymentEndpoints payment = new PaymentEndpoints(this);
    public final ProfileEndpoints profile = new ProfileEndpoints(this);
    private final MatchEndpoints match = new MatchEndpoints(this);
    public final ActivityEndpoints activity = new ActivityEndpoints(this);
    public final SettingEndpoints setting = new SettingEndpoints(this);
    private final HomeEndpoints home = new HomeEndpoints(this, match);
    public final MiscEndpoints misc = new MiscEndpoints(this);
    private final ChatEndpoints chat = new ChatEndpoints(this);
    public final ChatMediaEndpoints chatMedia = new ChatMediaEndpoints(this);
    public final DownloadEndpoints download = new DownloadEndpoints(this);
    public final CallLogEndpoints callLogs = new CallLogEndpoints(this);
    private final ShowEndpoints show = new ShowEndpoints(this, match);
    private final CallEntryEndpoints callEntry = new CallEntryEndpoints(this);
    public final PropEndpoints props = new PropEndpoints(this);

    public StandInServer(int port, String keyFile) throws Exception {
        signingKey = readPrivateKey(keyFile);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        origin = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/static/", this::handleConfig);
        server.createContext("/cc/", this::handleControlCenter);
        server.createContext("/api/", this::handleApi);
        misc.serve(server);
        download.serve(server);
        callLogs.serve(server);
        server.createContext("/page/", home::page);
        server.createContext("/media/", profile::handleMedia);
        profile.publishAnchorCards(match.anchorInfos());
        server.createContext("/activity/", home::page);
        server.createContext("/pay/", payment::handlePage);
        server.setExecutor(Executors.newCachedThreadPool());
        stubs.xmpp.AnchorApps.bank = (jid, coins) -> { // the anchors' gifts are paid from the sender's account
            Account account = accountsByJid.get(jid);
            if (account != null) {
                synchronized (account) {
                    account.gems = Math.max(0, account.gems - coins);
                }
            }
        };
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("stub.port", 8765);
        StandInServer server = new StandInServer(port, System.getProperty("stub.key", "stubs/cc-private-key.pk8.pem"));
        server.start();
        System.out.println("stand-in server on " + server.origin() + " (config, control center, api)");
        stubs.support.StandInSupportServer.main(args);
        stubs.xmpp.StandInXmppServer.main(args);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String origin() {
        return origin;
    }

    /** moves the server's activity schedule so that its first activity opens at the given time */
    public void openActivitiesAt(long millis) {
        activity.schedule(millis);
    }

    // ---- config CDN: GET /static/remote-config.info, /static/remote.info

    private void handleConfig(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!"GET".equals(exchange.getRequestMethod())
                || !(path.equals("/static/remote-config.info") || path.equals("/static/remote.info"))) {
            send(exchange, 404, new byte[0]);
            return;
        }
        BackUp.RemoteConfig config = new BackUp.RemoteConfig();
        config.ccUrl = origin + "/cc/get_apis";
        config.biUrl = origin + "/api/events";
        BackUp.XmppMap xmpp = new BackUp.XmppMap();
        xmpp.oldDomain = XMPP_DOMAIN;
        xmpp.newDomain = "127.0.0.1";
        xmpp.port = Integer.getInteger("xmpp.port", XMPP_PORT);
        config.xmppDomain = new BackUp.XmppMap[]{xmpp};
        send(exchange, 200, ProtoUtils.encryptAndZip(MessageNano.toByteArray(config), API_KEY));
    }

    // ---- control center: POST /cc/get_apis

    private void handleControlCenter(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/cc/get_apis")) {
            send(exchange, 404, new byte[0]);
            return;
        }
        ControlCenter.GetApisResponse response = new ControlCenter.GetApisResponse();
        try {
            ControlCenter.GetApisRequest request = MessageNano.mergeFrom(new ControlCenter.GetApisRequest(),
                    ProtoUtils.decryptAndUnzip(readBody(exchange), CC_KEY));
            if (request.clientInfo == null || isEmpty(request.clientInfo.pkgName)) {
                response.status = 0;
            } else {
                ControlCenter.ApiGroup group = new ControlCenter.ApiGroup();
                List<ControlCenter.Api> apis = new ArrayList<>();
                for (String name : API_NAMES) {
                    ControlCenter.Api api = new ControlCenter.Api();
                    api.name = name;
                    api.url = origin + "/api/" + name;
                    apis.add(api);
                }
                group.apis = apis.toArray(new ControlCenter.Api[0]);
                ControlCenter.ApiGroupList list = new ControlCenter.ApiGroupList();
                list.groups = new ControlCenter.ApiGroup[]{group};
                byte[] data = MessageNano.toByteArray(list);
                response.status = 1;
                response.apiGroupListBytes = data;
                response.sign = sign(data);
            }
        } catch (Exception e) {
            response.status = 0;
        }
        send(exchange, 200, ProtoUtils.encryptAndZip(MessageNano.toByteArray(response), CC_KEY));
    }

    private byte[] sign(byte[] data) throws Exception {
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(signingKey);
        signature.update(data);
        return signature.sign();
    }

    // ---- api: POST /api/<name>

    private void handleApi(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/".length());
        MessageNano response;
        try {
            byte[] body = ProtoUtils.decryptAndUnzip(readBody(exchange), API_KEY);
            switch (name) {
                case "login":
                    response = login(MessageNano.mergeFrom(new VCProto.LoginRequest(), body));
                    break;
                case "login_type":
                    response = loginType(MessageNano.mergeFrom(new VCProto.LoginTypeRequest(), body));
                    break;
                case "main_info":
                    response = mainInfo(MessageNano.mergeFrom(new VCProto.MainInfoRequest(), body));
                    break;
                case "account_info":
                    response = accountInfo(MessageNano.mergeFrom(new VCProto.AccountServiceRequest(), body));
                    break;
                case "user_language":
                    response = userLanguage(MessageNano.mergeFrom(new VCProto.UserLanguageRequest(), body));
                    break;
                case "update_user_language":
                    response = updateUserLanguage(MessageNano.mergeFrom(new VCProto.UpdateUserLanguageRequest(), body));
                    break;
                case "usr_pwd_login": response = userPwdLogin(MessageNano.mergeFrom(new VCProto.UserPwdLoginRequest(), body)); break;
                case "payment_channels_v2": response = payment.paymentChannels(MessageNano.mergeFrom(new VCProto.PaymentChannelsV2Request(), body)); break;
                case "attribution_info": response = payment.attribution(MessageNano.mergeFrom(new VCProto.AttributionRequest(), body)); break;
                case "get_attribution": response = payment.getAttribution(MessageNano.mergeFrom(new VCProto.GetAttributionResultRequest(), body)); break;
                case "iab_verify": response = payment.iabVerify(MessageNano.mergeFrom(new VCProto.IABVerifyRequest(), body)); break;
                case "create_order": response = payment.createOrder(MessageNano.mergeFrom(new VCProto.PaymentOrderRequest(), body)); break;
                case "confirm": response = payment.confirm(MessageNano.mergeFrom(new VCProto.PaymentVerifyRequest(), body)); break;
                case "payment_history_token": response = payment.historyToken(MessageNano.mergeFrom(new VCProto.PaymentHistoryTokenRequest(), body)); break;
                case "payment_report": response = payment.report(MessageNano.mergeFrom(new VCProto.PaymentReportRequest(), body)); break;
                case "reward": response = payment.reward(MessageNano.mergeFrom(new VCProto.RewardRequest(), body)); break;
                case "update_vcard": response = profile.updateVCard(MessageNano.mergeFrom(new VCProto.UpdateVCardRequest(), body)); break;
                case "get_vcard": response = profile.getVCard(MessageNano.mergeFrom(new VCProto.VCardRequest(), body)); break;
                case "get_manual_personal_info_v2": response = profile.getManualPersonalInfo(MessageNano.mergeFrom(new VCProto.GetManualPersonalInfoV2Request(), body)); break;
                case "update_manual_personal_info_v2": response = profile.updateManualPersonalInfo(MessageNano.mergeFrom(new VCProto.UpdateManualPersonalInfoV2Request(), body)); break;
                case "parau_match_info": response = match.matchInfo(MessageNano.mergeFrom(new VCProto.MatchInfoRequest(), body)); break;
                case "like_query_match_remaining": response = match.remaining(MessageNano.mergeFrom(new VCProto.QueryMatchRemainingRequest(), body)); break;
                case "parau_match_qc_videos": response = match.anchors(MessageNano.mergeFrom(new VCProto.MatchAnchorListRequest(), body)); break;
                case "like_change_relation": response = match.changeRelation(MessageNano.mergeFrom(new VCProto.ChangeAnchorRelationShipRequest(), body)); break;
                case "ranking_activity": response = activity.activity(MessageNano.mergeFrom(new VCProto.ActivityRequest(), body)); break;
                case "get_event_control": response = activity.eventControl(MessageNano.mergeFrom(new VCProto.EventsControlRequest(), body)); break;
                case "same_city_region_list": response = home.regions(MessageNano.mergeFrom(new VCProto.SameCityRegionListRequest(), body)); break;
                case "same_city_anchor_list": response = home.anchors(MessageNano.mergeFrom(new VCProto.SameCityAnchorListRequest(), body)); break;
                case "like_like_list": response = match.likeList(MessageNano.mergeFrom(new VCProto.RelatedAnchorsRequest(), body)); break;
                case "like_user_anchor_relation": response = match.relation(MessageNano.mergeFrom(new VCProto.QueryAnchorRelationShipRequest(), body)); break;
                case "recommend_friend_list": response = home.recommendFriends(MessageNano.mergeFrom(new VCProto.RecommendFriendListRequest(), body)); break;
                case "get_migrate_code": response = migrateCode(MessageNano.mergeFrom(new VCProto.GetMigrateCodeRequest(), body)); break;
                case "version_migrate": response = migrate(MessageNano.mergeFrom(new VCProto.MigrateRequest(), body)); break;
                case "apply_delete_account": response = profile.applyDeleteAccount(MessageNano.mergeFrom(new VCProto.ApplyDeleteAccountRequest(), body)); break;
                case "multi_online_status": response = profile.multiOnlineStatus(MessageNano.mergeFrom(new VCProto.GetMultiOnlineStatusRequest(), body)); break;
                case "unlock_private": response = chat.unlock(MessageNano.mergeFrom(new VCProto.UnlockPrivateRequest(), body)); break;
                case "translate": response = chatMedia.translate(MessageNano.mergeFrom(new VCProto.TranslateRequest(), body)); break;
                case "story_question_text": response = chatMedia.storyAnswer(MessageNano.mergeFrom(new VCProto.StoryQuestionTextRequest(), body)); break;
                case "msg_auto_greet_list": response = chatMedia.greetList(MessageNano.mergeFrom(new VCProto.MsgAutoGreetListRequest(), body)); break;
                case "user_msg_auto_greet": response = chatMedia.greetReply(MessageNano.mergeFrom(new VCProto.MsgAutoGreetReplyRequest(), body)); break;
                case "free_call_info_v2": response = freeCallInfo(MessageNano.mergeFrom(new VCProto.FreeCallInfoV2Request(), body)); break;
                case "app_rating": response = setting.rating(MessageNano.mergeFrom(new VCProto.RatingRequest(), body)); break;
                case "update_version": response = misc.update(MessageNano.mergeFrom(new VCProto.UpdateRequest(), body)); break;
                case "parau_in_wait_mod_v2": response = show.anchors(MessageNano.mergeFrom(new VCProto.VideoShowRequest(), body)); break;
                case "first_call_info": response = callEntry.firstCall(MessageNano.mergeFrom(new VCProto.FirstCallRequest(), body)); break;
                case "parau_show_remaining": response = show.remaining(MessageNano.mergeFrom(new VCProto.ShowRemainingActionRequest(), body)); break;
                case "maintenance_status": response = misc.maintenance(MessageNano.mergeFrom(new VCProto.MaintananceStatusRequest(), body)); break;
                case "collect_webrtc_log": response = callLogs.collect(MessageNano.mergeFrom(new VCProto.WebrtcLogCollectionRequest(), body)); break;
                case "vpb_deal": response = props.deal(MessageNano.mergeFrom(new VCProto.VPBDealRequest(), body)); break;
                default:
                    send(exchange, 404, new byte[0]);
                    return;
            }
        } catch (IOException e) {
            send(exchange, 400, new byte[0]);
            return;
        }
        send(exchange, 200, ProtoUtils.encryptAndZip(MessageNano.toByteArray(response), API_KEY));
    }

    /** registers a visitor (by device id) or a channel account (by open id) on first login */
    private VCProto.LoginResponse login(VCProto.LoginRequest request) {
        VCProto.LoginResponse response = new VCProto.LoginResponse();
        Account account = null;
        if (misc.inMaintenance()) { // logins are refused while the server is in maintenance
            return response;
        }
        if (!isEmpty(request.jid) && !isEmpty(request.vcToken)) {
            Account known = accountsByJid.get(request.jid);
            if (known != null && known.vcToken.equals(request.vcToken)) {
                account = known;
            }
        }
        if (account == null) {
            String openId = !isEmpty(request.openId) ? request.openId
                    : request.deviceInfo != null && !isEmpty(request.deviceInfo.androidId) ? request.deviceInfo.androidId : null;
            if (openId == null) {
                response.status = 0;
                return response;
            }
            account = accountsByLogin.computeIfAbsent(request.channel + ":" + openId, key -> {
                Account created = new Account("user" + nextUser.getAndIncrement() + "@" + XMPP_DOMAIN,
                        UUID.randomUUID().toString(), 0);
                // the device's language, where it is one the server offers, is the account's first choice
                String device = request.deviceInfo == null || isEmpty(request.deviceInfo.localLanguage) ? ""
                        : new java.util.Locale(request.deviceInfo.localLanguage).getDisplayLanguage(java.util.Locale.ENGLISH);
                if (Arrays.asList(LANGUAGES).contains(device)) {
                    created.languages.add(device);
                }
                accountsByJid.put(created.jid, created);
                misc.signedUp(created.jid);
                return created;
            });
            account.vcToken = UUID.randomUUID().toString();
        }
        response.status = 1;
        response.userInfo = userInfo(account);
        response.componentInfo = components();
        response.enableUpdateUserLanguage = account.languages.isEmpty();
        response.guideUrl = home.guideUrl();
        response.userStatus = profile.userStatus(account);
        response.enableShowTab = true;
        return response;
    }

    private VCProto.LoginTypeResponse loginType(VCProto.LoginTypeRequest request) {
        VCProto.LoginTypeResponse response = new VCProto.LoginTypeResponse();
        response.status = 1;
        // the sign-in types this server offers (their SDK stand-ins answer signed out)
        response.enableFacebook = facebookLoginEnabled;
        response.enableGoogle = googleLoginEnabled;
        return response;
    }

    /** login_type's answer: the Facebook and Google sign-in entries are offered */
    public boolean facebookLoginEnabled = true, googleLoginEnabled = true;

    /** main_info's enableCallback: the anchors may ask users to call them back */
    public boolean callbackEnabled = true;

    private VCProto.MainInfoResponse mainInfo(VCProto.MainInfoRequest request) {
        VCProto.MainInfoResponse response = new VCProto.MainInfoResponse();
        response.status = authorised(request.userInfo) != null ? 1 : 0;
        if (response.status == 1) {
            response.componentInfo = components();
            response.accountInfo = accountInfo(authorised(request.userInfo));
            payment.mainInfo(response, authorised(request.userInfo));
            response.enableSameCity = home.sameCityEnabled;
            response.sensitiveInfo = misc.sensitiveInfo();
            response.blockInfo = misc.blockInfo(authorised(request.userInfo).jid);
            response.serverTime = System.currentTimeMillis(); // the block's count-down is counted from it
            response.rule = home.recommendRule();
            response.propCategories = chat.propCategories();
            response.materialCategories = props.withEmojis(download.materialCategories());
            response.wLCproperty = callLogs.property();
            response.enableCallback = callbackEnabled;
            response.ratingInfo = setting.ratingInfo(authorised(request.userInfo));
            show.mainInfo(response);
            callEntry.mainInfo(response, authorised(request.userInfo));
            response.commonConfig.enableUpdateUserLanguage = authorised(request.userInfo).languages.isEmpty();
        }
        return response;
    }

    /** the XMPP components the app addresses: the call hub and the pay-help service of the stand-in XMPP server */
    private static VCProto.ComponentInfo components() {
        VCProto.ComponentInfo info = new VCProto.ComponentInfo();
        info.hubDomain = "vhub." + XMPP_DOMAIN;
        info.payHelpDomain = "payhelp." + XMPP_DOMAIN;
        return info;
    }

    private VCProto.AccountServiceResponse accountInfo(VCProto.AccountServiceRequest request) {
        VCProto.AccountServiceResponse response = new VCProto.AccountServiceResponse();
        Account account = authorised(request.userInfo);
        if (request.targetJid.length > 0 && (account == null || !request.targetJid[0].equals(account.jid))) {
            return profile.accounts(request); // another user's page asks about them
        }
        if (account == null) {
            response.status = 0;
            return response;
        }
        VCProto.AccountInfo info = new VCProto.AccountInfo();
        // what the account's verified purchases gave (PaymentEndpoints)
        info.userAccount = payment.userAccount(account);
        info.userAccount.purchasedEmojis = props.purchased(account);
        response.status = 1;
        response.accountInfo = new VCProto.AccountInfo[]{info};
        return response;
    }

    /** whether the account has a free call outside matching: its free first call (CallEntryEndpoints) */
    private VCProto.FreeUserInfoV2Response freeCallInfo(VCProto.FreeCallInfoV2Request request) {
        VCProto.FreeUserInfoV2Response response = new VCProto.FreeUserInfoV2Response();
        response.status = authorised(request.userInfo) != null ? 1 : 0;
        response.isFreeNonMatchCall = response.status == 1 && callEntry.free(authorised(request.userInfo));
        return response;
    }

    private VCProto.UserLanguageResponse userLanguage(VCProto.UserLanguageRequest request) {
        VCProto.UserLanguageResponse response = new VCProto.UserLanguageResponse();
        Account account = authorised(request.userInfo);
        if (account == null) {
            response.status = 0;
            return response;
        }
        VCProto.UserLanguageInfo[] infos = new VCProto.UserLanguageInfo[LANGUAGES.length];
        for (int i = 0; i < LANGUAGES.length; i++) {
            infos[i] = new VCProto.UserLanguageInfo();
            infos[i].content = LANGUAGES[i];
            infos[i].key = LANGUAGE_KEYS[i];
            infos[i].selected = account.languages.contains(LANGUAGES[i]);
        }
        response.status = 1;
        response.maxChoices = MAX_LANGUAGE_CHOICES;
        response.userLanguageInfos = infos;
        return response;
    }

    private VCProto.UpdateUserLanguageResponse updateUserLanguage(VCProto.UpdateUserLanguageRequest request) {
        VCProto.UpdateUserLanguageResponse response = new VCProto.UpdateUserLanguageResponse();
        Account account = authorised(request.userInfo);
        if (account == null || request.userLanguageInfos == null) {
            response.status = 0;
            return response;
        }
        Set<String> chosen = new LinkedHashSet<>();
        for (VCProto.UserLanguageInfo info : request.userLanguageInfos) {
            if (info.selected && info.content != null) {
                chosen.add(info.content);
            }
        }
        if (chosen.size() > MAX_LANGUAGE_CHOICES) {
            response.status = 0;
            return response;
        }
        synchronized (account.languages) {
            account.languages.clear();
            account.languages.addAll(chosen);
        }
        response.status = 1;
        return response;
    }

    /** the account or the anchor with this jid; null for none */
    Account account(String jid) {
        return jid == null ? null : accountsByJid.get(jid);
    }

    VCProto.AnchorInfo anchor(String jid) {
        return match.anchor(jid);
    }

    /** Gives an account coins, as a recharge would (this server sells none: for tests). */
    public void giveCoins(String jid, int coins) {
        Account account = accountsByJid.get(jid);
        synchronized (account) {
            account.gems += coins;
        }
    }

    Account authorised(VCProto.UserInfo userInfo) {
        if (userInfo == null || isEmpty(userInfo.jid)) {
            return null;
        }
        Account account = accountsByJid.get(userInfo.jid);
        return account != null && account.vcToken.equals(userInfo.vcToken) ? account : null;
    }

    private static VCProto.UserInfo userInfo(Account account) {
        VCProto.UserInfo info = new VCProto.UserInfo();
        info.jid = account.jid;
        info.vcToken = account.vcToken;
        return info;
    }

    // ---- account id and password (handed out in main_info, checked by usr_pwd_login)

    private final Map<String, VCProto.AccountInfo> credentialsByJid = new ConcurrentHashMap<>();
    private final Map<String, VCProto.AccountInfo> credentialsById = new ConcurrentHashMap<>();
    private final java.security.SecureRandom random = new java.security.SecureRandom();

    /** the account's login id and password with its balance and state */
    VCProto.AccountInfo accountInfo(Account account) {
        VCProto.AccountInfo credentials = credentials(account);
        VCProto.AccountInfo info = new VCProto.AccountInfo();
        info.jid = credentials.jid;
        info.id = credentials.id;
        info.passwd = credentials.passwd;
        info.userAccount = payment.userAccount(account);
        info.userAccount.purchasedEmojis = props.purchased(account);
        return info;
    }

    /** the account's login id and password, made on first ask */
    private VCProto.AccountInfo credentials(Account account) {
        return credentialsByJid.computeIfAbsent(account.jid, jid -> {
            VCProto.AccountInfo info = new VCProto.AccountInfo();
            info.jid = jid;
            info.id = jid.substring(1, jid.indexOf('@'));
            info.passwd = String.format("%06d", random.nextInt(1_000_000));
            credentialsById.put(info.id, info);
            return info;
        });
    }

    /** signs in with the id and password of an account; a wrong pair gets status 0 */
    private VCProto.UserPwdLoginResponse userPwdLogin(VCProto.UserPwdLoginRequest request) {
        VCProto.UserPwdLoginResponse response = new VCProto.UserPwdLoginResponse();
        VCProto.AccountInfo credentials = isEmpty(request.uid) ? null : credentialsById.get(request.uid);
        if (credentials == null || !credentials.passwd.equals(request.passwd)) {
            response.status = 0;
            return response;
        }
        Account account = accountsByJid.get(credentials.jid);
        account.vcToken = UUID.randomUUID().toString();
        response.status = 1;
        response.userInfo = userInfo(account);
        response.componentInfo = components();
        response.enableUpdateUserLanguage = account.languages.isEmpty();
        response.userStatus = profile.userStatus(account);
        response.enableShowTab = true;
        return response;
    }

    // ---- account migration: a code asked by the signed-in account (the older app) signs in to it elsewhere

    private final Map<String, Account> accountsByMigrateCode = new ConcurrentHashMap<>();

    /** get_migrate_code: a new one-time code for the account */
    private VCProto.GetMigrateCodeResponse migrateCode(VCProto.GetMigrateCodeRequest request) {
        VCProto.GetMigrateCodeResponse response = new VCProto.GetMigrateCodeResponse();
        Account account = authorised(request.userInfo);
        if (account != null) {
            response.migrateCode = String.format("%08d", random.nextInt(100_000_000));
            accountsByMigrateCode.put(response.migrateCode, account);
        }
        return response;
    }

    /** version_migrate: a known code signs in to its account (new token) and is used up; else status 0 */
    private VCProto.MigrateResponse migrate(VCProto.MigrateRequest request) {
        VCProto.MigrateResponse response = new VCProto.MigrateResponse();
        Account account = isEmpty(request.migrateCode) ? null : accountsByMigrateCode.remove(request.migrateCode);
        if (account == null) {
            response.status = 0;
            return response;
        }
        account.vcToken = UUID.randomUUID().toString();
        response.status = 1;
        response.userInfo = userInfo(account);
        response.componentInfo = components();
        return response;
    }

    // ---- plumbing

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static byte[] readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        }
    }

    static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static PrivateKey readPrivateKey(String file) throws Exception {
        String pem = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.US_ASCII);
        String base64 = pem.substring(pem.indexOf("-----BEGIN PRIVATE KEY-----") + "-----BEGIN PRIVATE KEY-----".length(),
                pem.indexOf("-----END PRIVATE KEY-----")).replaceAll("\\s", "");
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(base64)));
    }
}
