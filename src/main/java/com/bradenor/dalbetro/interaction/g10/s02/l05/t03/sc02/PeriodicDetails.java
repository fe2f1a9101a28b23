package com.bradenor.dalbetro.interaction.g10.s02.l05.t03.sc02;

/**
 * Holds one element's name, symbol, period and group. periodNo and groupNo are public, so callers
 * can also set them without the setters.
 */
public class PeriodicDetails {

	private String elementName;
	public int periodNo;
	public int groupNo;
	private String symbol;

	/**
	 * @return the elementName
	 */
	public String getElementName() {
		return elementName;
	}

	/**
	 * @return the groupNo
	 */
	public int getGroupNo() {
		return groupNo;
	}

	/**
	 * @return the periodNo
	 */
	public int getPeriodNo() {
		return periodNo;
	}

	/**
	 * @return the symbol
	 */
	public String getSymbol() {
		return symbol;
	}

	/**
	 * @param elementName
	 *            the elementName to set
	 */
	public void setElementName(String elementName) {
		this.elementName = elementName;
	}

	/**
	 * @param groupNo
	 *            the groupNo to set
	 */
	public void setGroupNo(int groupNo) {
		this.groupNo = groupNo;
	}

	/**
	 * @param periodNo
	 *            the periodNo to set
	 */
	public void setPeriodNo(int periodNo) {
		this.periodNo = periodNo;
	}

	/**
	 * @param symbol
	 *            the symbol to set
	 */
	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

}
