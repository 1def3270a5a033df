package com.renriria.domain;

/**
 * 我的投资（page.result 的一条）：defaultText 项目名称，defaultNumber 投资金额，defaultAmount 投资时间（毫秒）。
 */
public class DefaultNumericValues {
    private String defaultText;
    private long defaultNumber;
    private long defaultAmount;

    public String defaultText() {
        return defaultText;
    }
    public long defaultNumber() {
        return defaultNumber;
    }
    public long defaultAmount() {
        return defaultAmount;
    }
    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }
    public void setDefaultNumber(long defaultNumber) {
        this.defaultNumber = defaultNumber;
    }
    public void setDefaultAmount(long defaultAmount) {
        this.defaultAmount = defaultAmount;
    }
}
