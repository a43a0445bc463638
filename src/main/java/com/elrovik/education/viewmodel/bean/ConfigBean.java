/*
 * Holds the configuration response that WelcomeViewModel receives: one int, two top-level Strings
 * and eight nested groups. Each group is a plain class of private String fields with one getter
 * and one setter apiece. No method validates or derives anything, so every field can hold null
 * except the int. Of all these values, the shown code reads only shopinfo's two image fields and
 * the three gk values, which WelcomeViewModel copies into SPUtils under keys of its own.
 */
package com.elrovik.education.viewmodel.bean;

public class ConfigBean {

    /**
     * Read by WelcomeViewModel for its app_kp_img and app_lb_img values; on a fresh ConfigBean it
     * is null until setShopinfo is called.
     */
    private ShopinfoBean shopinfo;
    private MobileconfigBean mobileconfig;
    private ShareBean share;
    private UserBean user;
    private WxpublicBean wxpublic;
    private WxminiBean wxmini;
    private WxopenBean wxopen;
    private WxpaymentBean wxpayment;
    /**
     * An int, so a freshly built ConfigBean reads 0 here rather than null. WelcomeViewModel saves
     * it under the key gk_tianshu.
     */
    private int gk_tianshu;
    /**
     * Saved under the key gk_text1 by WelcomeViewModel, just as gk_text2 is saved under gk_text2;
     * either may be null.
     */
    private String gk_text1;
    private String gk_text2;

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    /**
     * WelcomeViewModel calls this twice in a row without a null check, so a response lacking this
     * group fails there before any callback runs.
     */
    public ShopinfoBean getShopinfo() {
        return shopinfo;
    }

    public void setShopinfo(ShopinfoBean shopinfo) {
        this.shopinfo = shopinfo;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public MobileconfigBean getMobileconfig() {
        return mobileconfig;
    }

    public void setMobileconfig(MobileconfigBean mobileconfig) {
        this.mobileconfig = mobileconfig;
    }

    public WxpublicBean getWxpublic() {
        return wxpublic;
    }

    public void setWxpublic(WxpublicBean wxpublic) {
        this.wxpublic = wxpublic;
    }

    public WxminiBean getWxmini() {
        return wxmini;
    }

    public void setWxmini(WxminiBean wxmini) {
        this.wxmini = wxmini;
    }

    public WxopenBean getWxopen() {
        return wxopen;
    }

    public void setWxopen(WxopenBean wxopen) {
        this.wxopen = wxopen;
    }

    public WxpaymentBean getWxpayment() {
        return wxpayment;
    }

    public void setWxpayment(WxpaymentBean wxpayment) {
        this.wxpayment = wxpayment;
    }

    /**
     * Passed straight to SPUtils.save as an int value.
     */
    public int getGk_tianshu() {
        return gk_tianshu;
    }

    public void setGk_tianshu(int gk_tianshu) {
        this.gk_tianshu = gk_tianshu;
    }

    public String getGk_text1() {
        return gk_text1;
    }

    public void setGk_text1(String gk_text1) {
        this.gk_text1 = gk_text1;
    }

    public String getGk_text2() {
        return gk_text2;
    }

    public void setGk_text2(String gk_text2) {
        this.gk_text2 = gk_text2;
    }


    /**
     * Groups five String values under shopinfo. Only the two image values are read elsewhere:
     * app_kp_img is stored as welcomeUrl and app_lb_img as homeTopUrl.
     */
    public static class ShopinfoBean {

        private String kefu_tel;
        private String user_agreement;
        private String privacy_agreement;
        private String app_lb_img;
        private String app_kp_img;

        /**
         * Returned to WelcomeViewModel, which saves it under welcomeUrl.
         */
        public String getApp_kp_img() {
            return app_kp_img;
        }

        public void setApp_kp_img(String app_kp_img) {
            this.app_kp_img = app_kp_img;
        }

        /**
         * Returned to WelcomeViewModel, which saves it under homeTopUrl.
         */
        public String getApp_lb_img() {
            return app_lb_img;
        }

        public void setApp_lb_img(String app_lb_img) {
            this.app_lb_img = app_lb_img;
        }

        public String getKefu_tel() {
            return kefu_tel;
        }

        public void setKefu_tel(String kefu_tel) {
            this.kefu_tel = kefu_tel;
        }

        public String getUser_agreement() {
            return user_agreement;
        }

        public void setUser_agreement(String user_agreement) {
            this.user_agreement = user_agreement;
        }

        public String getPrivacy_agreement() {
            return privacy_agreement;
        }

        public void setPrivacy_agreement(String privacy_agreement) {
            this.privacy_agreement = privacy_agreement;
        }
    }

    /**
     * Two String values under mobileconfig; no shown code reads them.
     */
    public static class MobileconfigBean {

        private String custom_qrcode;
        private String customers;

        public String getCustom_qrcode() {
            return custom_qrcode;
        }

        public void setCustom_qrcode(String custom_qrcode) {
            this.custom_qrcode = custom_qrcode;
        }

        public String getCustomers() {
            return customers;
        }

        public void setCustomers(String customers) {
            this.customers = customers;
        }
    }

    /**
     * Four String values grouped under share; this class only stores them and hands them back.
     */
    public static class ShareBean {
        private String share_title;
        private String share_image;
        private String share_description;
        private String poster_text;

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_image() {
            return share_image;
        }

        public void setShare_image(String share_image) {
            this.share_image = share_image;
        }

        public String getShare_description() {
            return share_description;
        }

        public void setShare_description(String share_description) {
            this.share_description = share_description;
        }

        public String getPoster_text() {
            return poster_text;
        }

        public void setPoster_text(String poster_text) {
            this.poster_text = poster_text;
        }
    }

    /**
     * Holds nickname and avatar as Strings under the user field; nothing else in the shown code
     * reads them.
     */
    public static class UserBean {

        private String nickname;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * Eight String values under wxpublic; each getter returns exactly what its setter last
     * received, with no formatting or checks.
     */
    public static class WxpublicBean {

        private String wxpublic_name;
        private String wxpublic_avatar;
        private String wxpublic_code;
        private String wxpublic_appid;
        private String wxpublic_secret;
        private String wxpublic_site;
        private String wxpublic_token;
        private String wxpublic_encryption_key;

        public String getWxpublic_name() {
            return wxpublic_name;
        }

        public void setWxpublic_name(String wxpublic_name) {
            this.wxpublic_name = wxpublic_name;
        }

        public String getWxpublic_avatar() {
            return wxpublic_avatar;
        }

        public void setWxpublic_avatar(String wxpublic_avatar) {
            this.wxpublic_avatar = wxpublic_avatar;
        }

        public String getWxpublic_code() {
            return wxpublic_code;
        }

        public void setWxpublic_code(String wxpublic_code) {
            this.wxpublic_code = wxpublic_code;
        }

        public String getWxpublic_appid() {
            return wxpublic_appid;
        }

        public void setWxpublic_appid(String wxpublic_appid) {
            this.wxpublic_appid = wxpublic_appid;
        }

        public String getWxpublic_secret() {
            return wxpublic_secret;
        }

        public void setWxpublic_secret(String wxpublic_secret) {
            this.wxpublic_secret = wxpublic_secret;
        }

        public String getWxpublic_site() {
            return wxpublic_site;
        }

        public void setWxpublic_site(String wxpublic_site) {
            this.wxpublic_site = wxpublic_site;
        }

        public String getWxpublic_token() {
            return wxpublic_token;
        }

        public void setWxpublic_token(String wxpublic_token) {
            this.wxpublic_token = wxpublic_token;
        }

        public String getWxpublic_encryption_key() {
            return wxpublic_encryption_key;
        }

        public void setWxpublic_encryption_key(String wxpublic_encryption_key) {
            this.wxpublic_encryption_key = wxpublic_encryption_key;
        }
    }

    /**
     * Five String values under wxmini, the same shape as the wxpublic group but without the site,
     * token and encryption key.
     */
    public static class WxminiBean {

        private String wxmini_name;
        private String wxmini_avatar;
        private String wxmini_code;
        private String wxmini_appid;
        private String wxmini_secret;

        public String getWxmini_name() {
            return wxmini_name;
        }

        public void setWxmini_name(String wxmini_name) {
            this.wxmini_name = wxmini_name;
        }

        public String getWxmini_avatar() {
            return wxmini_avatar;
        }

        public void setWxmini_avatar(String wxmini_avatar) {
            this.wxmini_avatar = wxmini_avatar;
        }

        public String getWxmini_code() {
            return wxmini_code;
        }

        public void setWxmini_code(String wxmini_code) {
            this.wxmini_code = wxmini_code;
        }

        public String getWxmini_appid() {
            return wxmini_appid;
        }

        public void setWxmini_appid(String wxmini_appid) {
            this.wxmini_appid = wxmini_appid;
        }

        public String getWxmini_secret() {
            return wxmini_secret;
        }

        public void setWxmini_secret(String wxmini_secret) {
            this.wxmini_secret = wxmini_secret;
        }
    }

    /**
     * Two String values under wxopen: an appid and a secret.
     */
    public static class WxopenBean {

        private String wxopen_appid;
        private String wxopen_secret;

        public String getWxopen_appid() {
            return wxopen_appid;
        }

        public void setWxopen_appid(String wxopen_appid) {
            this.wxopen_appid = wxopen_appid;
        }

        public String getWxopen_secret() {
            return wxopen_secret;
        }

        public void setWxopen_secret(String wxopen_secret) {
            this.wxopen_secret = wxopen_secret;
        }
    }

    /**
     * Four String values under wxpayment; no method here formats, checks or combines them.
     */
    public static class WxpaymentBean {

        private String mch_id;
        private String mch_key;
        private String apiclient_cert;
        private String apiclient_key;

        public String getMch_id() {
            return mch_id;
        }

        public void setMch_id(String mch_id) {
            this.mch_id = mch_id;
        }

        public String getMch_key() {
            return mch_key;
        }

        public void setMch_key(String mch_key) {
            this.mch_key = mch_key;
        }

        public String getApiclient_cert() {
            return apiclient_cert;
        }

        public void setApiclient_cert(String apiclient_cert) {
            this.apiclient_cert = apiclient_cert;
        }

        public String getApiclient_key() {
            return apiclient_key;
        }

        public void setApiclient_key(String apiclient_key) {
            this.apiclient_key = apiclient_key;
        }
    }
}
