package com.renriria.domain;

/**
 * 充值、提现记录（depositInfos / withdrawInfos 的一条）。提现记录的金额在 amount，其余记录的在 amout。
 */
public class DetailChongzhiData {
	private String bankName;
	private String bankAccountNo;
	private String amount;
	private String amout;
	private String payTime;
	private String memo;
	private String statusName;
	public String getBankName() {
		return bankName;
	}
	public String getBankAccountNo() {
		return bankAccountNo;
	}
	public String getAmount() {
		return amount;
	}
	public String getAmout() {
		return amout;
	}
	public String getPayTime() {
		return payTime;
	}
	public String getMemo() {
		return memo;
	}
	public String getStatusName() {
		return statusName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setBankAccountNo(String bankAccountNo) {
		this.bankAccountNo = bankAccountNo;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setAmout(String amout) {
		this.amout = amout;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
}
