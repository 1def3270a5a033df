/*
 * Serializable bean that carries one focused account entry: amounts, a rate held both as an int
 * and as a string, a time limit with its unit, trade and guarantee names, and a photo path. Every
 * member is a plain field with a matching getter and setter. Objects are filled through the
 * setters and read through the getters, with no validation and no derived values. Unset strings
 * read as null and unset numbers as 0.
 */
package com.renriria.domain;

import java.io.Serializable;

public class AccountFocusData implements Serializable{
	/**
	 * Java serialization compares this value when it reads a stored instance, so changing it makes
	 * AccountFocusData objects serialized earlier fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = -3262705756625349475L;
	private long amount;
	private String guaranteeName;
	private int interestRate;
	private long loanedAmount;
	private String name;
	private String photoPath;
	private String projectDetail;
	/**
	 * Kept apart from the int interestRate; neither setter updates the other, so a caller must set
	 * both.
	 */
	private String strRate;
	private int timeLimit;
	private String timeLimitUnit;
	private int tradeAmount;
	private String tradeName;
	public long getAmount() {
		return amount;
	}
	public String getGuaranteeName() {
		return guaranteeName;
	}
	public int getInterestRate() {
		return interestRate;
	}
	public long getLoanedAmount() {
		return loanedAmount;
	}
	public String getName() {
		return name;
	}
	public String getPhotoPath() {
		return photoPath;
	}
	public String getProjectDetail() {
		return projectDetail;
	}
	public String getStrRate() {
		return strRate;
	}
	public int getTimeLimit() {
		return timeLimit;
	}
	public String getTimeLimitUnit() {
		return timeLimitUnit;
	}
	public int getTradeAmount() {
		return tradeAmount;
	}
	public String getTradeName() {
		return tradeName;
	}
	public void setAmount(long amount) {
		this.amount = amount;
	}
	public void setGuaranteeName(String guaranteeName) {
		this.guaranteeName = guaranteeName;
	}
	public void setInterestRate(int interestRate) {
		this.interestRate = interestRate;
	}
	public void setLoanedAmount(long loanedAmount) {
		this.loanedAmount = loanedAmount;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}
	public void setProjectDetail(String projectDetail) {
		this.projectDetail = projectDetail;
	}
	public void setStrRate(String strRate) {
		this.strRate = strRate;
	}
	public void setTimeLimit(int timeLimit) {
		this.timeLimit = timeLimit;
	}
	public void setTimeLimitUnit(String timeLimitUnit) {
		this.timeLimitUnit = timeLimitUnit;
	}
	public void setTradeAmount(int tradeAmount) {
		this.tradeAmount = tradeAmount;
	}
	public void setTradeName(String tradeName) {
		this.tradeName = tradeName;
	}
	
}
