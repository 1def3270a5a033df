package com.renriria.domain;

/**
 * One bound bank card of "signBankInfos". A key missing from the response leaves its value null.
 */
public class DefaultLabelValues {
    /**
     * 银行名称
     */
    private String bankName;
    /**
     * 银行卡号
     */
    private String cardNo;
    /**
     * 银行编码
     */
    private String bankCode;

    public String bankName() {
        return bankName;
    }

    public String cardNo() {
        return cardNo;
    }

    public String bankCode() {
        return bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
}
