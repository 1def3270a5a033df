/*
 * Holds account fields with bean-style setters and record-style readers such as mobile(), so bean
 * introspection finds the setters but no getters.
 */
package com.renriria.domain;

/**
 * 账户信息（yjfAccountInfo）：balance 余额（分），frozenAmount 冻结金额，realName 真实姓名，
 * exIdentityNo 身份证号，nikeName 昵称，mobile 手机号。未下发的文字为 null。
 */
public class DefaultMixedValues {
    private String nikeName;
    private String realName;
    private String mobile;
    private float frozenAmount;
    private Integer balance;
    private String exIdentityNo;

    public String nikeName() {
        return nikeName;
    }

    public String realName() {
        return realName;
    }

    public String mobile() {
        return mobile;
    }

    public float frozenAmount() {
        return frozenAmount;
    }

    /**
     * balance is a boxed Integer and stays null until it is set; assigning balance() to an int
     * then unboxes null and throws NullPointerException, while the primitive frozenAmount simply
     * reads 0.0 when unset.
     */
    public Integer balance() {
        return balance;
    }

    public String exIdentityNo() {
        return exIdentityNo;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setFrozenAmount(float frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public void setExIdentityNo(String exIdentityNo) {
        this.exIdentityNo = exIdentityNo;
    }
}
