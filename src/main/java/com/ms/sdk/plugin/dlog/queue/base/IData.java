/*
 * Supplies report data beans to callers one page at a time.
 */
package com.ms.sdk.plugin.dlog.queue.base;

import com.ms.sdk.plugin.dlog.modle.ReportDataBean;

import java.util.List;

/**
 * Dlog数据源接口定义
 */
public interface IData {

     List<ReportDataBean> getReportData(int page);

}
