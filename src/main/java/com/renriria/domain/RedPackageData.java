/*
 * Serializable bean for one red package record: identifiers and timestamps as longs, type, rule
 * text and status as strings, and three money values as doubles. Each getter returns its field and
 * each setter stores the value as given, in no required order. Unset fields read as 0, 0.0 or
 * null.
 */
package com.renriria.domain;

import java.io.Serializable;

public class RedPackageData implements Serializable {
	
	/**
	 * Checked by Java serialization on read; a different value makes red packages serialized
	 * earlier fail to load.
	 */
	private static final long serialVersionUID = -1519535754301704432L;
	/**
	 * 编号
	 */
	private long id;
	/**
	 * 所属用户
	 */
	private long userId;
	/**
	 * 所属礼包
	 */
	private long giftId;
	/**
	 * 所属规则
	 */
	private long giftRuleId;
	/**
	 * 礼包类型
	 */
	private String giftType;
	/**
	 * 规则描述
	 */
	private String rewardRule;
	/**
	 * 礼包金额
	 */
	private double rewardValue;
	/**
	 * 已使用金额
	 */
	private double usedValue;
	/**
	 * 剩余金额
	 */
	private double surplusValue;
	/**
	 * 使用状态
	 */
	private String status;
	/**
	 * 生效时间
	 */
	private long effectiveTime;
	/**
	 * 过期时间
	 */
	private long deadTime;
	/**
	 * 使用时间
	 */
	private long useTime;
	/**
	 * 创建时间
	 */
	private long createTime;

	public long getCreateTime() {
		return createTime;
	}

	public long getDeadTime() {
		return deadTime;
	}

	public long getEffectiveTime() {
		return effectiveTime;
	}

	public long getGiftId() {
		return giftId;
	}

	public long getGiftRuleId() {
		return giftRuleId;
	}

	public String getGiftType() {
		return giftType;
	}

	public long getId() {
		return id;
	}

	public String getRewardRule() {
		return rewardRule;
	}

	/**
	 * Money is held as double, so decimal amounts are binary approximations: 0.1 + 0.2 evaluates
	 * to 0.30000000000000004, and exact equality between computed amounts can fail.
	 */
	public double getRewardValue() {
		return rewardValue;
	}

	public String getStatus() {
		return status;
	}

	public double getSurplusValue() {
		return surplusValue;
	}

	public long getUseTime() {
		return useTime;
	}

	public double getUsedValue() {
		return usedValue;
	}

	public long getUserId() {
		return userId;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDeadTime(long deadTime) {
		this.deadTime = deadTime;
	}

	public void setEffectiveTime(long effectiveTime) {
		this.effectiveTime = effectiveTime;
	}

	public void setGiftId(long giftId) {
		this.giftId = giftId;
	}

	public void setGiftRuleId(long giftRuleId) {
		this.giftRuleId = giftRuleId;
	}

	public void setGiftType(String giftType) {
		this.giftType = giftType;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setRewardRule(String rewardRule) {
		this.rewardRule = rewardRule;
	}

	public void setRewardValue(double rewardValue) {
		this.rewardValue = rewardValue;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * No method derives this from rewardValue and usedValue, so a caller that changes either must
	 * also set the remainder; for example, reward 10.0 and used 3.5 means setting 6.5 here.
	 */
	public void setSurplusValue(double surplusValue) {
		this.surplusValue = surplusValue;
	}

	public void setUseTime(long useTime) {
		this.useTime = useTime;
	}

	public void setUsedValue(double usedValue) {
		this.usedValue = usedValue;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

}
