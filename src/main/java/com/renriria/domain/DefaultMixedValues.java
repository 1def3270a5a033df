package com.renriria.domain;

/**
 * 账户信息（yjfAccountInfo）：defaultLimit 余额（分），defaultCount 冻结金额，defaultCode 真实姓名，
 * defaultTitle 身份证号，defaultName 昵称，defaultDescription 手机号。未下发的文字为 null。
 */
public class DefaultMixedValues {
    private String defaultName;
    private String defaultCode;
    private String defaultDescription;
    private float defaultCount;
    private Integer defaultLimit;
    private String defaultTitle;

    public String defaultName() {
        return defaultName;
    }

    public String defaultCode() {
        return defaultCode;
    }

    public String defaultDescription() {
        return defaultDescription;
    }

    public float defaultCount() {
        return defaultCount;
    }

    public Integer defaultLimit() {
        return defaultLimit;
    }

    public String defaultTitle() {
        return defaultTitle;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public void setDefaultCode(String defaultCode) {
        this.defaultCode = defaultCode;
    }

    public void setDefaultDescription(String defaultDescription) {
        this.defaultDescription = defaultDescription;
    }

    public void setDefaultCount(float defaultCount) {
        this.defaultCount = defaultCount;
    }

    public void setDefaultLimit(Integer defaultLimit) {
        this.defaultLimit = defaultLimit;
    }

    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }
}
