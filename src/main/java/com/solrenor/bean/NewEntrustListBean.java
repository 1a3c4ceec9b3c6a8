package com.solrenor.bean;

/**
 * One row of the new entrust list: rId, orderId, nickName, cityName, borrowAmount.
 */
public class NewEntrustListBean extends SendListMcaseBean {
}
