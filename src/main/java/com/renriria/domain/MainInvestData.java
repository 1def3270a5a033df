/*
 * Serializable bean with fewer investment-item fields than InvestData, read and written through
 * plain getters and setters. Here tradeId and time are ints rather than strings. getTimeUnit is
 * the only accessor that computes anything: it turns the one-letter code stored by setTimeUnit
 * into a Chinese label. Its label for "M" differs from the one that InvestData and
 * TrustProductDetail return.
 */
package com.renriria.domain;

import java.io.Serializable;

public class MainInvestData implements Serializable {

	private static final long serialVersionUID = -9047472190551561279L;

	private long amount;

	private long createDate;

	private long deadline;

	private int demandId;
	private String guaranteeName;
	private long investAvalibleTime;
	private long leastInvestAmount;
	private long loanedAmount;
	private String name;

	private String percentnum;

	private String repayDivisionWayMsg;
	private String strRaate;
	/**
	 * As an int this cannot hold an id above Integer.MAX_VALUE (2147483647); InvestData keeps the
	 * same field as a String.
	 */
	private int tradeId;
	private String timeUnit;
	private String loanFlg;

	/**
	 * Term length as an int, paired with getTimeUnit; for example, time 3 with code "Y" reads as 3
	 * and 年.
	 */
	private int time;

	private boolean investTimeReached;

	public long getAmount() {
		return amount;
	}

	public long getCreateDate() {
		return createDate;
	}

	public long getDeadline() {
		return deadline;
	}

	public int getDemandId() {
		return demandId;
	}

	public String getGuaranteeName() {
		return guaranteeName;
	}

	public long getInvestAvalibleTime() {
		return investAvalibleTime;
	}

	public long getLeastInvestAmount() {
		return leastInvestAmount;
	}
	public String getLoanFlg() {
		return loanFlg;
	}

	public long getLoanedAmount() {
		return loanedAmount;
	}

	public String getName() {
		return name;
	}

	public String getPercentnum() {
		return percentnum;
	}

	public String getRepayDivisionWayMsg() {
		return repayDivisionWayMsg;
	}

	public String getStrRaate() {
		return strRaate;
	}

	public int getTime() {
		return time;
	}

	/**
	 * Worked cases: null or unknown codes give 天, "Y" gives 年, "M" gives 月 where InvestData gives
	 * 个月, and "D" gives 天. Matching is exact and case-sensitive, so "y" also yields 天.
	 */
	public String getTimeUnit() {
		String unit = "天";

		if (timeUnit != null) {
			if ("Y".equals(timeUnit)) {
				unit = "年";
			} else if ("M".equals(timeUnit)) {
				unit = "月";
			} else if ("D".equals(timeUnit)) {
				unit = "天";
			}
		}
		return unit;
	}

	public int getTradeId() {
		return tradeId;
	}

	public boolean isInvestTimeReached() {
		return investTimeReached;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public void setDeadline(long deadline) {
		this.deadline = deadline;
	}

	public void setDemandId(int demandId) {
		this.demandId = demandId;
	}

	public void setGuaranteeName(String guaranteeName) {
		this.guaranteeName = guaranteeName;
	}

	public void setInvestAvalibleTime(long investAvalibleTime) {
		this.investAvalibleTime = investAvalibleTime;
	}

	public void setInvestTimeReached(boolean investTimeReached) {
		this.investTimeReached = investTimeReached;
	}

	public void setLeastInvestAmount(long leastInvestAmount) {
		this.leastInvestAmount = leastInvestAmount;
	}

	public void setLoanFlg(String loanFlg) {
		this.loanFlg = loanFlg;
	}

	public void setLoanedAmount(long loanedAmount) {
		this.loanedAmount = loanedAmount;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPercentnum(String percentnum) {
		this.percentnum = percentnum;
	}

	public void setRepayDivisionWayMsg(String repayDivisionWayMsg) {
		this.repayDivisionWayMsg = repayDivisionWayMsg;
	}

	public void setStrRaate(String strRaate) {
		this.strRaate = strRaate;
	}

	public void setTime(int time) {
		this.time = time;
	}

	/**
	 * Only the raw code is kept and getTimeUnit returns a label, so the code cannot be read back;
	 * feeding a label such as 月 into this setter later reads as 天.
	 */
	public void setTimeUnit(String timeUnit) {
		this.timeUnit = timeUnit;
	}

	public void setTradeId(int tradeId) {
		this.tradeId = tradeId;
	}

}
