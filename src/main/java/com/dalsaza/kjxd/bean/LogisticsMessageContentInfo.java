/*
 * One tracking entry and its update time, both as text; Serializable because LogisticsMessage
 * holds a list of these.
 */
package com.dalsaza.kjxd.bean;

import java.io.Serializable;

/**
 * One track of a shipment.
 */
public class LogisticsMessageContentInfo implements Serializable {

	private String logisticsTrack;
	private String logisticsTrackUpdateTime;

	public String getLogisticsTrack() {
		return logisticsTrack;
	}

	public String getLogisticsTrackUpdateTime() {
		return logisticsTrackUpdateTime;
	}
}
