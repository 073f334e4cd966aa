/*
 * Describes each payment channel as a three-string array read by position (code, display label,
 * icon file), plus the badge icon file names.
 */
package com.mibenia.paysdk.constant;

public class PayChannels {

    public static final String[] BADGE_ICONS = {"fql_tag_new.png", "fql_tag_recommend.png"};

    // channel, label, icon
    public static final String[] ALIPAY_CHANNEL = {"ali_pay_app", "\u652f\u4ed8\u5b9d",
            "fql_alipay.png"};
    public static final String[] WECHAT_CHANNEL = {"wx_pay_app", "\u5fae\u4fe1\u652f\u4ed8",
            "fql_weixin.png"};

    /**
     * Shares its icon file with the yl_pay_api entry, so an icon alone does not identify a
     * channel.
     */
    public static final String[] UNIONPAY_YB_CHANNEL = {"yb_pay_api", "\u6613\u5b9d\u652f\u4ed8",
            "fql_unionpay.png"};
    public static final String[] BAIDU_CHANNEL = {"bd_pay_api", "\u767e\u5ea6\u94b1\u5305",
            "fql_baidu.png"};
    public static final String[] JD_CHANNEL = {"jd_pay_api", "\u4eac\u4e1c\u94b1\u5305",
            "fql_jdpay.png"};
    public static final String[] UNIONPAY_CHANNEL = {"yl_pay_api", "\u94f6\u8054\u652f\u4ed8",
            "fql_unionpay.png"};

    /**
     * Same label and icon as the bd_pay_api entry; only the code at index 0 tells the two apart.
     */
    public static final String[] BAIDU_WAP_CHANNEL = {"bd_pay_wap","\u767e\u5ea6\u94b1\u5305","fql_baidu.png"};
}
