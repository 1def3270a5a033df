package com.renriria.domain;

/**
 * 投资汇总（investCount）：defaultRatio 累计收益，defaultValue 待回款本金，defaultRate 待回款收益。
 */
public class DefaultDecimalValues {
    private double defaultRate;
    private double defaultRatio;
    private double defaultValue;

    public double defaultRate() {
        return defaultRate;
    }

    public double defaultRatio() {
        return defaultRatio;
    }

    public double defaultValue() {
        return defaultValue;
    }

    public void setDefaultRate(double defaultRate) {
        this.defaultRate = defaultRate;
    }

    public void setDefaultRatio(double defaultRatio) {
        this.defaultRatio = defaultRatio;
    }

    public void setDefaultValue(double defaultValue) {
        this.defaultValue = defaultValue;
    }
}
