package com.solrenor.bean;

/**
 * One material row of the borrower's basic info page: matName and uploadFlag ("0" not uploaded).
 */
public class MessageHomeListBean extends MessageListBean {
}
