/*
 * Serializable bean with the detail fields of one trust product: dates as java.util.Date, counts
 * and ids as longs, and most amounts, rates and descriptions as strings. Getters and setters pass
 * values through unchanged, except getTimeUnit, which maps the stored one-letter unit code to a
 * Chinese label. Date fields are shared by reference with callers in both directions. Nothing
 * checks that the begin date precedes the end date or that time agrees with timeLimit.
 */
package com.renriria.domain;

import java.io.Serializable;
import java.util.Date;

public class TrustProductDetail implements Serializable {

	/**
	 * Serialization compares this value on read, so changing it stops TrustProductDetail objects
	 * serialized earlier from loading.
	 */
	private static final long serialVersionUID = -4282603875229233564L;

	private Date beginOrderDate;// 起始认购日期

	private long deadline;

	private Date endOrderDate;// 终止认购日期

	private String financialNote;

	private String fundUse;// 项目用途

	private String interestRate;// 利率

	private String inverstNote;

	private long investAvalibleTime;

	/**
	 * A String here, whereas InvestData and MainInvestData hold leastInvestAmount as a long.
	 * Comparing it with a number needs parsing: Long.parseLong("100") gives 100, and a value such
	 * as "1,000" throws NumberFormatException.
	 */
	private String leastInvestAmount;// 起投金额

	private String loanAmount;

	private String managementNote;

	private long orderRecords;// 预约记录

	private String productInstitution;// 合作机构

	private String productName;// 投资项目名称

	private Date publishDate;// 发布日期

	private long purchaseRecords;// 投资记录

	private String raisingScale;// 募集规模

	private String riskTips;// 风险提示

	private String status;// 状态

	/**
	 * timeLimit is a free string, while the term is also stored as the int time with the code
	 * timeUnit; each has its own setter and none updates the others.
	 */
	private String timeLimit;// 期限

	private long trustProductId;// 信托产品ID

	private String trustFlg;
	private String timeUnit;
	private int time;

	/**
	 * Returns the stored Date itself, not a copy, so a caller that calls setTime on it also
	 * changes this object's begin date; the same holds for getEndOrderDate and getPublishDate.
	 */
	public Date getBeginOrderDate() {
		return beginOrderDate;
	}

	public long getDeadline() {
		return deadline;
	}

	public Date getEndOrderDate() {
		return endOrderDate;
	}

	public String getFinancialNote() {
		return financialNote;
	}

	public String getFundUse() {
		return fundUse;
	}

	public String getInterestRate() {
		return interestRate;
	}

	public String getInverstNote() {
		return inverstNote;
	}

	public long getInvestAvalibleTime() {
		return investAvalibleTime;
	}

	public String getLeastInvestAmount() {
		return leastInvestAmount;
	}

	public String getLoanAmount() {
		return loanAmount;
	}

	public String getManagementNote() {
		return managementNote;
	}

	public long getOrderRecords() {
		return orderRecords;
	}

	public String getProductInstitution() {
		return productInstitution;
	}

	public String getProductName() {
		return productName;
	}

	public Date getPublishDate() {
		return publishDate;
	}

	public long getPurchaseRecords() {
		return purchaseRecords;
	}

	public String getRaisingScale() {
		return raisingScale;
	}

	public String getRiskTips() {
		return riskTips;
	}

	public String getStatus() {
		return status;
	}

	public int getTime() {
		return time;
	}

	public String getTimeLimit() {
		return timeLimit;
	}

	/**
	 * Null and unrecognised codes give 天, "Y" gives 年, "M" gives 个月 and "D" gives 天, the same
	 * labels as InvestData; for time 12 and code "M" a caller pairs 12 with 个月.
	 */
	public String getTimeUnit() {
		String unit = "天";
		if (timeUnit == null) {
			return unit;
		}
		if ("Y".equals(timeUnit)) {
			unit = "年";
		} else if ("M".equals(timeUnit)) {
			unit = "个月";
		} else if ("D".equals(timeUnit)) {
			unit = "天";
		}
		return unit;
	}

	public String getTrustFlg() {
		return trustFlg;
	}

	public long getTrustProductId() {
		return trustProductId;
	}

	/**
	 * Keeps the caller's Date reference, so later changes to that Date show through here.
	 */
	public void setBeginOrderDate(Date beginOrderDate) {
		this.beginOrderDate = beginOrderDate;
	}

	public void setDeadline(long deadline) {
		this.deadline = deadline;
	}

	public void setEndOrderDate(Date endOrderDate) {
		this.endOrderDate = endOrderDate;
	}

	public void setFinancialNote(String financialNote) {
		this.financialNote = financialNote;
	}

	public void setFundUse(String fundUse) {
		this.fundUse = fundUse;
	}

	public void setInterestRate(String interestRate) {
		this.interestRate = interestRate;
	}

	public void setInverstNote(String inverstNote) {
		this.inverstNote = inverstNote;
	}

	public void setInvestAvalibleTime(long investAvalibleTime) {
		this.investAvalibleTime = investAvalibleTime;
	}

	public void setLeastInvestAmount(String leastInvestAmount) {
		this.leastInvestAmount = leastInvestAmount;
	}

	public void setLoanAmount(String loanAmount) {
		this.loanAmount = loanAmount;
	}

	public void setManagementNote(String managementNote) {
		this.managementNote = managementNote;
	}

	public void setOrderRecords(long orderRecords) {
		this.orderRecords = orderRecords;
	}

	public void setProductInstitution(String productInstitution) {
		this.productInstitution = productInstitution;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setPublishDate(Date publishDate) {
		this.publishDate = publishDate;
	}

	public void setPurchaseRecords(long purchaseRecords) {
		this.purchaseRecords = purchaseRecords;
	}

	public void setRaisingScale(String raisingScale) {
		this.raisingScale = raisingScale;
	}

	public void setRiskTips(String riskTips) {
		this.riskTips = riskTips;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public void setTimeLimit(String timeLimit) {
		this.timeLimit = timeLimit;
	}

	/**
	 * Stores the raw code; no getter returns it, because getTimeUnit returns the label instead.
	 */
	public void setTimeUnit(String timeUnit) {
		this.timeUnit = timeUnit;
	}

	public void setTrustFlg(String trustFlg) {
		this.trustFlg = trustFlg;
	}

	public void setTrustProductId(long trustProductId) {
		this.trustProductId = trustProductId;
	}

}
