/*
 * Carries a logistics reply on top of the common response fields: a code, a company name and a
 * list of message entries. The class never assigns these itself, so any getter may return null.
 */
package com.dalsaza.kjxd.bean.responseentity;

import com.dalsaza.kjxd.bean.LogisticsMessageContentInfo;
import java.util.List;

public class LogisticsMessageResponseEntity extends BaseResponseEntity {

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
