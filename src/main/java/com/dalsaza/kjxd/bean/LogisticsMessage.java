/*
 * Data holder for one shipment: the carrier name, a waybill code and the list of tracking entries,
 * all Serializable so the whole object can be put in an Intent or Bundle.
 */
package com.dalsaza.kjxd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An order's shipment: the carrier, the waybill and its tracks, newest first.
 */
public class LogisticsMessage implements Serializable {

	private String logisticsCode;
	private String logisticsCompanyName;
	private List<LogisticsMessageContentInfo> logisticsMessageContentInfoList;

	public String getLogisticsCode() {
		return logisticsCode;
	}

	public String getLogisticsCompanyName() {
		return logisticsCompanyName;
	}

	public List<LogisticsMessageContentInfo> getLogisticsMessageContentInfoList() {
		return logisticsMessageContentInfoList;
	}
}
