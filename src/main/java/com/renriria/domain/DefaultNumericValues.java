/*
 * Holds one record with record-style readers such as amount() and bean-style setters. The longs
 * read 0 and the name reads null until they are set.
 */
package com.renriria.domain;

/**
 * 我的投资（page.result 的一条）：name 项目名称，amount 投资金额，investTime 投资时间（毫秒）。
 */
public class DefaultNumericValues {
    private String name;
    private long amount;
    private long investTime;

    public String name() {
        return name;
    }
    public long amount() {
        return amount;
    }
    public long investTime() {
        return investTime;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setAmount(long amount) {
        this.amount = amount;
    }
    public void setInvestTime(long investTime) {
        this.investTime = investTime;
    }
}
