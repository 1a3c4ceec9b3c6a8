package com.solrenor.bean;

/**
 * Reply of the requirement for an institution when its supplement info is edited: comment holds
 * the JSON array of the filled columns.
 */
public class SumpplementInfoEditorBean extends OrderDetailBean {
}
