package com.renriria.domain;

/**
 * One bound bank card of "signBankInfos". A key missing from the response leaves its value null.
 */
public class DefaultLabelValues {
    /**
     * 银行名称
     */
    private String defaultLabel;
    /**
     * 银行卡号
     */
    private String defaultAlias;
    /**
     * 银行编码
     */
    private String defaultTag;

    public String defaultLabel() {
        return defaultLabel;
    }

    public String defaultAlias() {
        return defaultAlias;
    }

    public String defaultTag() {
        return defaultTag;
    }

    public void setDefaultLabel(String defaultLabel) {
        this.defaultLabel = defaultLabel;
    }

    public void setDefaultAlias(String defaultAlias) {
        this.defaultAlias = defaultAlias;
    }

    public void setDefaultTag(String defaultTag) {
        this.defaultTag = defaultTag;
    }
}
