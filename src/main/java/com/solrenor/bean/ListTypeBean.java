package com.solrenor.bean;

/**
 * One choice of a material item list; only VALUE (from AddGroupBean) is read.
 */
public class ListTypeBean extends AddGroupBean {
}
