/*
 * Holds three double totals with bean-style setters but record-style readers such as
 * totalEarnings(). JavaBeans-based tools can therefore write these values but find no getters to
 * read them, and unset values read 0.0.
 */
package com.renriria.domain;

/**
 * 投资汇总（investCount）：totalEarnings 累计收益，pendingPrincipal 待回款本金，pendingEarnings 待回款收益。
 */
public class DefaultDecimalValues {
    private double pendingEarnings;
    private double totalEarnings;
    private double pendingPrincipal;

    public double pendingEarnings() {
        return pendingEarnings;
    }

    public double totalEarnings() {
        return totalEarnings;
    }

    public double pendingPrincipal() {
        return pendingPrincipal;
    }

    public void setPendingEarnings(double pendingEarnings) {
        this.pendingEarnings = pendingEarnings;
    }

    public void setTotalEarnings(double totalEarnings) {
        this.totalEarnings = totalEarnings;
    }

    public void setPendingPrincipal(double pendingPrincipal) {
        this.pendingPrincipal = pendingPrincipal;
    }
}
