// Stand-in for the platform's report button ids sent by the download and print actions.
package org.eclipse.osbp.xtext.action;

public enum ReportActionEnum {
	REPORT_ACTION_DOWNLOAD_PDF, REPORT_ACTION_PRINT
}
