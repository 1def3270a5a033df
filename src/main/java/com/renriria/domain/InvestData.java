/*
 * Serializable bean of investment-item fields: amounts and dates as longs, most names, rates,
 * percentages and status codes as strings, plus two boolean flags. Apart from getTimeUnit, every
 * accessor only returns or stores its field. Nothing validates input or keeps related values, such
 * as amount, loanedAmount and percent, consistent with each other. getTimeUnit alone turns stored
 * data into text, mapping the one-letter code given to setTimeUnit to a Chinese label. Unset
 * strings read as null, numbers as 0 and flags as false.
 */
package com.renriria.domain;

import java.io.Serializable;

public class InvestData implements Serializable {
	/**
	 * Serialization version tag; a changed value makes instances written earlier fail to read back
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = -1481284911185486604L;
	private long amount;
	private String areaName;
	private String areaNbNo;
	private String percentnum;
	private String guaranteeName;
	private String name;
	private String sponsorName;
	private String loanType;
	/**
	 * The term length is a String here, and getTimeUnit supplies its unit label, so a time of "6"
	 * with unit code "M" pairs as 6 and 个月.
	 */
	private String time;
	private String timeUnit;
	/**
	 * The rate exists here as a float and again as the string strRaate; the two are set separately
	 * and never derived from each other.
	 */
	private float rate;
	private boolean investTimeReached;
	/**
	 * percent and percentnum are separate strings with separate setters; nothing formats or parses
	 * them, so each is returned exactly as set.
	 */
	private String percent;
	private String effectiveDate;
	private String investCompleteTime;
	private boolean attention;//是否关注
	private String addRate;
	private long leastInvestAmount;
	private String photoPath;
	private String loanFlg;
	private String viewStatus;
	
	/**
	 * Held as a String here, while MainInvestData keeps tradeId as an int, so copying between the
	 * two needs a conversion such as Integer.parseInt, which throws NumberFormatException on a
	 * non-numeric id.
	 */
	private String tradeId;
	private long createDate;
	private int demandId;
	private int status;
	private long loanedAmount;
	private String insureWay;
	private String insureWayMsg;
	private int guaranteeId;
	private String managementNote;
	private String responsible;
	private String strRaate;
	private String repayDivisionWayMsg;
	private String sponsorId;
	private String trustType;
	private String onLine;
	private long deadline;
	private String finishDate;
	private long investAvalibleTime;
	public String getAddRate() {
		return addRate;
	}
	public long getAmount() {
		return amount;
	}
	public String getAreaName() {
		return areaName;
	}
	public String getAreaNbNo() {
		return areaNbNo;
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
	public String getEffectiveDate() {
		return effectiveDate;
	}
	public String getFinishDate() {
		return finishDate;
	}
	public int getGuaranteeId() {
		return guaranteeId;
	}
	public String getGuaranteeName() {
		return guaranteeName;
	}
	public String getInsureWay() {
		return insureWay;
	}
	public String getInsureWayMsg() {
		return insureWayMsg;
	}
	public long getInvestAvalibleTime() {
		return investAvalibleTime;
	}
	public String getInvestCompleteTime() {
		return investCompleteTime;
	}
	public long getLeastInvestAmount() {
		return leastInvestAmount;
	}
	public String getLoanFlg() {
		return loanFlg;
	}
	public String getLoanType() {
		return loanType;
	}
	public long getLoanedAmount() {
		return loanedAmount;
	}
	public String getManagementNote() {
		return managementNote;
	}
	public String getName() {
		return name;
	}
	/**
	 * The underscore in the name means JavaBeans-based mappers see this property as on_line rather
	 * than onLine, with setOn_line as its matching setter.
	 */
	public String getOn_line() {
		return onLine;
	}
	public String getPercent() {
		return percent;
	}
	public String getPercentnum() {
		return percentnum;
	}
	public String getPhotoPath() {
		return photoPath;
	}
	public float getRate() {
		return rate;
	}
	public String getRepayDivisionWayMsg() {
		return repayDivisionWayMsg;
	}
	public String getResponsible() {
		return responsible;
	}
	public String getSponsorId() {
		return sponsorId;
	}
	public String getSponsorName() {
		return sponsorName;
	}
	public int getStatus() {
		return status;
	}
	public String getStrRaate() {
		return strRaate;
	}
	public String getTime() {
		return time;
	}
	/**
	 * Maps the raw code to a label: null gives 天, "Y" gives 年, "M" gives 个月 and "D" gives 天.
	 * Anything else, including lowercase "m" since equals is case-sensitive, falls back to 天. The
	 * constant-first equals calls cannot throw on null, so the early return only shortcuts the
	 * default.
	 */
	public String getTimeUnit() {
		String unit = "天";
		if(timeUnit == null){
			return unit;
		}
		if("Y".equals(timeUnit)){
			unit = "年";
		}else if("M".equals(timeUnit)){
			unit = "个月";
		}else if("D".equals(timeUnit)){
			unit = "天";
		}
		return unit;
	}
	public String getTradeId() {
		return tradeId;
	}
	public String getTrustType() {
		return trustType;
	}
	public String getViewStatus() {
		return viewStatus;
	}
	/**
	 * Boolean getters use the is prefix, so bean tools read these as the properties attention and
	 * investTimeReached.
	 */
	public boolean isAttention() {
		return attention;
	}
	public boolean isInvestTimeReached() {
		return investTimeReached;
	}
	public void setAddRate(String addRate) {
		this.addRate = addRate;
	}
	public void setAmount(long amount) {
		this.amount = amount;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public void setAreaNbNo(String areaNbNo) {
		this.areaNbNo = areaNbNo;
	}
	public void setAttention(boolean attention) {
		this.attention = attention;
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
	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
	public void setFinishDate(String finishDate) {
		this.finishDate = finishDate;
	}
	public void setGuaranteeId(int guaranteeId) {
		this.guaranteeId = guaranteeId;
	}
	public void setGuaranteeName(String guaranteeName) {
		this.guaranteeName = guaranteeName;
	}
	public void setInsureWay(String insureWay) {
		this.insureWay = insureWay;
	}
	public void setInsureWayMsg(String insureWayMsg) {
		this.insureWayMsg = insureWayMsg;
	}
	public void setInvestAvalibleTime(long investAvalibleTime) {
		this.investAvalibleTime = investAvalibleTime;
	}
	public void setInvestCompleteTime(String investCompleteTime) {
		this.investCompleteTime = investCompleteTime;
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
	public void setLoanType(String loanType) {
		this.loanType = loanType;
	}
	public void setLoanedAmount(long loanedAmount) {
		this.loanedAmount = loanedAmount;
	}
	public void setManagementNote(String managementNote) {
		this.managementNote = managementNote;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOn_line(String onLine) {
		this.onLine = onLine;
	}
	public void setPercent(String percent) {
		this.percent = percent;
	}
	public void setPercentnum(String percentnum) {
		this.percentnum = percentnum;
	}
	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}
	public void setRate(float rate) {
		this.rate = rate;
	}
	public void setRepayDivisionWayMsg(String repayDivisionWayMsg) {
		this.repayDivisionWayMsg = repayDivisionWayMsg;
	}
	public void setResponsible(String responsible) {
		this.responsible = responsible;
	}
	public void setSponsorId(String sponsorId) {
		this.sponsorId = sponsorId;
	}
	public void setSponsorName(String sponsorName) {
		this.sponsorName = sponsorName;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setStrRaate(String strRaate) {
		this.strRaate = strRaate;
	}
	public void setTime(String time) {
		this.time = time;
	}
	/**
	 * Stores the raw code, not a label, and no getter returns that code. Passing getTimeUnit's
	 * result back in, for example 个月, matches none of Y, M or D and later reads as 天.
	 */
	public void setTimeUnit(String timeUnit) {
		this.timeUnit = timeUnit;
	}
	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}
	public void setTrustType(String trustType) {
		this.trustType = trustType;
	}
	public void setViewStatus(String viewStatus) {
		this.viewStatus = viewStatus;
	}
}
