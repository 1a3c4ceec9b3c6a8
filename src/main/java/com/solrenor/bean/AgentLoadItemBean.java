package com.solrenor.bean;

/**
 * One material item of an agent upload list, the same fields as LoadItemBean.
 */
public class AgentLoadItemBean extends LoadItemBean {
}
