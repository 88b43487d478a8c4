/*
 * Holds one calendar day with its year, month, day and weekday text, plus two flags used for
 * marking the cell.
 */
package com.qualeria.culturalTJDL.wff.calender;

import java.io.Serializable;

public class DateEntity implements Serializable{
	private static final long serialVersionUID = -6053739977785155088L;
	/**年*/
	public int year;
	/**月*/
	public int month;
	/**日*/
	public int day;
	/**星期*/
	public String weekDay;
	public boolean isSelfMonthDate;
	public boolean isNowDate;
	
}
